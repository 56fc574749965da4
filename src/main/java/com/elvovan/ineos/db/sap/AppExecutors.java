package com.elvovan.ineos.db.sap;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the Room work off the main thread. diskIO has one thread, so the feed's delete and the
 * inserts queued after it run in the order they were queued.
 */
public class AppExecutors {

    private static final Object LOCK = new Object();
    private static AppExecutors sInstance;
    private final Executor diskIO;

    private AppExecutors(Executor diskIO) {
        this.diskIO = diskIO;
    }

    public static AppExecutors getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppExecutors(Executors.newSingleThreadExecutor());
                }
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
