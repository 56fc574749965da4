/*
 * Drives one padlock session over Bluetooth LE. It reads the target lock's MAC and shipment
 * details from the launching Intent, binds NokeDeviceManagerService, scans until the matching lock
 * is found, connects, and then unlocks or unshackles it with commands fetched from the server.
 * Each resume checks Bluetooth and starts a scan plus a 15-second timer whose expiry shows the
 * failure screen; each pause unbinds the service, disconnects the lock and cancels the timer. A
 * failed unlock request falls back to a stored offline key. After a reported unlock it sends a
 * status packet with nearby cell stations and uploads a lock-activity record, while UI updates are
 * posted to the main looper so service callbacks can call them.
 */
package com.elvovan.ineos.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import cdflynn.android.library.checkview.CheckView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noke.nokemobilelibrary.NokeDevice;
import com.noke.nokemobilelibrary.NokeDeviceManagerService;
import com.noke.nokemobilelibrary.NokeServiceListener;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.databinding.ActivityOperationsBinding;
import com.elvovan.ineos.db.LogDB;
import com.elvovan.ineos.listeners.ReseteTimerListener;
import com.elvovan.ineos.location.IBeeLocationManagerCallbacks;
import com.elvovan.ineos.location.LocationManager;
import com.elvovan.ineos.messagetasks.SendUpdateTask;
import com.elvovan.ineos.models.BaseStation;
import com.elvovan.ineos.models.BeePacket;
import com.elvovan.ineos.retrofitbody.lockactivity.LockData;
import com.elvovan.ineos.retrofitbody.lockactivity.LockFeedRequest;
import com.elvovan.ineos.retrofitbody.nokeunlock.UnlockReceived;
import com.elvovan.ineos.retrofitbody.nokeunlock.UnlockRequest;
import com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand.LockKey;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.NokeApiInterface;
import com.elvovan.ineos.utils.CellInfo;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.DemoWebClient;
import com.elvovan.ineos.utils.Logger;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.utils.MyCountDownTimer;
import com.elvovan.ineos.viewmodel.DeviceListViewModel;
import com.elvovan.ineos.viewmodel.OperationViewModel;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ReseteTimerListener so the connection timer can report through resetTimer, and
 * IBeeLocationManagerCallbacks so the LocationManager created in onCreate delivers fixes to
 * gotLocation.
 */
public class OperationsActivity extends AppCompatActivity implements  ReseteTimerListener, IBeeLocationManagerCallbacks{
    private DeviceListViewModel deviceInfo;
    private TextView mStatus,mBattery_warning;
    private OperationViewModel mViewModel;
    private ActivityOperationsBinding binding;
    private RelativeLayout mStatus_lay;
    private ImageView mLock_icn,mRetry;
    private Settings mSettings;
    private LocationManager mLocation_manager;
    // Bluetooth
    private static final int REQUEST_ENABLE_BT = 444;
    private BluetoothManager bluetoothManager;
    private String TAG = "noke_connection";
    private BluetoothAdapter bluetoothAdapter;
    private CheckView mCheck_mark;
    private String deviceMac;
    private SpinKitView mSpinkit;
    private LinearLayout mMark_lay,mFail_lay;
    /**
     * Wall-clock milliseconds of the last battery reading from the connected lock, set in
     * setBatteryStatus; it stays 0 if no reading arrived, and uploadLockActivity sends it divided
     * by 1000, i.e. in seconds.
     */
    private long lock_sync_time = 0;
    private ImageView mFail_icn;
    private String materialType,deviename,shipment_uuid,shipment_id,
            ship_bol,bol_material_desc,bol_material_code,asset_id,
            asset_uuid,asset_address,ship_destination;

    /**
     * Set in onServiceConnected and cleared only in onServiceDisconnected; unbindService does not
     * trigger that callback, so after unbindNokeSerivce the reference is still set and used for
     * disconnectNoke.
     */
    private NokeDeviceManagerService mNokeService = null;
    /**
     * Result of bindService; together with a non-null service it gates unbinding, and it is reset
     * to false once unbinding is done so the unbind is not repeated.
     */
    private boolean isServiceBound = false;
    /**
     * The target lock, set when it is discovered and again when connected, cleared on disconnect;
     * each unlock path checks it for null before sending commands.
     */
    private NokeDevice currentNoke;
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    private MyCountDownTimer countDownTimer;
    /**
     * Set only in onNokeUnlocked; once true, showFailure returns early, so a later shutdown,
     * disconnect or timer message cannot replace the success screen with the failure layout.
     */
    private boolean isUnlockSuccess = false;
    /**
     * Last non-revoked stored key for this lock, or null; used only after the online unlock
     * request fails.
     */
    private LockKey offlineKey;
    /**
     * From the is_for_shackle Intent extra; when true the unshackle request is sent automatically
     * on connect, and a successful result toasts and leaves the screen.
     */
    private boolean isForUnShackle = false;
    /**
     * Cell stations gathered once in onCreate and sent with every status packet from
     * sendMessageTask; stays empty if CellInfo throws.
     */
    private List<BaseStation> stations = new ArrayList<>();

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            Logs.i(TAG,"ON SERVICE CONNECTED");
            Logs.i("noke_service","SERVICE CONNECTED Operation");
            mSettings.saveLogsInDB(LogDB.TYPE_INFO,"Noke service connected!!");
            // getService(0) on the LocalBinder returns the service instance. With
            // setAllowAllDevices(true) it reports any nearby lock, so onNokeDiscovered does the
            // filtering by MAC. The listener is registered before scanning starts, so discoveries
            // from the first scan reach it.
            mNokeService = ((NokeDeviceManagerService.LocalBinder) rawBinder).getService(0);
            mNokeService.setAllowAllDevices(true);
            mNokeService.registerNokeListener(mNokeServiceListener);
            mNokeService.startScanningForNokeDevices();
            setStatusColor(true,"Scanning for Device....");
            mSettings.saveLogsInDB(LogDB.TYPE_INFO,"Start scanning...");
            // initialize is checked after scanning has been requested; a false result turns the
            // status red and reports the message, and the binding stays in place.
            if (!mNokeService.initialize())
            {
                mSettings.saveLogsInDB(LogDB.TYPE_ERROR,"Unable to initialize Bluetooth");
                Log.e(TAG, "Unable to initialize Bluetooth");
                showToast("Unable to initialize Bluetooth");
                setStatusColor(false,"Unable to initialize Bluetooth");

            }

        }
        @Override
        public void onServiceDisconnected(ComponentName classname) {
            // Called when the bound service is lost; the status turns red, which also shows the
            // failure layout unless an unlock has already succeeded.
            mNokeService = null;
            setStatusColor(false,"Service Disconnected !!");
        }
    };

    private NokeServiceListener mNokeServiceListener = new NokeServiceListener() {
        @Override
        public void onNokeDiscovered(NokeDevice noke) {
            // Compares with the colon-separated MAC stored by setDeviceInfo, ignoring case, so a
            // view-model value aa:bb:cc:dd:ee:ff matches a device reporting AA:BB:CC:DD:EE:FF. On
            // a match the connection timer is cancelled, so the 15-second not-found failure cannot
            // fire while connecting, and a connection is requested; any other lock is only logged.
            if(mViewModel.deviceMac.getValue().equalsIgnoreCase(noke.getMac())){

                String lockState = "";
                // Maps the library's lock state to a label for the status line and log; a value
                // outside -1 to 2 leaves the label empty.
                switch (noke.getLockState())
                {
                    case -1:
                        lockState = "Unknown";
                        break;
                    case 0:
                        lockState = "Unlocked";
                        break;
                    case 1:
                        lockState = "Unshackled";
                        break;
                    case 2:
                        lockState = "Locked";
                        break;
                }

                //Auto connects when a Noke is found
                cancelTimer();
                currentNoke = noke;
                mSettings.saveLogsInDB(LogDB.TYPE_INFO,"NOKE DISCOVERED: " + mViewModel.deviceName.getValue() + " ("+lockState+")");
                setStatusColor(true,"DISCOVERED: " + mViewModel.deviceName.getValue() + " ("+lockState+")");
                // The connection runs in the service; progress comes back through onNokeConnecting
                // and onNokeConnected.
                mNokeService.connectToNoke(currentNoke);
                Logs.i("noke_service","Connection request sent");


            }else {
                mSettings.saveLogsInDB(LogDB.TYPE_INFO,"Device does not match >> "+mViewModel.deviceMac.getValue()+" : "+noke.getMac());
            }

        }

        @Override
        public void onNokeConnecting(NokeDevice noke) {
            mSettings.saveLogsInDB(LogDB.TYPE_INFO,"NOKE CONNECTING: " + mViewModel.deviceName.getValue());
            setStatusColor(true,"CONNECTING: " + mViewModel.deviceName.getValue());
        }

        @Override
        public void onNokeConnected(NokeDevice noke) {
            Logs.i("noke_service","Connectedt");

            Logs.i("dev_battery",noke.getBattery()+"");
            //Once the device is connected you can use the NokeDevice control points

            mSettings.saveLogsInDB(LogDB.TYPE_INFO,"NOKE CONNECTED: " + mViewModel.deviceName.getValue());
            // Once connected, scanning stops and the spinner is swapped for the tappable lock
            // icon, whose click handler starts the online unlock.
            setStatusColor(true,"CONNECTED: TAP ON LOCK ICON TO UNLOCK THE DEVICE ");
            currentNoke = noke;
            mNokeService.stopScanning();
            setGreyBackground();
            showProgressBar(false);
            // setBatteryStatus converts and shows the raw value, and records lock_sync_time and
            // deviceBattery for the later packet and upload.
            setBatteryStatus(noke.getBattery());
            // In unshackle mode no tap is needed; the request goes out as soon as currentNoke is
            // set, since unShackleLock reads its session and MAC.
            if(isForUnShackle){
                unShackleLock();
            }
        }

        @Override
        public void onNokeSyncing(NokeDevice noke) {
            mSettings.saveLogsInDB(LogDB.TYPE_INFO,"NOKE SYNCING: " + mViewModel.deviceName.getValue());
        }

        @Override
        public void onNokeUnlocked(NokeDevice noke) {

            // Success is flagged first so failure paths that follow leave the success screen
            // alone; then the unlocked state (is_locked false) goes to the status packet and the
            // activity upload (is_paired false).
            isUnlockSuccess = true;
            setUnlockStatus(mViewModel.deviceName.getValue());
            sendMessageTask(false);
            uploadLockActivity(false);

        }

        @Override
        public void onNokeShutdown(NokeDevice noke, Boolean isLocked, Boolean didTimeout) {
            mSettings.saveLogsInDB(LogDB.TYPE_INFO,"NOKE SHUTDOWN: " +
                    mViewModel.deviceName.getValue() +
                    " LOCKED: " + isLocked +
                    " TIMEOUT: " + didTimeout);
            setStatusColor(false,"NOKE SHUTDOWN: " +
                    mViewModel.deviceName.getValue() +
                    " LOCKED: " + isLocked +
                    " TIMEOUT: " + didTimeout);
        }

        @Override
        public void onNokeDisconnected(NokeDevice noke) {
            if (OperationsActivity.this == null) {
                return;
            }


            // Any disconnect clears the lock and leaves the screen by posting onBackPressed to the
            // main looper.
            currentNoke = null;
            showToast("Lock disconnected!!");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });


        }

        @Override
        public void onBluetoothStatusChanged(int bluetoothStatus) {

        }

        @Override
        public void onDataUploaded(int dataType, String message) {
            Logs.i(TAG, "DATA UPLOADED: " + message);
            mSettings.saveLogsInDB(LogDB.TYPE_INFO,"DATA UPLOADED: " + message);
            // Upload messages from the service are shown as positive status text.
            setStatusColor(true,message);


        }

        @Override
        public void onError(NokeDevice noke, int errorNumber, String errorMessage) {
            Log.e(TAG, "NOKE SERVICE ERROR " + errorNumber + ": " + errorMessage);
            showToast("NOKE SERVICE ERROR " + errorNumber + ": " + errorMessage);
            // Every error is logged and toasted first; only codes with a case here get extra
            // logging, and only 301 changes the flow.
            switch (errorNumber) {

                case 303:
                    mSettings.saveLogsInDB(LogDB.TYPE_ERROR,"ERROR_BLUETOOTH_GATT");
                    Logs.e(TAG,"ERROR_BLUETOOTH_GATT");
                    break;
                case 302:
                    mSettings.saveLogsInDB(LogDB.TYPE_ERROR,"ERROR_BLUETOOTH_DISABLED");
                    Logs.e(TAG,"ERROR_BLUETOOTH_DISABLED");
                    break;
                case 261:
                    mSettings.saveLogsInDB(LogDB.TYPE_ERROR,"Invalid Key error!!");
                    Logs.e(TAG,"Invalid Key error!!");

                    break;
                // 301 is handled as missing location permission: on API 23 and up, where
                // requestPermissions exists, a dialog explains it on the main thread.
                case 301:
                    // Location permission missing
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                final AlertDialog alertDialog = new AlertDialog.Builder(OperationsActivity.this).create();
                                alertDialog.setTitle(getString(R.string.location_access_required));
                                alertDialog.setMessage(getString(R.string.location_permission_request_message));
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                // The request hangs on dismiss rather than on the button, so OK,
                                // back or a touch outside all lead to the coarse-location prompt
                                // with PERMISSION_REQUEST_COARSE_LOCATION.
                                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                                {
                                    @Override
                                    public void onDismiss(DialogInterface dialog)
                                    {
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
                                    }
                                });
                                alertDialog.show();
                            }
                        });

                    }
                    break;
            }
        }


    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getSupportActionBar is dereferenced directly, so the theme must provide an action bar;
        // the up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Settings exists before the LocationManager is created, since gotLocation writes fixes
        // through it.
        mSettings = new Settings(this);
        getLocation();
        mViewModel = ViewModelProviders.of(this).get(OperationViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_operations);
        binding.setLifecycleOwner(this);
        binding.setViewmodel(mViewModel);
        // Read before any lock callback can run, because onNokeConnected and setUnlockStatus
        // branch on it.
        isForUnShackle = getIntent().getBooleanExtra("is_for_shackle",false);
        mStatus = binding.stateTxt;
        mStatus_lay = binding.relLayout;
        mLock_icn = binding.lockImg;
        mSpinkit = binding.spinKit;
        mMark_lay = binding.markLay;
        mCheck_mark = binding.check;
        mRetry = binding.retry;
        mFail_lay = binding.failLay;
        mFail_icn = binding.failIcn;
        mBattery_warning = binding.batteryWarning;
        mSuccessTxt = binding.textSuccess;

        // Tapping the lock icon needs a connected lock; the online request then fetches commands,
        // with the offline key as fallback.
        mLock_icn.setOnClickListener(view -> {

            if(currentNoke==null){
                CommonUtility.showDialog(this,"Device not connected!!");
                return;
            }
            setStatusColor(true,"Unlocking is in progress...");
            showProgressBar(true);
            unlockRequest();



        });
        // Retry restarts the timer and rebinds the service, the same steps initBT takes on resume.
        mRetry.setOnClickListener(view -> startScanning());

        // Runs after the binding and view model exist because it writes view-model values and
        // status text; scanning itself starts from onResume, not here.
        setDeviceInfo();
        fetchCellInfo();

    }

    /**
     * To fetch the cell info from the Tower
     */
    private void fetchCellInfo() {
        // Any exception from CellInfo is swallowed, leaving stations empty.
        try {
            CellInfo info = new CellInfo(this);
            stations.addAll(info.getStations());
            Logs.i("cell_details",stations.size()+" : Stations");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * To start the Scanning
     */
    private void startScanning(){

        // The timer starts before binding, so a service that never reports the lock still ends in
        // the failure path after 15 seconds.
        startConnectTImer();
        initiateNokeService();
    }

    /**
     * To start timer for connection
     * If it is not connected with in 15 sec
     * the failure is shown
     */
    private void startConnectTImer(){
        // 15*1000 = 15000 ms; setTimer replaces any running timer, so each retry gets a full 15
        // seconds.
        setTimer(15*1000,"Could not found the device. Please select another device!!");
    }


    private TextView mSuccessTxt;

    private void setDeviceInfo(){

        // Reads every session value from the Intent. device_mac and device_prod must be present,
        // since replaceAll and toUpperCase are called on them; the other extras are used later by
        // uploadLockActivity.
        deviceMac = getIntent().getStringExtra("device_mac");
        materialType = getIntent().getStringExtra("device_prod");
        deviename = getIntent().getStringExtra("device_name");
        shipment_uuid = getIntent().getStringExtra("ship_uuid");
        shipment_id = getIntent().getStringExtra("ship_id");
        ship_bol = getIntent().getStringExtra("bol");
        bol_material_desc = getIntent().getStringExtra("bol_material_desc");
        bol_material_code = getIntent().getStringExtra("bol_material_code");
        asset_id = getIntent().getStringExtra("asset_id");
        asset_uuid = getIntent().getStringExtra("asset_uuid");
        asset_address = getIntent().getStringExtra("asset_addres");
        ship_destination = getIntent().getStringExtra("ship_destination");
        setStatusColor(true,"Connecting...");
        // Inserts a colon after every two characters except the final pair: aabbccddeeff becomes
        // aa:bb:cc:dd:ee:ff. This colon form is both the key for the offline-key lookup and the
        // value compared against discovered locks.
        mViewModel.deviceMac.setValue(deviceMac.replaceAll("(..)(?!$)", "$1:"));
        mViewModel.productType.setValue(materialType.toUpperCase());
        mViewModel.deviceName.setValue(deviename);
        Logs.i("dev_info",deviceMac+" : "+materialType);
        Logs.i("unlock_offline",mViewModel.deviceMac.getValue());

        // Runs after the MAC is stored because the lookup is keyed by the colon-separated form.
        fetchOfflineDetails();
    }

    /**
     * Fetch the reccords from the DB, to try the unlock in oflline
     */
    private void fetchOfflineDetails() {

        // The stored value is a JSON array of LockKey parsed with Gson. The loop keeps the last
        // non-revoked entry, so for [revoked A, B, C] offlineKey becomes C; if every entry is
        // revoked or the list is null, it stays null.
        if(mSettings.getLockOfflineDetails(mViewModel.deviceMac.getValue())!=null){
            Gson gson = new Gson();
            Type listType = new TypeToken<List<LockKey>>() {
            }.getType();
            List<LockKey> arrayList =gson.fromJson(mSettings.getLockOfflineDetails(mViewModel.deviceMac.getValue()), listType);

            if(arrayList!=null){
                for (LockKey key: arrayList) {
                    if(!key.getIsRevoked()){
                        offlineKey = key;
                    }
                }
            }

        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; super is still called and its result returned.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    private void initiateNokeService() {

        // startProgress touches views directly, so this runs on the main thread, reached from
        // onResume, onActivityResult or the retry click.
        startProgress();
        mSettings.saveLogsInDB(LogDB.TYPE_INFO,"Noke service initialized!!");
        // BIND_AUTO_CREATE creates the service if needed; the result is kept so unbinding happens
        // only after a successful bind.
        isServiceBound = bindService(new Intent(this, NokeDeviceManagerService.class), mServiceConnection, Context.BIND_AUTO_CREATE);

    }

    private void unbindNokeSerivce() {
        // Unbinding, stopping the scan and stopping the service happen only when the service
        // connected and the bind is recorded.
        if (mNokeService != null && isServiceBound) {
            unbindService(mServiceConnection);
            isServiceBound = false;
            mNokeService.stopScanning();
            mNokeService.stopSelf();
            stopService(new Intent(this, NokeDeviceManagerService.class));

        }

        // The unbind above does not clear mNokeService, so the current lock is still disconnected
        // here; this ends the lock session whenever the screen pauses.
        if (currentNoke != null && mNokeService != null) {
            mNokeService.disconnectNoke(currentNoke);

        }
    }

    /**
     * Offline fallback needs a connected lock and a stored non-revoked key, otherwise it only
     * toasts. The key and unlock command from that LockKey are loaded into the device before
     * offlineUnlock is called.
     */
    private void setOfflineCommand(){

        if(currentNoke==null){
            showToast("Lock is not connected!!");
            return;
        }

        if(offlineKey == null){
            showToast("Something went wrong with your network, So we tried offline unlock but No offline unlock details found!!");
            return;
        }

        currentNoke.setOfflineKey(offlineKey.getOfflineKey());
        currentNoke.setOfflineUnlockCmd(offlineKey.getUnlockCommand());
        currentNoke.offlineUnlock();
        Logger.log("Offline unlock command sent!!");
    }

    /**
     * Whole-number lock battery percentage from the last reading; 0 until a reading arrives, and
     * hex-encoded by sendMessageTask.
     */
    private int deviceBattery = 0;

    private void setBatteryStatus(int battery){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // calculateBattery turns the raw value into a percentage. With 87.456 the view
                // shows 87.46% (pattern ##.## keeps at most two decimals) and deviceBattery
                // becomes 87 by truncation; 100.0 shows as 100%.
                double percentage = mSettings.calculateBattery(battery);
                DecimalFormat df=new DecimalFormat("##.##");
                String percentText=df.format(percentage);
                mViewModel.battery.setValue(percentText+"%");
                deviceBattery = (int) percentage;
                lock_sync_time = System.currentTimeMillis();
                // The badge shows only at the extremes: 30 or below is LOW, exactly 100 is FULL,
                // anything between hides it.
                if(percentage <=30 || percentage == 100){
                    setBatteryWarning(percentage);
                }else {
                    mBattery_warning.setVisibility(View.GONE);
                }
            }
        });

    }

    private void setBatteryWarning(double percentage){
        mBattery_warning.setVisibility(View.VISIBLE);
        Logs.i("battery_percentage",percentage+" IN status");
        if(percentage==100){
            mBattery_warning.setText("FULL");
            mBattery_warning.setBackgroundResource(R.drawable.match_bg);

        }else if(percentage<=30){
            mBattery_warning.setText("LOW");
            mBattery_warning.setBackgroundResource(R.drawable.not_match_bg);
            blinkAnimation(mBattery_warning);
        }
    }

    private void blinkAnimation(View view){
        // Fades alpha from 0 to 1 over 500 ms and back, repeating; the delayed cancel stops it
        // after 5000 ms, about ten fades or five blinks.
        final Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
        // new Handler() uses the current thread's looper, which here is the main one because
        // setBatteryStatus posts this work there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                anim.cancel();
            }
        }, 5000);

    }

    private void setGreyBackground(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mStatus_lay.setBackgroundColor(getColor(R.color.grey_500));
            }
        });
    }

    /**
     * Success view: spinner, lock icon, status text and failure layout hidden, check mark shown
     * and animated. In unshackle mode it also toasts and leaves the screen, whose pause then
     * disconnects the lock.
     */
    private void setUnlockStatus(String name){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mSuccessTxt.setText((isForUnShackle? "UnShackled Successfully !!":"Unlocked Successfully !!"));
                mSettings.saveLogsInDB(LogDB.TYPE_INFO,"NOKE UNLOCKED: " + name);
                mSpinkit.setVisibility(View.GONE);
                mLock_icn.setVisibility(View.GONE);
                mStatus.setVisibility(View.GONE);
                mFail_lay.setVisibility(View.GONE);
                mStatus_lay.setBackgroundColor(getColor(R.color.colorPrimary));
                mMark_lay.setVisibility(View.VISIBLE);
                mCheck_mark.check();
                if(isForUnShackle){
                    mSettings.showToast("UnShackled Successfully !!");
                    onBackPressed();
                }
            }
        });
    }

    private void handleRetryVisibility(boolean showView){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mRetry.setVisibility((showView? View.VISIBLE:View.GONE));
            }
        });

    }

    private void callUnlockDemo(){
        DemoWebClient client = new DemoWebClient();
        client.requestUnlock(currentNoke,"");
    }

    /**
     * Sends the connected lock's session and MAC to the server. A response whose result equals
     * success, ignoring case, carries commands that are written to the lock; the unlock itself is
     * confirmed later through onNokeUnlocked.
     */
    private void unlockRequest() {

        NokeApiInterface noke = ApiClient.getNokeClient(this).create(NokeApiInterface.class);
        UnlockRequest request = new UnlockRequest(currentNoke.getSession(),currentNoke.getMac());
        Call<UnlockReceived> call = noke.unlockRequest(request);
        Logger.log("Unlock web request sent:");
        call.enqueue(new Callback<UnlockReceived>() {
            @Override
            public void onResponse(Call<UnlockReceived> call, Response<UnlockReceived> response) {
                Logs.i("unlock_req",response.isSuccessful()+"");
                Logs.i("unlock_req",call.request()+"");
                if(response.isSuccessful() && response.body().getResult().equalsIgnoreCase("success")){
                    Logs.i("unlock_req",response.body().getResult());
                    Logs.i("unlock_req",response.body().getMessage());

                    setStatusColor(true,"Unlock command received!!");
                    sendUnlockCommand(response.body().getData().getCommands());
                    Logger.log("Unlock reuest response: "+response.body().toString());
                    mSettings.saveLogsInDB(LogDB.TYPE_INFO,"Unlock request response: "+response.body().toString());
                }else {
                    Logs.e("unlock_req",String.valueOf(response.body()));
                    CommonUtility.showDialog(OperationsActivity.this,response.body()!=null?response.body().getMessage():response.message());
                    Logger.log("Unlock request fail: "+(response.body()!=null?response.body().toString():""));
                    mSettings.saveLogsInDB(LogDB.TYPE_ERROR,"Unlock request fail: "+(response.body()!=null?response.body().toString():""));
                    setStatusColor(false,response.body()!=null?response.body().getMessage():response.message());
                    setOfflineCommand();
                }
            }

            @Override
            public void onFailure(Call<UnlockReceived> call, Throwable t) {
                mSettings.saveLogsInDB(LogDB.TYPE_ERROR,"Unlock request fail: "+t.toString());
                Logger.log("Unlock request fail: "+t.toString());
                Logs.e("unlock_req",t.toString());
                // A network failure tries the offline key only when one was found; otherwise
                // ErrorHandler shows the error.
                if(offlineKey!=null){
                    mSettings.saveLogsInDB(LogDB.TYPE_ERROR,"Try do offline unlock");
                    Logger.log("Trying out offline unlock");
                    setOfflineCommand();
                }else {
                    ErrorHandler.showError(t,OperationsActivity.this);
                }

            }
        });

    }

    /**
     * Same request body as unlockRequest, sent to the unShackle endpoint; the progress dialog and
     * spinner are cleared on every outcome, and this path has no offline fallback.
     */
    private void unShackleLock(){
        showProgressBar(true);
        CommonUtility.showProgressDialog(this,"Fetching command...",false);
        NokeApiInterface noke = ApiClient.getNokeClient(this).create(NokeApiInterface.class);
        UnlockRequest request = new UnlockRequest(currentNoke.getSession(),currentNoke.getMac());
        Call<UnlockReceived> call = noke.unShackle(request);
        call.enqueue(new Callback<UnlockReceived>() {
            @Override
            public void onResponse(Call<UnlockReceived> call, Response<UnlockReceived> response) {
                CommonUtility.hideProgressDialog();
                showProgressBar(false);
                if(response.isSuccessful() && response.body().getResult().equalsIgnoreCase("success")){
                    sendUnlockCommand(response.body().getData().getCommands());
                }else {
                    Logs.e("track_shackle",String.valueOf(response.body()));
                    CommonUtility.showDialog(OperationsActivity.this,response.body()!=null?response.body().getMessage():response.message());
                    Logger.log("Unshackle request fail: "+(response.body()!=null?response.body().toString():""));
                    mSettings.saveLogsInDB(LogDB.TYPE_ERROR,"Unshackle request fail: "+(response.body()!=null?response.body().toString():""));
                    setStatusColor(false,response.body()!=null?response.body().getMessage():response.message());
                }
            }

            @Override
            public void onFailure(Call<UnlockReceived> call, Throwable t) {
                showProgressBar(false);
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t,OperationsActivity.this);
            }
        });

    }

    private void sendUnlockCommand(String commands){
        // Covers a disconnect between sending the request and getting its response; commands are
        // written only to a currently connected lock.
        if(currentNoke==null){
            setStatusColor(false,"Device disconnect, pls connect the device again!!");
            mSettings.saveLogsInDB(LogDB.TYPE_ERROR,"Device disconnect, pls connect the device again!!");
            return;
        }
        mSettings.saveLogsInDB(LogDB.TYPE_INFO,"Unlock command sent!!");
        currentNoke.sendCommands(commands);
    }

    /**
     * Colour and text are posted separately to the main looper and run in that order; a negative
     * status also calls showFailure inside the posted block.
     */
    private void setStatusColor(boolean isPositive, String status){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(isPositive){
                    mStatus.setBackgroundColor(getColor(R.color.colorPrimary));
                }else {
                    mStatus.setBackgroundColor(getColor(R.color.red_600));
                    showFailure();
                }
            }
        });
        setStatus(status);


    }

    private void showToast(String message){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mSettings.showToast(message);
            }
        });

    }

    /**
     * Spinner and lock icon are mutually exclusive: one is visible exactly when the other is gone.
     */
    private void showProgressBar(boolean isShow){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(isShow){
                    mSpinkit.setVisibility(View.VISIBLE);
                    mLock_icn.setVisibility(View.GONE);
                }else {
                    mSpinkit.setVisibility(View.GONE);
                    mLock_icn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setStatus(String status){

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mStatus.setText(status);
            }
        });
    }
    /**
     * Resets the screen to the scanning state: spinner on, lock icon, check mark and failure
     * layout hidden, background primary.
     */
    private void startProgress(){
        mSpinkit.setVisibility(View.VISIBLE);
        mMark_lay.setVisibility(View.GONE);
        mLock_icn.setVisibility(View.GONE);
        mStatus_lay.setBackgroundColor(getColor(R.color.colorPrimary));
        mFail_lay.setVisibility(View.GONE);
    }

    /**
     * Failure state: failure layout and retry icon shown, spinner, check mark and lock icon
     * hidden, and the failure icon blinks for 5 seconds like the battery badge. It does nothing
     * after a successful unlock.
     */
    private void showFailure(){
        if(isUnlockSuccess){
            return;
        }
        mFail_lay.setVisibility(View.VISIBLE);
        mSpinkit.setVisibility(View.GONE);
        mStatus_lay.setBackgroundColor(getColor(R.color.grey_500));
        mMark_lay.setVisibility(View.GONE);
        mLock_icn.setVisibility(View.GONE);
        handleRetryVisibility(true);
        final Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        mFail_icn.startAnimation(anim);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                anim.cancel();
            }
        }, 5000);
    }


    /**
     * Cancels any previous timer before creating a new one with a 1000 ms tick, so only the latest
     * timer is running. bindListener is called on the class, so the listener is registered
     * statically rather than on this timer instance.
     */
    private void setTimer(long millisecond, String message){

        if(countDownTimer !=null){
            countDownTimer.cancel();
        }
        Logs.i("set_timer",message+" : "+millisecond);
        countDownTimer = new MyCountDownTimer(this,millisecond,1000);
        countDownTimer.stringGeneratedForActionOccurred(message);
        countDownTimer.start();
        MyCountDownTimer.bindListener(this);
    }

    private void cancelTimer(){
        if(countDownTimer !=null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void resetTimer(String message) {
        showWarningDialog(message);
        mSettings.saveLogsInDB(LogDB.TYPE_ERROR,message);
        setStatusColor(false,message);
        showFailure();

    }


    @Override
    protected void onResume() {
        // Each resume runs the Bluetooth check again and, if Bluetooth is on, a fresh bind, scan
        // and 15-second timer; it pairs with onPause, which drops the service and lock.
        super.onResume();

      initBT();

    }
    @Override
    protected void onPause() {
        super.onPause();
        Logs.i("noke_service","onPause-operations");

        // Leaving the screen unbinds and stops the service and disconnects the lock, then cancels
        // the timer so it cannot report while paused.
        unbindNokeSerivce();
        cancelTimer();
    }

    /** For warning dialog **/
    private void showWarningDialog(String message) {
        // Custom layout on a transparent window background, so only the layout's own shape is
        // visible.
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = LayoutInflater.from(this).inflate(R.layout.alertdialogue_view, null);
        builder.setCancelable(true);
        builder.setView(view);

        Button okBtn1 = view.findViewById(R.id.ok_btn);
        TextView text = view.findViewById(R.id.message);
        Button okbtn = view.findViewById(R.id.ok_btn);
        text.setText(message);


        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });


        // Both lookups return the ok_btn view, so this listener is the one that stays set: OK
        // dismisses the dialog and leaves the screen.
        okBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                onBackPressed();
            }
        });

        builder.show();
    }


    /**
     * A missing BLE feature only shows a dialog and the check continues. When the adapter is off,
     * the system enable request is started with REQUEST_ENABLE_BT and scanning resumes from
     * onActivityResult.
     */
    void initBT() {
        Log.i(TAG,"In initBT()");
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            CommonUtility.showDialog(this,"This device does not support Bluetooth !!");
        }

        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Is Bluetooth supported on this device?
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
            // Is Bluetooth turned on?
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {

                // start scanning...
                startScanning();

            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        } else {
           mSettings.showToast("No Bluetooth on this device");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth-enable request is handled; RESULT_OK starts the scan and timer,
        // anything else leaves the screen idle with a toast.
        if (requestCode == REQUEST_ENABLE_BT) {

            if (resultCode == Activity.RESULT_OK) {
                startScanning();
                Logs.i("start_scan","Start scan from permission");
            } else {
               mSettings.showToast("Please enable bluetooth before using scan function");
            }
        }

    }

    /**
     * Builds and sends a status packet; it needs a stored MaaB IMEI and returns without sending
     * when that is null or empty.
     */
    private void sendMessageTask(boolean is_locked){
        Logs.i("cell_details","Calling");
        if(mSettings.getMaaBIMEI()==null || mSettings.getMaaBIMEI().isEmpty()){
            Logger.log("Message could not send, bcs Can't find MaaB on the device");
            return;
        }

        BeePacket bp = new BeePacket();
        bp.setImei(mSettings.getMaaBIMEI());
        bp.setLockIMEI(CommonUtility.getPlaneStr(mViewModel.deviceMac.getValue()));
        bp.setTimestamp(System.currentTimeMillis());
        // A single-character hex result such as a is padded to 0a, keeping the battery field two
        // characters wide.
        String value = CommonUtility.convertIntToHex(deviceBattery);

        if(value.length()==1){
            value = "0"+value;
        }
        
        Logs.i("dev_battery",value+" : "+deviceBattery);

        String data;
        if(is_locked){
            data = "01";
        }else {
            data = "00";
        }
        // Lock data is the state field (01 locked, 00 unlocked), a fixed 00, then the
        // two-character battery; an unlocked lock with battery text 0a gives 00000a.
        bp.setLockData(data+"00"+value);
        // Phone battery percentage
        try {
            // registerReceiver with a null receiver returns the current sticky battery Intent
            // without registering anything. The percentage is level*100/scale as a float: level
            // 45, scale 100 gives 45.0. Any exception, such as a null Intent, leaves the
            // percentage null.
            Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            bp.setBatteryPercentage("" + (float) (level * 100) / scale);
        } catch (Exception e) {
            bp.setBatteryPercentage(null);
            e.printStackTrace();
        }
        Logs.i("cell_details",new Gson().toJson(bp)+" called");
        // Sent together with the stations gathered by fetchCellInfo.
        SendUpdateTask task = new SendUpdateTask(this);
        task.sendTcpSync(bp,stations);

    }

    /**
     * Builds the lock-activity record; any exception, such as a non-numeric account ID in parseInt
     * or a null material description, is recorded to Crashlytics and the upload is skipped.
     */
    private void uploadLockActivity(boolean is_paired){
        try {

            LockData data = new LockData();
            data.setAccount_id(Integer.parseInt(mSettings.getAccountID()));
            data.setShipment_name(ship_bol);
            data.setShipment_uuid(shipment_uuid);
            data.setShipment_id(shipment_id);
            // created_date and lock_sync_time are sent in seconds (milliseconds / 1000).
            data.setCreated_date(System.currentTimeMillis() / 1000L);
            // is_paired picks the texts; the only call here passes false, giving Unlocked
            // successfully and Unlock.
            data.setAdditional_info(is_paired ? "App get in paired with the Lock" : "Unlocked successfully");
            data.setLock_MAC(CommonUtility.getPlaneStr(mViewModel.deviceMac.getValue()));
            data.setSensor_value(is_paired ? "Lock" : "Unlock");
            data.setMatch(1);
            data.setBol(ship_bol);
            // Strips the SKU: prefix, so SKU: 123 becomes 123.
            data.setBol_material_desc(bol_material_desc.replace("SKU: ",""));
            data.setBol_material_code(bol_material_code);
            data.setAsset_uuid(asset_uuid);
            data.setAsset_id(asset_id);
            data.setCustomer_name(ship_destination);
            data.setLock_name(deviename);
            data.setUser_id(mSettings.getUserID());
            data.setDevice_type("BeeLock");
            data.setLock_sync_time(lock_sync_time/1000);
            LockFeedRequest request = new LockFeedRequest();
            request.setData(data);
            mSettings.uploadLockActivity(request, this);
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void getLocation(){
        // This activity is passed as the callbacks, so fixes arrive in gotLocation and errors in
        // failedToConnect.
        mLocation_manager = new LocationManager(this,this);
    }

    @Override
    public void failedToConnect(Exception e) {

    }

    @Override
    public void gotLocation(Location location) {
        // Every fix is saved as latitude,longitude,altitude; updates stop once accuracy is under
        // 100 meters, so 250 keeps listening and 40 stops.
        mSettings.saveDeviceLoc(location.getLatitude()+","+location.getLongitude()+","+location.getAltitude());
        if(location.getAccuracy() < 100){
            disconnevtLocation();
        }
    }


    private void disconnevtLocation(){
        if(mLocation_manager !=null){
            mLocation_manager.disconnect();
        }
    }

}
