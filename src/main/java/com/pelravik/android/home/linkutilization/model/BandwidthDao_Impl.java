/*
 * Implements BandwidthDao on a RoomDatabase by binding each statement column by column. Writes go
 * through insertion adapters or a shared delete statement, and each runs inside its own
 * transaction so that a failed write rolls back. Reads bind the ci argument once into a pooled
 * query and wrap it in ComputableLiveData. That LiveData runs the query when observed and runs it
 * again whenever the invalidation tracker reports a change to the table it reads. Text fields map
 * one to one to columns, while the details list is turned to and from a single string column by
 * the type converters.
 */
package com.pelravik.android.home.linkutilization.model;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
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

@SuppressWarnings("unchecked")
public class BandwidthDao_Impl implements BandwidthDao {
  /**
   * Every statement, transaction and invalidation tracker in this class comes from this database.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter keeps one reusable compiled insert; insert and insertAndReturnId bind the entity,
   * execute it and hand the statement back to the adapter.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBarGraphResponse;

  private final EntityInsertionAdapter __insertionAdapterOfLineGraphResponse;

  /**
   * Compiled once and reused by nukeTable; acquire hands out the cached statement when no other
   * caller holds it.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public BandwidthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarGraphResponse = new EntityInsertionAdapter<BarGraphResponse>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 5 in bind below. OR REPLACE makes a row
        // that clashes on a unique or primary key replace the old row.
        return "INSERT OR REPLACE INTO `barGraphData`(`requestRefID`,`responseCode`,`responseMsg`,`details`,`ci`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarGraphResponse value) {
        // Each absent String is bound as SQL NULL rather than passed to bindString.
        if (value.getRequestRefID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRequestRefID());
        }
        if (value.getResponseCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResponseCode());
        }
        if (value.getResponseMsg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResponseMsg());
        }
        // The whole details list is stored as one string, and a null result from the converter is
        // stored as NULL.
        final String _tmp = CustomerInfoDetailsTypeConverters.dataPointsBarGraphListToString(value.getDetails());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCi() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCi());
        }
      }
    };
    // Same layout as the bar adapter, but it writes lineGraphData and uses the line-point
    // converter for details.
    this.__insertionAdapterOfLineGraphResponse = new EntityInsertionAdapter<LineGraphResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `lineGraphData`(`requestRefID`,`responseCode`,`responseMsg`,`details`,`ci`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LineGraphResponse value) {
        if (value.getRequestRefID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRequestRefID());
        }
        if (value.getResponseCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResponseCode());
        }
        if (value.getResponseMsg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResponseMsg());
        }
        final String _tmp = CustomerInfoDetailsTypeConverters.dataPointsListToString(value.getDetails());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCi() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCi());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every bar row; lineGraphData is left untouched.
        final String _query = "DELETE FROM barGraphData";
        return _query;
      }
    };
  }

  @Override
  public void insertBarGraphData(final BarGraphResponse barGraphResponse) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBarGraphResponse.insert(barGraphResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertLineGraphData(final LineGraphResponse lineGraphResponse) {
    __db.beginTransaction();
    try {
      // The id comes from the insert-or-replace statement, and the finally block ends the
      // transaction before the value reaches the caller.
      long _result = __insertionAdapterOfLineGraphResponse.insertAndReturnId(lineGraphResponse);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public LiveData<LineGraphResponse> getLineGraphData(final String ci) {
    final String _sql = "SELECT * FROM lineGraphData WHERE ci = ?";
    // A pooled query with room for one argument. It is released only in finalize, so it stays
    // bound for as long as the LiveData lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ci binds SQL NULL, and ci = NULL matches no row, so in that case the LiveData holds
    // null.
    if (ci == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ci);
    }
    // ComputableLiveData calls compute on a background executor when the LiveData becomes active,
    // and again after each invalidate.
    return new ComputableLiveData<LineGraphResponse>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected LineGraphResponse compute() {
        // The observer is registered on the first compute only. The tracker holds it weakly, so
        // this field keeps it alive for as long as the LiveData is reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("lineGraphData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to lineGraphData schedules a fresh compute, which runs the same bound
              // query again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails at once if the result lacks a column, instead of reading a
          // wrong index.
          final int _cursorIndexOfRequestRefID = _cursor.getColumnIndexOrThrow("requestRefID");
          final int _cursorIndexOfResponseCode = _cursor.getColumnIndexOrThrow("responseCode");
          final int _cursorIndexOfResponseMsg = _cursor.getColumnIndexOrThrow("responseMsg");
          final int _cursorIndexOfDetails = _cursor.getColumnIndexOrThrow("details");
          final int _cursorIndexOfCi = _cursor.getColumnIndexOrThrow("ci");
          final LineGraphResponse _result;
          // Only the first matching row is read and any further matches are ignored; no match
          // yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpRequestRefID;
            _tmpRequestRefID = _cursor.getString(_cursorIndexOfRequestRefID);
            final String _tmpResponseCode;
            _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
            final String _tmpResponseMsg;
            _tmpResponseMsg = _cursor.getString(_cursorIndexOfResponseMsg);
            final List<LineGraphDataPoints> _tmpDetails;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDetails);
            // Rebuilds the point list from the stored details string through the type converter.
            _tmpDetails = CustomerInfoDetailsTypeConverters.stringToLineGraphDataPoints(_tmp);
            final String _tmpCi;
            _tmpCi = _cursor.getString(_cursorIndexOfCi);
            _result = new LineGraphResponse(_tmpRequestRefID,_tmpResponseCode,_tmpResponseMsg,_tmpDetails,_tmpCi);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even when a column lookup or a conversion throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query back once this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<BarGraphResponse> getBarGraphData(final String ci) {
    // Mirrors getLineGraphData for barGraphData; only the table, the entity and the converter
    // differ.
    final String _sql = "SELECT * FROM barGraphData WHERE ci =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ci == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ci);
    }
    return new ComputableLiveData<BarGraphResponse>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected BarGraphResponse compute() {
        if (_observer == null) {
          // Watches barGraphData only, so writes to the line table do not make this LiveData query
          // again.
          _observer = new InvalidationTracker.Observer("barGraphData") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRequestRefID = _cursor.getColumnIndexOrThrow("requestRefID");
          final int _cursorIndexOfResponseCode = _cursor.getColumnIndexOrThrow("responseCode");
          final int _cursorIndexOfResponseMsg = _cursor.getColumnIndexOrThrow("responseMsg");
          final int _cursorIndexOfDetails = _cursor.getColumnIndexOrThrow("details");
          final int _cursorIndexOfCi = _cursor.getColumnIndexOrThrow("ci");
          final BarGraphResponse _result;
          if(_cursor.moveToFirst()) {
            final String _tmpRequestRefID;
            _tmpRequestRefID = _cursor.getString(_cursorIndexOfRequestRefID);
            final String _tmpResponseCode;
            _tmpResponseCode = _cursor.getString(_cursorIndexOfResponseCode);
            final String _tmpResponseMsg;
            _tmpResponseMsg = _cursor.getString(_cursorIndexOfResponseMsg);
            final List<BarGraphDataPoints> _tmpDetails;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDetails);
            // Bar rows use the bar-point converter for details.
            _tmpDetails = CustomerInfoDetailsTypeConverters.stringToBarGraphDataPoints(_tmp);
            final String _tmpCi;
            _tmpCi = _cursor.getString(_cursorIndexOfCi);
            _result = new BarGraphResponse(_tmpRequestRefID,_tmpResponseCode,_tmpResponseMsg,_tmpDetails,_tmpCi);
          } else {
            _result = null;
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
