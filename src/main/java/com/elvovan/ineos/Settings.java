/*
 * Keeps the app's settings and session state in one private preference file and gathers the login,
 * account and notification helpers that read and write it. Getters return a fixed default when a
 * key was never saved, such as the US environment or the bulk-load role. After login or an account
 * switch, the raw account JSON is stored first. setUserData and setUserDetails then read that JSON
 * back to derive the name, user id and role, and navigateUser picks the home screen from the role.
 * The network helpers enqueue Retrofit calls whose callbacks write back into the same preferences,
 * show toasts or start activities. logoutApi and sessionExpired both end in logoutPreferences,
 * which casts mContext to Activity, so those paths need an instance built with an Activity.
 */
package com.elvovan.ineos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.elvovan.ineos.db.LogDB;
import com.elvovan.ineos.listeners.AccountsListener;
import com.elvovan.ineos.retrofitbody.emailtemplate.EmailDetails;
import com.elvovan.ineos.retrofitbody.emailtemplate.SendEmailRequest;
import com.elvovan.ineos.retrofitbody.lockactivity.LockFeedRequest;
import com.elvovan.ineos.retrofitbody.tlactivity.TLLocation;
import com.elvovan.ineos.retrofitservices.APIError;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.LockActivityInterface;
import com.elvovan.ineos.retrofitservices.apiinterfaces.LoginApiInterface;
import com.elvovan.ineos.ui.AdminDashboardActivity;
import com.elvovan.ineos.ui.LoginActivity;
import com.elvovan.ineos.ui.MainActivity;
import com.elvovan.ineos.ui.SplashActivity;
import com.elvovan.ineos.ui.TransloadActivity;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.utils.helpers.PrefManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every instance opens the same named preference file, so a value written through one instance is
 * read by any other.
 */
public class Settings {


    /**
     * Base URLs for the web environments, without the "/services/" suffix. getServerLink chooses
     * among them by environment label, and getServerAddress falls back to US_ENV.
     */
    public String US_ENV = "https://view.tracker.example";
    public String DE_ENV = "https://view.tracker-de.example";
    public String STAGING_ENV = "https://view-staging.tracker.example";

    /**
     * Listener host names paired with the three environments above. getDNS maps a label to one of
     * them, and getListener falls back to US_DNS.
     */
    public String US_DNS = "listener.tracker.example";
    public String DE_DNS = "listener.tracker-de.example";
    public String STAGING_DNS = "listener-staging.tracker.example";


    /**
     * The ports are fixed per instance and never persisted. getServerPort and getUDPPort both
     * return mServerPort.
     */
    private int tcpNormalPort = 30000;
    private int mServerPort = 30003;

    /**
     * This name is public, so other code can open the same preference file directly.
     */
    public static final String KEY_PREFERENCE_NAME = "elvovan-ineos-settings";
    private static final String KEY_SERVER_CHANGE = "server-change";
    private static final String KEY_VERSION_NAME = "version-name";
    private static final String KEY_ACCOUNT_NAME = "account-name";
    private static final String KEY_ACCOUNT_ID = "account-id";
    private static final String KEY_ACCOUNT_DETAILS = "account-details";
    private static final String KEY_ISLOGIN = "is-login";
    private static final String KEY_ALL_ACCOUNT_DETAILS = "list-all-account-details";
    private static final String KEY_ACCOUNT_TYPE = "account-type";
    private static final String KEY_MAAB_IMEI = "maab-imei";
    private static final String KEY_SHOW_LOCAL_SHIP = "show-local-shipment";
    private static final String KEY_NAME = "user-name";
    private static final String KEY_USER_ID = "user-id";
    private static final String KEY_USER_NAME = "user-name-email";
    public static final String KEY_SAVE_DEVICE_LOC = "save-device-location-coordinates";
    private static final String KEY_USER_ROLE = "user-role";
    public static final String KEY_SAP_FEED_LAST_SYNC = "sap-feed-last-fetch-time";
    private static final String KEY_LAST_ALERT_SENT_FOR_RAILCAR_ID = "last-alert-send-for-railcarid";
    private static final String KEY_FILE_PATH = "file-path";
    private static final String KEY_FILE_NAME = "file-name";
    private static final String KEY_PROTOCOL_IP = "protocol_ip";
    private static final String KEY_NOKE_SERVER = "noke-server";
    /**
     * Value getNokeServer returns when no override has been saved through setNokeServer.
     */
    public String NOKE_ENV = "https://coreapi-sandbox.appspot.com/";

    /**
     * Used for toasts, API clients, string resources and starting activities. logoutApi and
     * logoutPreferences cast it to Activity.
     */
    private Context mContext;


    //Preferences
    private SharedPreferences mPrefs;
    /**
     * Kept so showToast can cancel the toast it showed last before showing a new one.
     */
    private Toast mToast;

    /**
     * Static, so it is shared by all instances. A listener bound once through bindListener
     * receives the result of getAllAccounts from any instance until it is replaced.
     */
    public static AccountsListener accListener;

    /**
     * Holds the terms dialog opened by tcDialogue, so the userAcknowledge callback can dismiss it
     * later. showLogoutDialogue declares a local variable with the same name instead.
     */
    private AlertDialog builder;

    public Settings(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(KEY_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Appends "/services/" to the saved base, or to US_ENV when nothing is saved. For example,
     * after setServer(STAGING_ENV) this returns STAGING_ENV followed by "/services/".
     */
    public String getServerAddress() {
        return mPrefs.getString(KEY_SERVER_CHANGE, US_ENV) + "/services/";
    }

    /**
     * Base URL of the Noke core API, with its trailing slash.
     */
    public String getNokeServer() {
        return mPrefs.getString(KEY_NOKE_SERVER, NOKE_ENV);
    }

    public void setNokeServer(String server) {
        mPrefs.edit().putString(KEY_NOKE_SERVER, server).apply();
    }

    /**
     * Expects a bare base URL, because getServerAddress adds the "/services/" suffix and isStaging
     * strips it again before comparing.
     */
    public void setServer(String server) {
        mPrefs.edit().putString(KEY_SERVER_CHANGE, server).apply();
    }

    public void setVersionName(String version) {
        mPrefs.edit().putString(KEY_VERSION_NAME, version).apply();
    }

    public String getVersionName() {
        return mPrefs.getString(KEY_VERSION_NAME, "");
    }

    public void setAccountName(String acc_name) {
        mPrefs.edit().putString(KEY_ACCOUNT_NAME, acc_name).apply();
    }

    public String getAccountName() {
        // Returns null until an account is saved, so callers must handle the unset case.
        return mPrefs.getString(KEY_ACCOUNT_NAME, null);
    }

    public void setAccountID(String acc_id) {
        mPrefs.edit().putString(KEY_ACCOUNT_ID, acc_id).apply();
    }

    public String getAccountID() {
        return mPrefs.getString(KEY_ACCOUNT_ID, null);
    }

    public void setAccountDetails(String details) {
        mPrefs.edit().putString(KEY_ACCOUNT_DETAILS, details).apply();
    }

    /**
     * Raw JSON of the login or delegate response. setUserData, checkAnnouncement, isCreateShipment
     * and isAdminUser all parse it, so it must be saved before any of them runs.
     */
    public String getAccountDetails() {
        return mPrefs.getString(KEY_ACCOUNT_DETAILS, null);
    }

    public boolean isLogin() {
        return mPrefs.getBoolean(KEY_ISLOGIN, false);
    }

    public void setLogin(boolean isLogin) {
        mPrefs.edit().putBoolean(KEY_ISLOGIN, isLogin).apply();
    }

    public void setAllAccountDetails(String list) {
        mPrefs.edit().putString(KEY_ALL_ACCOUNT_DETAILS, list).apply();
    }

    public String getAllAccountDetails() {
        return mPrefs.getString(KEY_ALL_ACCOUNT_DETAILS, null);
    }

    public void setAccountType(String type) {
        mPrefs.edit().putString(KEY_ACCOUNT_TYPE, type).apply();
    }

    public String getAccountType() {
        return mPrefs.getString(KEY_ACCOUNT_TYPE, null);
    }

    public void setFileName(String filename) {
        mPrefs.edit().putString(KEY_FILE_NAME, filename).apply();
    }

    public String getFileName() {
        return mPrefs.getString(KEY_FILE_NAME, null);
    }

    public void setMaaBIMEI(String imei) {
        mPrefs.edit().putString(KEY_MAAB_IMEI, imei).apply();
    }

    public String getMaaBIMEI() {
        return mPrefs.getString(KEY_MAAB_IMEI, null);
    }

    /**
     * The MAC address itself is the preference key, so each lock gets its own entry next to the
     * fixed keys. Saving again for the same address replaces the earlier details.
     */
    public void saveLockOfflineDetails(String mac, String lockDetails) {
        mPrefs.edit().putString(mac, lockDetails).apply();
    }

    public String getLockOfflineDetails(String mac) {
        return mPrefs.getString(mac, null);
    }

    public boolean isShowLocalShip() {
        // Defaults to true, so local shipments are shown until the flag is explicitly turned off.
        return mPrefs.getBoolean(KEY_SHOW_LOCAL_SHIP, true);
    }

    public void setShowLocalShip(boolean isShow) {
        mPrefs.edit().putBoolean(KEY_SHOW_LOCAL_SHIP, isShow).apply();
    }

    public void setUsername(String name) {
        mPrefs.edit().putString(KEY_USER_NAME, name).apply();
    }

    public String getUsername() {
        // Falls back to "bulk_load_user", the same text as the default role. That default contains
        // neither "+bt" nor "+tl".
        return mPrefs.getString(KEY_USER_NAME, "bulk_load_user");
    }

    public void setName(String name) {
        mPrefs.edit().putString(KEY_NAME, name).apply();
    }

    public String getName() {
        return mPrefs.getString(KEY_NAME, "");
    }

    public void setUserID(String id) {
        mPrefs.edit().putString(KEY_USER_ID, id).apply();
    }

    public String getUserID() {
        return mPrefs.getString(KEY_USER_ID, "");
    }

    public void setUserRole(String role) {
        mPrefs.edit().putString(KEY_USER_ROLE, role).apply();
    }

    public String getUserRole() {
        // A missing key, including one removed by setUserRole(null), reads back as
        // "bulk_load_user".
        return mPrefs.getString(KEY_USER_ROLE, "bulk_load_user");
    }

    public boolean isBTUser() {
        // Both conditions must hold. A role of bulk_load_user with a username such as
        // "name+bt@host" gives true, while the default username gives false because it has no
        // "+bt".
        return getUserRole().equals("bulk_load_user") && getUsername().contains("+bt");
    }

    public boolean isTLUser() {
        // Same pairing for transload users: the role must be transload_user and the username must
        // contain "+tl".
        return getUserRole().equals("transload_user") && getUsername().contains("+tl");
    }


    /**
     * Stored as a single "lat,lng" string, which uploadLockActivity splits on the comma.
     */
    public void saveDeviceLoc(String coordinate) {
        mPrefs.edit().putString(KEY_SAVE_DEVICE_LOC, coordinate).apply();
    }

    public String getDeviceLoc() {
        return mPrefs.getString(KEY_SAVE_DEVICE_LOC, null);
    }

    public void saveFeedSyncTime(long last_fetch_time) {
        // A value of 0 means no sync is recorded. logoutPreferences and delegateAccount reset it
        // to 0.
        mPrefs.edit().putLong(KEY_SAP_FEED_LAST_SYNC, last_fetch_time).apply();
    }

    public long getFeedSyncTime() {
        return mPrefs.getLong(KEY_SAP_FEED_LAST_SYNC, 0);
    }

    public String getListener() {
        return mPrefs.getString(KEY_PROTOCOL_IP, US_DNS);
    }

    public void setListenerIp(String ip) {
        mPrefs.edit().putString(KEY_PROTOCOL_IP, ip).apply();
    }

    public int getServerPort() {
        return mServerPort;
    }

    public int getTcpServerPort() {
        return tcpNormalPort;
    }

    public int getUDPPort() {
        // Returns the same value as getServerPort. There is no separate UDP port setting.
        return mServerPort;
    }

    public void setFilePath(String path) {
        mPrefs.edit().putString(KEY_FILE_PATH, path).apply();
    }

    public String getFilePath() {
        return mPrefs.getString(KEY_FILE_PATH, null);
    }

    public void setLastRailcarAlertSent(long time) {
        mPrefs.edit().putLong(KEY_LAST_ALERT_SENT_FOR_RAILCAR_ID, time).apply();
    }

    public long getLastRailcarAlertSent() {
        return mPrefs.getLong(KEY_LAST_ALERT_SENT_FOR_RAILCAR_ID, 0);
    }

    public boolean isStaging() {
        // Strips "/services/" and compares the rest exactly with STAGING_ENV. If nothing is saved,
        // the US default gives false, and a saved base with a trailing slash would also not match.
        return getServerAddress().replace("/services/", "").equals(STAGING_ENV);
    }

    public long getAlertTimeWindow() {
        // Whole minutes since the last railcar alert, rounded down. For example, 150,000 ms ago
        // gives 2. If no alert was ever saved, the stored 0 makes this the minutes since the
        // epoch, which clears any realistic window.
        long difference = System.currentTimeMillis() - getLastRailcarAlertSent();
        return TimeUnit.MILLISECONDS.toMinutes(difference);
    }

    private Toast mCenterToast;

    public void showToast(String msg) {
        // Cancelling the earlier toast makes rapid calls replace each other instead of queueing.
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        mToast.show();

    }


    public void centerToast(String msg) {
        // Uses its own field, so a centered short toast and a long toast from showToast do not
        // cancel each other.
        if (mCenterToast != null) {
            mCenterToast.cancel();
        }

        mCenterToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mCenterToast.setGravity(Gravity.CENTER, 0, 0);
        mCenterToast.show();

    }

    public boolean isEmpty(String text) {
        // Only null and "" count as empty. A string of spaces returns false.
        if (text == null) {
            return true;
        }
        return text.isEmpty();
    }


    /**
     * Maps millivolts linearly from the 2800–3000 range onto 0–100. For example, 2900 gives delta
     * 100, then 100 / 200 = 0.5, then 50.0.
     */
    public float calculateBattery(int volts) {
        Logs.i("battery_percentage", volts + " :Received value");
        int min = 2800;
        int max = 3000;
        float percentage;

        // Both ends are inclusive: 2800 or less returns 0, and 3000 or more returns 100.
        if (volts <= min)
            return 0;
        else if (volts >= max) {
            return 100;
        } else {
            int delta = volts - min;
            int steps = delta / (max - min);
            percentage = (delta / (float) (max - min)) * 100;
            Logs.i("battery_percentage", steps + " : " + percentage);
        }
        return percentage;
    }

    /**
     * The email field is optional, and the role is then derived from whatever username is stored.
     * "+bt" is checked before "+tl", so a name containing both becomes bulk_load_user. With no
     * email ever saved, the default "bulk_load_user" has neither marker and yields admin_user.
     */
    public void setUserDetails(JsonObject userDetails) {

        if (userDetails.get("email") != null)
            setUsername(userDetails.get("email").getAsString());

        if (getUsername().contains("+bt")) {
            setUserRole("bulk_load_user");
        } else if (getUsername().contains("+tl")) {
            setUserRole("transload_user");
        } else {
            setUserRole("admin_user");
        }

        Logs.i("user_email", getUsername() + " usename");

    }

    public void setUserData() {
        // Reads the JSON back from preferences, so setAccountDetails must run first, as
        // delegateAccount does.
        JsonObject userDetails = new Gson().fromJson(getAccountDetails(), JsonObject.class);
        userDetails.getAsJsonObject("account").getAsJsonObject("data");

        // These lookups sit outside the try, so a missing first_name or last_name throws to the
        // caller. The JSON text of each element goes through CommonUtility.convertString before
        // the two parts are joined with a space.
        String first_name = userDetails.get("first_name").toString();
        String last_name = userDetails.get("last_name").toString();
        setName(CommonUtility.convertString(first_name) + " " + CommonUtility.convertString(last_name));

        try {
            // If roles is absent, the stored user id is left as it was. Only a failure inside the
            // loop resets it to "".
            if (userDetails.has("roles")) {
                JsonArray roles = userDetails.getAsJsonArray("roles");
                if (roles == null) return;
                // Every role overwrites the user id, so the _pivot_user_id of the last role in the
                // array is the one kept.
                for (int i = 0; i < roles.size(); i++) {
                    JsonObject rolesObject = roles.get(i).getAsJsonObject();
                    if (rolesObject != null) {
                        int id = rolesObject.get("_pivot_user_id").getAsInt();
                        setUserID("" + id);
                    }

                }
            }
        } catch (Exception e) {
            setUserID("");
            e.printStackTrace();
        }

    }

    /**
     * Chooses the destination by role: MainActivity by default, TransloadActivity for
     * transload_user and AdminDashboardActivity for admin_user. It then finishes the current
     * screen with a fade transition.
     */
    public void navigateUser(Activity activity) {

        Intent intent = new Intent(activity, MainActivity.class);

        if (getUserRole().equals("transload_user")) {
            intent = new Intent(activity, TransloadActivity.class);
        }

        if (getUserRole().equals("admin_user")) {
            intent = new Intent(activity, AdminDashboardActivity.class);
        }

        // From the login screen, CLEAR_TOP drops activities above the target if it is already in
        // the task.
        if (activity instanceof LoginActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    /**
     * The OK button calls logoutApi, which uses mContext rather than the activity passed here, so
     * mContext must also be an Activity.
     */
    public void showLogoutDialogue(Activity activity) {
        AlertDialog builder = new AlertDialog.Builder(activity, R.style.LocationAlertDialogue).create();
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater li = LayoutInflater.from(activity);
        View logout_dialogue = li.inflate(R.layout.logout_dialogue, null);
        builder.setCancelable(true);
        builder.setView(logout_dialogue);
        TextView ok = (TextView) logout_dialogue.findViewById(R.id.ok);
        TextView cancel = (TextView) logout_dialogue.findViewById(R.id.cancel);


        cancel.setOnClickListener(v -> {
            builder.dismiss();
        });

        ok.setOnClickListener(v -> {

            logoutApi();
            builder.dismiss();
        });

        builder.show();
    }

    /**
     * Only a successful response clears local state and returns to login. A non-success response
     * or a failure just hides the progress dialog and leaves the user logged in.
     */
    public void logoutApi() {
        CommonUtility.showProgressDialog((Activity) mContext, "Please wait......", false);
        LoginApiInterface loginApiInterface = ApiClient.getClient(mContext).create(LoginApiInterface.class);
        Call<JsonObject> call = loginApiInterface.getLogout();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("res_logout", response.isSuccessful() + " Logout");
                Logs.i("res_logout", response.raw() + " Data");
                if (response.isSuccessful()) {
                    showToast("You logged out successfully");
                    logoutPreferences();
                }

                CommonUtility.hideProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("res_logout", t.toString());
                CommonUtility.hideProgressDialog();
            }
        });
    }

    /**
     * Clears the cookie set held by a separate PrefManager store, the login flag, the role, the
     * username and the feed sync time. It then opens LoginActivity in a fresh task. Account
     * details, account id and name are not cleared here.
     */
    public void logoutPreferences() {
        PrefManager prefManager = new PrefManager(mContext, "CookiePreferenceManager");
        prefManager.setCookies(new HashSet<>());
        setLogin(false);
        // For SharedPreferences, putting null removes the key, so getUserRole reads back its
        // "bulk_load_user" default afterwards.
        setUserRole(null);
        setUsername("bulk_load_user");
        saveFeedSyncTime(0);

        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    /**
     * Reads the user and account uuids from the stored details and asks the server for a "TNC"
     * announcement. The reply is examined through ErrorHandler.checkApiError rather than the
     * response body. A network failure is only logged.
     */
    public void checkAnnouncement(Activity activity) {
        JsonObject userDetails = new Gson().fromJson(getAccountDetails(), JsonObject.class);
        JsonObject account = userDetails.getAsJsonObject("account");
        String account_uuid = CommonUtility.convertString(account.get("uuid").toString());

        String user_uuid = CommonUtility.convertString(userDetails.get("uuid").toString());

        Logs.i("check_ann", account_uuid + " >> " + user_uuid);

        LoginApiInterface loginApiInterface = ApiClient.getClient(activity).create(LoginApiInterface.class);
        Call<JSONObject> call = loginApiInterface.check_announcement(user_uuid, account_uuid, "TNC");

        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Logs.i("check_ann", response.isSuccessful() + " > " + response.raw());

                APIError error = ErrorHandler.checkApiError(response, activity);
                Logs.e("err_msg", error.message() + " >> " + error.isAgreement());

                // A dialog appears only when the error carries a buffer and is not already an
                // agreement. In every other case nothing is shown.
                if (error.getBuffer() != null && !error.isAgreement()) {
                    Logs.i("err_msg", "" + error.getBuffer().get("type"));
                    JsonArray msg = error.getBuffer().getAsJsonArray("data");

                    // Each JSON number in "data" becomes one byte, so an array of n numbers yields
                    // n bytes. new String then decodes them with the platform default charset,
                    // which is UTF-8 on Android.
                    byte[] b = new byte[msg.size()];

                    for (int i = 0; i < msg.size(); i++) {
                        b[i] = msg.get(i).getAsByte();
                    }

                    String announcement = new String(b);
                    Logs.i("err_msg", "" + announcement);

                    tcDialogue(announcement, error.getAnnouncement_uuid(), activity);
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Logs.i("check_ann", t.toString());
            }
        });

    }


    /**
     * The dialog cannot be dismissed by back or an outside tap. Cancel closes it and finishes the
     * activity, while Agree requires the checkbox and then calls userAcknowledge. The dialog stays
     * open until that call succeeds.
     */
    public void tcDialogue(String data, String announcement_uuid, Activity activity) {
        builder = new AlertDialog.Builder(activity).create();
        LayoutInflater li = LayoutInflater.from(activity);
        View alert_dialog = li.inflate(R.layout.tc_dialogue_web, null);

        builder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setTitle("Terms And Conditions");
        builder.setIcon(R.drawable.term);
        builder.setCancelable(false);
        builder.setView(alert_dialog);

        WebView tc_webview = (WebView) alert_dialog.findViewById(R.id.webview);
        Button cancel = (Button) alert_dialog.findViewById(R.id.cancel);
        Button agree = (Button) alert_dialog.findViewById(R.id.agree);
        CheckBox cb_accept = (CheckBox) alert_dialog.findViewById(R.id.accept_cb);
        // Sent as base64, so a '%' or '#' in the terms is shown as written.
        tc_webview.loadData(Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        // Pinch zoom stays available while the on-screen zoom buttons are hidden by the next call.
        tc_webview.getSettings().setBuiltInZoomControls(true);
        //Hide zoom icon
        tc_webview.getSettings().setDisplayZoomControls(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                activity.finish();
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_accept.isChecked()) {
                    centerToast("Please accept Terms and Conditions !!");
                    return;
                }

                userAcknowledge(announcement_uuid, activity);

            }
        });

        builder.show();
    }

    /**
     * On success, dismisses the terms dialog saved in the builder field and routes the user by
     * role. On a failure or non-success response, only the progress dialog is hidden and the terms
     * dialog stays, so Agree can be pressed again.
     */
    private void userAcknowledge(String uuid, Activity activity) {
        CommonUtility.showProgressDialog(activity, "Please wait...", false);
        LoginApiInterface apiInterface = ApiClient.getClient(activity).create(LoginApiInterface.class);
        Call<JsonObject> call = apiInterface.userAcknowledge(uuid);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("user_ack", call.request() + " > " + response.isSuccessful());

                CommonUtility.hideProgressDialog();

                if (response.isSuccessful()) {
                    if (builder != null) {
                        builder.dismiss();
                        navigateUser(activity);
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.e("user_ack", t.toString() + " > " + call.request());
                CommonUtility.hideProgressDialog();
            }
        });

    }

    /**
     * Returns silently without a context. With a non-empty "rows" array, it marks SplashActivity's
     * flag, stores the array as JSON text and notifies the listener with true. An empty array
     * stores nothing and notifies nobody. A non-success response or a failure notifies false.
     */
    public void getAllAccounts() {
        if (mContext == null) {
            return;
        }
        LoginApiInterface loginApiInterface = ApiClient.getClient(mContext).create(LoginApiInterface.class);
        Call<JsonObject> call = loginApiInterface.getAllAccounts(true, true);
        Logs.i("all_acc_dtl", "" + call.request());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("all_acc_dtl", "" + response.isSuccessful());
                if (response.isSuccessful()) {

                    if (response.body().getAsJsonArray("rows").size() > 0) {
                        SplashActivity.isAccountLoaded = true;
                        String details = new Gson().toJson(response.body().getAsJsonArray("rows"));
                        setAllAccountDetails(details);
                        if (accListener != null) {
                            Logs.i("acc_loaded", "not null");
                            accListener.accountLoaded(true);
                        } else {
                            Logs.i("acc_loaded", "NULLl");
                        }
                    }


                    Logs.i("all_acc_dtl", "" + response.body().getAsJsonArray("rows").size());
                } else {
                    if (accListener != null) {
                        accListener.accountLoaded(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (accListener != null) {
                    accListener.accountLoaded(false);
                }
                Logs.e("all_acc_dtl", t.toString());
            }
        });
    }

    /**
     * Switches the session to another account. On success the response replaces the stored account
     * details, name, id and role, resets the feed sync time and restarts from SplashActivity in a
     * cleared task. The acc_name argument is stored as the account type, not the account name.
     */
    public void delegateAccount(Activity activity, String email, String accID, String acc_name) {
        CommonUtility.showProgressDialog(activity, "Switching Account......", false);
        LoginApiInterface loginApiInterface = ApiClient.getClient(activity).create(LoginApiInterface.class);
        Call<JsonObject> call = loginApiInterface.delegateApi(email, accID);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                CommonUtility.hideProgressDialog();
                Logs.i("dele_api", "" + response.isSuccessful());
                Logs.i("dele_api", response.raw() + " Raw Details");
                if (response.isSuccessful()) {
                    JsonObject loginBody = response.body();

                    String details = new Gson().toJson(loginBody);
                    // This must precede setUserData, which reads the details back from preferences
                    // rather than from loginBody.
                    setAccountDetails(details);
                    setUserData();
                    loginBody.getAsJsonArray("settings");
                    JsonObject account = loginBody.getAsJsonObject("account");
                    saveFeedSyncTime(0);
                    setAccountName(CommonUtility.convertString(account.get("name").toString()));
                    setAccountID(CommonUtility.convertString(account.get("id").toString()));
                    setAccountType(acc_name);
                    setUserDetails(response.body());

                    showToast("Account switched to " + CommonUtility.convertString(account.get("name").toString()));
                    Intent intent = new Intent(activity, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    APIError error = ErrorHandler.parseError(response, activity);
                    Logs.e("dele_api", error.message() + " :: " + response.message());
                    // A dialog with the HTTP status message is shown only when the parsed error
                    // has no message of its own.
                    if (error.message() == null) {
                        CommonUtility.showDialog(activity, response.message());
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.e("dele_api", t.toString());
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t, activity);
            }
        });
    }

    /**
     * True when role_names contains "admin", "ops" or "reseller", matched exactly and
     * case-sensitively. Unlike isAdminUser, this has no try, so missing details or a missing
     * role_names array throw.
     */
    public boolean isCreateShipment() {
        List<String> list = new ArrayList<>();
        JsonObject userDetails = new Gson().fromJson(getAccountDetails(), JsonObject.class);
        userDetails.getAsJsonObject("account").getAsJsonObject("data");
        JsonArray roles = userDetails.getAsJsonArray("role_names");
        for (int i = 0; i < roles.size(); i++) {
            list.add(roles.get(i).getAsString());
        }
        Logs.i("user_details", userDetails.getAsJsonArray("role_names").toString() + " :: " + list.toString());
        return list.contains("admin") || list.contains("ops")
                || list.contains("reseller");

    }

    /**
     * Any parse problem, such as no saved details or no role_names, returns false instead of
     * throwing. Otherwise it is true only when "admin" is listed.
     */
    public boolean isAdminUser() {
        List<String> list = new ArrayList<>();
        try {
            JsonObject userDetails = new Gson().fromJson(getAccountDetails(), JsonObject.class);
            userDetails.getAsJsonObject("account").getAsJsonObject("data");
            JsonArray roles = userDetails.getAsJsonArray("role_names");
            for (int i = 0; i < roles.size(); i++) {
                list.add(roles.get(i).getAsString());
            }
            Logs.i("user_details", userDetails.getAsJsonArray("role_names").toString() + " :: " + list.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return list.contains("admin");
    }

    /**
     * Static and single-slot, so binding a new listener replaces the old one for every instance.
     */
    public static void bindListener(AccountsListener accountsListener) {
        Logs.i("acc_loaded", "called bind");
        accListener = accountsListener;
    }

    public void sessionExpired() {
        logoutPreferences();
        showToast("Your session is expired !!");
    }

    /**
     * Builds a LogDB entry from the type and message and persists it with save.
     */
    public void saveLogsInDB(int type,String message) {
        LogDB logDB = new LogDB(type, message);
        logDB.save();
    }

    /**
     * Compares the label case-insensitively with the string resources. Any label other than the DE
     * or staging one, including an unknown one, maps to US_ENV. getDNS uses the same mapping, so
     * the two must be kept in step.
     */
    public String getServerLink(String env) {
        if (env.equalsIgnoreCase(mContext.getString(R.string.de_env))) {
           return this.DE_ENV;
        } else if (env.equalsIgnoreCase(mContext.getString(R.string.staging_env))) {
            return this.STAGING_ENV;
        } else {
            return  this.US_ENV;
        }
    }

    public String getDNS(String env){
        if (env.equalsIgnoreCase(mContext.getString(R.string.de_env))) {
            return this.DE_DNS;
        } else if (env.equalsIgnoreCase(mContext.getString(R.string.staging_env))) {
            return this.STAGING_DNS;
        } else {
            return this.US_DNS;
        }
    }

    public String getAlertID(){
       // The recipient follows isStaging, so the staging server sends to the staging alert
       // address.
       return isStaging() ? "notifications-staging@alerts.example" : "notifications@alerts.example";
    }

    /**
     * The email is sent fire-and-forget, and the outcome only reaches the log.
     */
    public void sendEmail(String subject, String message) {
        LockActivityInterface lockActivityInterface = ApiClient.getClient(mContext).create(LockActivityInterface.class);
        String to = getAlertID();
        Logs.i("send_email", message);
        Logs.e("send_email", to);
        Call<JsonObject> call = lockActivityInterface.sendHTMLEmail(to, subject, message);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("send_email", call.request().url() + " : " + response.isSuccessful() + " : " + response.code());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.i("send_email", t.toString());
            }
        });
    }

    /**
     * Appends three entries to the caller's list, which is mutated. For example, name "A B" and
     * username "u" give action_performed_by "A B(u)". A timestamp of 0 means the current time is
     * used for the date. terminal_location is the stored account name, which may be null.
     */
    public void sendEmailByTemplate(List<EmailDetails> list, String templateName, long timestamp) {
        list.add(new EmailDetails("action_performed_by", getName() + "(" + getUsername() + ")"));
        if (timestamp == 0) {
            list.add(new EmailDetails("date", CommonUtility.getDateWithZone(System.currentTimeMillis())));
        } else {
            list.add(new EmailDetails("date", CommonUtility.getDateWithZone(timestamp)));
        }

        list.add(new EmailDetails("terminal_location", getAccountName()));

        SendEmailRequest request = new SendEmailRequest(list, templateName);
        Logs.i("email_request", new Gson().toJson(request));
        LockActivityInterface lockActivityInterface = ApiClient.getClient(mContext).create(LockActivityInterface.class);
        Call<JsonObject> call = lockActivityInterface.emailTemplate(request);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("email_request", call.request().url() + " : " + response.isSuccessful() + " : " + response.code());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.i("email_request", t.toString());
            }
        });

    }

    /**
     * Overwrites the request's location with the saved "lat,lng". "12.5,-3.2" becomes lat "12.5"
     * and lng "-3.2". With no saved value, or one without a comma, the exception is caught and the
     * location is sent with its fields unset.
     */
    public void uploadLockActivity(LockFeedRequest lockFeedRequest, Context context) {
        TLLocation tlLocation = new TLLocation();
        if (getDeviceLoc() != null) {
            try {
                String locations[] = getDeviceLoc().split(",");
                String lat = locations[0];
                String lng = locations[1];
                tlLocation.setLat(lat);
                tlLocation.setLng(lng);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lockFeedRequest.getData().setLocation(tlLocation);
        Logs.e("lock_activity", new Gson().toJson(lockFeedRequest) + " REQUEST");
        // The client is built from the context argument rather than mContext, and the upload
        // result is only logged.
        LockActivityInterface lockActivityInterface = ApiClient.getClient(context).create(LockActivityInterface.class);
        Call<JsonObject> call = lockActivityInterface.uploadLockFeeds(lockFeedRequest);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("lock_activity", call.request().url() + " : " + response.isSuccessful());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.i("lock_activity", t.toString());
            }
        });

    }



}
