// Stand-in for the lock SDK's NokeDeviceManagerService, written from the app's callers
// (OperationsActivity): no Bluetooth and no network. Locks "in range" are the ones placed in a
// static registry with placeLock(); all callbacks are posted to the main looper.
package com.noke.nokemobilelibrary;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NokeDeviceManagerService extends Service {

    /** onError codes used by the stand-in. */
    public static final int ERROR_NOT_CONNECTED = 320;
    public static final int ERROR_INVALID_COMMAND = 321;
    public static final int ERROR_NOT_IN_RANGE = 322;

    private static final class PlacedLock {
        final String name;
        final String mac;
        final int batteryMv;

        PlacedLock(String name, String mac, int batteryMv) {
            this.name = name;
            this.mac = mac;
            this.batteryMv = batteryMv;
        }
    }

    private static final Map<String, PlacedLock> placedLocks = new LinkedHashMap<>();

    /** Puts a lock in range (replacing one with the same MAC, compared ignoring case). */
    public static synchronized void placeLock(String name, String mac, int batteryMv) {
        placedLocks.put(mac.toUpperCase(Locale.US), new PlacedLock(name, mac, batteryMv));
    }

    /** Takes every lock out of range. */
    public static synchronized void clearPlacedLocks() {
        placedLocks.clear();
    }

    private static synchronized List<PlacedLock> placedSnapshot() {
        return new ArrayList<>(placedLocks.values());
    }

    private static synchronized PlacedLock findPlaced(String mac) {
        return mac == null ? null : placedLocks.get(mac.toUpperCase(Locale.US));
    }

    public class LocalBinder extends Binder {
        /** The stand-in has one behaviour for every server mode. */
        public NokeDeviceManagerService getService(int mode) {
            return NokeDeviceManagerService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private NokeServiceListener listener;
    private boolean allowAllDevices;
    private boolean scanning;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setAllowAllDevices(boolean allowAllDevices) {
        this.allowAllDevices = allowAllDevices;
    }

    public void registerNokeListener(NokeServiceListener listener) {
        this.listener = listener;
    }

    /** No radio to set up. */
    public boolean initialize() {
        return true;
    }

    /**
     * Reports each placed lock once with onNokeDiscovered, unless scanning stops first. Only when
     * all devices are allowed, as the stand-in keeps no list of known locks.
     */
    public void startScanningForNokeDevices() {
        scanning = true;
        for (PlacedLock lock : placedSnapshot()) {
            NokeDevice noke = new NokeDevice(lock.name, lock.mac);
            noke.service = this;
            mainHandler.post(() -> {
                if (scanning && allowAllDevices && listener != null) {
                    listener.onNokeDiscovered(noke);
                }
            });
        }
    }

    public void stopScanning() {
        scanning = false;
    }

    /** Connecting, then connected with a fresh session, the battery and the lock state set. */
    public void connectToNoke(NokeDevice noke) {
        PlacedLock lock = findPlaced(noke.getMac());
        if (lock == null) {
            postError(noke, ERROR_NOT_IN_RANGE, "Lock not in range");
            return;
        }
        noke.service = this;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onNokeConnecting(noke);
            }
        });
        mainHandler.post(() -> {
            noke.setSession(newSession());
            noke.setBattery(lock.batteryMv);
            if (noke.getLockState() == NokeDevice.LOCK_STATE_UNKNOWN) {
                noke.setLockState(NokeDevice.LOCK_STATE_LOCKED);
            }
            noke.connected = true;
            if (listener != null) {
                listener.onNokeConnected(noke);
            }
        });
    }

    public void disconnectNoke(NokeDevice noke) {
        if (!noke.connected) {
            return;
        }
        noke.connected = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onNokeDisconnected(noke);
            }
        });
    }

    /** Called by NokeDevice for sendCommands and offlineUnlock. */
    void unlock(NokeDevice noke, boolean valid, String whyNot) {
        if (!noke.connected) {
            postError(noke, ERROR_NOT_CONNECTED, "Lock not connected");
        } else if (!valid) {
            postError(noke, ERROR_INVALID_COMMAND, whyNot);
        } else {
            noke.setLockState(NokeDevice.LOCK_STATE_UNLOCKED);
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onNokeUnlocked(noke);
                }
            });
        }
    }

    private void postError(NokeDevice noke, int code, String message) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onError(noke, code, message);
            }
        });
    }

    private String newSession() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format(Locale.US, "%02x", b));
        }
        return hex.toString();
    }
}
