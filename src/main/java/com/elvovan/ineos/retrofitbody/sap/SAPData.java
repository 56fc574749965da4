/*
 * Holds the material code, material description, creation time and railcar value of one SAP
 * record, each bound to its JSON key by @SerializedName.
 */
package com.elvovan.ineos.retrofitbody.sap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SAPData {
    @SerializedName("materialcode")
    @Expose
    private String materialcode;
    @SerializedName("materialdesc")
    @Expose
    private String materialdesc;
    /**
     * Primitive long, so a response that lacks created_date leaves 0 here rather than null; this
     * class does not fix the time unit.
     */
    @SerializedName("created_date")
    @Expose
    private long createdDate;

    @SerializedName("railcar")
    @Expose
    private String railcar;

    public String getRailcar() {
        return railcar;
    }

    public void setRailcar(String railcar) {
        this.railcar = railcar;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }


    public String getMaterialcode() {
        return materialcode;
    }

    public void setMaterialcode(String materialcode) {
        this.materialcode = materialcode;
    }

    public String getMaterialdesc() {
        return materialdesc;
    }

    public void setMaterialdesc(String materialdesc) {
        this.materialdesc = materialdesc;
    }

}
