/*
 * Reads the radio cells that the device reports through TelephonyManager and turns the first one
 * into a BaseStation model. getStations checks the coarse-location permission, fetches the cell
 * list and passes element 0 to bindData. bindData picks fields by cell type (WCDMA, LTE or GSM)
 * and copies the identity and signal-strength values. Any other type gives null, so the returned
 * list holds zero or one station. The Context given at construction is used for both the system
 * service lookup and the permission check.
 */
package com.elvovan.ineos.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.elvovan.ineos.models.BaseStation;

import java.util.ArrayList;
import java.util.List;

public class CellInfo {

    /**
     * Used as the tag for both the Logs wrapper and the direct android.util.Log call in bindData.
     */
    public static String TAG = "cell_info";

    private Context mContext;

    public CellInfo(Context context) {
        mContext = context;
    }

    /**
     * The result is never null. It is empty when permission is missing, when the platform returns
     * no list, when the list is empty, or when the first cell has an unhandled type.
     */
    public List<BaseStation> getStations() {
        List<BaseStation> stations = new ArrayList<>();
        BaseStation station = null;
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Without coarse-location permission the cell query is never made, and the caller gets the
        // empty list.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return stations;
        }

        List<android.telephony.CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        // getAllCellInfo may return null, for example when no cell data is available, so this case
        // is logged as an error rather than iterated.
        if (cellInfoList == null) {
            Logs.e(TAG, "cellInfoList is NULL");
            return stations;
        } else {
            if (cellInfoList.size() == 0) {
                Logs.i(TAG, "cellInfoList size is zero");
                return stations;
            }
            int cellInfoTotalListSIze = cellInfoList.size();
            Logs.i(TAG, "cellInfoList size is >> " + cellInfoTotalListSIze);
            // Only the first reported cell is used
            if (cellInfoList != null && cellInfoList.size() > 0) {
                station = bindData(cellInfoList.get(0));
                // bindData returns null for cell types it does not map, so such a cell adds
                // nothing.
                if (station != null) {
                    stations.add(station);
                    Logs.i(TAG, station.toString());
                }
            }
        }
        return stations;
    }

    /**
     * Each mapped type fills the same BaseStation fields, but the platform field behind each one
     * differs by technology. The type string records which mapping was used.
     */
    private BaseStation bindData(android.telephony.CellInfo cellInfo) {

        BaseStation station = null;

        if (cellInfo instanceof CellInfoWcdma) {
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            CellIdentityWcdma cellIdentity = cellInfoWcdma.getCellIdentity();
            station = new BaseStation();
            station.setType("WCDMA");
            station.setCid(cellIdentity.getCid());
            // For WCDMA the primary scrambling code goes into the shared bsic_psc_pci field.
            station.setLac(cellIdentity.getLac());
            station.setMcc(cellIdentity.getMcc());
            station.setMnc(cellIdentity.getMnc());
            station.setBsic_psc_pci(cellIdentity.getPsc());
            // isRegistered is true for a cell the device is registered on, as opposed to a
            // neighbouring cell it only measures.
            station.setRegistred(cellInfo.isRegistered());

            // Signal values are copied only when a strength object exists. Otherwise the three
            // signal setters are not called.
            if (cellInfoWcdma.getCellSignalStrength() != null) {
                station.setAsuLevel(cellInfoWcdma.getCellSignalStrength().getAsuLevel());
                station.setSignalLevel(cellInfoWcdma.getCellSignalStrength().getLevel());
                station.setDbm(cellInfoWcdma.getCellSignalStrength().getDbm());
            }

        } else if (cellInfo instanceof CellInfoLte) {
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            CellIdentityLte cellIdentity = cellInfoLte.getCellIdentity();
            station = new BaseStation();
            station.setType("LTE");
            // LTE has no CID/LAC pair, so the cell identity Ci fills cid, and the tracking area
            // code fills the lac field. For LTE rows, lac therefore holds a TAC, and bsic_psc_pci
            // holds the physical cell id.
            station.setCid(cellIdentity.getCi());
            station.setMnc(cellIdentity.getMnc());
            station.setMcc(cellIdentity.getMcc());
            station.setLac(cellIdentity.getTac());
            station.setRegistred(cellInfo.isRegistered());
            station.setBsic_psc_pci(cellIdentity.getPci());


            if (cellInfoLte.getCellSignalStrength() != null) {
                station.setAsuLevel(cellInfoLte.getCellSignalStrength().getAsuLevel());
                station.setSignalLevel(cellInfoLte.getCellSignalStrength().getLevel());
                station.setDbm(cellInfoLte.getCellSignalStrength().getDbm());
            }

        } else if (cellInfo instanceof CellInfoGsm) {

            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            CellIdentityGsm cellIdentity = cellInfoGsm.getCellIdentity();
            station = new BaseStation();
            station.setType("GSM");
            station.setCid(cellIdentity.getCid());
            station.setLac(cellIdentity.getLac());
            station.setMcc(cellIdentity.getMcc());
            station.setMnc(cellIdentity.getMnc());
            station.setRegistred(cellInfo.isRegistered());
            // For GSM the base station identity code fills the shared bsic_psc_pci field.
            station.setBsic_psc_pci(cellIdentity.getBsic());

            if (cellInfoGsm.getCellSignalStrength() != null) {
                station.setAsuLevel(cellInfoGsm.getCellSignalStrength().getAsuLevel());
                station.setSignalLevel(cellInfoGsm.getCellSignalStrength().getLevel());
                station.setDbm(cellInfoGsm.getCellSignalStrength().getDbm());
            }

        } else {
            // Any other subclass, such as CDMA, is only logged, and station stays null.
            Log.e(TAG, "CDMA CellInfo................................................");
        }
        return station;
    }
}
