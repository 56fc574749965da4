package com.elvovan.ineos.db.sap;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "sap_records",indices = {@Index(value = {"railCarID"})})
public class SAPRecord {

    // With autoGenerate on a primitive int, 0 means the key has not been assigned yet.
    @PrimaryKey(autoGenerate = true)
    int id;

    // The indexed column that findByRailcar searches; getRowCount leaves out rows where it is
    // null.
    String railCarID;

    String sku;

    String materialdesc;

    String materialcode;

    String batchnum;

    String plantcode;

    // The only constructor; when Room reads a row it passes these three columns and then fills the
    // remaining fields through setters.
    public SAPRecord(String railCarID,String sku,String materialcode){
        this.railCarID = railCarID;
        this.sku = sku;
        this.materialcode = materialcode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRailCarID() {
        return railCarID;
    }

    public void setRailCarID(String railCarID) {
        this.railCarID = railCarID;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getMaterialdesc() {
        return materialdesc;
    }

    public void setMaterialdesc(String materialdesc) {
        this.materialdesc = materialdesc;
    }

    public String getMaterialcode() {
        return materialcode;
    }

    public void setMaterialcode(String materialcode) {
        this.materialcode = materialcode;
    }

    public String getBatchnum() {
        return batchnum;
    }

    public void setBatchnum(String batchnum) {
        this.batchnum = batchnum;
    }

    public String getPlantcode() {
        return plantcode;
    }

    public void setPlantcode(String plantcode) {
        this.plantcode = plantcode;
    }
}
