/*
 * Lists locks fetched from the lock service, filters them as the user types, and on a tap either
 * opens a configuration bottom sheet or starts OperationsActivity for that lock. A tap first
 * stores the lock and the mode in fields, then goes through the Bluetooth permission request.
 * redirectUser reads those fields only once permission is granted or not needed, so the fields
 * link the click to the later permission result. The locks list is shared by the fetch callback
 * and the search filter.
 */
package com.elvovan.ineos.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.adapters.LockListAdapter;
import com.elvovan.ineos.retrofitbody.nokeunlock.AllLockReceived;
import com.elvovan.ineos.retrofitbody.nokeunlock.LockData;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.NokeApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.widgets.CustomEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("MissingPermission")
public class ConfigActivity extends AppCompatActivity implements LockListAdapter.OnClickListener {

    private RecyclerView mList;
    private LockListAdapter mAdapter;
    private Settings mSettings;

    private List<Integer> clicks = new ArrayList<>();
    /**
     * Holds the full, unfiltered list from the last non-empty fetch. filterLocks always searches
     * this list, while the adapter may show only a subset of it.
     */
    private List<LockData> locks = new ArrayList<>();
    /**
     * Set together with item on each tap and read later in redirectUser, after the permission
     * result arrives.
     */
    private boolean isForNav = false;
    LockData item = null;
    private CustomEditText searchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mSettings = new Settings(this);
        mList = findViewById(R.id.device_list);
        searchEt = findViewById(R.id.search_et);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ConfigActivity.this);
        mList.setLayoutManager(layoutManager);
        mList.setHasFixedSize(true);
        mAdapter = new LockListAdapter(ConfigActivity.this,locks,ConfigActivity.this);
        mList.setAdapter(mAdapter);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterLocks(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        allLocks();
    }

    /**
     * Keeps a lock if its MAC or its serial contains the query, ignoring case; for example, the
     * query x7 keeps serial LX7-001. An empty query shows every lock again. The adapter receives a
     * new list each time, so locks itself is never narrowed.
     */
    private void filterLocks(String filterQuery) {
        ArrayList<LockData> filterData = new ArrayList<>();
        if (filterQuery.isEmpty()){
            filterData.addAll(locks);
        } else {
            for (LockData dataItem:locks) {
                if (dataItem.getMac().toLowerCase().contains(filterQuery.toLowerCase()) ||
                dataItem.getSerial().toLowerCase().contains(filterQuery.toLowerCase())){
                    filterData.add(dataItem);
                }

            }
        }
        mAdapter.setData(filterData);
    }

    private void allLocks() {
        CommonUtility.showProgressDialog(this, "Fetching locks...", false);

        NokeApiInterface mAllLocksApi = ApiClient.getNokeClient(this).create(NokeApiInterface.class);
        Object upload = new Object();
        Call<AllLockReceived> mCall = mAllLocksApi.allLocks(upload);
        mCall.enqueue(new Callback<AllLockReceived>() {
            @Override
            public void onResponse(Call<AllLockReceived> call, Response<AllLockReceived> response) {
                CommonUtility.hideProgressDialog();

                // A successful fetch replaces locks with the returned list only when that list has
                // at least one entry. An empty result leaves the previous locks and the adapter
                // contents in place.
                if (response.isSuccessful()) {
                    if (response.body().getData().getLocks().size() > 0) {
                        locks.clear();
                        locks = response.body().getData().getLocks();
                        mAdapter.setData(locks);
                    }
                } else {
                    // A non-2xx reply shows its HTTP status message, while transport errors go to
                    // ErrorHandler in onFailure. Both paths hide the progress dialog first.
                    CommonUtility.showDialog(ConfigActivity.this, "" + response.message());
                }
            }

            @Override
            public void onFailure(Call<AllLockReceived> call, Throwable t) {
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t, ConfigActivity.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnClickListener(LockData item, boolean isForNav) {
        this.isForNav = isForNav;
        this.item = item;
        askBluetoothPermission();
    }

    private void revokeCode() {

    }

    /**
     * Returns without doing anything if no lock has been tapped yet.
     */
    private void redirectUser(){
        if (item == null){
            return;
        }

        if (isForNav){
            openBottomSheet(item);
        }else {
            Intent mIntent = new Intent(this, OperationsActivity.class);
            // Strips hyphens, plus signs, dots, carets, colons and commas from the MAC, so
            // AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF. The operation is flagged as a shackle
            // action, with empty product and name extras.
            mIntent.putExtra("device_mac", item.getMac().replaceAll("[\\-\\+\\.\\^:,]", ""));
            mIntent.putExtra("is_for_shackle",true);
            mIntent.putExtra("device_prod", "");
            mIntent.putExtra("device_name", "");
            startActivity(mIntent);
        }
    }

    /**
     * The fragment receives the lock through its argument Bundle, so the lock is passed as a JSON
     * string under lock_data.
     */
    private void openBottomSheet(LockData item) {
        LockConfigFragment mFra = new LockConfigFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lock_data",new Gson().toJson(item));
        mFra.setArguments(bundle);
        mFra.show(getSupportFragmentManager(), mFra.getTag());
    }

    /**
     * The launcher is registered in a field initializer so that registration happens while the
     * activity is being constructed, as registerForActivityResult requires before the activity
     * starts. Only BLUETOOTH_CONNECT decides the outcome; the BLUETOOTH_SCAN result is never
     * checked.
     */
    ActivityResultLauncher<String[]> bluetoothPermissionRequest =  registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        Boolean connectAllowed = result.getOrDefault(
                Manifest.permission.BLUETOOTH_CONNECT, false);
        if(Boolean.TRUE.equals(connectAllowed)){
            redirectUser();
        }else{
            mSettings.showToast("You need to allow this permission to use lock setting");
        }
    });
    private void askBluetoothPermission() {
        // These runtime Bluetooth permissions exist from Android 12 (API 31, S). On older versions
        // the tap goes straight to redirectUser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request Bluetooth scan and connect permissions
            bluetoothPermissionRequest.launch(new String[]{
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            });
        }else{
            redirectUser();
        }
    }
}
