/*
 * Implements PackagesDao over a RoomDatabase. Inserts go through a prepared INSERT OR REPLACE
 * adapter inside a transaction. The count query runs once and returns at once. The two list
 * queries return LiveData whose compute step reads the Packages table into Packages objects. Each
 * LiveData registers a weak invalidation observer on that table the first time it computes, so a
 * later write such as insertPackage makes it query again. Query statements come from
 * RoomSQLiteQuery.acquire and are released after use, or for the LiveData queries only when the
 * anonymous holder is finalized.
 */
package com.pelravik.android.home.payment.data;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pelravik.android.home.payment.models.Packages;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class PackagesDao_Impl implements PackagesDao {
  /**
   * Shared by every query, the transaction in insertPackage and the insertion adapter.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for each insert; it compiles createQuery and fills
   * the statement through bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPackages;

  public PackagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackages = new EntityInsertionAdapter<Packages>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 5 used in bind below; a row that conflicts
        // with an existing one replaces it instead of failing.
        return "INSERT OR REPLACE INTO `packages`(`productID`,`servicePlanName`,`amount`,`productSpeed`,`productType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Packages value) {
        // Each field is bound by position, and a null getter result goes through bindNull so the
        // column stores SQL NULL.
        if (value.getProductID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductID());
        }

        if (value.getServicePlanName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServicePlanName());
        }

        if (value.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAmount());
        }

        if (value.getProductSpeed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductSpeed());
        }

        if (value.getProductType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductType());
        }
      }
    };
  }

  @Override
  public Long insertPackage(Packages packages) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPackages.insertAndReturnId(packages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Packages>> getPackages() {
    final String _sql = "SELECT * FROM Packages";
    // The statement has no bind arguments and is reused by every recompute until finalize releases
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Packages>>() {
      private Observer _observer;

      @Override
      protected List<Packages> compute() {
        // Created lazily on the first compute, so the observer is registered once per LiveData
        // rather than on each requery.
        if (_observer == null) {
          _observer = new Observer("Packages") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the LiveData stale so compute runs again and emits a fresh list after the
              // Packages table changes.
              invalidate();
            }
          };
          // Registered weakly, so the tracker alone does not keep this LiveData alive; the
          // _observer field holds the strong reference.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Positions are looked up by name once per query; a missing column throws
          // IllegalArgumentException rather than reading the wrong field.
          final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("productID");
          final int _cursorIndexOfServicePlanName = _cursor.getColumnIndexOrThrow("servicePlanName");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfProductSpeed = _cursor.getColumnIndexOrThrow("productSpeed");
          final int _cursorIndexOfProductType = _cursor.getColumnIndexOrThrow("productType");
          // Sized from the row count, so an empty table yields an empty list, not null.
          final List<Packages> _result = new ArrayList<Packages>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Packages _item;
            _item = new Packages();
            final String _tmpProductID;
            _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            _item.setProductID(_tmpProductID);
            final String _tmpServicePlanName;
            _tmpServicePlanName = _cursor.getString(_cursorIndexOfServicePlanName);
            _item.setServicePlanName(_tmpServicePlanName);
            final String _tmpAmount;
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final String _tmpProductSpeed;
            _tmpProductSpeed = _cursor.getString(_cursorIndexOfProductSpeed);
            _item.setProductSpeed(_tmpProductSpeed);
            final String _tmpProductType;
            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            _item.setProductType(_tmpProductType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to the RoomSQLiteQuery pool only at garbage collection,
        // because compute may reuse it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getSize() {
    final String _sql = "SELECT count(*) FROM Packages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) yields one row in SQL; the 0 branch only covers a cursor that has none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once because this single read is the statement's only use.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Packages>> getPackageByType(String type) {
    final String _sql = "SELECT * FROM Packages WHERE productType = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null type binds NULL, and productType = NULL matches no row in SQL, so the list is then
    // empty.
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    return new ComputableLiveData<List<Packages>>() {
      private Observer _observer;

      @Override
      protected List<Packages> compute() {
        if (_observer == null) {
          // Watches the whole Packages table, so a change to rows of any type reruns this filtered
          // query.
          _observer = new Observer("Packages") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("productID");
          final int _cursorIndexOfServicePlanName = _cursor.getColumnIndexOrThrow("servicePlanName");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfProductSpeed = _cursor.getColumnIndexOrThrow("productSpeed");
          final int _cursorIndexOfProductType = _cursor.getColumnIndexOrThrow("productType");
          final List<Packages> _result = new ArrayList<Packages>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Packages _item;
            _item = new Packages();
            final String _tmpProductID;
            _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            _item.setProductID(_tmpProductID);
            final String _tmpServicePlanName;
            _tmpServicePlanName = _cursor.getString(_cursorIndexOfServicePlanName);
            _item.setServicePlanName(_tmpServicePlanName);
            final String _tmpAmount;
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final String _tmpProductSpeed;
            _tmpProductSpeed = _cursor.getString(_cursorIndexOfProductSpeed);
            _item.setProductSpeed(_tmpProductSpeed);
            final String _tmpProductType;
            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            _item.setProductType(_tmpProductType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
