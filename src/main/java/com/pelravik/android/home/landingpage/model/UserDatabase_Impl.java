/*
 * Supplies Room with the SQLite open helper for UserDatabase, defines and checks the schema of the
 * user, packages and two graph tables, and lazily creates the three DAOs. Room calls
 * createOpenHelper and createInvalidationTracker while the database is being built. The open
 * helper then runs createAllTables on a new file and onOpen on every open, which stores the handle
 * and starts change tracking. Every DAO is built with this same instance, so their queries and the
 * invalidation tracker share one connection.
 */
package com.pelravik.android.home.landingpage.model;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.pelravik.android.home.linkutilization.model.BandwidthDao;
import com.pelravik.android.home.linkutilization.model.BandwidthDao_Impl;
import com.pelravik.android.home.payment.data.PackagesDao;
import com.pelravik.android.home.payment.data.PackagesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates the four tables and hands out one instance of each DAO. The identity hash written into
 * room_master_table on creation is checked on every open, so a file made for another schema is
 * refused rather than misread.
 */
@SuppressWarnings("unchecked")
public class UserDatabase_Impl extends UserDatabase {
  /**
   * Each DAO field is volatile so a thread that sees it non-null outside the lock also sees a
   * fully built DAO; the three getters depend on this for their unlocked first check.
   */
  private volatile UserDao _userDao;

  private volatile PackagesDao _packagesDao;

  private volatile BandwidthDao _bandwidthDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1, matching the version in the @Database annotation on
    // UserDatabase; if the two differ, RoomOpenHelper looks for a migration instead of opening the
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // msisdn is the only non-null user column and the key, so inserting a second user with the
        // same msisdn conflicts instead of adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`msisdn` TEXT NOT NULL, `customerCIData` TEXT, `deviceToken` TEXT, `userType` TEXT, PRIMARY KEY(`msisdn`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `packages` (`productID` TEXT NOT NULL, `servicePlanName` TEXT, `amount` TEXT, `productSpeed` TEXT, `productType` TEXT, PRIMARY KEY(`productID`))");
        // Both graph tables require every column and are keyed by ci, so each account holds at
        // most one bar row and one line row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `barGraphData` (`requestRefID` TEXT NOT NULL, `responseCode` TEXT NOT NULL, `responseMsg` TEXT NOT NULL, `details` TEXT NOT NULL, `ci` TEXT NOT NULL, PRIMARY KEY(`ci`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lineGraphData` (`requestRefID` TEXT NOT NULL, `responseCode` TEXT NOT NULL, `responseMsg` TEXT NOT NULL, `details` TEXT NOT NULL, `ci` TEXT NOT NULL, PRIMARY KEY(`ci`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the one RoomOpenHelper reads back on open; a file with another hash is refused.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[]{42, "d2d22a18b243804c09a7b8542223239d"});
      }

      // room_master_table is left in place; RoomOpenHelper calls this and then createAllTables
      // when it rebuilds the schema instead of migrating, and createAllTables rewrites the hash
      // row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `packages`");
        _db.execSQL("DROP TABLE IF EXISTS `barGraphData`");
        _db.execSQL("DROP TABLE IF EXISTS `lineGraphData`");
      }

      // Forwards creation, in registration order, to any callbacks added on the builder; the null
      // check covers a builder that registered none.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be set before the tracker is initialised, because change tracking and later
      // DAO queries use that handle.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      /**
       * Only runs after a migration; version 1 has none, but the check compares each table with
       * the entity it must hold.
       */
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null and position in the primary key, where 0
        // means not part of the key; so msisdn is ("TEXT", true, 1), the first and only key
        // column.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(4);
        _columnsUser.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 1));
        _columnsUser.put("customerCIData", new TableInfo.Column("customerCIData", "TEXT", false, 0));
        _columnsUser.put("deviceToken", new TableInfo.Column("deviceToken", "TEXT", false, 0));
        _columnsUser.put("userType", new TableInfo.Column("userType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // TableInfo equality covers the columns, foreign keys and indices, so an extra column or a
        // changed not-null flag in the stored table is enough to throw.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.pelravik.android.home.landingpage.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsPackages = new HashMap<String, TableInfo.Column>(5);
        _columnsPackages.put("productID", new TableInfo.Column("productID", "TEXT", true, 1));
        _columnsPackages.put("servicePlanName", new TableInfo.Column("servicePlanName", "TEXT", false, 0));
        _columnsPackages.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
        _columnsPackages.put("productSpeed", new TableInfo.Column("productSpeed", "TEXT", false, 0));
        _columnsPackages.put("productType", new TableInfo.Column("productType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackages = new TableInfo("packages", _columnsPackages, _foreignKeysPackages, _indicesPackages);
        final TableInfo _existingPackages = TableInfo.read(_db, "packages");
        if (! _infoPackages.equals(_existingPackages)) {
          throw new IllegalStateException("Migration didn't properly handle packages(com.pelravik.android.home.payment.models.Packages).\n"
                  + " Expected:\n" + _infoPackages + "\n"
                  + " Found:\n" + _existingPackages);
        }
        final HashMap<String, TableInfo.Column> _columnsBarGraphData = new HashMap<String, TableInfo.Column>(5);
        // Here requestRefID is not null but has key position 0, while ci gets position 1, matching
        // the PRIMARY KEY(`ci`) in the CREATE statement.
        _columnsBarGraphData.put("requestRefID", new TableInfo.Column("requestRefID", "TEXT", true, 0));
        _columnsBarGraphData.put("responseCode", new TableInfo.Column("responseCode", "TEXT", true, 0));
        _columnsBarGraphData.put("responseMsg", new TableInfo.Column("responseMsg", "TEXT", true, 0));
        _columnsBarGraphData.put("details", new TableInfo.Column("details", "TEXT", true, 0));
        _columnsBarGraphData.put("ci", new TableInfo.Column("ci", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarGraphData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBarGraphData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarGraphData = new TableInfo("barGraphData", _columnsBarGraphData, _foreignKeysBarGraphData, _indicesBarGraphData);
        final TableInfo _existingBarGraphData = TableInfo.read(_db, "barGraphData");
        if (! _infoBarGraphData.equals(_existingBarGraphData)) {
          throw new IllegalStateException("Migration didn't properly handle barGraphData(com.pelravik.android.home.linkutilization.model.BarGraphResponse).\n"
                  + " Expected:\n" + _infoBarGraphData + "\n"
                  + " Found:\n" + _existingBarGraphData);
        }
        final HashMap<String, TableInfo.Column> _columnsLineGraphData = new HashMap<String, TableInfo.Column>(5);
        _columnsLineGraphData.put("requestRefID", new TableInfo.Column("requestRefID", "TEXT", true, 0));
        _columnsLineGraphData.put("responseCode", new TableInfo.Column("responseCode", "TEXT", true, 0));
        _columnsLineGraphData.put("responseMsg", new TableInfo.Column("responseMsg", "TEXT", true, 0));
        _columnsLineGraphData.put("details", new TableInfo.Column("details", "TEXT", true, 0));
        _columnsLineGraphData.put("ci", new TableInfo.Column("ci", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLineGraphData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLineGraphData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLineGraphData = new TableInfo("lineGraphData", _columnsLineGraphData, _foreignKeysLineGraphData, _indicesLineGraphData);
        final TableInfo _existingLineGraphData = TableInfo.read(_db, "lineGraphData");
        if (! _infoLineGraphData.equals(_existingLineGraphData)) {
          throw new IllegalStateException("Migration didn't properly handle lineGraphData(com.pelravik.android.home.linkutilization.model.LineGraphResponse).\n"
                  + " Expected:\n" + _infoLineGraphData + "\n"
                  + " Found:\n" + _existingLineGraphData);
        }
      }
      // The identity hash (MD5 of the four CREATE TABLE statements) must equal the one written
      // above; the legacy hash is the second value an existing file may carry and still open.
    }, "d2d22a18b243804c09a7b8542223239d", "dee00e7b4f8d11725e4ba5765e6befd4");
    // configuration.name is the DATABASE_NAME that UserDatabase.getDatabase passed to the builder,
    // so the helper opens that file in the app's database directory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so any factory set on the builder decides which
    // SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Listing the four tables lets LiveData queries such as UserRepository.getUser re-run when a
    // write touches one of them.
    return new InvalidationTracker(this, "user","packages","barGraphData","lineGraphData");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must already be on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction: if any fails, setTransactionSuccessful is skipped
      // and endTransaction rolls back every table.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `packages`");
      _db.execSQL("DELETE FROM `barGraphData`");
      _db.execSQL("DELETE FROM `lineGraphData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the checkpoint writes the write-ahead log back into the main
      // file so that VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call was made inside an
      // outer one that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read returns the cached DAO cheaply, and the second check
   * under the lock keeps two racing threads from each creating one.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same double-checked creation as userDao, for the packages DAO.
   */
  @Override
  public PackagesDao packagesDao() {
    if (_packagesDao != null) {
      return _packagesDao;
    } else {
      synchronized(this) {
        if(_packagesDao == null) {
          _packagesDao = new PackagesDao_Impl(this);
        }
        return _packagesDao;
      }
    }
  }

  /**
   * Same double-checked creation as userDao, for the bandwidth DAO used by both graph tables.
   */
  @Override
  public BandwidthDao bandwidthDao() {
    if (_bandwidthDao != null) {
      return _bandwidthDao;
    } else {
      synchronized(this) {
        if(_bandwidthDao == null) {
          _bandwidthDao = new BandwidthDao_Impl(this);
        }
        return _bandwidthDao;
      }
    }
  }
}
