/*
 * Sets up process-wide services at startup: Firebase with Crashlytics collection, an ANR watchdog,
 * a default uncaught exception handler, a Settings instance, a default font, the stored version
 * name and a log folder on external storage. Static fields hold the Settings and the application
 * Context, both assigned in onCreate, so their getters return null before it runs. When the
 * watchdog fires, its listener records the error, starts the launch activity as a new task, logs
 * the stack trace and exits the process.
 */
package com.elvovan.ineos;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orm.SugarApp;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.Logger;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.utils.MyExceptionHandler;
import com.elvovan.ineos.utils.TypefaceUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TheApplication  extends SugarApp {
    private String TAG =TheApplication.class.getSimpleName();
    private static TheApplication mInstance;
    private static Settings mSettings;
    public static Context mContext;

    /**
     * The timeout is 10 * 1000 ms, so the main thread must stay blocked for 10 seconds before the
     * listener fires.
     */
    private final ANRWatchDog anrWatchDog = new ANRWatchDog(10 * 1000);
    final ANRWatchDog.ANRListener silentListener =  new ANRWatchDog.ANRListener() {
        @Override
        public void onAppNotResponding(ANRError error) {
            FirebaseCrashlytics.getInstance().recordException(error);
            // Builds a task-restarting intent for the app's launch component and starts it before
            // the process exits, so the app reopens after exit(0).
            Intent intent = Intent.makeRestartActivityTask(getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()).getComponent());
            getApplicationContext().startActivity(intent);
            Logger.log("ANR detected" + error.toString());
            Logger.log("ANR detected" + error.getMessage() + " : " + error.getCause() + " :: " + error.getStackTrace());
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            error.printStackTrace(pw);
            Logs.e("anr_happn", "*** " + sw.toString());
            Logger.log(sw.toString());
            // Ends the process only after the stack trace has been written to both Logs and
            // Logger.
            Runtime.getRuntime().exit(0);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mContext=this;
        FirebaseApp.initializeApp(getApplicationContext());
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // The listener is attached before start so that any ANR the watchdog detects reaches it.
        anrWatchDog.setANRListener(silentListener);
        anrWatchDog.start();
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(TheApplication.this));
        // setVersionName writes into mSettings, so this assignment must come before that call.
        mSettings = new Settings(this);
        TypefaceUtil.setDefaultFont(this, "MONOSPACE", "fonts/Roboto-Regular.ttf");
        setVersionName();
        createFolder();
    }

    public static Settings getSettings() {
        return mSettings;
    }
    public static Context getContext() {
        return mContext;
    }
    /**
     * Reads versionName from the package info and stores it in Settings; any exception is printed
     * and leaves the stored version unchanged.
     */
    private void setVersionName(){
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            mSettings.setVersionName(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Convert value from millisec to date format
     */
    public String getDateFromMillisec(long value){
        // Output is day, month and four-digit year joined with no separators, in the device's
        // default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy");
        Date netDate = (new Date(value));
        return simpleDateFormat.format(netDate);
    }

    public void createFolder() {
        File logdirectory;
        // Points at CommonUtility.LOG_FOLDER_NAME under the external storage root; mkdirs also
        // creates missing parents, and its boolean result is not checked.
        logdirectory = new File(Environment.getExternalStorageDirectory() + File.separator + CommonUtility.LOG_FOLDER_NAME);
        if (!logdirectory.exists())
            logdirectory.mkdirs();
    }
}
