/*
 * Builds and checks the database file for schema version 4, which has the tables Profile,
 * AdultDisclaimerSeen and LastAddress, and hands out one shared instance of each DAO. On open,
 * RoomOpenHelper creates the tables for a new file, or else runs migrations and then
 * onValidateSchema. After that, onOpen stores the database handle and starts the invalidation
 * tracker that observing DAO queries rely on. clearAllTables wipes all three tables at once. Every
 * DAO receives this instance, so they all share its connection, transactions and change
 * notifications.
 */
package com.ralmevan.app.main.persistance;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of RalmevanDatabase, found by name when the database is built. Schema
 * version 4: Profile, AdultDisclaimerSeen (Migrations.v2_3) and LastAddress (Migrations.v3_4).
 */
public final class RalmevanDatabase_Impl extends RalmevanDatabase {
  /**
   * Volatile, so the double-checked locking in profileDao never exposes a partly built DAO to
   * another thread; the other two DAO fields follow the same rule.
   */
  private volatile ProfileDao _profileDao;

  private volatile AdultDisclaimerSeenDao _adultDisclaimerSeenDao;

  private volatile LastAddressDao _lastAddressDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 4 must go up whenever the tables below change; a file with a lower version is
    // migrated, then checked by onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Profile is keyed by email, and only email and extraProperties are NOT NULL; boolean
        // fields are stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`concurrencyStamp` TEXT, `creationTime` TEXT, `creatorId` TEXT, `deleterId` TEXT, `deletionTime` TEXT, `emailConfirmed` INTEGER, `id` TEXT, `isActive` INTEGER, `isDeleted` INTEGER, `lastModificationTime` TEXT, `lastModifierId` TEXT, `lockoutEnabled` INTEGER, `lockoutEnd` TEXT, `name` TEXT, `phoneNumber` TEXT, `phoneNumberConfirmed` INTEGER, `surname` TEXT, `tenantId` TEXT, `extraProperties` TEXT NOT NULL, `userName` TEXT, `fullName` TEXT, `email` TEXT NOT NULL, `isExternal` INTEGER, `hasPassword` INTEGER, `loyaltyProgramDetails` TEXT, PRIMARY KEY(`email`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AdultDisclaimerSeen` (`categoryId` TEXT NOT NULL, PRIMARY KEY(`categoryId`))");
        // LastAddress is keyed by an integer id, and its address may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LastAddress` (`id` INTEGER NOT NULL, `address` TEXT, PRIMARY KEY(`id`))");
        // Creates the master table and writes the identity hash that later opens compare against
        // the hashes passed to the helper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b69925232b92e3719939acf7b0c1fef')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Runs on a destructive migration: all three tables are dropped, then registered callbacks
        // are told so they can react.
        db.execSQL("DROP TABLE IF EXISTS `Profile`");
        db.execSQL("DROP TABLE IF EXISTS `AdultDisclaimerSeen`");
        db.execSQL("DROP TABLE IF EXISTS `LastAddress`");
        // Copied into a local once; the field is null when no callbacks were registered, hence the
        // check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored and change tracking is set up before user callbacks run, so their
        // onOpen already finds a working database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrations run; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      /**
       * Runs after migrations: each table must match what the entities and Migrations declare.
       */
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Capacity 25 matches the column count. Each Column takes the name, type, notNull flag,
        // position in the primary key (0 when outside the key), default and origin.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(25);
        _columnsProfile.put("concurrencyStamp", new TableInfo.Column("concurrencyStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("deleterId", new TableInfo.Column("deleterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("deletionTime", new TableInfo.Column("deletionTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("emailConfirmed", new TableInfo.Column("emailConfirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lastModificationTime", new TableInfo.Column("lastModificationTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lastModifierId", new TableInfo.Column("lastModifierId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lockoutEnabled", new TableInfo.Column("lockoutEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lockoutEnd", new TableInfo.Column("lockoutEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("phoneNumberConfirmed", new TableInfo.Column("phoneNumberConfirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("extraProperties", new TableInfo.Column("extraProperties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true and key position 1 match PRIMARY KEY(`email`) in createAllTables.
        _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("isExternal", new TableInfo.Column("isExternal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("hasPassword", new TableInfo.Column("hasPassword", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("loyaltyProgramDetails", new TableInfo.Column("loyaltyProgramDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        // Reads the table as it exists in the file; equals compares columns, foreign keys and
        // indices, and any difference returns a failure that names the table and shows the
        // expected and found layouts, which fails the open.
        final TableInfo _existingProfile = TableInfo.read(db, "Profile");
        if (!_infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "Profile(com.ralmevan.app.main.api.responses.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsAdultDisclaimerSeen = new HashMap<String, TableInfo.Column>(1);
        // The only column, which is also the primary key, so the table holds one row per category.
        _columnsAdultDisclaimerSeen.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdultDisclaimerSeen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdultDisclaimerSeen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdultDisclaimerSeen = new TableInfo("AdultDisclaimerSeen", _columnsAdultDisclaimerSeen, _foreignKeysAdultDisclaimerSeen, _indicesAdultDisclaimerSeen);
        final TableInfo _existingAdultDisclaimerSeen = TableInfo.read(db, "AdultDisclaimerSeen");
        if (!_infoAdultDisclaimerSeen.equals(_existingAdultDisclaimerSeen)) {
          return new RoomOpenHelper.ValidationResult(false, "AdultDisclaimerSeen(com.ralmevan.app.main.persistance.AdultDisclaimerSeen).\n"
                  + " Expected:\n" + _infoAdultDisclaimerSeen + "\n"
                  + " Found:\n" + _existingAdultDisclaimerSeen);
        }
        final HashMap<String, TableInfo.Column> _columnsLastAddress = new HashMap<String, TableInfo.Column>(2);
        // id is INTEGER NOT NULL and the single primary key column, as in the CREATE statement.
        _columnsLastAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastAddress.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastAddress = new TableInfo("LastAddress", _columnsLastAddress, _foreignKeysLastAddress, _indicesLastAddress);
        final TableInfo _existingLastAddress = TableInfo.read(db, "LastAddress");
        if (!_infoLastAddress.equals(_existingLastAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "LastAddress(com.ralmevan.app.main.persistance.LastAddress).\n"
                  + " Expected:\n" + _infoLastAddress + "\n"
                  + " Found:\n" + _existingLastAddress);
        }
        // Success comes only after all three tables match in turn; the first mismatch returns
        // early.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7b69925232b92e3719939acf7b0c1fef", "7b69925232b92e3719939acf7b0c1fef");
    // The file name and the helper factory both come from the configuration handed to Room when it
    // builds the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables or views both maps are empty, and the three names are the tables
    // observers may watch, as dataFlow does with AdultDisclaimerSeen.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Profile","AdultDisclaimerSeen","LastAddress");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Profile`");
      _db.execSQL("DELETE FROM `AdultDisclaimerSeen`");
      _db.execSQL("DELETE FROM `LastAddress`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends: the WAL checkpoint moves the deletions into the main
      // file, its cursor is closed at once, and VACUUM, which SQLite forbids inside a transaction,
      // runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes it requires; every entry here is an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdultDisclaimerSeenDao.class, AdultDisclaimerSeenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastAddressDao.class, LastAddressDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto-migrations are declared, so both return empty
    // collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ProfileDao profileDao() {
    // Fast path without a lock; the null check repeated inside the lock ensures two threads never
    // build two ProfileDao_Impl instances.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public AdultDisclaimerSeenDao adultDisclaimerSeenDao() {
    if (_adultDisclaimerSeenDao != null) {
      return _adultDisclaimerSeenDao;
    } else {
      synchronized(this) {
        if(_adultDisclaimerSeenDao == null) {
          _adultDisclaimerSeenDao = new AdultDisclaimerSeenDao_Impl(this);
        }
        return _adultDisclaimerSeenDao;
      }
    }
  }

  @Override
  public LastAddressDao lastAddressDao() {
    if (_lastAddressDao != null) {
      return _lastAddressDao;
    } else {
      synchronized(this) {
        if(_lastAddressDao == null) {
          _lastAddressDao = new LastAddressDao_Impl(this);
        }
        return _lastAddressDao;
      }
    }
  }
}
