/*
 * Static helpers shared across the app's screens: dialogs and toasts, date parsing and formatting,
 * relative "time ago" text, human-readable file sizes, string cleanup, beacon id extraction,
 * API-level checks, and saving a bitmap as a JPEG. The progress dialog and the centered toast live
 * in static fields, so a later call can dismiss or cancel the earlier one. showProgressDialog and
 * hideProgressDialog both read and clear mProgressDialog. The date helpers use SimpleDateFormat
 * with the device's default time zone. Apart from the two static UI fields, each helper works only
 * on its arguments and the device clock or zone.
 */
package com.elvovan.ineos.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.elvovan.ineos.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CommonUtility {

    public static String SCF_DATE_IDENTIFIER = "--*-datefield-*--";
    /**
     * Pattern used by getCompleteDateFromMillisec and checkDates. convertDate repeats it as a
     * literal, so both must change together.
     */
    public static String SHIPMENT_DATE_FORMAT = "MM/dd/yy HH:mm";

    public static String LOG_FOLDER_NAME = "Elvovan Ineos";
    /**
     * Millisecond units used by getTimeAgo. DAY_MILLIS is 86,400,000, which still fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static final String SHIPMENT_LIST_FIELDS = "beacon_enabled,ble_List,lock_enabled,orgi_location_name,desti_location_name,bee_name,actual_departure,scheduled_departure,actual_arrival,scheduled_arrival,google_eta,shipment_status,distance_traveled,in_transits,battery_days,temp,mkt,light_state,pressure,humidity,ambient,tilt_shock,altitude,tamper,shock,last_known_location,bee_id,mobile_number,active,bee_number,bee_imei,isParent,parent_shipment,data,shipment_id";

    /**
     * One dialog is shared by all callers. Showing a new one first dismisses whatever this field
     * holds.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Kept so that the next call can cancel the toast still on screen instead of queueing behind
     * it.
     */
    private static Toast centeredToast;

    /**
     * A null context shows nothing.
     */
    public static void showDialog(final Context mContext, String message) {
        if (mContext != null) {
            final AlertDialog builder = new AlertDialog.Builder(mContext).create();
            // The window background is made transparent so that only the inflated layout's own
            // background is visible.
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.alertdialogue_view, null);
            builder.setCancelable(true);
            builder.setView(view);
            Button okButton = (Button) view.findViewById(R.id.ok_btn);
            TextView tv = (TextView) view.findViewById(R.id.message);
            Button btn = (Button) view.findViewById(R.id.ok_btn);
            tv.setText(message);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    builder.dismiss();
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    builder.dismiss();
                }
            });


            builder.show();
        }
    }

    /**
     * Steps: dismiss any dialog currently showing, create a new one on the UI thread, then post
     * its show to the main looper. The show is posted only if the dialog already exists at that
     * point. That holds when this method is called on the UI thread, because runOnUiThread then
     * runs the creation at once. A finishing activity gets no dialog shown.
     */
    public static void showProgressDialog(final Activity mActivity, final String msg,
                                          final boolean isCancelable) {
        if (mActivity != null) {
            try {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    try {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // If the dismiss check throws outside the inner catch, no new dialog is created.
                return;
            }
        }

        mProgressDialog = null;

        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog = new ProgressDialog(mActivity);
                    mProgressDialog.setMessage(msg);
                    mProgressDialog.setCancelable(isCancelable);
                }
            });
        }

        if (mActivity != null) {
            if (mActivity.isFinishing()) {
                return;
            }
        } else {
            return;
        }

        if (mProgressDialog != null) {
            if (!mProgressDialog.isShowing()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDialog != null)
                            mProgressDialog.show();
                    }
                });
            }
        }
    }

    /**
     * A showing dialog is dismissed and cleared; one whose show is still posted is cleared, so the
     * posted show skips it.
     */
    public static void hideProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                try {
                    mProgressDialog.dismiss();
                    // If dismiss throws, the field keeps the dialog, so a later call can try
                    // again.
                    mProgressDialog = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                mProgressDialog = null;
            }
        }
    }

    public static String convertString(String value) {
        if (value == null)
            return "";

        // Removes every double quote, so a value of "\"abc\"" becomes abc. A null value gives an
        // empty string.
        return value.replaceAll("\"", "");
    }

    /**
     * Formats epoch milliseconds as MM/dd/yy HH:mm in the device's default zone.
     */
    public static String getCompleteDateFromMillisec(long time) {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        SimpleDateFormat simpledateformat = new SimpleDateFormat(SHIPMENT_DATE_FORMAT);
        simpledateformat.setTimeZone(tz);

        Date date = new Date(time);
        return simpledateformat.format(date);
    }

    /**
     * Parses in the default zone at minute precision. Text that cannot be parsed gives 0, so
     * callers cannot tell a failure from the epoch itself.
     */
    public static long convertDate(String date) {

        Logs.i("convert_date", date);

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm");

        long timeInMilisec = 0;

        try {
            Date dt = sdf.parse(date);
            timeInMilisec = dt.getTime();
        } catch (ParseException e) {
            timeInMilisec = 0;
            e.printStackTrace();
        }

        Logs.i("convert_date", "" + timeInMilisec);

        return timeInMilisec;
    }

    //Function to compare two dates which are in string format.
    public static boolean checkDates(String d1, String d2) {
        Logs.i("check_dates", d1 + " : " + d2);
        SimpleDateFormat sdf = new SimpleDateFormat(SHIPMENT_DATE_FORMAT);
        // Stays false if either string fails to parse, so bad input reads as "not before or
        // equal".
        boolean b = false;
        try {
            if (sdf.parse(d1).before(sdf.parse(d2))
                    || sdf.parse(d1).equals(sdf.parse(d2))) {
                b = true;//If first date is before or equal to second date
            } else {
                b = false;//If first date is after second date
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return b;
    }

    /**
     * Returns null when firstSeen is not positive or comes after lastSeen. Otherwise it returns
     * English text stepped by range. For example, a 150,000 ms gap passes the two-minute check and
     * yields "2 minutes ago". A 10,800,000 ms gap yields "3 hours ago". Any gap from 24 to under
     * 48 hours yields the fixed text "2 Days". A 50-hour gap yields "2 days ago".
     */
    public static String getTimeAgo(long firstSeen, long lastSeen) {

        // A seconds value of 1,700,000,000 becomes 1,700,000,000,000 ms.
        if (firstSeen < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            firstSeen *= 1000;
        }

        if (lastSeen < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            lastSeen *= 1000;
        }

        // A zero firstSeen stays zero after scaling, so it always lands here and returns null.
        if (firstSeen > lastSeen || firstSeen <= 0) {
            Log.e("time_ago", "in return null");
            return null;
        }
        final long diff = lastSeen - firstSeen;


        Log.e("time_ago", diff + " Difference");

        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "2 Days";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }


    /**
     * digitGroups is the floor of the base-1024 logarithm. For example, 1536 gives 1, and
     * 1536/1024 formats as "1.5 kB". A size of 1023 gives 0 and formats as "1,023 B". The five
     * units cover sizes below 1024^5.
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Uses toString of any object. Null or empty text gives "", and anything else has its double
     * quotes removed.
     */
    public static String getValidString(Object val) {
        if (val != null && !val.toString().isEmpty()) {
            return convertString(val.toString());
        }
        return "";
    }

    // Get the complete shipment Date.
    public String getShipmentDate(long time) {
        SimpleDateFormat sdfdate = null;
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        Log.d("Time zone: ", "" + tz.getDisplayName());
        sdfdate = new SimpleDateFormat("MM/dd/yy");
        sdfdate.setTimeZone(tz);
        Date date = new Date(time);
        return sdfdate.format(date);
    }

    /**
     * Strings shorter than 12 characters come back unchanged. Longer ones lose their colons and
     * keep the last six characters. For example, AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF and then
     * DDEEFF. A null argument throws at the length check.
     */
    public static String extractBeaconId(String str) {
        if (str.length() >= 12) {
            str = str.replaceAll(":", "");

            if (str.length() >= 6) {
                str = str.substring(str.length() - 6, str.length());
            } else {
                str = "";
            }
        }
        return str;
    }

    /**
     * Negative values give a minus sign and the magnitude rather than two's complement. For
     * example, -255 gives "-ff". For Integer.MIN_VALUE the negation wraps back to itself, but
     * toHexString prints it as 80000000, so the result is "-80000000".
     */
    public static String convertIntToHex(int intValue) {

        if (intValue < 0) {
            return ("-" + Integer.toHexString(-intValue));
        } else {
            return Integer.toHexString(intValue);
        }
    }

    public static String getDateWithZone(long millis) {

        // Formats in the default zone and then appends the initials of that zone's long display
        // name. For example, "Pacific Standard Time" becomes PST.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String date = sdf.format(new Date(millis));
        date += " " + getAbbreviations(sdf.getTimeZone().getDisplayName());
        return date;
    }

    /**
     * Takes the first character of each space-separated word. An empty word, such as one from a
     * double or leading space, throws at charAt. The exception is caught, and the initials
     * gathered so far are returned. A null input gives "". A single word such as GMT+05:30 gives
     * only G.
     */
    public static String getAbbreviations(String fullStr) {
        String abr = "";
        try {
            for (String s : fullStr.split(" ")) {
                abr += s.charAt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return abr;
    }

    public static String showNAForEmptry(String val) {
        if (val == null || val.isEmpty()) {
            return "N/A";
        }
        return val;
    }

    public static String getPlaneStr(String value) {
        if (value == null)
            return "";
        return value.replaceAll(":", "");
    }

    /**
     * API 29 (Q) is the boundary. This method and isAndroid10 always return opposite values.
     */
    public static boolean isAndroidless10() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }


    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static String getEmptyForNull(String val) {
        return val == null ? "" : val;
    }

    /**
     * The name carries a timestamp down to the second, so two captures within the same second
     * write to the same file. If the timestamp cannot be formatted, the name falls back to
     * "capture". The stream is closed even when compression fails, and any exception makes the
     * method return null.
     */
    public static File getFile(Bitmap bitmap, Context context) {

        String timeStamp = "capture";
        try {
            timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(context.getFilesDir() + "/" + "IMAG_" + timeStamp + ".jpg");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Cancelling the previous toast first stops rapid calls from stacking messages. Any exception
     * is logged and swallowed.
     */
    public static void showCenteredToast(Context ctx, String msg) {
        try {
            if (centeredToast != null) {
                centeredToast.cancel();
            }
            centeredToast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);

            centeredToast.setGravity(Gravity.CENTER, 0, 0);

            centeredToast.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
