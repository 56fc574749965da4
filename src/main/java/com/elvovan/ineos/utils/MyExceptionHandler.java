/*
 * Uncaught-exception handler that reports the crash to Firebase Crashlytics, relaunches the app's
 * launcher activity in a fresh task, writes the exception, its full stack trace and each stack
 * frame to the day's log file through Logger, and then ends the process with exit status 0.
 */
package com.elvovan.ineos.utils;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.elvovan.ineos.TheApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Context activity;

    public MyExceptionHandler(Context context) {
        activity = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {

        FirebaseCrashlytics.getInstance().recordException(exception);
        // makeRestartActivityTask clears the existing task, so the relaunched activity starts on a
        // clean back stack; it is started before the process exits below.
        Intent mIntent = Intent.makeRestartActivityTask(TheApplication.getContext().getPackageManager().getLaunchIntentForPackage(TheApplication.getContext().getPackageName()).getComponent());
        TheApplication.getContext().startActivity(mIntent);
        // Any failure while logging is swallowed so the handler always reaches the exit call. With
        // an empty stack trace, indexing trace.length-1 throws and the per-frame logging is
        // skipped.
        try
        {
            Logs.e("exception_occured", exception.toString()+" <> "+thread.getName());

            Logger.log("Exception occured: " + exception.toString()+" : "+thread.getName());

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            exception.printStackTrace(printWriter);
            Logger.log(stringWriter.toString());
            // The last element is the outermost frame of the trace, the call at the bottom of the
            // failing chain.
            StackTraceElement[] trace = exception.getStackTrace();
            int lineNumber = trace[trace.length-1].getLineNumber();
            String methodName = trace[trace.length-1].getMethodName();
            String fullClassName = trace[trace.length-1].getClassName();
            String className = fullClassName.substring(fullClassName.lastIndexOf(".")+1);

            StackTraceElement[] elements = exception.getStackTrace();
            // i runs from 1 to length and reads i-1, so frames are logged from index 0, the throw
            // site, through the last.
            for(int i=1; i<=elements.length;i++){
                Logger.log("Exception occured: Class Name:" + elements[i-1].getClassName() +" Method Name:" + elements[i-1].getMethodName() + " Line Number:"+  elements[i-1].getLineNumber() );
            }
        }
        catch(Exception ex)
        {
            ex.toString();
        }
        //killing previous process
        Runtime.getRuntime().exit(0);

    }

}
