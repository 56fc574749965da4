// Stand-in for the lock SDK's NokeDevice, written from the app's callers (OperationsActivity): one
// plain lock. Unlock requests go to the stand-in service that found it, which reports the outcome.
package com.noke.nokemobilelibrary;

import android.util.Log;

public class NokeDevice {

    /** Lock states as OperationsActivity reads them (1 = unshackled is never produced here). */
    public static final int LOCK_STATE_UNKNOWN = -1;
    public static final int LOCK_STATE_UNLOCKED = 0;
    public static final int LOCK_STATE_LOCKED = 2;

    private final String name;
    private final String mac;
    private String session;
    private Integer battery;
    private int lockState = LOCK_STATE_UNKNOWN;
    private String offlineKey;
    private String offlineUnlockCmd;

    /** The service that discovered or connected this lock; null for a lock built by hand. */
    NokeDeviceManagerService service;
    boolean connected;

    public NokeDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /** Battery in mV; null until the lock has been connected. */
    public Integer getBattery() {
        return battery;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setOfflineKey(String offlineKey) {
        this.offlineKey = offlineKey;
    }

    public void setOfflineUnlockCmd(String offlineUnlockCmd) {
        this.offlineUnlockCmd = offlineUnlockCmd;
    }

    /** Sends server-issued commands to the connected lock; non-empty commands unlock it. */
    public void sendCommands(String commands) {
        requestUnlock(commands != null && !commands.isEmpty(), "No unlock commands to send");
    }

    /** Unlocks the connected lock with the stored offline key and unlock command. */
    public void offlineUnlock() {
        boolean hasKey = offlineKey != null && !offlineKey.isEmpty()
                && offlineUnlockCmd != null && !offlineUnlockCmd.isEmpty();
        requestUnlock(hasKey, "Offline key or unlock command missing");
    }

    private void requestUnlock(boolean valid, String whyNot) {
        if (service == null) {
            Log.e("NokeDevice", "Lock " + mac + " was never found by a service");
            return;
        }
        service.unlock(this, valid, whyNot);
    }
}
