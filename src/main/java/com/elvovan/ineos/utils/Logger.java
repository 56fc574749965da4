/*
 * Appends timestamped messages to a per-day text log file. log derives the file name from the
 * current date, stores it in the shared Settings, then writes either to a folder on external
 * storage when CommonUtility.isAndroidless10 reports true, or to the app's private files directory
 * otherwise, recording that path in Settings. writeForOld reads the name back from mSettings, so
 * it relies on log having run first. Each message gets a timestamp prefix and is followed by a
 * blank line.
 */
package com.elvovan.ineos.utils;

import android.os.Environment;

import com.elvovan.ineos.Settings;
import com.elvovan.ineos.TheApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

    static Settings mSettings;
    static String logTag = "write_file";
    static  boolean LOG = true;
    static long TEN_MB = 10 * 1024 * 1024;

    public static void log(String msg) {

        String fileName;
        mSettings = TheApplication.getSettings();
        // Day, month and four-digit year with no separators, so every message on the same calendar
        // day goes to the same file and a new day starts a new one.
        fileName = getDateFromMillisec(System.currentTimeMillis());
        mSettings.setFileName(fileName);

        if(CommonUtility.isAndroidless10()){
            writeForOld(msg);
        }else {
            // Only this branch records the file path in Settings; the external-storage branch
            // leaves it as it was.
            File logFile = new File(TheApplication.getContext().getFilesDir(), mSettings.getFileName() + ".txt");
            mSettings.setFilePath(logFile.getAbsolutePath());
            try {
                //BufferedWriter for performance, true to set append to file flag
                FileWriter fw = new FileWriter(logFile, true);
                BufferedWriter buf = new BufferedWriter(fw);
                String msgWithDate = getLogTimeStamp(System.currentTimeMillis()) + ": " + msg + "\n\n";
                // Closing the BufferedWriter in finally flushes the message, and runs even when
                // write throws.
                try {
                    buf.write(msgWithDate);
                } finally {
                    buf.close();
                    fw.close();
                }

            } catch (IOException exc) {
                Logs.e("logger_exc", exc.toString());
                exc.printStackTrace();
            }
        }
    }

    /**
     * If external storage is not writable the message is dropped without error; any exception is
     * caught and reported only through printStackTrace and Logs.
     */
    public static void writeForOld(String msg){
        try {
            File storage = Environment.getExternalStorageDirectory();

            if (storage.canWrite()){
                File folderPath = new File(storage + "/"+CommonUtility.LOG_FOLDER_NAME+"/");
                if(!folderPath.exists()){
                    folderPath.mkdirs();
                }
                File logFile = new File( storage + "/"+CommonUtility.LOG_FOLDER_NAME+"/", mSettings.getFileName()+".txt");
              

                FileWriter fw = new FileWriter(logFile, true);
                BufferedWriter buf = new BufferedWriter(fw);
                String msgWithDate = getLogTimeStamp(System.currentTimeMillis()) + ": " + msg + "\n\n";
                try {
                    buf.write(msgWithDate);
                } finally {
                    buf.close();
                    fw.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logs.e(logTag,e.toString());
        }
    }


    private static String getLogTimeStamp(long time) {
        Date date = new Date(time);
        // hh together with a gives a 12-hour clock with an AM/PM marker; formatting uses the
        // device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        return sdf.format(date);
    }

    private static String getDateFromMillisec(long time){
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
        return sdf.format(date);
    }
}
