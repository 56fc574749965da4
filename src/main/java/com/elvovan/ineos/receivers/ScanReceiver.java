/*
 * Receives broadcasts that carry a list of BLE scan results and passes that list to one listener
 * held in a static field. Results reach the listener only after bindListener has been called.
 * Broadcasts that arrive earlier, or that carry no result list, are dropped.
 */
package com.elvovan.ineos.receivers;

import android.bluetooth.le.BluetoothLeScanner;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvovan.ineos.listeners.ScanListener;
import com.elvovan.ineos.utils.Logs;

import java.util.ArrayList;

public class ScanReceiver extends BroadcastReceiver {

    /**
     * The field is static, so every instance of the receiver shares one listener, and a later
     * bindListener call replaces the earlier one.
     */
    public static ScanListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the list stored under the platform's scan-result extra key. A broadcast without
        // that extra yields null.
        ArrayList<ScanResult> scanResults = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);

        if (scanResults == null) {
            Logs.e("rech_scn_rcv", "Null Received");
            return;
        }

        // With no listener bound, the results are discarded and nothing is logged.
        if (mListener != null) {
            mListener.onResultReceive(scanResults);
        }
    }

    public static void bindListener(ScanListener listener) {
        mListener = listener;
    }
}
