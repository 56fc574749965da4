/*
 * Runs the app's main screen, where a toolbar, a side drawer and a bottom chip bar swap fragments
 * into R.id.frame through getFragment and openFragment. onCreate binds a remote ID service, starts
 * location updates, fills the drawer header from the account JSON in Settings, and registers this
 * activity or inline listeners on several fragments and the shipment adapter before it requests
 * permissions and checks Play for an update. The account names for the switch-account sheet are
 * parsed on a background task into the shared fields accountList and accounts, and setSelection
 * then picks one for delegateAccount. App updates flow from checkAppUpdate through
 * requestFlexibleUpdate and the install listener to the restart prompt; onResume registers that
 * listener and onStop unregisters it.
 */
package com.elvovan.ineos.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.adapters.ShipmentListAdapter;
import com.elvovan.ineos.db.sap.AppDatabase;
import com.elvovan.ineos.listeners.AccountsListener;
import com.elvovan.ineos.listeners.CreateShipmentListener;
import com.elvovan.ineos.listeners.NavigateShipmentListener;
import com.elvovan.ineos.listeners.ShipmentListener;
import com.elvovan.ineos.location.IBeeLocationManagerCallbacks;
import com.elvovan.ineos.location.LocationManager;
import com.elvovan.ineos.models.AccountDetails;
import com.elvovan.ineos.retrofitbody.ShipmentData;
import com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand.OfflineCommandReceived;
import com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand.OfflineCommandRequest;
import com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand.OfflineDevicePayload;
import com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand.OfflineLock;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.apiinterfaces.NokeApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.KeyboardUtils;
import com.elvovan.ineos.utils.Logger;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.utils.SmoothActionBarDrawerToggle;
import com.elvovan.ineos.viewmodel.CreateShipmentViewModel;
import com.elvovan.ineos.widgets.ClearableAutoCompleteTextview;
import com.elvovan.maab.ShowIDImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Serves as the drawer's item listener, the NavigateShipmentListener bound to ShipmentListAdapter,
 * the AccountsListener bound through Settings.bindListener, and the callbacks target handed to
 * LocationManager in getLocation.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        NavigateShipmentListener, AccountsListener, IBeeLocationManagerCallbacks {

    /**
     * Tags the batch request made in checkPermissions, so that onRequestPermissionsResult can tell
     * its result apart from the Bluetooth launcher's before it asks for Bluetooth.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1231;
    public static final String CREATE_SHIPMENT = "create_shipment";
    public static final String LOCK_UNLOCK = "lock_unlock";
    public static final String SHIPMENT_SUMMARY = "shipment_summary";

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle toggle;
    private NavigationView mDrawer;
    public static String FRAGMENT_TAG = "";
    private ChipNavigationBar mNavigation;
    private Toolbar mToolbar;
    /**
     * Static so that the static setTitle can reach it; each onCreate reassigns it to that
     * instance's toolbar title view.
     */
    public static TextView mTitle;
    /**
     * Milliseconds to wait before starting an activity from the drawer, so closeDrawer at the end
     * of onNavigationItemSelected begins its animation before the new screen covers it.
     */
    private static final int NAVDRAWER_LAUNCH_DELAY = 215;
    private SmoothActionBarDrawerToggle mDrawerToggle;
    private TextView mVersion_name, mHeader_name, mHeader_acc;
    private CreateShipmentViewModel createShipmentViewModel;
    /**
     * Account names in the same order as the entries in accounts, so the name at index i belongs
     * to accounts.get(i); GetAccountTask refills both together.
     */
    private List<String> accountList = new ArrayList<>();
    private ArrayList<AccountDetails> accounts = new ArrayList<>();
    private ShipmentData shipmentData;
    private MenuItem switchaccountItem,masterkeyItem,showLogFile;
    /**
     * Set once the account list can be built, either from SplashActivity's flag in initDrawer or
     * from accountLoaded; switchAccountBottomsheets fills its dropdown only when this is true.
     */
    private boolean isAccountLoaded = false;
    private ClearableAutoCompleteTextview mAccount_search;
    /**
     * uuid and name of the account last matched by setSelection; acc_name is passed on to
     * delegateAccount when OK is pressed.
     */
    private String aid = "", acc_name = "";
    private View dialogView = null;
    /**
     * Stays null until setSelection finds a matching name, and the OK handler refuses to switch
     * while it is null.
     */
    private AccountDetails switchAccount;
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Kept up to date by the KeyboardUtils listener in onCreate; the account field's clear icon
     * reads it, because showKeyboard toggles and would hide a keyboard that is already open.
     */
    private boolean isKeyBoadVisible;
    private Settings mSettings;
    private LocationManager mLocation_manager;
    private AppDatabase mDb;

    /**
     * Builds the account list off the main thread from the JSON in Settings, then hands the result
     * to setAccountDetails and the accounts field on the main thread in onPostExecute.
     */
    private class GetAccountTask extends AsyncTask<String, String, ArrayList<AccountDetails>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<AccountDetails> doInBackground(String... strings) {
            Logs.i("acc_loaded", "start populating");
            ArrayList<AccountDetails> accountDetails = new ArrayList<>();
            Gson gson = new Gson();
            // Each array entry must have "uuid" and "data.title"; "users" is optional. toString()
            // on a JsonElement gives its JSON text, so string values reach convertString with
            // their quotes still on.
            JsonArray allAccounts = gson.fromJson(mSettings.getAllAccountDetails(), JsonArray.class);
            // This clears and refills the activity's own list from the background thread, and the
            // list is later handed straight to the dropdown adapter.
            accountList.clear();
            for (int i = 0; i < allAccounts.size(); i++) {
                AccountDetails details = new AccountDetails();
                details.setUuid(CommonUtility.convertString(allAccounts.get(i).getAsJsonObject().get("uuid").toString()));
                details.setName(CommonUtility.convertString(allAccounts.get(i).getAsJsonObject().get("data").getAsJsonObject().get("title").toString()));
                JsonArray usersArray = allAccounts.get(i).getAsJsonObject().getAsJsonArray("users");
                // Only the first user's email is read. An account with no users, or a first user
                // with no email, keeps its email unset, and the OK handler in
                // switchAccountBottomsheets checks for that with mSettings.isEmpty.
                if (usersArray != null && usersArray.size() > 0) {
                    if (usersArray.get(0).getAsJsonObject().get("email") != null) {
                        details.setEmail(CommonUtility.convertString(usersArray.get(0).getAsJsonObject().get("email").toString()));
                    }
                }
                accountList.add(details.getName());
                accountDetails.add(details);
            }
            return accountDetails;
        }

        @Override
        protected void onPostExecute(ArrayList<AccountDetails> accountDetails) {
            super.onPostExecute(accountDetails);
            // Runs on the main thread, so setAccountDetails may touch views here; accounts is
            // replaced afterwards, and a later switchAccountBottomsheets passes the new list.
            setAccountDetails(accountList, accountDetails);
            accounts = accountDetails;
            Logs.i("account_tasks", accountDetails.size() + "");
            Logs.i("acc_loaded", "onPostExecute");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mSettings = new Settings(MainActivity.this);
        // Binding the ID service is attempted first; any exception is only logged so that the rest
        // of startup still runs.
        try {
            Logs.i("maab_imei","Connecting....");
            initConnection();
        } catch (Exception e) {
            Logs.i("maab_imei", e.toString());
            e.printStackTrace();
        }
        mDb = AppDatabase.getInstance(getApplicationContext());
        // Creates the LocationManager with this activity as its callbacks, so fixes start arriving
        // in gotLocation.
        getLocation();
        Logger.log("App Started");
        Settings.bindListener(this);
        mToolbar = findViewById(R.id.toolbar);
        mTitle = mToolbar.findViewById(R.id.title);
        setSupportActionBar(mToolbar);
        mDrawerLayout = findViewById(R.id.activity_main);
        mNavigation = findViewById(R.id.bottom_navigation);
        mDrawer = findViewById(R.id.navigation_view);
        View headerView = mDrawer.getHeaderView(0);
        mHeader_name = headerView.findViewById(R.id.account_name);
        mHeader_acc = headerView.findViewById(R.id.account_title);
        mVersion_name = findViewById(R.id.version_name);
        Gson gson = new Gson();
        // The stored JSON must contain "first_name", "last_name" and "account.data.title"; as
        // above, toString() keeps the quotes of string values, and convertString is given that
        // text.
        JsonObject accountDetails = gson.fromJson(mSettings.getAccountDetails(), JsonObject.class);
        JsonObject accountData = accountDetails.getAsJsonObject("account").getAsJsonObject("data");
        String fname = accountDetails.get("first_name").toString();
        String lname = accountDetails.get("last_name").toString();
        String title = accountData.get("title").toString();
        mHeader_name.setText(CommonUtility.convertString(fname) + " " + CommonUtility.convertString(lname));
        mHeader_acc.setText(CommonUtility.convertString(title));
        // The chip bar passes the selected menu item id, and getFragment switches on those same
        // ids.
        mNavigation.setOnItemSelectedListener(new ChipNavigationBar.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                switchFragment(i);
                Logs.i("nav_change", i + " nav ");
            }
        });

        // Once a shipment is created successfully, the Shipments tab is selected again.
        CreateShipmentFragment.bindListener(new CreateShipmentListener() {
            @Override
            public void createShipment(boolean successfully) {
                if (successfully) {
                    mNavigation.setItemSelected(R.id.shipments, true);
                }
            }
        });
        // The model is kept in a field because getFragment reads createShipmentViewModel rather
        // than an argument; 4 matches neither menu id and so reaches getFragment's default branch.
        TransloadFragment.bindListener(new ShipmentListener() {
            @Override
            public void createShipment(CreateShipmentViewModel data) {
                createShipmentViewModel = data;
                switchFragment(4);
            }
        });
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                Logs.i("keyboad_vis", "Keyboard: " + isVisible);
                isKeyBoadVisible = isVisible;
            }
        });
        ShipmentListAdapter.bindListener(this);
        // Has to run before masterkeyItem is used below, because initDrawer is where the drawer's
        // menu items are looked up and assigned.
        initDrawer();
        mNavigation.setItemSelected(R.id.shipments, true);
        setVersionName();
        checkPermissions();
        // The Create tab is enabled only when Settings allows shipment creation, and the master
        // key drawer item is shown only in the opposite case.
        mNavigation.setItemEnabled(R.id.create_shipment, mSettings.isCreateShipment());
        masterkeyItem.setVisible(!mSettings.isCreateShipment());
        mSettings.checkAnnouncement(MainActivity.this);
        checkSavedKeyDetails();
        checkAppUpdate();

    }

    /**
     * Scan and connect are requested only on Android 12 (API S) and above, where they are runtime
     * permissions; on older versions nothing is asked.
     */
    private void askBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothPermissionRequest.launch(new String[]{
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_CONNECT
            });
        }
    }

    /**
     * Registered in a field initializer so that it exists before the activity starts, as the
     * activity result API requires. Only the CONNECT result is checked: a denied SCAN with CONNECT
     * granted shows no toast.
     */
    ActivityResultLauncher<String[]> bluetoothPermissionRequest =
            registerForActivityResult(new ActivityResultContracts
                            .RequestMultiplePermissions(), result -> {
                        Boolean btConnect = result.getOrDefault(
                                android.Manifest.permission.BLUETOOTH_CONNECT, false);
                        if (!Boolean.TRUE.equals(btConnect)) {
                            mSettings.showToast("You need to allow this permission to use Background sync");
                        }
                    }
            );

    /**
     * Reads versionName from the package manager, stores it in Settings and shows the stored value
     * with a "V" prefix, so "1.4.2" is shown as "V1.4.2". If the package is not found, only the
     * stack trace is printed and the label is left unchanged.
     */
    private void setVersionName() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            mSettings.setVersionName(info.versionName);
            mVersion_name.setText("V" + mSettings.getVersionName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the drawer menu items that other methods toggle, starts loading the accounts if
     * they are ready, and attaches the drawer toggles.
     */
    private void initDrawer() {
        Menu menu = mDrawer.getMenu();
        switchaccountItem = menu.findItem(R.id.switch_account);
        masterkeyItem = menu.findItem(R.id.lock_settings);
        showLogFile = menu.findItem(R.id.logFiles);
        // The log files item is visible only when CommonUtility.isAndroid10() is true.
        showLogFile.setVisible(CommonUtility.isAndroid10());
        // If the splash screen has already loaded the accounts, the list is built now; otherwise
        // accountLoaded starts the same task when Settings reports back.
        if (SplashActivity.isAccountLoaded) {
            isAccountLoaded = true;
            new GetAccountTask().execute();
        }

        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        mDrawer.setNavigationItemSelectedListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A second toggle, this one given the toolbar, is added as another drawer listener next to
        // the plain toggle above.
        mDrawerToggle = new SmoothActionBarDrawerToggle(
                this, mDrawerLayout, mToolbar, R.string.open_drawer,
                R.string.close_drawer);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    /**
     * Static so that fragments can set the toolbar title; any exception, such as mTitle still
     * being null before any onCreate, is caught and only printed.
     */
    public static void setTitle(String title) {
        try {
            mTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pos is a chip bar menu id, or 4 when TransloadFragment hands over a model.
     */
    public void switchFragment(int pos) {
        openFragment(getFragment(pos));
    }

    /**
     * Only the Shipments id changes the title, to "Shipment", and it also drops the shipment last
     * opened by navigateShipment. Both create branches keep the default "Create Shipment".
     */
    private Fragment getFragment(int pos) {
        Fragment fragment = null;
        String title = "Create Shipment";
        switch (pos) {
            case R.id.shipments:
                shipmentData = null;
                fragment = new ShipmentSummaryFragment();
                title = "Shipment";
                break;
            case R.id.create_shipment:
                fragment = new CreateShipmentFragment();
                break;
            // Any other position, including the 4 sent by TransloadFragment, opens a
            // CreateShipmentFragment filled from the model TransloadFragment handed on.
            default:
                fragment = CreateShipmentFragment.newInstance(createShipmentViewModel);
                break;
        }
        setTitle(title);
        return fragment;
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        Handler handler = new Handler();
        switch (id) {
            case R.id.lock_settings:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent keySettings = new Intent(MainActivity.this, ConfigActivity.class);
                        startActivity(keySettings);
                    }
                }, NAVDRAWER_LAUNCH_DELAY);
                break;
            case R.id.switch_account:
                switchAccountBottomsheets();
                break;
            case R.id.navigation_logout:
                mSettings.showLogoutDialogue(MainActivity.this);
                break;
            case R.id.logFiles:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent logFiles = new Intent(MainActivity.this, ShowLogFileActivity.class);
                        startActivity(logFiles);
                    }
                }, NAVDRAWER_LAUNCH_DELAY);
                break;
            case R.id.logger:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent logs = new Intent(MainActivity.this, LoggerActivity.class);
                        startActivity(logs);
                    }
                }, NAVDRAWER_LAUNCH_DELAY);
                break;
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void accountLoaded(boolean status) {
        Logs.i("acc_loaded", "reach in");
        if (switchaccountItem != null) {
            switchaccountItem.setVisible(true);
        }
        isAccountLoaded = status;
        if (status) {
            new GetAccountTask().execute();
        }
    }

    private void getLocation() {
        mLocation_manager = new LocationManager(this, this);
    }

    @Override
    public void gotLocation(Location location) {
        Logger.log("Got the location");
        mSettings.saveDeviceLoc(location.getLatitude() + "," + location.getLongitude() + "," + location.getAltitude());
        if (location.getAccuracy() < 100) {
            disconnevtLocation();
        }
    }

    @Override
    public void failedToConnect(Exception e) {
        Logger.log("Not able to fetch device location : " + e);
    }

    private void disconnevtLocation() {
        if (mLocation_manager != null) {
            mLocation_manager.disconnect();
        }
    }

    /**
     * With zero or one account the switch item is hidden and nothing else happens. mAccount_search
     * is null until the bottom sheet has been opened, so a call from GetAccountTask before that
     * only sets visibility, and switchAccountBottomsheets calls this again with the field in
     * place.
     */
    public void setAccountDetails(List<String> account, ArrayList<AccountDetails> accountDetails) {
        if (account.size() == 0 || account.size() == 1) {
            switchaccountItem.setVisible(false);
        } else {
            switchaccountItem.setVisible(true);
            Logs.i("acc_loaded", "reached n set: " + mAccount_search);
            if (mAccount_search == null) {
                return;
            }
            // The clear icon empties the field and lists every name, opening the keyboard only if
            // it is not already visible.
            mAccount_search.setDrawableClickListener(() -> {
                mAccount_search.setText("");
                mAccount_search.showDropDown();
                if (!isKeyBoadVisible) {
                    mAccount_search.requestFocus();
                    showKeyboard();
                }
            });
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity.this,
                    R.layout.custom_dropdown, R.id.complete_item, account);
            // A threshold of 0 lets the dropdown show the full list while the text is empty.
            mAccount_search.setThreshold(0);
            mAccount_search.setAdapter(adapter);
            mAccount_search.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    mAccount_search.showDropDown();
                }
            });
            mAccount_search.setOnClickListener(view -> mAccount_search.showDropDown());
            // A picked name is matched back to its AccountDetails by setSelection, which sets
            // switchAccount for the OK button.
            mAccount_search.setOnItemClickListener((parent, view, position, id) -> {
                String selected = parent.getItemAtPosition(position).toString();
                hideKeyboard();
                setSelection(selected, accountDetails);
            });
            // When Settings holds an account name, it is shown and matched at once, so OK works
            // without picking; otherwise switchAccount keeps whatever value it had before.
            if (mSettings.getAccountType() != null && !mSettings.getAccountType().isEmpty()) {
                mAccount_search.setText(mSettings.getAccountType());
                setSelection(mSettings.getAccountType(), accountDetails);
            } else {
                mAccount_search.setSelection(0);
            }
        }
    }

    /**
     * Matches names without regard to case. The loop does not stop at the first match, so if two
     * accounts share a name the later one wins; with no match, aid, acc_name and switchAccount
     * keep their earlier values.
     */
    private void setSelection(String selected, ArrayList<AccountDetails> accountDetails) {
        for (AccountDetails details : accountDetails) {
            if (details.getName().equalsIgnoreCase(selected)) {
                aid = details.getUuid();
                acc_name = details.getName();
                switchAccount = details;
            }
        }
        Logs.i("acc_name_ver", acc_name + " set selection");
        Log.i("acc_size", aid + " : " + acc_name);
    }

    /**
     * Inflates a fresh sheet on each call and points mAccount_search at its field. If the accounts
     * are not loaded yet, the field stays empty until accountLoaded runs the task and fills this
     * same field.
     */
    private void switchAccountBottomsheets() {
        dialogView = getLayoutInflater().inflate(R.layout.switch_account_dialogue_inner, null);
        final BottomSheetDialog d = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(dialogView);
        mAccount_search = dialogView.findViewById(R.id.account_search);
        Button ok = dialogView.findViewById(R.id.ok);
        Button cancel = dialogView.findViewById(R.id.cancel);
        if (isAccountLoaded) {
            setAccountDetails(accountList, accounts);
        }
        ok.setOnClickListener(view -> {
            hideKeyboard();
            // No account has been picked yet
            if (switchAccount == null) {
                d.dismiss();
                mSettings.centerToast("No Account found!!");
                return;
            }
            // Delegation needs both an email and a uuid; acc_name was set together with
            // switchAccount in setSelection.
            if (!mSettings.isEmpty(switchAccount.getEmail()) && !mSettings.isEmpty(switchAccount.getUuid())) {
                d.dismiss();
                mSettings.delegateAccount(MainActivity.this, switchAccount.getEmail(), switchAccount.getUuid(), acc_name);
            } else {
                CommonUtility.showDialog(MainActivity.this, "We can't switch the account, we haven't found the user's email ID or UUID !!");
            }
        });
        cancel.setOnClickListener(view -> d.dismiss());
        d.show();
    }

    // getting permissions
    private void checkPermissions() {
        // Collects only the permissions not yet granted, so the request dialog lists just those.
        ArrayList<String> reqPermission = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            reqPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            reqPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Storage read and write are added only when CommonUtility.isAndroidless10() is true.
        if (CommonUtility.isAndroidless10()) {
            if (ContextCompat.checkSelfPermission(getBaseContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                reqPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                reqPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            reqPermission.add(Manifest.permission.CAMERA);
        }
        // Only permissions not yet granted are requested. If all are granted, no dialog appears
        // and Bluetooth is asked for at once.
        if (reqPermission.size() > 0) {
            ActivityCompat.requestPermissions(this, reqPermission.toArray(new String[0]), REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            askBluetoothPermission();
        }
    }

    @Override
    public void navigateShipment(ShipmentData shipmentData) {
        this.shipmentData = shipmentData;
        Fragment deviceFragment = new DeviceFragment();
        Bundle bundle = new Bundle();
        if (this.shipmentData == null) {
            bundle.putString("shipment_data", null);
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(this.shipmentData);
            bundle.putString("shipment_data", json);
        }
        deviceFragment.setArguments(bundle);
        setTitle("Devices");
        openFragment(deviceFragment);
    }

    /**
     * Every fragment goes onto the back stack. A root fragment (summary or create) first clears
     * the stack, so the stack holds exactly one entry at a root; onBackPressed relies on that
     * count to choose between popping and the exit prompt.
     */
    private void openFragment(final Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        if (fragment instanceof ShipmentSummaryFragment || fragment instanceof CreateShipmentFragment) {
            // The pop is queued on the fragment manager and runs before the replace transaction
            // committed below, since both run in the order they were queued.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        ft.replace(R.id.frame, fragment);
        Logs.i("track_trnsi", fragment.getClass().getName() + " Name");
        ft.addToBackStack(null);
        ft.commit();
    }


    /**
     * toggleSoftInput flips the keyboard's state rather than forcing it open, which is why callers
     * check isKeyBoadVisible first.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * getCurrentFocus() returns null when no view has focus; the catch absorbs the exception that
     * follows, so the call then does nothing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager)
                    this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Bluetooth is asked for after checkPermissions' request, whether anything was granted,
        // but not after its own result, which comes through here too.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            askBluetoothPermission();
        }
        createFolder();
    }

    /**
     * Creates the log folder, and any missing parent folders, under the root of external storage;
     * a folder that already exists is left as it is.
     */
    public void createFolder() {
        File folder = new File(Environment.getExternalStorageDirectory() +
                File.separator + CommonUtility.LOG_FOLDER_NAME);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Logs.i("back_stack _entry", fm.getBackStackEntryCount() + " Count");
        if (fm.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            if (doubleBackToExitPressedOnce) {
                finish();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            mSettings.showToast("Please click BACK again to exit");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop unregistered the install listener: a flexible download still running must reach it.
        if (appUpdateManager != null) {
            appUpdateManager.registerListener(listener);
        }
        // Runs the update check again only when isImmediateUpdate is true.
        if (isImmediateUpdate) {
            checkAppUpdate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unbindService(serviceConnection);
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until onServiceConnected gives it a value, and null again after a disconnect;
     * fetchMaaBIMEI checks it before each call.
     */
    protected ShowIDImpl showIDService;

    /**
     * On connect, the binder is wrapped in a ShowIDImpl proxy and the id is read at once; on
     * disconnect, the proxy is dropped.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logs.i("maab_imei", "Connected");
            Logger.log("AIDL service Connected");
            showIDService = ShowIDImpl.Stub.asInterface(service);
            fetchMaaBIMEI();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logs.i("maab_imei", "disconnected");
            Logger.log("AIDL service disconnected");
            showIDService = null;
        }
    };

    /**
     * getID is a call into another process. A RemoteException is logged and nothing is stored, so
     * Settings keeps any value saved before.
     */
    private void fetchMaaBIMEI() {
        Logs.i("maab_imei", "Called");
        if (showIDService != null) {
            try {
                String imei = showIDService.getID();
                mSettings.setMaaBIMEI(imei);
                Logs.i("maab_imei", imei);
            } catch (RemoteException e) {
                Logs.e("maab_imei", "Exception: " + e.toString());
                e.printStackTrace();
            }
        } else {
            Logs.i("maab_imei", "Services not found");
        }
    }

    /**
     * Binds with an explicit action and package; BIND_AUTO_CREATE starts the service if it is not
     * running. bindService returns false when nothing matches, and that result is only logged.
     */
    private void initConnection() {
        if (showIDService == null) {
            Logs.i("maab_imei", "init first");
            Intent intent = new Intent(ShowIDImpl.class.getName());
            intent.setAction("elvovan.maab.share");
            intent.setPackage("com.elvovan.maab");
            boolean out = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            Logs.i("maab_imei", "init end " + out);
        }
    }

    /**
     * Sends one payload listing MAC addresses and tracking keys, then, on a successful response,
     * stores each returned lock's keys as JSON under that lock's MAC in Settings. The progress
     * dialog is hidden on both the response and the failure path, and an unsuccessful response
     * stores nothing.
     */
    private void getLockCommands(){
        CommonUtility.showProgressDialog(this,"Fetching...",false);
        Retrofit retrofit = ApiClient.getNokeClient(this);
        NokeApiInterface nokeApiInterface = retrofit.create(NokeApiInterface.class);

        List<String> macs = new ArrayList<>();
        macs.add("FE:4F:49:C5:AD:29");
        List<String> keys = new ArrayList<>();
        keys.add("test");
        keys.add("test1");
        OfflineDevicePayload offlineDevicePayload = new OfflineDevicePayload();
        offlineDevicePayload.setMacs(macs);
        offlineDevicePayload.setTracking_keys(keys);
        List<OfflineDevicePayload> listPayload = new ArrayList<>();
        listPayload.add(offlineDevicePayload);
        OfflineCommandRequest request = new OfflineCommandRequest();
        request.setIssue(listPayload);
        Call<OfflineCommandReceived> commands = nokeApiInterface.getLockKeys(request);
        commands.enqueue(new Callback<OfflineCommandReceived>() {
            @Override
            public void onResponse(Call<OfflineCommandReceived> call, Response<OfflineCommandReceived> response) {
                Logs.i("offline_key", call.request() + " : " + response.isSuccessful());
                if (response.isSuccessful()){
                    List<OfflineLock> locks = response.body().getData().getLocks();
                    Logs.i("offline_key", response.body().getMessage() + " : " + locks.size() );
                    if (locks.size() > 0) {
                        for (OfflineLock lock : locks) {
                            mSettings.saveLockOfflineDetails(lock.getMac(), new Gson().toJson(lock.getKeys()));
                        }
                    }
                }
                CommonUtility.hideProgressDialog();
            }

            @Override
            public void onFailure(Call<OfflineCommandReceived> call, Throwable t) {
                Logs.i("offline_key", t.toString());
                CommonUtility.hideProgressDialog();
            }
        });
    }

    /**
     * Request codes that let onActivityResult tell a flexible update flow from an immediate one.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 1168;
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 1167;

    private AppUpdateManager appUpdateManager;
    private boolean isImmediateUpdate = false;

    /**
     * Each call creates a new manager and stores it in the field. An available update that does
     * not allow FLEXIBLE falls to the DOWNLOADED check and, failing that, is logged as "No Update
     * available". All branches run later, in the success listener of the info task.
     */
    private void checkAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        Logs.i("check_for_update", "Checking for update");
        Logger.log("Checking for update");
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                requestFlexibleUpdate(appUpdateInfo);
                Logger.log("Flexible Update available");
                Logs.i("check_for_update", "Flexible Update available");
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else {
                isImmediateUpdate = false;
                Logger.log("No Update available");
                Logs.e("check_for_update", "No Update available");
            }
        });
    }

    /**
     * The listener is registered before the flow starts, so download progress and the DOWNLOADED
     * state reach it.
     */
    private void requestFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            Logger.log("request for flexible update");
            appUpdateManager.registerListener(listener);
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, FLEXIBLE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the flexible request but with AppUpdateType.IMMEDIATE and its own request code,
     * which onActivityResult uses to show the restart prompt on success.
     */
    private void requestImmediateUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            Logger.log("request for immediate update");
            appUpdateManager.registerListener(listener);
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, IMMEDIATE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
    private void checkSavedKeyDetails(){
    }

    /**
     * While downloading, only the total size is logged; DOWNLOADED brings up the restart prompt.
     */
    InstallStateUpdatedListener listener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            long bytesDownloaded = state.bytesDownloaded();
            long totalBytesToDownload = state.totalBytesToDownload();
            Logger.log("download in progrss : " + totalBytesToDownload);
        } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // After the update is downloaded, ask the user
            // to confirm restarting the app.
            popupSnackbarForCompleteUpdate();
        }
    };

    /**
     * OK calls completeUpdate, which asks Play to install the downloaded update and restart the
     * app. Cancel only closes the dialog and leaves the update downloaded.
     */
    private void popupSnackbarForCompleteUpdate() {
        final AlertDialog builder = new AlertDialog.Builder(MainActivity.this,R.style.LocationAlertDialogue).create();
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.app_install_dialogue, null);
        builder.setCancelable(true);
        builder.setView(view);
        TextView ok = view.findViewById(R.id.ok);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
                builder.dismiss();
            }
        });


        builder.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FLEXIBLE_APP_UPDATE_REQ_CODE) {
            if (resultCode == RESULT_OK) {
                Logger.log("FLEXIBLE UPDATE: App has been updated successfully!!");
            } else if (resultCode == RESULT_CANCELED) {
                Logger.log("FLEXIBLE UPDATE: Update cancelled");
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                Logger.log("FLEXIBLE UPDATE: Update Failed");
            }
        }
        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
            if (resultCode == RESULT_OK) {
                popupSnackbarForCompleteUpdate();
                Logger.log("IMMEDIATE UPDATE: App has been updated successfully!!");
            } else if (resultCode == RESULT_CANCELED) {
                Logger.log("IMMEDIATE UPDATE: Update cancelled");
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                Logger.log("IMMEDIATE UPDATE: Update Failed");
            }
        }
    }

}
