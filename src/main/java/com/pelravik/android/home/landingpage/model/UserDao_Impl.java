/*
 * Room implementation of the user DAO. It writes a User through an insert or update adapter,
 * clears four tables through reusable delete statements, and reads one user as LiveData that
 * re-queries whenever the user table changes. Each write opens its own transaction, marks it
 * successful and ends it in a finally block, so a thrown exception rolls the write back. The
 * customer accounts pass through CustomerInfoDetailsTypeConverters in both directions, and the
 * other three columns map straight to strings.
 */
package com.pelravik.android.home.landingpage.model;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pelravik.android.home.utils.CustomerInfoDetailsTypeConverters;

import java.util.List;
import java.util.Set;

/**
 * Binds User to the user table through prepared statements; the customer accounts go through the
 * list converter as one JSON text column.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  /**
   * Each delete statement is compiled once and shared: the methods acquire it before use and
   * release it afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

  private final SharedSQLiteStatement __preparedStmtOfDeletePackages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBarGraphData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLineGraphData;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the INSERT fixes the bind indexes: 1 msisdn, 2 customerCIData, 3
    // deviceToken, 4 userType.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row with the same msisdn before inserting. Any field
        // left null in the new User, such as userType, therefore overwrites the stored value with
        // NULL.
        return "INSERT OR REPLACE INTO `user`(`msisdn`,`customerCIData`,`deviceToken`,`userType`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getMsisdn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsisdn());
        }
        // The list becomes one JSON string, and a null from the converter is stored as SQL NULL.
        final String _tmp = CustomerInfoDetailsTypeConverters.customerInforDetailsListToString(value.getCustomerCIData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDeviceToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceToken());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserType());
        }
      }
    };
    // The UPDATE binds every column, then the key again at index 5 for the WHERE clause.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Setting msisdn to itself keeps the key unchanged, and OR ABORT makes a constraint
        // failure throw and roll back the statement.
        return "UPDATE OR ABORT `user` SET `msisdn` = ?,`customerCIData` = ?,`deviceToken` = ?,`userType` = ? WHERE `msisdn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getMsisdn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsisdn());
        }
        final String _tmp = CustomerInfoDetailsTypeConverters.customerInforDetailsListToString(value.getCustomerCIData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDeviceToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceToken());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserType());
        }
        if (value.getMsisdn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsisdn());
        }
      }
    };
    this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePackages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM packages";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBarGraphData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM barGraphData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLineGraphData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lineGraphData";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final User user) {
    // Without setTransactionSuccessful before endTransaction the insert is rolled back, so an
    // exception from the adapter undoes it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final User user) {
    // A user with no stored row changes nothing; handle returns the number of rows updated.
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUsers() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsers.acquire();
    // Each delete commits on its own. Calling all four for a logout clears them in four separate
    // transactions unless the caller wraps them in an outer one.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUsers.release(_stmt);
    }
  }

  @Override
  public void deletePackages() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePackages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePackages.release(_stmt);
    }
  }

  @Override
  public void deleteBarGraphData() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBarGraphData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBarGraphData.release(_stmt);
    }
  }

  @Override
  public void deleteLineGraphData() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLineGraphData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLineGraphData.release(_stmt);
    }
  }

  @Override
  public LiveData<User> getUser(final String msisdn) {
    final String _sql = "SELECT * FROM user WHERE msisdn = ?";
    // The query object holds the one bound argument and lives as long as the LiveData, because
    // every recompute reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null msisdn binds SQL NULL, and msisdn = NULL is never true in SQL, so the LiveData then
    // emits null.
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    return new ComputableLiveData<User>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        // The observer is created and registered on the first compute only. The field keeps a
        // strong reference to it, because the tracker holds it weakly and would otherwise drop it.
        if (_observer == null) {
          // Only changes to the user table trigger a re-query; clearing packages or graph data
          // does not.
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() schedules compute() again, which reruns the query and posts the fresh
              // row or null.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a column named here is
          // missing from the result.
          final int _cursorIndexOfMsisdn = _cursor.getColumnIndexOrThrow("msisdn");
          final int _cursorIndexOfCustomerCIData = _cursor.getColumnIndexOrThrow("customerCIData");
          final int _cursorIndexOfDeviceToken = _cursor.getColumnIndexOrThrow("deviceToken");
          final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
          final User _result;
          // msisdn is the key, so at most one row matches; none gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            _result = new User(_tmpMsisdn);
            final List<CustomerInfoDetails> _tmpCustomerCIData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCustomerCIData);
            // The stored JSON text, which may be null, goes back through the converter to rebuild
            // the account list.
            _tmpCustomerCIData = CustomerInfoDetailsTypeConverters.stringToCustomerInfoDetailsList(_tmp);
            _result.setCustomerCIData(_tmpCustomerCIData);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            _result.setDeviceToken(_tmpDeviceToken);
            final String _tmpUserType;
            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
            _result.setUserType(_tmpUserType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a column throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this LiveData object is garbage collected, not when its
        // last observer leaves.
        _statement.release();
      }
    }.getLiveData();
  }
}
