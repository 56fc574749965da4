/*
 * Room database for the sap_records table, given out as one process-wide instance. Double-checked
 * locking makes concurrent first calls build it only once, and callers reach the table through
 * sapdao().
 */
package com.elvovan.ineos.db.sap;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {SAPRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

        private static final String LOG_TAG = "AppDatabase";
        private static final Object LOCK = new Object();
        private static final String DATABASE_NAME = "elvovan_ineos_room_db";
        // volatile lets threads on the unlocked first check see the instance that was written
        // inside the lock.
        private static volatile AppDatabase sInstance;

        public static AppDatabase getInstance(Context context) {
            if (sInstance == null) {
                synchronized (LOCK) {
                    if (sInstance == null) {
                        Log.d(LOG_TAG, "Creating new database instance");
                        // The application context keeps this long-lived instance from holding on
                        // to an activity.
                        sInstance = Room.databaseBuilder(context.getApplicationContext(),
                                AppDatabase.class, AppDatabase.DATABASE_NAME)
                                .build();
                    }
                }
            }
            Log.d(LOG_TAG, "Getting the database instance");
            return sInstance;
        }

        public abstract SAPDAO sapdao();
}
