/*
 * Backs AppDatabase with one table, sap_records. createOpenHelper wraps a RoomOpenHelper whose
 * delegate creates, drops and validates that table at schema version 1. The invalidation tracker
 * watches the same table, and sapdao lazily builds one SAPDAO_Impl per database instance. On open,
 * Room compares the hash row in room_master_table with the two hash strings given to
 * RoomOpenHelper, and onValidateSchema rejects a live table that differs from the expected one. So
 * the CREATE statements, the validation columns and the hash strings must change together.
 * clearAllTables empties the table inside a transaction and then compacts the file.
 */
package com.elvovan.ineos.db.sap;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room looks this class up by name when AppDatabase is built. Hand-written in the style of
 * room-compiler's output (Room 2.6.1 runtime API): room-compiler would also regenerate the
 * checked-in SAPDAO_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so the unlocked first read in sapdao sees a fully built DAO published by another
  // thread.
  private volatile SAPDAO _sAPDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. The two strings at the end are the identity
    // hash and the legacy hash, and the room_master_table row must equal one of them, else opening
    // fails with IllegalStateException.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config,
        new RoomOpenHelper.Delegate(1) {
          @Override
          public void createAllTables(@NonNull SupportSQLiteDatabase db) {
            // Must match onValidateSchema: id is the only NOT NULL column and the AUTOINCREMENT
            // key, and the six others are nullable TEXT.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sap_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `railCarID` TEXT, `sku` TEXT, `materialdesc` TEXT, `materialcode` TEXT, `batchnum` TEXT, `plantcode` TEXT)");
            // Its name, single column and ASC order are checked again in onValidateSchema.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_sap_records_railCarID` ON `sap_records` (`railCarID`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 is the one Room reads the hash from; INSERT OR REPLACE keeps a single row
            // when this reruns after dropAllTables.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'sap-records-v1')");
          }

          @Override
          public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
            // Leaves room_master_table in place; on destructive fallback Room calls
            // createAllTables next, which rewrites the hash row.
            db.execSQL("DROP TABLE IF EXISTS `sap_records`");
          }

          @Override
          public void onCreate(@NonNull SupportSQLiteDatabase db) {
          }

          @Override
          public void onOpen(@NonNull SupportSQLiteDatabase db) {
            // Stores the opened connection, then installs change tracking on it; without the
            // tracker call, observers of sap_records would get no notifications.
            mDatabase = db;
            internalInitInvalidationTracker(db);
          }

          @Override
          public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
          }

          @Override
          public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
          }

          @Override
          @NonNull
          public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            final HashMap<String, TableInfo.Column> _columnsSapRecords = new HashMap<String, TableInfo.Column>(7);
            // id: INTEGER, NOT NULL, first primary-key column, no default.
            _columnsSapRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            for (String _text : new String[] {"railCarID", "sku", "materialdesc", "materialcode", "batchnum", "plantcode"}) {
              // Each remaining column is TEXT, nullable, outside the key, with no default.
              _columnsSapRecords.put(_text, new TableInfo.Column(_text, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            }
            final HashSet<TableInfo.Index> _indicesSapRecords = new HashSet<TableInfo.Index>(1);
            _indicesSapRecords.add(new TableInfo.Index("index_sap_records_railCarID", false,
                Arrays.asList("railCarID"), Arrays.asList("ASC")));
            final TableInfo _infoSapRecords = new TableInfo("sap_records", _columnsSapRecords,
                new HashSet<TableInfo.ForeignKey>(0), _indicesSapRecords);
            // equals compares the table name, the columns by name, type affinity, nullability and
            // key position, the foreign keys and the indices, so a changed type or an extra index
            // makes the result invalid.
            final TableInfo _existingSapRecords = TableInfo.read(db, "sap_records");
            if (!_infoSapRecords.equals(_existingSapRecords)) {
              // Carries both schemas in the message; RoomOpenHelper turns an invalid result into
              // an exception.
              return new RoomOpenHelper.ValidationResult(false,
                  "sap_records(com.elvovan.ineos.db.sap.SAPRecord).\n Expected:\n" + _infoSapRecords + "\n Found:\n" + _existingSapRecords);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        }, "sap-records-v1", "sap-records-v1-legacy");
    // config.name goes straight through; with a null name the support library opens an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only sap_records is tracked; there are no FTS shadow tables or views, so both maps are
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sap_records");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes rows only; the table and its index stay.
      _db.execSQL("DELETE FROM `sap_records`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint and VACUUM happen even if the delete failed. VACUUM is
      // skipped while an outer transaction is open, because SQLite rejects it inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SAPDAO needs no type converters.
    _typeConvertersMap.put(SAPDAO.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // With no auto-migration specs or auto-migrations, a version change needs a migration given to
    // the builder or destructive fallback.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public SAPDAO sapdao() {
    // Lock-free path once the DAO exists.
    if (_sAPDAO != null) {
      return _sAPDAO;
    }
    synchronized (this) {
      // Checked again under the lock so two racing first callers build only one instance, which
      // every later caller shares.
      if (_sAPDAO == null) {
        _sAPDAO = new SAPDAO_Impl(this);
      }
      return _sAPDAO;
    }
  }
}
