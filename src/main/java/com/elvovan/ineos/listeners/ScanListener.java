package com.elvovan.ineos.listeners;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/*
 * Listens to scanned packets on received
 */
public interface ScanListener {

    /**
     * Results arrive as a list, so one call may carry several packets.
     */
    void onResultReceive(List<ScanResult> scanResults);
}
