/*
 * Implements the SAP record DAO over a Room database. Writes run inside transactions, while reads
 * run raw queries and map cursor rows into SAPRecord objects by column name. The constructor
 * prepares an insertion adapter and a shared delete statement, which later calls reuse. Each read
 * acquires a pooled query object and releases it with the cursor in a finally block, even when
 * mapping throws.
 */
package com.elvovan.ineos.db.sap;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SAPDAO_Impl implements SAPDAO {
  // Every method opens its transactions and queries on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSAPRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFeeds;

  public SAPDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSAPRecord = new EntityInsertionAdapter<SAPRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh key. For example, a
        // new record with id 0 gets a generated id, while id 7 is inserted as 7 and the insert
        // fails if row 7 already exists.
        return "INSERT OR ABORT INTO `sap_records`(`id`,`railCarID`,`sku`,`materialdesc`,`materialcode`,`batchnum`,`plantcode`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SAPRecord value) {
        // The raw int id is bound as is, so the nullif in the statement decides between a
        // generated and an explicit key.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as SQL NULL when absent, so bindString only ever receives
        // a non-null value.
        if (value.getRailCarID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRailCarID());
        }
        if (value.getSku() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSku());
        }
        if (value.getMaterialdesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaterialdesc());
        }
        if (value.getMaterialcode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaterialcode());
        }
        if (value.getBatchnum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBatchnum());
        }
        if (value.getPlantcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlantcode());
        }
      }
    };
    // The delete is compiled once and shared; acquire and release hand the same statement out and
    // take it back.
    this.__preparedStmtOfDeleteAllFeeds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SAP_RECORDS";
        return _query;
      }
    };
  }

  @Override
  public void insertFeed(SAPRecord sapData) {
    // If insert throws, for example on a duplicate id under ABORT, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSAPRecord.insert(sapData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFeeds() {
    // Acquired before the transaction and released only after endTransaction, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFeeds.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFeeds.release(_stmt);
    }
  }

  @Override
  public List<SAPRecord> loadAllFeed() {
    final String _sql = "SELECT * FROM SAP_RECORDS ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRailCarID = _cursor.getColumnIndexOrThrow("railCarID");
      final int _cursorIndexOfSku = _cursor.getColumnIndexOrThrow("sku");
      final int _cursorIndexOfMaterialdesc = _cursor.getColumnIndexOrThrow("materialdesc");
      final int _cursorIndexOfMaterialcode = _cursor.getColumnIndexOrThrow("materialcode");
      final int _cursorIndexOfBatchnum = _cursor.getColumnIndexOrThrow("batchnum");
      final int _cursorIndexOfPlantcode = _cursor.getColumnIndexOrThrow("plantcode");
      // Sized from the row count so the list does not grow while rows are added.
      final List<SAPRecord> _result = new ArrayList<SAPRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SAPRecord _item;
        final String _tmpRailCarID;
        _tmpRailCarID = _cursor.getString(_cursorIndexOfRailCarID);
        final String _tmpSku;
        _tmpSku = _cursor.getString(_cursorIndexOfSku);
        final String _tmpMaterialcode;
        _tmpMaterialcode = _cursor.getString(_cursorIndexOfMaterialcode);
        // The constructor takes only railCarID, sku and materialcode; id and the other three
        // columns are applied through setters afterwards.
        _item = new SAPRecord(_tmpRailCarID,_tmpSku,_tmpMaterialcode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMaterialdesc;
        _tmpMaterialdesc = _cursor.getString(_cursorIndexOfMaterialdesc);
        _item.setMaterialdesc(_tmpMaterialdesc);
        final String _tmpBatchnum;
        _tmpBatchnum = _cursor.getString(_cursorIndexOfBatchnum);
        _item.setBatchnum(_tmpBatchnum);
        final String _tmpPlantcode;
        _tmpPlantcode = _cursor.getString(_cursorIndexOfPlantcode);
        _item.setPlantcode(_tmpPlantcode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SAPRecord findByRailcar(String railCarID) {
    final String _sql = "SELECT * FROM SAP_RECORDS WHERE railCarID like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL. LIKE NULL is never true, so no row matches and the method
    // returns null.
    if (railCarID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, railCarID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRailCarID = _cursor.getColumnIndexOrThrow("railCarID");
      final int _cursorIndexOfSku = _cursor.getColumnIndexOrThrow("sku");
      final int _cursorIndexOfMaterialdesc = _cursor.getColumnIndexOrThrow("materialdesc");
      final int _cursorIndexOfMaterialcode = _cursor.getColumnIndexOrThrow("materialcode");
      final int _cursorIndexOfBatchnum = _cursor.getColumnIndexOrThrow("batchnum");
      final int _cursorIndexOfPlantcode = _cursor.getColumnIndexOrThrow("plantcode");
      final SAPRecord _result;
      // Only the first matching row is mapped. If a pattern matches several railcars, the others
      // are ignored, and with no ORDER BY which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
        final String _tmpRailCarID;
        _tmpRailCarID = _cursor.getString(_cursorIndexOfRailCarID);
        final String _tmpSku;
        _tmpSku = _cursor.getString(_cursorIndexOfSku);
        final String _tmpMaterialcode;
        _tmpMaterialcode = _cursor.getString(_cursorIndexOfMaterialcode);
        _result = new SAPRecord(_tmpRailCarID,_tmpSku,_tmpMaterialcode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpMaterialdesc;
        _tmpMaterialdesc = _cursor.getString(_cursorIndexOfMaterialdesc);
        _result.setMaterialdesc(_tmpMaterialdesc);
        final String _tmpBatchnum;
        _tmpBatchnum = _cursor.getString(_cursorIndexOfBatchnum);
        _result.setBatchnum(_tmpBatchnum);
        final String _tmpPlantcode;
        _tmpPlantcode = _cursor.getString(_cursorIndexOfPlantcode);
        _result.setPlantcode(_tmpPlantcode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getRowCount() {
    // COUNT(railCarID) skips rows whose railCarID is NULL, so five rows with one null railcar give
    // 4.
    final String _sql = "SELECT COUNT(railCarID) FROM SAP_RECORDS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT without GROUP BY yields one row, so the 0 branch is reached only if the cursor is
      // empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
