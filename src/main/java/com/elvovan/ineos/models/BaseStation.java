/*
 * Plain holder of one cell's identity and signal readings, filled through setters by the code that
 * reads the cell and read back through getters or toString. Only cid, lac, mcc, mnc and dbm have
 * getters; type, bsic_psc_pci, registred, asuLevel and signalLevel can be set but are read back
 * only by toString.
 */
package com.elvovan.ineos.models;

/**
 * One serving cell as read by CellInfo. For LTE, lac holds the TAC and bsic_psc_pci the PCI.
 * Fields that are never set stay 0 / false.
 */
public class BaseStation {
    /**
     * Free text naming the radio technology, as the caller chose it; nothing here checks it
     * against a fixed set.
     */
    private String type;
    private int cid;
    private int lac;
    private int mcc;
    private int mnc;
    private int bsic_psc_pci;
    private boolean registred;
    private int asuLevel;
    private int signalLevel;
    /**
     * Signal strength as the caller passes it; no conversion or range check is done here.
     */
    private int dbm;

    public void setType(String type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getLac() {
        return lac;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public int getMcc() {
        return mcc;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setBsic_psc_pci(int bsic_psc_pci) {
        this.bsic_psc_pci = bsic_psc_pci;
    }

    public void setRegistred(boolean registred) {
        this.registred = registred;
    }

    public void setAsuLevel(int asuLevel) {
        this.asuLevel = asuLevel;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    public int getDbm() {
        return dbm;
    }

    public void setDbm(int dbm) {
        this.dbm = dbm;
    }

    @Override
    public String toString() {
        // Prints every field, including the ones without getters, so it is the only way to see
        // those values once they are set.
        return "BaseStation{" +
                "type='" + type + '\'' +
                ", cid=" + cid +
                ", lac=" + lac +
                ", mcc=" + mcc +
                ", mnc=" + mnc +
                ", bsic_psc_pci=" + bsic_psc_pci +
                ", registred=" + registred +
                ", asuLevel=" + asuLevel +
                ", signalLevel=" + signalLevel +
                ", dbm=" + dbm +
                '}';
    }
}
