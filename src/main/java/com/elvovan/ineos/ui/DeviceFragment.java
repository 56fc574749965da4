/*
 * Shows one shipment, finds the tracked devices around its destination, loads the assets tied to
 * those devices and sorts them into "Match" and "Not Match" lists by comparing material codes,
 * then reacts to Bluetooth LE scans of locks. Loading runs as a chain of async callbacks:
 * setShipInfo parses the shipment JSON, getShipSummary yields the destination point,
 * createBoundingBox and beeQuery build a geo query for getDevices, checkDevices fans out to
 * setOfflineKey and getAssets, and setAssets fills matchList and nonMatchList before setStrip
 * shows them. Scanning starts from the scan button through checkBT and initBT; ScanReceiver hands
 * result batches to onResultReceive, which routes devices whose name starts with "NOKE" to
 * showMatchDialogue. The adapter's backing list, the two result lists, shipmentCODE and
 * displayedDevice are shared across these paths.
 */
package com.elvovan.ineos.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.tablayout.SegmentTabLayout;
import com.dueeeke.tablayout.listener.OnTabSelectListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.noke.nokemobilelibrary.NokeDevice;
import com.noke.nokemobilelibrary.NokeDeviceManagerService;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.adapters.DeviceListAdapter;
import com.elvovan.ineos.adapters.NonMatchListAdapter;
import com.elvovan.ineos.databinding.FragmentDeviceBinding;
import com.elvovan.ineos.listeners.ScanListener;
import com.elvovan.ineos.location.IBeeLocationManagerCallbacks;
import com.elvovan.ineos.location.LocationManager;
import com.elvovan.ineos.receivers.ScanReceiver;
import com.elvovan.ineos.retrofitbody.Assets.AssetFilter;
import com.elvovan.ineos.retrofitbody.Assets.AssetFilterItem;
import com.elvovan.ineos.retrofitbody.Assets.AssetRequest;
import com.elvovan.ineos.retrofitbody.ShipSummaryReceived;
import com.elvovan.ineos.retrofitbody.ShipmentData;
import com.elvovan.ineos.retrofitbody.ShipmentLocationData;
import com.elvovan.ineos.retrofitbody.bees.BeeData;
import com.elvovan.ineos.retrofitbody.bees.BeeQuery;
import com.elvovan.ineos.retrofitbody.bees.BeeReceived;
import com.elvovan.ineos.retrofitbody.bees.Bool;
import com.elvovan.ineos.retrofitbody.bees.GeoBoundingBox;
import com.elvovan.ineos.retrofitbody.bees.LastKnownGeo;
import com.elvovan.ineos.retrofitbody.bees.Must;
import com.elvovan.ineos.retrofitbody.bees.Query;
import com.elvovan.ineos.retrofitbody.emailtemplate.EmailDetails;
import com.elvovan.ineos.retrofitbody.lockactivity.LockData;
import com.elvovan.ineos.retrofitbody.lockactivity.LockFeedRequest;
import com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand.OfflineCommandReceived;
import com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand.OfflineCommandRequest;
import com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand.OfflineDevicePayload;
import com.elvovan.ineos.retrofitbody.nokeunlock.offlinecommand.OfflineLock;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.NokeApiInterface;
import com.elvovan.ineos.retrofitservices.apiinterfaces.RetrofitApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.Logger;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.viewmodel.DeviceListViewModel;
import com.elvovan.ineos.viewmodel.LockViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceFragment extends Fragment implements LockViewModel.ViewListener, ScanListener, IBeeLocationManagerCallbacks {

    /**
     * Argument keys written by newInstance and read back in onCreate; the shipment itself arrives
     * under a separate "shipment_data" key read in onCreateView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView mList;
    private DeviceListAdapter mAdapter;
    private NonMatchListAdapter mAdapter_non_match;
    /**
     * Backing list handed to DeviceListAdapter; the tab listeners clear it and refill it from
     * matchList or nonMatchList, then notify the adapter.
     */
    private List<DeviceListViewModel> list = new ArrayList<>();

    /**
     * Filled only by setAssets, which appends without clearing; matchList holds assets whose
     * material code equals shipmentCODE ignoring case, nonMatchList holds the rest.
     */
    private List<DeviceListViewModel> matchList = new ArrayList<>();
    private List<DeviceListViewModel> nonMatchList = new ArrayList<>();

    private String mParam1;
    private String mParam2;
    private TextView mShipment_name;
    private NavigationTabStrip mNavigation_strip;
    private ShimmerFrameLayout mShimmerViewContainer;

    private LockViewModel mViewModel;
    private NokeDevice currentNoke;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private NokeDeviceManagerService mNokeService = null;
    private Settings mSettings;
    private TextView mSilio_scan_txt;
    private FragmentDeviceBinding binding;
    private ShipmentData shipmentData;
    /**
     * Both start empty and are set by getSKU from the shipment's custom fields; an empty
     * shipmentCODE sends every asset to the non-match list in setAssets.
     */
    private String shipmentSKU = "";
    private String shipmentCODE = "";
    /**
     * Set once startScan registers the scan, and checked by onPause to decide whether a scan needs
     * stopping.
     */
    private boolean isScanStart = false;
    private SegmentTabLayout mTabLayout;
    /**
     * Placeholder tab titles until setStrip replaces them with titles carrying counts.
     */
    private String[] types = new String[]{"Match", "Not Match"};
    private CountDownTimer resetTimer;
    private TextView mSilio_status_txt;
    /**
     * Kept so showMatchDialogue can return early while a dialog is already showing, keeping one
     * dialog on screen at a time.
     */
    private AlertDialog matchDialogue;
    private View mDecorView;
    private ImageView mStart_scan;


    //Permissions
    private static final int CAMERA_PERMISSION = 1414;
    /**
     * REQUEST_SCAN and REQUEST_ENABLE_BT are matched in onActivityResult, while CAMERA_PERMISSION
     * and the partial location code only tag permission requests made through the activity.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    private static final int REQUEST_SCAN = 1211;
    private static final int REQUEST_ENABLE_BT = 444;

    private static final int REQUEST_CODE_ASK_LOCATION_PERMISSIONS_PARTIAL = 111;
    public static final String TAG = "MainActivity";

    /**
     * Registered in a field initializer so the launcher exists before the fragment reaches
     * STARTED, which the Activity Result API requires. Only BLUETOOTH_CONNECT decides the outcome,
     * and a grant continues into initBT, which may still ask the user to switch Bluetooth on.
     */
    ActivityResultLauncher<String[]> bluetoothPermissionRequest =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        // getOrDefault covers a result map that lacks the key, so a missing entry
                        // counts as a refusal.
                        Boolean connectGranted = result.getOrDefault(Manifest.permission.BLUETOOTH_CONNECT,false);
                        Log.i("track_permission",connectGranted +" Permission");
                        if (Boolean.TRUE.equals(connectGranted)) {
                            try {
                                initBT();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            // Bluetooth connect permission not granted.
                            mSettings.showToast("You need to allow this permission to use Background sync");
                        }
                    }
            );
    /**
     * Destination name from the shipment summary; it stays empty until getShipSummary succeeds and
     * is sent in emails, lock activity uploads and the OperationsActivity extras.
     */
    private String shipDestination = "";
    

    public DeviceFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the two strings under param1 and param2 only; the shipment JSON comes from the
     * "shipment_data" key instead.
     */
    public static DeviceFragment newInstance(String param1, String param2) {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = ViewModelProviders.of(this).get(LockViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device, container, false);
        binding.setLifecycleOwner(this);
        mViewModel.setClickListener(this);
        // setShipInfo replaces mViewModel with a model built from the shipment JSON, so
        // binding.setViewmodel has to come after it for the layout to show the shipment fields;
        // getArguments() must be non-null here.
        setShipInfo(getArguments().getString("shipment_data"));
        binding.setViewmodel(mViewModel);
        // init reads views from binding and the activity window, so it can run only after
        // inflation.
        init();
        mSettings = new Settings(getContext());
        return binding.getRoot();
    }

    private void init() {
        mList = binding.matchList;
        mShipment_name = binding.shipmentName;
        mNavigation_strip = binding.navigationStrip;
        mShimmerViewContainer = binding.shimmerViewContainer;
        mSilio_scan_txt = binding.scanSilioTxt;
        mSilio_status_txt = binding.silioMatch;
        mStart_scan = binding.startScan;
        mDecorView = getActivity().getWindow().getDecorView();
        mTabLayout = binding.tl5;
        mTabLayout.setTabData(types);

        // Treats a release at or past the view's right edge minus its total right padding, the
        // compound drawable area, as a tap on the scan icon; returning true consumes every touch,
        // including ones outside that area.
        mSilio_scan_txt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (mSilio_scan_txt.getRight() - mSilio_scan_txt.getTotalPaddingRight())) {
                        //start scan activity
                        barcodeScan();
                    }
                }
                return true;
            }
        });

        // Scanning starts only from this button, and the permission and Bluetooth checks in
        // checkBT come first.
        mStart_scan.setOnClickListener(view -> {
            checkBT();
        });

        mShipment_name.setPaintFlags(mShipment_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //Setting underline form textview
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mList.setLayoutManager(manager);
        mList.setHasFixedSize(true);
        mAdapter = new DeviceListAdapter(list, getContext(), new DeviceListAdapter.OnClickListener() {
            @Override
            public void onClick(DeviceListViewModel item) {
                // With Bluetooth off, the tap only restarts the permission and enable flow, and
                // the user must tap the device again afterwards.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    checkBT();
                    return;
                }
                // The two bounds together accept only a MAC of exactly 12 characters, e.g.
                // "AABBCCDDEEFF"; a 17-character "AA:BB:CC:DD:EE:FF" shows the error dialog
                // instead.
                if (item.mac.getValue().length() >= 12 && item.mac.getValue().length() <= 12) {
                    navigateUser(item);
                } else {
                    CommonUtility.showDialog(getContext(), "Device MAC address is not valid!!");
                }
            }
        });
        mList.setAdapter(mAdapter);
        // Location permissions are asked as soon as the view is built, independent of the
        // Bluetooth flow.
        checkLocatinPermission();
    }

    /**
     * On Android 12 (API 31) and above the scan and connect permissions are requested first and
     * the launcher callback carries on; on older versions initBT runs at once. Any exception is
     * only printed.
     */
    private void checkBT() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                bluetoothPermissionRequest.launch(new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT});
            } else {
                initBT();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared to throw so both callers wrap it; returns early when the fragment is detached and
     * has no context.
     */
    void initBT() throws Exception {
        Log.i(TAG, "In initBT()");
        if (getContext() == null){
            return;
        }
        // Missing BLE support only shows a dialog; the method still goes on to look up the
        // Bluetooth service.
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            CommonUtility.showDialog(getContext(), "This device does not support Bluetooth !!");
        }

        bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            mSettings.showToast("No Bluetooth on this device");
            return;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        // A null or disabled adapter asks the system to turn Bluetooth on; the answer arrives in
        // onActivityResult under REQUEST_ENABLE_BT, which then starts the scan.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            initiateNokeService();
        }
    }

    /**
     * First network step of the load chain, covered by a non-cancelable progress dialog.
     */
    private void getShipSummary(String ship_uuid) {
        CommonUtility.showProgressDialog(getActivity(), "Fetching shipment...", false);
        ApiClient.getClient(getContext()).create(RetrofitApiInterface.class).getShipmentSummary(ship_uuid).enqueue(new Callback<ShipSummaryReceived>() {
            @Override
            public void onResponse(Call<ShipSummaryReceived> call, Response<ShipSummaryReceived> response) {
                CommonUtility.hideProgressDialog();
                // Only a successful response continues to the bounding box; an HTTP error just
                // hides the dialog, so no device list gets loaded.
                if (response.isSuccessful()) {
                    ShipmentLocationData data = response.body().getDestination();
                    // Stored before the box is built so later emails and uploads can name the
                    // customer.
                    shipDestination = data.getName();
                    Logs.i("ship_sum", shipDestination + " as a customer name");
                    createBoundingBox(data.getGeo().getLat(), data.getGeo().getLng());
                }
            }

            @Override
            public void onFailure(Call<ShipSummaryReceived> call, Throwable t) {
                CommonUtility.hideProgressDialog();
                Logs.e("ship_sum", t.toString());
            }
        });
    }

    /**
     * Builds a square of about 2 km each way around the destination. The latitude offset is
     * asin(2000/6378000) in degrees, about 0.01797; the longitude offset divides by cos(latitude)
     * because meridians converge, so at latitude 60 (cos 0.5) it is about 0.03593. Center (60, 10)
     * gives top-left "60.01797,9.96407" and bottom-right "59.98203,10.03593". Within about 0.02
     * degrees of a pole the asin argument exceeds 1 and yields NaN.
     */
    private void createBoundingBox(double latitude, double longitude) {

        double earth = 6378000;  //radius of the earth in meter
        double distance = 2000;  //offset from the center in meter
        double latitudeOffset = Math.asin(distance / earth) * 180 / Math.PI;
        double longitudeOffset = Math.asin(distance / (Math.cos(latitude * Math.PI / 180) * earth)) * 180 / Math.PI;
        double topRightLatitude = latitude + latitudeOffset;
        double topRightongitude = longitude + longitudeOffset;
        double bottomleftLatitude = latitude - latitudeOffset;
        double bottomleftlongitude = longitude - longitudeOffset;

        Logs.i("bounding_box", getDecimal(bottomleftLatitude) + "," + getDecimal(bottomleftlongitude) + "," + getDecimal(topRightLatitude) + "," + getDecimal(topRightongitude));

        // The first argument is north-west (larger latitude, smaller longitude) and the second
        // south-east, matching the top_left and bottom_right parameters of beeQuery.
        beeQuery(getDecimal(topRightLatitude) + "," + getDecimal(bottomleftlongitude), getDecimal(bottomleftLatitude) + "," + getDecimal(topRightongitude));


    }

    private void beeQuery(String top_left, String bottom_right) {
        // Nests the box as Must, then Bool, Query and BeeQuery, giving a bool query with one must
        // clause holding the bounding box and an empty filter list; Gson serialises it and the
        // payload is sent before it is logged.
        Must must = new Must(new GeoBoundingBox(new LastKnownGeo(top_left, bottom_right)));
        List<Must> list = new ArrayList<>();
        list.add(must);
        ArrayList<Object> filterList = new ArrayList<>();
        Bool bool = new Bool(list, filterList);
        Query query = new Query(bool);
        BeeQuery beeQuery = new BeeQuery(query);
        String payload = new Gson().toJson(beeQuery);
        getDevices(payload);
        Logs.i("bee_query", payload);
    }

    private String getDecimal(double degrees) {
        // The output has up to five fraction digits with trailing zeros dropped, and no leading
        // zero is forced. For example, 51.507351 gives "51.50735", 12.3 gives "12.3", and 0.5
        // gives ".5". The decimal point is always ".", whatever the default locale.
        DecimalFormat df = new DecimalFormat("##.#####", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(degrees);
    }

    /**
     * Titles carry the counts, e.g. 3 matches and 2 others give "Match (3)" and "Not Match (2)";
     * both tab widgets receive them.
     */
    private void setStrip() {

        String[] title = {"Match (" + matchList.size() + ")", "Not Match (" + nonMatchList.size() + ")"};
        mTabLayout.setTabData(title);

        mNavigation_strip.setTitles("Match (" + matchList.size() + ")", "Not Match (" + nonMatchList.size() + ")");
        // Both widgets replace list's contents the same way: index 0 copies matchList, index 1
        // copies nonMatchList, then the adapter is refreshed.
        mNavigation_strip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                Logs.i("strip_select", title + " :: " + index);
                list.clear();
                if (index == 0) {
                    list.addAll(matchList);
                } else if (index == 1) {
                    list.addAll(nonMatchList);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEndTabSelected(String title, int index) {

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                list.clear();
                list.addAll(position == 0 ? matchList : nonMatchList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Seeds the adapter list with the matches before tab 0 is selected on the strip.
        list.addAll(matchList);
        mNavigation_strip.setTabIndex(0, true);
    }

    /**
     * Input is the shipment as JSON text; null shows a dialog and leaves mViewModel as the
     * provider's instance, with no shipment data and no network calls.
     */
    private void setShipInfo(String shipmentData) {
        if (shipmentData == null) {
            CommonUtility.showDialog(getContext(), "You have not select any shipment!!");
            return;
        }
        Gson gson = new Gson();
        // Parsing and getItem finish before getShipSummary, which reads the UUID from the parsed
        // object.
        this.shipmentData = gson.fromJson(shipmentData, ShipmentData.class);
        mViewModel = getItem(this.shipmentData);
        getShipSummary(this.shipmentData.getUuid());
        Logs.i("ship_info", gson.toJson(this.shipmentData));
    }

    /**
     * Builds a fresh LockViewModel not obtained from the provider; for each time the actual value
     * wins unless it is 0, e.g. actual departure 0 and scheduled 5000 gives 5000. A parent
     * shipment shows "Multiple Bees" instead of a bee name, and a null ETA shows "-".
     */
    private LockViewModel getItem(ShipmentData item) {
        Logs.i("shipment_fields", "" + new Gson().toJson(item));
        LockViewModel view = new LockViewModel();
        view.ship_uuid.setValue(item.getUuid());
        view.ship_id.setValue(item.getShipment_id());
        view.shipmentName.setValue(item.getShipmentName());
        view.account.setValue(item.getAccountName());
        view.status.setValue(item.getShipmentStatus());
        view.origin.setValue(item.getOrgiLocationName());
        view.destination.setValue(item.getDestiLocationName());
        view.beeName.setValue(item.isParent() ? "Multiple Bees" : item.getBeeName());
        view.eta.setValue(item.getGoogleEta() != null ? item.getGoogleEta() : "-");
        long departure_time = item.getActualDeparture() == 0 ? item.getScheduledDeparture() : item.getActualDeparture();
        long arrival_time = item.getActualArrival() == 0 ? item.getScheduledArrival() : item.getActualArrival();
        view.departureDate.setValue(CommonUtility.getCompleteDateFromMillisec(departure_time));
        view.arrivalDate.setValue(CommonUtility.getCompleteDateFromMillisec(arrival_time));
        // getSKU fills shipmentSKU and shipmentCODE as side effects, so it must run before the two
        // lines that read them.
        getSKU(item.getData());
        view.sku.setValue("SKU: " + shipmentSKU);
        view.shipCode.setValue(shipmentCODE);
        return view;
    }

    /**
     * Expects a JSON object with a "custom_fields" array of objects that each have "label" and
     * "value"; labels are compared ignoring case, so "SKU" and "sku" both match, and a later
     * duplicate overwrites an earlier one. Any parse error, including a null string or a missing
     * key, is caught and leaves the values found so far in place.
     */
    private void getSKU(String data) {
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.getJSONArray("custom_fields");
            for (int i = 0; i < array.length(); i++) {
                JSONObject field = array.getJSONObject(i);
                String key = field.getString("label");
                String value = field.getString("value");
                if (key.equalsIgnoreCase("sku")) {
                    shipmentSKU = value;
                    Logger.log("Shipment SKU: " + shipmentSKU);
                }
                if (key.equalsIgnoreCase("Material Code")) {
                    shipmentCODE = value;
                    // Writes the code to whatever mViewModel is at this moment; getItem also sets
                    // it on the model it returns right after.
                    mViewModel.shipCode.setValue(shipmentCODE);
                    Logger.log("Shipment Material Code: " + shipmentCODE);
                }
            }
            Logs.e("shipment_fields", shipmentSKU + " = " + shipmentCODE);
        } catch (Throwable tx) {
            Logs.e("ship_data", "Could not parse malformed JSON: \"");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns its text under "scanText"; an empty or missing value shows a toast
        // instead of a comparison.
        if (requestCode == REQUEST_SCAN && resultCode == AppCompatActivity.RESULT_OK) {
            String contents = data.getStringExtra("scanText");
            if (contents != null && !contents.isEmpty()) {
                checkSilio(contents);
            } else {
                mSettings.showToast("Nothing found !!");
            }
        }
        // Answer to the enable request from initBT; a refusal only shows a toast and scanning
        // stays off.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                //BLE is turned on now do your work here (i.e start a new activity, start scan, init service etc..).
                initiateNokeService();
                Logs.i("start_scan", "Start scan from permission");
            } else {
                mSettings.showToast("Please enable bluetooth before using scan function");
            }
        }
    }

    /**
     * Strips the "SKU: " prefix that getItem added and compares ignoring case, e.g. sku "SKU:
     * ab12" and scanned "AB12" show "Match".
     */
    private void checkSilio(String contents) {
        if (mViewModel.sku.getValue().replace("SKU: ", "").equalsIgnoreCase(contents)) {
            blinkText(mSilio_status_txt, true);
        } else {
            blinkText(mSilio_status_txt, false);
        }
    }

    private void getDevices(String payload) {
        CommonUtility.showProgressDialog(getActivity(), "Fetching devices...", false);
        RetrofitApiInterface apiInterface = ApiClient.getClient(getContext()).create(RetrofitApiInterface.class);
        Logger.log("Device fetch api payload: "+payload);
        Logs.i("devic_lis", payload);
        // The second argument is a filter expression selecting the device types QR_Code or
        // BLELOCK; the third is passed as the string "50".
        apiInterface.getDevices(payload, "device_type eq 'QR_Code' or device_type eq 'BLELOCK'", "50").enqueue(new Callback<BeeReceived>() {
            @Override
            public void onResponse(Call<BeeReceived> call, Response<BeeReceived> response) {
                CommonUtility.hideProgressDialog();
                Logs.i("devic_lis", "" + response.isSuccessful());
                Logs.i("devic_lis", "" + call.request());
                // A null body counts as failure here, so checkDevices is reached only with a
                // non-null response body.
                if (response.isSuccessful() && response.body() != null) {
                    Logs.i("devic_lis", new Gson().toJson(response.body()));
                    Logger.log("Device fetch api successfull");
                    Logger.log("Device fetch api response: " + response.body().toString());
                    checkDevices(response.body().getData());
                } else {
                    Logger.log("Device fetch api failed due to: "+response.errorBody());
                    CommonUtility.showDialog(getContext(), "Something went wrong. Not able to fetch devices!!");
                }
            }

            @Override
            public void onFailure(Call<BeeReceived> call, Throwable t) {
                CommonUtility.hideProgressDialog();
               Logs.e("devic_lis", t.toString());
                Logger.log("Device fetch api failed due to: "+t.toString());
                ErrorHandler.showError(t, getActivity());
            }
        });
    }

    /**
     * Collects this result's IMEIs and joins them upper-cased with "|", e.g. ["a1","b2"] gives
     * "A1|B2|", which the substring trims to "A1|B2" for the asset filter. An empty list shows a
     * dialog and stops the chain.
     */
    private void checkDevices(List<BeeData> data) {
        if (data.size() == 0) {
            CommonUtility.showDialog(getContext(), "No device found with this location!!");
            return;
        }
        Logs.i("total_bee", "" + data.size());
        // Reassigned rather than cleared, so setOfflineKey sees only this query's devices.
        devices = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (BeeData bee : data) {
            Logs.i("total_bee", bee.getDeviceType() + " : " + bee.getBeeName());
            devices.add(bee.getImei());
            builder.append(bee.getImei().toUpperCase());
            builder.append("|");
        }

        if (builder.toString().isEmpty()) {
            CommonUtility.showDialog(getContext(), "No lock device found with this location!!");
            return;
        }
        Logs.i("offline_key", devices.toString() + " Devices");
        // Offline key fetching runs alongside the asset search; neither waits for the other.
        setOfflineKey();
        getAssets(builder.substring(0, builder.length() - 1));
    }

    /**
     * Written by checkDevices and read by setOfflineKey.
     */
    List<String> devices;

    /**
     * Requests offline keys for every device found near the destination, turning each IMEI into a
     * colon-separated MAC first. Each returned lock's keys are saved in Settings as JSON under its
     * MAC, and failures are only logged.
     */
    private void setOfflineKey() {
        if (devices == null || devices.size() == 0)
            return;
        NokeApiInterface apiService = ApiClient.getNokeClient(getActivity()).create(NokeApiInterface.class);
        List<String> list = new ArrayList<>();
        for (String item : devices) {
            list.add(getMacString(item));
        }

        Logs.e("offline_key", list.toString() + " Locks");
        List<String> keys = new ArrayList<>();
        // Only the "offline_key" tracking key is requested.
        keys.add("offline_key");
        OfflineDevicePayload devicePayload = new OfflineDevicePayload();
        devicePayload.setMacs(list);
        devicePayload.setTracking_keys(keys);
        List<OfflineDevicePayload> issueList = new ArrayList<>();
        issueList.add(devicePayload);
        OfflineCommandRequest request = new OfflineCommandRequest();
        request.setIssue(issueList);
        Logs.i("offline_key", new Gson().toJson(devicePayload));
        apiService.getLockKeys(request).enqueue(new Callback<OfflineCommandReceived>() {
            @Override
            public void onResponse(Call<OfflineCommandReceived> call, Response<OfflineCommandReceived> response) {
                Logs.i("offline_key", call.request() + " : " + response.isSuccessful());
                if (response.isSuccessful()) {
                    // A successful response is expected to carry data; an empty lock list saves
                    // nothing.
                    List<OfflineLock> data = response.body().getData().getLocks();
                    Logs.i("offline_key", response.body().getMessage() + " : " + data.size());
                    if (data.size() > 0) {
                        for (OfflineLock item : data) {
                            mSettings.saveLockOfflineDetails(item.getMac(), new Gson().toJson(item.getKeys()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OfflineCommandReceived> call, Throwable t) {
                Logs.i("offline_key", t.toString());
            }
        });
    }

    /**
     * Inserts a colon after every pair of characters except the last, since "..(?!$)" matches two
     * characters not at the end: "AABBCCDDEEFF" gives "AA:BB:CC:DD:EE:FF", and an odd length such
     * as "ABC" gives "AB:C".
     */
    private String getMacString(String str) {
        return str.replaceAll("..(?!$)", "$0:");
    }

    /**
     * Uses the pipe-joined IMEI string from checkDevices as one EQUAL filter value on device_imei.
     * The shimmer placeholder shows while the request runs, and finishLoading hides it on both
     * success and failure.
     */
    private void getAssets(String imei) {
        startLoading();
        RetrofitApiInterface retrofitApiInterface = ApiClient.getClient(getContext()).create(RetrofitApiInterface.class);
        AssetFilter filter = new AssetFilter();
        filter.setType("EQUAL");
        AssetRequest request = new AssetRequest();
        List<AssetFilterItem> list = new ArrayList<>();
        AssetFilterItem filterItem = new AssetFilterItem();
        filterItem.setName("device_imei");
        filterItem.setValue(imei);
        list.add(filterItem);
        filter.setItems(list);
        List<AssetFilter> filters = new ArrayList<>();
        filters.add(filter);
        request.setFilters(filters);
        final String payload = new Gson().toJson(request);
        Logs.i("asset_search", payload + " Request");
        Logger.log("Asset search request payload: "+payload);
        // The request is serialised again here and yields the same JSON that was logged as
        // payload.
        retrofitApiInterface.getAssets(new Gson().toJson(request)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("asset_search", call.request() + " ");
                if (response.isSuccessful()) {
                    Logger.log("Asset search request: successfull!");
                    Logger.log("Asset search request response: " + response.body().toString());
                    // Expects the asset array under "data"; a missing key gives null, which
                    // setAssets returns on at once.
                    JsonArray asset = response.body().getAsJsonArray("data");
                    setAssets(asset);
                } else {
                    Logger.log("Asset search api failed, due to "+response.errorBody());
                    CommonUtility.showDialog(getContext(), "Something went wrong. Not able to fetch assets!!");
                }
                finishLoading();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.e("asset_search", t.toString());
                Logger.log("Asset search api failed, due to "+t.toString());
                finishLoading();
                ErrorHandler.showError(t,getActivity());
            }
        });

    }

    /**
     * Turns each asset into a DeviceListViewModel and sorts it. When the asset or the shipment has
     * no material code, the asset lands in nonMatchList with a toast for each one; otherwise codes
     * are compared ignoring case, so shipment "MC-7" and asset "mc-7" match. An exception outside
     * the inner geo block stops the loop, and setStrip is then not reached.
     */
    private void setAssets(JsonArray asset) {
        if (asset == null)
            return;
        try {
            Logger.log("Total "+asset.size()+" assets Found.");
            if (asset.size() == 0) {
                CommonUtility.showDialog(getContext(), "No asset found with this location!!");
                return;
            }
            DeviceListViewModel model;
            for (int i = 0; i < asset.size(); i++) {
                JsonObject obj = asset.get(i).getAsJsonObject();
                model = new DeviceListViewModel();
                // Values are read through JsonElement.toString, which keeps JSON quoting, and then
                // passed through CommonUtility.convertString.
                model.deviceName.setValue(CommonUtility.convertString(obj.get("client_asset_number").toString()));
                model.mac.setValue(CommonUtility.convertString(obj.get("device_imei").toString()));
                model.asset_uuid.setValue(CommonUtility.convertString(obj.get("asset_uuid").toString()));
                model.asset_id.setValue(CommonUtility.convertString(obj.get("id").toString()));
                try {
                    // The geo block has its own catch, so a bad or missing address is reported to
                    // Crashlytics without dropping the asset.
                    JsonObject geo = obj.getAsJsonObject("geo");
                    if (geo != null) {
                        String address = CommonUtility.convertString(geo.get("geo_address").toString());
                        model.address.setValue(address);
                        Logs.i("asset_details", model.deviceName.getValue() + " : " + model.address.getValue());
                    }
                }catch (Exception ex){
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    ex.printStackTrace();
                }

                JsonObject fields = obj.getAsJsonObject("custom_fields");
                // Each custom field is read as an array and only its first element is used; an
                // absent key gives "".
                model.sku.setValue(fields.has("sku") ? fields.getAsJsonArray("sku").get(0).getAsString() : "");
                model.materialCode.setValue(fields.has("material code") ? fields.getAsJsonArray("material code").get(0).getAsString() : "");
                if (shipmentCODE.isEmpty() || model.materialCode.getValue().isEmpty()) {
                    mSettings.centerToast(shipmentCODE.isEmpty() ? "Material Code is missing in Shipment!!" : "Material Code is missing in Asset!!");
                    nonMatchList.add(model);
                    model.isMatch.setValue(false);
                } else {
                    if (shipmentCODE.equalsIgnoreCase(model.materialCode.getValue())) {
                        model.isMatch.setValue(true);
                        matchList.add(model);
                    } else {
                        model.isMatch.setValue(false);
                        nonMatchList.add(model);
                    }
                }
            }
            // Refreshes the adapter before setStrip rewrites the tab titles and seeds the visible
            // list.
            mAdapter.notifyDataSetChanged();
            setStrip();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }


    /**
     * startLoading and finishLoading swap the shimmer placeholder and the list, so the list stays
     * hidden from getAssets until a response or failure arrives.
     */
    private void finishLoading() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    private void startLoading() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }


    /**
     * Shows a fixed label and a match or mismatch background on the view; nothing animates.
     */
    private void blinkText(TextView tx, boolean match) {
        tx.setVisibility(View.VISIBLE);
        tx.setText(match ? "Match" : "Not Match");
        tx.setBackgroundResource(match ? R.drawable.match_bg : R.drawable.not_match_bg);
    }

    /**
     * Without camera permission this only asks for it, and the scanner does not open after a
     * grant, so the user taps the icon again. The scan result comes back to onActivityResult as
     * REQUEST_SCAN.
     */
    private void barcodeScan() {

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION);
        } else {
            startActivityForResult(new Intent(getContext(), MLScanner.class), REQUEST_SCAN);
        }
    }

    /**
     * Asks for all missing location permissions in one request, and nothing here waits on the
     * answer.
     */
    private void checkLocatinPermission() {
        List<String> permission = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        }
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permission.size() > 0) {
            ActivityCompat.requestPermissions(getActivity(), permission.toArray(new String[0]), REQUEST_CODE_ASK_LOCATION_PERMISSIONS_PARTIAL);
        }
    }

    /**
     * Only starts the BLE scan.
     */
    private void initiateNokeService() {
        startScan();
    }

    // Starts a BLE scan whose results are broadcast to ScanReceiver
    private void startScan() {
        try {
            // stopScan rebuilds a PendingIntent with the same component, action and request code
            // so it matches this one and the same scan is stopped. FLAG_MUTABLE lets the system
            // add the scan results to the intent it delivers.
            Intent intent = new Intent(getActivity(), ScanReceiver.class);
            intent.setAction("com.example.ACTION_FOUND");
            int flag = PendingIntent.FLAG_MUTABLE;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), SCAN_RECEIVER_INTENT, intent, flag);

            BluetoothLeScannerCompat bluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner();

            // Results are batched every 500 ms in low-latency mode; an empty filter list reports
            // every advertiser, and the "NOKE" name check happens later in onResultReceive.
            ScanSettings scanSettings = new ScanSettings.Builder().setUseHardwareBatchingIfSupported(false)
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(500).build();
            List<ScanFilter> scanFilters = new ArrayList<>();
            bluetoothLeScannerCompat.startScan(scanFilters, scanSettings, requireActivity(), pendingIntent, 111111);
            // The receiver forwards each batch to this fragment's onResultReceive through this
            // listener.
            ScanReceiver.bindListener(this);
            isScanStart = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Stops the BLE scan
    private void stopScan() {
        // If the fragment is not attached, requireActivity throws IllegalStateException, which is
        // caught here.
        try {
            Intent intent = new Intent(getActivity(), ScanReceiver.class);
            intent.setAction("com.example.ACTION_FOUND");
            int flag = PendingIntent.FLAG_MUTABLE;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), SCAN_RECEIVER_INTENT, intent, flag);
            Logs.i("rest_sn", "in stop scan");
            BluetoothLeScannerCompat.getScanner().stopScan(requireActivity(), pendingIntent, 111111);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code shared by startScan and stopScan; as an instance field it is set at
     * construction, before either can run.
     */
    private final int SCAN_RECEIVER_INTENT = 12223;

    private final ScanCallback scanCallback = new ScanCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            Logs.i("BLE", "Found -> " + result.getDevice().getAddress());
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Logs.e("BLE", "error");
        }
    };

    /**
     * MACs already shown in a dialog; cleared 20 seconds after the latest dialog and on pause, so
     * the same lock can prompt again later.
     */
    private List<String> displayedDevice = new ArrayList<>();

    /**
     * Shows at most one dialog per MAC per reset window. The mac has no colons, as produced by
     * checkScannedNoke, and is looked up ignoring case in the list chosen by isMatch, where the
     * last equal entry wins, to get a title; a missing or "N/A" name shows the mac. A non-match
     * also uploads lock activity and sends an email at once, before the user answers.
     */
    private void showMatchDialogue(DeviceListViewModel item, boolean isMatch, String mac) {
        if (matchDialogue != null && matchDialogue.isShowing())  //not show it->> more than one dialogue we can't show it at the same time.
            return;
        //Devices Ids already show in dialogue.
        if (displayedDevice.contains(mac)) {
            return;
        }
        if (getContext() == null)
            return;
        Logs.i("warning_dialogue", "reach in dialogue");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        matchDialogue = builder.create();

        matchDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.quick_info_dialogue, null);
        matchDialogue.setCancelable(false);

        matchDialogue.setView(dialogView);
        Button ok_txt = dialogView.findViewById(R.id.ok_txt);
        Button cancel_txt = dialogView.findViewById(R.id.cancel_txt);
        TextView notify_message = dialogView.findViewById(R.id.message);
        TextView notify_title = dialogView.findViewById(R.id.title);


        DeviceListViewModel modelObj = null;
        if (isMatch) {
            for (DeviceListViewModel entry : matchList) {
                if (entry.mac.getValue().equalsIgnoreCase(mac)) {
                    modelObj = entry;
                }
            }
        } else {
            for (DeviceListViewModel entry : nonMatchList) {
                if (entry.mac.getValue().equalsIgnoreCase(mac)) {
                    modelObj = entry;
                }
            }
        }
        if (modelObj != null) {
            notify_title.setText(CommonUtility.showNAForEmptry(modelObj.deviceName.getValue()).equalsIgnoreCase("N/A") ? mac : modelObj.deviceName.getValue());
        } else {
            notify_title.setText(mac);
        }
        // Recorded and the timer restarted before the dialog shows, so repeated scans of the same
        // lock are ignored while the window lasts.
        displayedDevice.add(mac);
        setResetTimer();
        if (isMatch) {
            notify_message.setText("You press the correct lock, do you want to proceed?");
            cancel_txt.setVisibility(View.VISIBLE);
        } else {
            uploadActivity(modelObj, mac);
            notMatchAlert(mac, modelObj);
            if (modelObj != null) {
                notify_message.setText("The product ID of this lock does not match the product ID of shipment");

            } else {
                notify_message.setText("The lock which you have pressed is not belongs to location devices!!");
            }
            cancel_txt.setVisibility(View.GONE);
            ok_txt.setText("Ok");
        }

        cancel_txt.setOnClickListener(view -> {
            matchDialogue.dismiss();
        });

        // Only a match navigates, and the passed item, not the looked-up entry, is what
        // OperationsActivity receives.
        ok_txt.setOnClickListener(view -> {
            if (isMatch) {
                navigateUser(item);
            }
            matchDialogue.dismiss();
        });

        matchDialogue.show();

    }

    /**
     * Builds the template fields for a mismatch email; code and SKU are joined as "code(SKU)",
     * e.g. "MC-7(AB12)" for code MC-7 and sku ab12. For a lock not found in the asset lists only
     * its MAC is sent as lock_name.
     */
    private void notMatchAlert(String mac, DeviceListViewModel model) {
        List<EmailDetails> details = new ArrayList<>();
        details.add(new EmailDetails("shipment_bol", CommonUtility.showNAForEmptry(mViewModel.shipmentName.getValue())));
        details.add(new EmailDetails("customer_name", shipDestination));
        details.add(new EmailDetails("material_code_for_shipment", CommonUtility.showNAForEmptry(shipmentCODE) + "(" + shipmentSKU.toUpperCase() + ")"));
        if (model != null) {
            details.add(new EmailDetails("lock_name", CommonUtility.showNAForEmptry(model.deviceName.getValue())));
            String sku = model.sku.getValue() != null ? model.sku.getValue().toUpperCase() : "";
            details.add(new EmailDetails("material_code_of_lock", CommonUtility.showNAForEmptry(model.materialCode.getValue()) + "(" + sku + ")"));
        } else {
            details.add(new EmailDetails("lock_name", CommonUtility.showNAForEmptry(mac)));
        }

        mSettings.sendEmailByTemplate(details, "LOCK_MATERIAL_CODE_MISMATCH", 0L);
    }

    /**
     * Restarts a 20-second window whose one-second ticks do nothing; when it ends, displayedDevice
     * is cleared, and each new dialog pushes the end back.
     */
    private void setResetTimer() {
        if (resetTimer != null) {
            resetTimer.cancel();
        }
        resetTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                displayedDevice.clear();
            }
        }.start();
    }

    /**
     * Passes shipment and asset details as extras; "bol_material_desc" carries the sku value with
     * its "SKU: " prefix, and "ship_destination" is empty if the summary call did not succeed.
     */
    private void navigateUser(DeviceListViewModel item) {
        Logger.log("User select device for pairing: "+item.mac.getValue());
        Intent intent = new Intent(getContext(), OperationsActivity.class);
        intent.putExtra("device_mac", item.mac.getValue());
        intent.putExtra("device_prod", item.sku.getValue());
        intent.putExtra("device_name", item.deviceName.getValue());
        intent.putExtra("ship_uuid", mViewModel.ship_uuid.getValue());
        intent.putExtra("ship_id", mViewModel.ship_id.getValue());
        intent.putExtra("bol", mViewModel.shipmentName.getValue());
        intent.putExtra("bol_material_desc", mViewModel.sku.getValue());
        intent.putExtra("bol_material_code", mViewModel.shipCode.getValue());
        intent.putExtra("asset_id", item.asset_id.getValue());
        intent.putExtra("asset_uuid", item.asset_uuid.getValue());
        intent.putExtra("asset_addres", item.address.getValue());
        intent.putExtra("ship_destination",shipDestination);
        startActivity(intent);
    }


    // Handles a scanned Noke lock address
    private void checkScannedNoke(String mac) {
        try {
            // Colons are removed, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", the form compared
            // against asset MACs. Only matchList decides a match; anything else opens the mismatch
            // dialog with a null item.
            String ad = mac.replace(":", "");
            Logs.i("chekc_dev", ad + " : " + isInMatch(mac));
            if (isInMatch(ad) != null) {
                showMatchDialogue(isInMatch(ad), true, ad);
            } else {
                showMatchDialogue(null, false, ad);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports a mismatch. Match code 2 and the "not belongs" text are the defaults for a lock not
     * among the assets; a known item switches to code 0 with its own MAC, name and asset ids. The
     * time is in seconds, e.g. 1700000000123 ms gives 1700000000. A non-numeric account ID makes
     * parseInt throw, which is caught, and nothing is uploaded.
     */
    private void uploadActivity(DeviceListViewModel item, String mac) {
        try {

            LockData data = new LockData();
            data.setAccount_id(Integer.parseInt(mSettings.getAccountID()));
            data.setShipment_uuid(mViewModel.ship_uuid.getValue());
            data.setShipment_id(mViewModel.ship_id.getValue());
            data.setShipment_name(mViewModel.shipmentName.getValue());
            data.setCreated_date(System.currentTimeMillis() / 1000);
            data.setUser_id(mSettings.getUserID());

            data.setBol(mViewModel.shipmentName.getValue());
            data.setBol_material_desc(mViewModel.sku.getValue() != null ? mViewModel.sku.getValue().replace("SKU: ", "") : "");
            data.setBol_material_code(mViewModel.shipCode.getValue());
            //2 ->  Device not belongs to the location.
            data.setLock_MAC(mac);
            data.setMatch(2);
            data.setAdditional_info("The lock which you have pressed is not belongs to location devices");

            data.setDevice_type("BeeLock");

            data.setCustomer_name(shipDestination);
            if (item != null) {
                //0 -> Not match product code
                data.setMatch(0);
                data.setLock_MAC(CommonUtility.getPlaneStr(item.mac.getValue()));
                data.setLock_name(item.deviceName.getValue());
                data.setAsset_id(item.asset_id.getValue());
                data.setAsset_uuid(item.asset_uuid.getValue());
                data.setAdditional_info("The product ID of this lock does not match the product ID of shipment!!");
            }

            LockFeedRequest request = new LockFeedRequest();
            request.setData(data);
            mSettings.uploadLockActivity(request, getActivity());
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }

    }


    /**
     * Linear search ignoring case that returns the first entry whose MAC equals the argument, or
     * null.
     */
    private DeviceListViewModel isInMatch(String mac) {
        for (DeviceListViewModel item : matchList) {
            Logs.i("chekc_dev", item.mac.getValue() + " : " + mac);
            if (item.mac.getValue().equalsIgnoreCase(mac)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Same lookup over nonMatchList.
     */
    private DeviceListViewModel isInNonMatch(String mac) {
        for (DeviceListViewModel item : nonMatchList) {
            if (item.mac.getValue().equalsIgnoreCase(mac)) {
                return item;
            }
        }
        return null;
    }

    private void stopNokeService() {
        stopScan();
    }

    /**
     * Cancelling the timer and clearing displayedDevice lets every lock prompt again after a
     * return; the scan is stopped only if one was started, and onResume does not restart it, the
     * scan button does.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (resetTimer != null) {
            resetTimer.cancel();
        }
        displayedDevice.clear();
        if(isScanStart){
            stopNokeService();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Logs.i("noke_service", "onResume");
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResultReceive(List<ScanResult> results) {
        // Each batch comes from ScanReceiver; only devices whose advertised name starts with
        // "NOKE" reach checkScannedNoke.
        for (ScanResult result : results) {
            BluetoothDevice device = result.getDevice();
            // From Android 12, if BLUETOOTH_CONNECT is not granted, the whole batch is dropped,
            // including any results after this one, because device names cannot be read without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (device.getName() != null && device.getName().startsWith("NOKE")) {
                checkScannedNoke(device.getAddress());
            }
            Logs.i("scan_dev", result.getDevice().getName() + " : " + result.getDevice().getAddress());
        }
    }

    // Get accurate location
    private LocationManager mLocation_manager;

    /**
     * Creates the location manager with this fragment as its callback, so updates arrive in
     * gotLocation and errors in failedToConnect.
     */
    private void getLocation() {
        mLocation_manager = new LocationManager(getActivity(), this);
    }

    @Override
    public void gotLocation(Location location) {
        Logger.log("Got the location");
        // Saved as "lat,lng,alt", e.g. "51.5,-0.12,35.0"; each update overwrites the previous
        // value.
        mSettings.saveDeviceLoc(location.getLatitude() + "," + location.getLongitude() + "," + location.getAltitude());
        // Updates stop once accuracy is under 100 m; coarser readings keep updates running.
        if (location.getAccuracy() < 100) {
            disconnevtLocation();
        }
        Logs.i("Gps_coordin", location.getLatitude() + "," + location.getLongitude()
                + " <<>> " + location.getAccuracy());
    }

    @Override
    public void failedToConnect(Exception e) {
        Logger.log("Not able to fetch device location : " + e);
        mSettings.centerToast("Not able to fetch device location : " + e);
    }

    /**
     * Does nothing if getLocation never ran.
     */
    private void disconnevtLocation() {
        if (mLocation_manager != null) {
            mLocation_manager.disconnect();
        }
    }

}
