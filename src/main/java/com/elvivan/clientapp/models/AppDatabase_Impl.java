/*
 * Builds the database's schema and hands out its DAOs. createOpenDelegate supplies the hooks Room
 * runs around opening: createAllTables for a new database, onOpen on every opening to turn on
 * foreign keys and start change tracking, and onValidateSchema to compare each table on disk with
 * its entity. createInvalidationTracker names the three tables whose writes are watched. Each DAO
 * getter builds its DAO once and then shares it.
 */
package com.elvivan.clientapp.models;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room 2.7 implementation of AppDatabase, in the form Room generates: it creates and checks
 * the places, entrances and data_versions tables and hands out the DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO is built on first request and kept. volatile makes a DAO stored by one thread
  // visible, fully built, to the unlocked read in the getters on other threads.
  private volatile PlaceDao _placeDao;

  private volatile EntranceDao _entranceDao;

  private volatile DataVersionDao _dataVersionDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 2. The hash passed here must match the one createAllTables writes into
    // room_master_table, because that stored value is what later openings compare against.
    return new RoomOpenDelegate(2, "aff07a3c375c0ca1ccd3a040878d21a4", "aff07a3c375c0ca1ccd3a040878d21a4") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // placeId is the text key. Only the coordinates are NOT NULL, which matches the nullable
        // name, address and date fields of Place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `places` (`placeId` TEXT NOT NULL, `displayName` TEXT, `formattedAddress` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdDate` TEXT, `updatedDate` TEXT, PRIMARY KEY(`placeId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `entrances` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placeId` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `description` TEXT NOT NULL, `isMainEntrance` INTEGER NOT NULL, FOREIGN KEY(`placeId`) REFERENCES `places`(`placeId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Serves both the placeId lookup in getEntrancesForPlace and the search for child rows
        // when a place is deleted.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_entrances_placeId` ON `entrances` (`placeId`)");
        // There is one row per dataType, since dataType is the primary key, and all four columns
        // are NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `data_versions` (`dataType` TEXT NOT NULL, `version` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, `loadedAt` INTEGER NOT NULL, PRIMARY KEY(`dataType`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, however often this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aff07a3c375c0ca1ccd3a040878d21a4')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the entity tables; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `places`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `entrances`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `data_versions`");
      }

      // Empty, so a new database starts with no rows in any table.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Foreign keys are off by default in SQLite; the entrances' cascade needs them on.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Each table found on disk must match the entity it stands for, or Room refuses to open it.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsPlaces = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are name, type, NOT NULL, primary-key position and default. placeId
        // is (TEXT, true, 1), a non-null first key column. displayName's (false, 0) makes it
        // nullable and outside the key.
        _columnsPlaces.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("formattedAddress", new TableInfo.Column("formattedAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPlaces = new TableInfo("places", _columnsPlaces, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read builds the same kind of description from what SQLite reports for the
        // file, and equals then compares the two.
        final TableInfo _existingPlaces = TableInfo.read(connection, "places");
        if (!_infoPlaces.equals(_existingPlaces)) {
          // The first table that differs ends the check, so later tables are not examined. The
          // message shows both the expected and the found description.
          return new RoomOpenDelegate.ValidationResult(false, "places(com.elvivan.clientapp.models.Place).\n Expected:\n" + _infoPlaces + "\n Found:\n" + _existingPlaces);
        }
        final Map<String, TableInfo.Column> _columnsEntrances = new HashMap<String, TableInfo.Column>(7);
        // The AUTOINCREMENT key is NOT NULL with primary-key position 1, as declared in
        // createAllTables.
        _columnsEntrances.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntrances.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntrances.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntrances.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntrances.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntrances.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Booleans are stored as INTEGER. EntranceDao_Impl writes 1 or 0 and reads any non-zero
        // value as true.
        _columnsEntrances.put("isMainEntrance", new TableInfo.Column("isMainEntrance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEntrances = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, ON DELETE, ON UPDATE, the local columns and the
        // parent columns, mirroring the clause in createAllTables.
        _foreignKeysEntrances.add(new TableInfo.ForeignKey("places", "CASCADE", "NO ACTION", Arrays.asList("placeId"), Arrays.asList("placeId")));
        final Set<TableInfo.Index> _indicesEntrances = new HashSet<TableInfo.Index>(1);
        // A non-unique, ascending index over placeId, under the same name createAllTables gives
        // it.
        _indicesEntrances.add(new TableInfo.Index("index_entrances_placeId", false, Arrays.asList("placeId"), Arrays.asList("ASC")));
        final TableInfo _infoEntrances = new TableInfo("entrances", _columnsEntrances, _foreignKeysEntrances, _indicesEntrances);
        final TableInfo _existingEntrances = TableInfo.read(connection, "entrances");
        if (!_infoEntrances.equals(_existingEntrances)) {
          return new RoomOpenDelegate.ValidationResult(false, "entrances(com.elvivan.clientapp.models.Entrance).\n Expected:\n" + _infoEntrances + "\n Found:\n" + _existingEntrances);
        }
        final Map<String, TableInfo.Column> _columnsDataVersions = new HashMap<String, TableInfo.Column>(4);
        _columnsDataVersions.put("dataType", new TableInfo.Column("dataType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataVersions.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataVersions.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // loadedAt is INTEGER while version and lastUpdated are TEXT, so each must keep that type
        // on disk.
        _columnsDataVersions.put("loadedAt", new TableInfo.Column("loadedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDataVersions = new TableInfo("data_versions", _columnsDataVersions, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDataVersions = TableInfo.read(connection, "data_versions");
        if (!_infoDataVersions.equals(_existingDataVersions)) {
          return new RoomOpenDelegate.ValidationResult(false, "data_versions(com.elvivan.clientapp.models.DataVersion).\n Expected:\n" + _infoDataVersions + "\n Found:\n" + _existingDataVersions);
        }
        // All three tables matched, so the database may open.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the three
    // tables named below are watched.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "places", "entrances", "data_versions");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of the three tables. true marks that the schema has foreign keys, which
    // Room takes into account while clearing.
    super.performClear(true, "places", "entrances", "data_versions");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the type converters it needs. EntranceDao_Impl's list is empty, since every
    // Entrance field maps to a plain column type.
    _typeConvertersMap.put(PlaceDao.class, PlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EntranceDao.class, EntranceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DataVersionDao.class, DataVersionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, so a move to a newer schema version gets no automatic migration from this class.
    return new ArrayList<Migration>();
  }

  @Override
  public PlaceDao placeDao() {
    // Double-checked creation. The unlocked read serves the common case, and the second check
    // under the database's lock stops two racing threads from each building a DAO.
    if (_placeDao != null) {
      return _placeDao;
    }
    synchronized (this) {
      if (_placeDao == null) {
        _placeDao = new PlaceDao_Impl(this);
      }
      return _placeDao;
    }
  }

  @Override
  public EntranceDao entranceDao() {
    // Same double-checked pattern as placeDao, guarding _entranceDao.
    if (_entranceDao != null) {
      return _entranceDao;
    }
    synchronized (this) {
      if (_entranceDao == null) {
        _entranceDao = new EntranceDao_Impl(this);
      }
      return _entranceDao;
    }
  }

  @Override
  public DataVersionDao dataVersionDao() {
    // Same pattern, guarding _dataVersionDao.
    if (_dataVersionDao != null) {
      return _dataVersionDao;
    }
    synchronized (this) {
      if (_dataVersionDao == null) {
        _dataVersionDao = new DataVersionDao_Impl(this);
      }
      return _dataVersionDao;
    }
  }
}
