// Stand-in for the lock SDK's NokeServiceListener, written from the app's callers: the callbacks
// OperationsActivity implements. The stand-in service calls them on the main thread.
package com.noke.nokemobilelibrary;

public interface NokeServiceListener {
    void onNokeDiscovered(NokeDevice noke);

    void onNokeConnecting(NokeDevice noke);

    void onNokeConnected(NokeDevice noke);

    void onNokeSyncing(NokeDevice noke);

    void onNokeUnlocked(NokeDevice noke);

    void onNokeShutdown(NokeDevice noke, Boolean isLocked, Boolean didTimeout);

    void onNokeDisconnected(NokeDevice noke);

    void onBluetoothStatusChanged(int bluetoothStatus);

    void onDataUploaded(int dataType, String message);

    void onError(NokeDevice noke, int errorNumber, String errorMessage);
}
