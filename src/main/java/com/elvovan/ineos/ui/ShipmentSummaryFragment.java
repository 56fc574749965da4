/*
 * Shows a paged, filterable list of shipments fetched from the server, with a shimmer placeholder
 * while a fresh page loads. Each listener set up in init (tab choice, search text, the local/all
 * switch, pull to refresh, a started shipment) resets offset to 0 and calls callShipmentList. That
 * method cancels any pending request and builds one query from filterString, mainlFilterString,
 * shipmentTypeQuery and the search clause; scrolling to the end advances offset and appends
 * instead. Admin responses go straight to the adapter and decide whether further pages may load,
 * while other users see only shipments whose UUIDs are saved in the local database. Those UUIDs
 * are read in the background by LoadDeviceShipments, and isLocalLoaded settles which of it and the
 * first response applies the filter.
 */
package com.elvovan.ineos.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.gson.Gson;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.adapters.ShipmentListAdapter;
import com.elvovan.ineos.databinding.FragmentShipmentSummaryBinding;
import com.elvovan.ineos.db.ShipmentDB;
import com.elvovan.ineos.listeners.DrawableClickListener;
import com.elvovan.ineos.listeners.ShipmentStartListener;
import com.elvovan.ineos.retrofitbody.ShipmentData;
import com.elvovan.ineos.retrofitbody.ShipmentReceived;
import com.elvovan.ineos.retrofitservices.APIError;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.RetrofitApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.viewmodel.ShipmentSummaryViewModel;
import com.elvovan.ineos.widgets.CustomEditText;
import com.elvovan.ineos.widgets.RecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ShipmentSummaryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShipmentSummaryFragment extends Fragment implements ShipmentSummaryViewModel.ViewListener, ShipmentListAdapter.OnClickListener {
    /**
     * Keys under which newInstance stores its two strings in the arguments bundle and onCreate
     * reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentShipmentSummaryBinding binding;
    private ShipmentSummaryViewModel mViewModel;
    private String mParam1;
    private String mParam2;
    private Settings mSettings;
    private SwipeRefreshLayout mSwipe_refresh;
    private ShimmerFrameLayout  mShimmerViewContainer;
    private RecyclerView mList;
    private NavigationTabStrip mNavigation_strip;
    private CustomEditText mSearch_et;
    private Switch mSwitch_type;
    private ShipmentListAdapter mAdapter;
    /**
     * The request in flight, if any; callShipmentList cancels it before sending a new one, and the
     * cancelled call ends in onFailure, which returns early for it.
     */
    private Call<ShipmentReceived> shipmentListCall;
    /**
     * Query clauses joined in callShipmentList in this order; for example, on the Active tab with
     * abc typed the query becomes "parent_shipment exists false and active eq 1 and shipment_name
     * has 'abc'".
     */
    private String filterString = "parent_shipment exists false";
    private String mainlFilterString = " and active eq 1";
    private String searchString = "";
    private String searchType = " and shipment_name has";
    private String shipmentTypeQuery = "";
    /**
     * Item offset of the next request: reset to 0 for a fresh list and advanced by one page size
     * in loadMore.
     */
    private int offset  = 0;
    private int totalSize = 0;

    /**
     * The same list object is handed to the adapter in init; a fresh response clears it, and the
     * admin branch compares its size with the server total.
     */
    private List<ShipmentData> shipmentList = new ArrayList<>();
    /**
     * Holds the unfiltered first response of a non-admin user when it arrives before the local
     * UUIDs are read, so LoadDeviceShipments can filter it later.
     */
    private List<ShipmentData> firstPage = new ArrayList<>();

    /**
     * Pause after the last keystroke before the search request is sent.
     */
    private final long DELAY = 500; // milliseconds

    /**
     * Filled on a background thread by LoadDeviceShipments; checkLocalDeviceShipment keeps only
     * shipments whose UUID appears here.
     */
    private List<String> localShipUUIDs = new ArrayList<>();
    /**
     * Gates onLoadMore; it is set true only in the admin branch, when fewer items are held than
     * the server reports in total.
     */
    private boolean isValidLoad = false;
    /**
     * Set by whichever finishes first: the first list response or LoadDeviceShipments. The one
     * that finishes second sees it set and filters the first page by the local UUIDs.
     */
    private boolean isLocalLoaded = false;

    public ShipmentSummaryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ShipmentSummaryFragment.
     */
    public static ShipmentSummaryFragment newInstance(String param1, String param2) {
        ShipmentSummaryFragment fragment = new ShipmentSummaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view model is scoped to this fragment, and setClickListener registers the fragment
        // as its ViewListener.
        mViewModel = ViewModelProviders.of(this).get(ShipmentSummaryViewModel.class);
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shipment_summary, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewmodel(mViewModel);
        mViewModel.setClickListener(this);

        mSettings = new Settings(getContext());
        // Starts reading local UUIDs before init can send the first request; the two finish in
        // either order, and isLocalLoaded decides which one filters the first page.
        new LoadDeviceShipments().execute();

        // init reads its views from binding, so it must run after the inflation above.
        init();

        return  binding.getRoot();
    }

    private void init()
    {
        mSwipe_refresh = binding.swiperefresh;
        mShimmerViewContainer = binding.shimmerViewContainer;
        mList = binding.shipmentList;
        mNavigation_strip = binding.navigationStrip;
        mSearch_et = binding.searchEt;
        mSwitch_type = binding.typeSwitch;

        LinearLayoutManager  mLayout_manager = new LinearLayoutManager(getContext());
        mList.setLayoutManager(mLayout_manager);
        mList.setHasFixedSize(true);

        // The adapter receives shipmentList itself, the list that callShipmentList clears for a
        // fresh load.
        mAdapter = new ShipmentListAdapter(getActivity(),shipmentList,this);
        mList.setAdapter(mAdapter);

        // Registered through a static method on the adapter class, not on mAdapter; a shipment
        // started from the list reloads it from offset 0.
        ShipmentListAdapter.startbindListener(new ShipmentStartListener()
        {
            @Override
            public void startShipmentDone() {
                offset = 0;
                Logs.i("ship_call","start ship");
                callShipmentList(false);
            }
        });

        // A shipment started from the options dialog opened in OnClickListener also reloads the
        // list from offset 0.
        ShipmentOptionFragment.startbindListener(new ShipmentStartListener()
        {
            @Override
            public void startShipmentDone() {
                offset = 0;
                Logs.i("ship_call","start ship");
                callShipmentList(false);
            }
        });

        mSwipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is hidden at once because startLoading shows the shimmer as
                // progress instead.
                mSwipe_refresh.setRefreshing(false);
                offset = 0;
                Logs.i("ship_call","refresh");
                callShipmentList(false);
            }
        });

        mNavigation_strip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                Logs.i("strip_select",title+" :: "+index);
                // Titles are compared in lower case; a tab with any other title changes nothing.
                if(title.toLowerCase().equals("all"))
                {
                    filterMain("all");
                }
                else if(title.toLowerCase().equals("active"))
                {
                    filterMain("active");
                }
                else if(title.toLowerCase().equals("completed"))
                {
                    filterMain("completed");
                }



            }

            @Override
            public void onEndTabSelected(String title, int index) {

            }
        });

        mList.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {
                Logs.i("scroll_recy","onScrollUp");
            }

            @Override
            public void onScrollDown() {
                Logs.i("scroll_recy","onScrollDown");
            }

            @Override
            public void onLoadMore() {
                // Paging happens only while the last admin response reported more items than are
                // held.
                if(isValidLoad)
                {
                    loadMore();
                }

                Logs.i("scroll_recy","onLoadMore: "+isValidLoad);
            }
        });

        mSearch_et.addTextChangedListener(new TextWatcher()
        {
            // Replaced on every keystroke, because a cancelled Timer refuses further schedule
            // calls.
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before,int count)
            {
                // Wraps the text in single quotes for the shipment_name clause; typing abc gives
                // 'abc'.
                searchString = "'"+s.toString()+"'";
                Logs.i("search_txt",searchString+" reach");

                // The clear icon is shown only while there is text; tapping it is handled by the
                // drawable click listener below.
                if(s.toString().isEmpty())
                    mSearch_et.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                else
                    mSearch_et.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear, 0);

                Logs.i("search_txt",s.toString());

                // restart the delay so the search runs only once typing pauses
                timer.cancel();
                // A fresh Timer is needed here because the old one was just cancelled and would
                // throw if asked to schedule.
                timer = new Timer();
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        // TimerTask runs on the timer's thread, while the views and the request
                        // state must be touched on the UI thread. A fragment left meanwhile has
                        // no activity, and its search is dropped.
                        FragmentActivity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                offset = 0;
                                Logs.i("ship_call","search");
                                callShipmentList(false);
                            }
                        });
                    }

                }, DELAY);
            }

            @Override
            public void afterTextChanged(final Editable s)
            {

            }
        });

        mSearch_et.setDrawableClickListener(new DrawableClickListener()
        {
            @Override
            public void onClick(DrawablePosition target)
            {
                switch (target)
                {
                    case RIGHT:
                        // Clearing the text fires onTextChanged, which schedules a new delayed
                        // search.
                        mSearch_et.setText("");
                        break;
                }
            }
        });

        mSwitch_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // A checked switch means all shipments, so the setting stores the inverse;
                // checking it sets local mode off and later pages hold 20 items instead of 50.
                mSettings.setShowLocalShip(!isChecked);
                offset = 0;
                Logs.i("ship_call","from switch");
                callShipmentList(false);
            }
        });

        // Selects the tab at index 1, whose filter matches the starting mainlFilterString of
        // active shipments.
        mNavigation_strip.setTabIndex(1,true);
        // Set after the listener is registered, so a state change here sends the first request;
        // setting a switch to the state it already has fires no listener, which is why the local
        // case calls callShipmentList below.
        mSwitch_type.setChecked(!mSettings.isShowLocalShip());

        if(mSettings.isShowLocalShip())
        {
            Logs.i("ship_call","init");
            callShipmentList(false);
        }

    }

    private void loadMore()
    {
        // Advances by the page size that callShipmentList sends.
        offset+=mSettings.isShowLocalShip()?50:20;

        Logs.i("ship_call","loadmore");
        callShipmentList(true);
    }

    public void filterMain(String type)
    {
        // A type other than the three cases leaves the tab filter unchanged but still reloads from
        // offset 0.
        switch (type) {
            case "all":
                mainlFilterString = "";
                break;
            case "active":
                mNavigation_strip.setTabIndex(1,true);
                mainlFilterString = " and active eq 1";
                break;
            case "completed":
                mainlFilterString = " and active eq 0";
                break;
        }

        offset = 0;
        Logs.i("ship_call","filter_main");
        callShipmentList(false);
    }


    private void callShipmentList(boolean isLoadmore)
    {
        // Cancelling first means only the newest query can deliver a response.
        if(shipmentListCall!=null)
        {
            shipmentListCall.cancel();
        }
        // A load-more keeps the current list visible instead of swapping in the shimmer.
        if(!isLoadmore)
        startLoading();

        RetrofitApiInterface rai = ApiClient.getClient(getContext()).create(RetrofitApiInterface.class);
        String query = searchString.isEmpty()?(filterString+mainlFilterString+shipmentTypeQuery):(filterString+mainlFilterString+shipmentTypeQuery+searchType+" "+searchString);
        Logs.i("filtr_str",query);
        Logs.i("filtr_str",shipmentTypeQuery+" : "+searchType+" : "+searchString);
        String fields_all = "beacon_enabled,ble_List,lock_enabled,orgi_location_name,desti_location_name,bee_name,actual_departure,scheduled_departure,actual_arrival,scheduled_arrival,google_eta,shipment_status,distance_traveled,in_transits,battery_days,temp,mkt,light_state,pressure,humidity,ambient,tilt_shock,altitude,tamper,shock,last_known_location,bee_id,mobile_number,active,bee_number,bee_imei,isParent,parent_shipment,data,shipment_id";
        // The first argument is the page size, 50 in local mode and 20 otherwise, matching
        // loadMore's step; results are sorted newest created first.
        shipmentListCall = rai.shipment(""+(mSettings.isShowLocalShip()?50:20),offset,"created_date_timestamp desc",fields_all,query);
        shipmentListCall.enqueue(new Callback<ShipmentReceived>() {
            @Override
            public void onResponse(Call<ShipmentReceived> call, Response<ShipmentReceived> response)
            {
                Logs.i("ship_list",""+response.isSuccessful());
                Logs.i("ship_list",""+response.raw());
                // Runs for error responses too, so the shimmer never stays up once the server has
                // replied.
                finishLoading();

                if (response.isSuccessful())
                {
                    // A fresh load empties the list and scrolls back to the top; a load-more
                    // appends to what is shown.
                    if(!isLoadmore)
                    {
                        shipmentList.clear();
                        mList.smoothScrollToPosition(0);
                    }



                    // Non-admin users see only shipments saved on this device.
                    if(!mSettings.isAdminUser())
                    {
                        // The local UUIDs are not read yet, so the unfiltered page is kept aside
                        // in firstPage. LoadDeviceShipments filters it when it finishes.
                        if(!isLocalLoaded)
                        {
                            isLocalLoaded = true;
                            firstPage = response.body().getData();
                            return;
                        }
                        else
                        {
                            // Later responses are filtered at once and paging is switched off, so
                            // onLoadMore does nothing until an admin response sets isValidLoad
                            // again.
                            checkLocalDeviceShipment(response.body().getData());
                            isValidLoad = false;
                            mAdapter.setLoader(false);
                            return;
                        }
                    }
                    else
                    {
                        // For example, if shipmentList then holds 20 items and the total is 45,
                        // paging stays enabled and the adapter shows its loader row.
                        mAdapter.setData(response.body().getData());
                        isLocalLoaded = true;
                        Logs.i("lis_size",shipmentList.size()+" Size");
                        if(shipmentList.size() >= response.body().getTotal())
                        {
                            isValidLoad = false;
                            mAdapter.setLoader(false);
                        }
                        else
                        {
                            isValidLoad = true ;
                            mAdapter.setLoader(true);
                        }
                    }



                }
                else
                {
                    // Shows the parsed server message, or a generic text when it has none.
                    APIError error = ErrorHandler.parseError(response,getContext());
                    String err;
                    if(error.message()!=null)
                        err = error.message();
                    else
                        err = "Something went wrong !!";

                    Logs.e("ship_list",err);

                    CommonUtility.showDialog(getContext(),err);
                }
            }

            @Override
            public void onFailure(Call<ShipmentReceived> call, Throwable t)
            {
                Logs.e("ship_list",""+t.toString());

                // Cancellation comes from callShipmentList replacing this call, so the newer
                // request's loading state is left untouched.
                if (call.isCanceled())
                {
                    return;
                }

                finishLoading();

                ErrorHandler.showError(t,getContext());
                // Also hides any progress dialog that is still open.
                CommonUtility.hideProgressDialog();
            }
        });
    }

    /**
     * Keeps the server order and keeps only shipments saved locally; for UUIDs a, b, c with only b
     * saved, the adapter gets just b.
     */
    private void checkLocalDeviceShipment(List<ShipmentData> data)
    {
        List<ShipmentData> localShipments = new ArrayList<>();
        for(ShipmentData shipmentData : data)
        {
            if(localShipUUIDs.contains(shipmentData.getUuid()))
            {
                localShipments.add(shipmentData);
            }
        }

        mAdapter.setData(localShipments);
    }

    /**
     * Swaps the shimmer out and the list in; startLoading below does the reverse.
     */
    private void finishLoading()
    {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);

    }

    private void startLoading()
    {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }


    @Override
    public void OnClickListener(ShipmentData item) {

        ShipmentOptionFragment shipmentOptionFragment = new ShipmentOptionFragment();
        Bundle bdl = new Bundle();
        bdl.putString("shipment_data",new Gson().toJson(item));
        shipmentOptionFragment.setArguments(bdl);
        shipmentOptionFragment.show(getActivity().getSupportFragmentManager(),shipmentOptionFragment.getTag());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared title on each resume, since other screens may have changed it.
        MainActivity.setTitle("Shipment");

    }

    /**
     * Reads saved shipments off the UI thread. onPostExecute runs on the UI thread and filters
     * the first page only if the first response has already arrived.
     */
    private class LoadDeviceShipments extends AsyncTask<String,String,String>
    {
        public LoadDeviceShipments(){}

        @Override
        protected String doInBackground(String... strings) {
            // get shipments from local database

            List<ShipmentDB> shipments = ShipmentDB.listAll(ShipmentDB.class);
            // Reads every saved shipment row on the background thread; onPostExecute then runs on
            // the UI thread.
            Logs.i("saved_ship",shipments.size()+" :Saved ship: "+localShipUUIDs.size());

            for(ShipmentDB shipment : shipments)
            {
                // UUIDs are appended to the existing list, which is read on the UI thread only
                // after onPostExecute.
                localShipUUIDs.add(shipment.getShipmentUUID());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The first response has already arrived and stored its page, so it is filtered now.
            if(isLocalLoaded)
            {
                checkLocalDeviceShipment(firstPage);
            }

            isLocalLoaded = true;

            Logs.i("saved_ship",localShipUUIDs.size()+" onPostExecute");
        }
    }
}
