/*
 * Room queries on sap_records: insert that aborts on conflict, delete-all, a newest-first list, a
 * railcar lookup and a row count.
 */
package com.elvovan.ineos.db.sap;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SAPDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertFeed(SAPRecord sapData);

    @Query("DELETE FROM SAP_RECORDS")
    void deleteAllFeeds();

    @Query("SELECT * FROM SAP_RECORDS ORDER BY id DESC")
    List<SAPRecord> loadAllFeed();

    /**
     * SQLite LIKE treats % and _ in the argument as wildcards.
     */
    @Query("SELECT * FROM SAP_RECORDS WHERE railCarID like :railCarID")
    SAPRecord findByRailcar(String railCarID);

    @Query("SELECT COUNT(railCarID) FROM SAP_RECORDS")
    public int getRowCount();
}
