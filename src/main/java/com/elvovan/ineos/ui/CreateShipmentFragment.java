/*
 * Builds the create-shipment form and posts it. onCreateView binds the view model, which is either
 * the scanned one passed in or a fresh one. It then starts three separate requests, for locations,
 * unallocated devices and primary custom fields, and each answer fills a dropdown or a set of
 * inputs unless the fragment has left its activity. Picking a location loads that location's users
 * into originUsers or destinationUsers. createShipmentClick gathers the model values, the picked
 * device with the custom-field inputs and both user lists into a SendShipmentData, posts it, and
 * on success stores the new uuid locally and tells the static listener.
 */
package com.elvovan.ineos.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.databinding.FragmentCreateShipmentBinding;
import com.elvovan.ineos.db.ShipmentDB;
import com.elvovan.ineos.listeners.CreateShipmentListener;
import com.elvovan.ineos.retrofitbody.BeeDetails;
import com.elvovan.ineos.retrofitbody.Custom_data;
import com.elvovan.ineos.retrofitbody.SendShipmentData;
import com.elvovan.ineos.retrofitbody.ShipmentCFMigration;
import com.elvovan.ineos.retrofitbody.ShipmentLocationData;
import com.elvovan.ineos.retrofitbody.ShipmentLocationReceive;
import com.elvovan.ineos.retrofitbody.locationusers.LocationUsersData;
import com.elvovan.ineos.retrofitbody.locationusers.LocationUsersReceived;
import com.elvovan.ineos.retrofitbody.locationusers.LocationUsersRequest;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.RetrofitApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.viewmodel.CreateShipmentViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The create-shipment form of the bulk-load main screen. Origin, destination and device are picked
 * from the account's lists; the users of the picked locations are subscribed to the shipment.
 */
public class CreateShipmentFragment extends Fragment implements CreateShipmentViewModel.ViewListener {

    /**
     * Sent as it stands to getNewSCF; it asks for the fields whose primary flag is true, with
     * return_all set in other_options.
     */
    private static final String CF_QUERY = "{\"filters\":[{\"name\":\"primary\",\"value\":true}],\"other_options\":{\"return_all\":true}}";

    /**
     * Static, so it is shared by every instance and outlives any one fragment; bindListener
     * replaces it, and createShipmentClick calls it only when it is non-null.
     */
    private static CreateShipmentListener mListener;
    private FragmentCreateShipmentBinding binding;
    /**
     * Either shipmentInfo itself or a model scoped to this fragment; every form value is read from
     * it.
     */
    private CreateShipmentViewModel mViewModel;
    /**
     * A model filled by TransloadFragment's BOL scan; null when the create tab opens the form.
     */
    private CreateShipmentViewModel shipmentInfo;
    private Settings mSettings;
    private RetrofitApiInterface apiInterface;

    /**
     * Replaced by each locations answer; the dropdown handlers look names up in whatever list the
     * field holds when the click happens.
     */
    private List<ShipmentLocationReceive> locations = new ArrayList<>();
    private List<BeeDetails> bees = new ArrayList<>();
    /**
     * The same list object is handed to setLocationAdapter and refilled in place by
     * loadLocationUsers, so createShipmentClick sees the latest users; giving this field a new
     * list would break that link.
     */
    private List<LocationUsersData> originUsers = new ArrayList<>();
    private List<LocationUsersData> destinationUsers = new ArrayList<>();
    /**
     * The primary custom-field inputs by label.
     */
    private Map<String, TextInputEditText> customFields = new LinkedHashMap<>();

    public static void bindListener(CreateShipmentListener listener) {
        mListener = listener;
    }

    /**
     * The model is stored on the instance only; passing null makes onCreateView create the form's
     * own model.
     */
    public static CreateShipmentFragment newInstance(CreateShipmentViewModel shipmentInfo) {
        CreateShipmentFragment fragment = new CreateShipmentFragment();
        fragment.shipmentInfo = shipmentInfo;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCreateShipmentBinding.inflate(inflater, container, false);
        // Reusing the scanned model makes the values filled by the BOL scan appear in the bound
        // views at once.
        mViewModel = shipmentInfo != null ? shipmentInfo : ViewModelProviders.of(this).get(CreateShipmentViewModel.class);
        // Routes the model's click handlers to the ViewListener methods below, such as
        // createShipmentClick.
        mViewModel.setClickListener(this);
        // Needed for LiveData changes in the model to reach the bound views.
        binding.setLifecycleOwner(this);
        binding.setViewmodel(mViewModel);

        mSettings = new Settings(getContext());
        apiInterface = ApiClient.getClient(getContext()).create(RetrofitApiInterface.class);
        // The three requests run in parallel and their answers can arrive in any order;
        // loadCustomFields reads bolSKU when its answer arrives.
        loadLocations();
        loadDevices();
        loadCustomFields();
        return binding.getRoot();
    }

    private void loadLocations() {
        apiInterface.getShipmentLocations().enqueue(new Callback<List<ShipmentLocationReceive>>() {
            @Override
            public void onResponse(Call<List<ShipmentLocationReceive>> call, Response<List<ShipmentLocationReceive>> response) {
                // An answer can arrive after the fragment has left its activity; the check skips
                // the binding and getContext use below in that case.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    locations = response.body();
                    List<String> names = new ArrayList<>();
                    // Names keep the answer's order, and duplicate names are kept too.
                    for (ShipmentLocationReceive location : locations) {
                        names.add(location.getName());
                    }
                    // Both dropdowns share one name list, but each writes its own model fields and
                    // its own user list.
                    setLocationAdapter(binding.shipmentOrigin, names, mViewModel.sourceObj, mViewModel.origin, originUsers);
                    setLocationAdapter(binding.shipmentDestination, names, mViewModel.destinationObj, mViewModel.destination, destinationUsers);
                } else {
                    ErrorHandler.parseError(response, getActivity());
                }
            }

            @Override
            public void onFailure(Call<List<ShipmentLocationReceive>> call, Throwable t) {
                Logs.e("ship_locations", t.toString());
                ErrorHandler.showError(t, getActivity());
            }
        });
    }

    /**
     * Picking a location by name sets the model's location object and address, and loads the
     * location's users as subscribers.
     */
    private void setLocationAdapter(AutoCompleteTextView view, List<String> names, MutableLiveData<ShipmentLocationData> locationObj,
                                    MutableLiveData<String> address, List<LocationUsersData> users) {
        view.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.custom_dropdown, R.id.complete_item, names));
        view.setOnItemClickListener((parent, v, position, id) -> {
            // The chosen text is matched back to a location by name. The loop does not stop at the
            // first match, so with two locations of the same name each one is applied in turn: the
            // last one sets the model, and each starts its own users load.
            String selected = parent.getItemAtPosition(position).toString();
            for (ShipmentLocationReceive location : locations) {
                if (location.getName().equals(selected)) {
                    // Copies name, address and geo; the uuid is used only for the users request
                    // and is not stored in the model.
                    ShipmentLocationData data = new ShipmentLocationData();
                    data.setName(location.getName());
                    data.setAddress(location.getAddress());
                    data.setGeo(location.getGeo());
                    locationObj.setValue(data);
                    address.setValue(location.getAddress());
                    loadLocationUsers(location.getUuid(), users);
                }
            }
        });
    }

    private void loadLocationUsers(String lid, List<LocationUsersData> users) {
        apiInterface.locationUsers(new LocationUsersRequest(lid)).enqueue(new Callback<LocationUsersReceived>() {
            @Override
            public void onResponse(Call<LocationUsersReceived> call, Response<LocationUsersReceived> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Cleared and refilled in place, so the list object held by the field stays
                    // the one createShipmentClick reads; when several loads overlap, the last
                    // answer to arrive decides the content.
                    users.clear();
                    users.addAll(response.body());
                } else {
                    ErrorHandler.parseError(response, getActivity());
                }
            }

            @Override
            public void onFailure(Call<LocationUsersReceived> call, Throwable t) {
                // A failure is only logged, with no dialog; the list keeps whatever the last
                // successful load put in it.
                Logs.e("location_users", t.toString());
            }
        });
    }

    private void loadDevices() {
        apiInterface.getUnallocatedBees().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Each array element is parsed into a BeeDetails on its own, and its name
                    // becomes the dropdown text.
                    Gson gson = new Gson();
                    List<String> names = new ArrayList<>();
                    // Emptied before refilling, so a repeated load does not leave duplicate
                    // entries in the list.
                    bees.clear();
                    for (int i = 0; i < response.body().size(); i++) {
                        BeeDetails bee = gson.fromJson(response.body().get(i), BeeDetails.class);
                        bees.add(bee);
                        names.add(bee.getBee_name());
                    }
                    binding.device.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.custom_dropdown, R.id.complete_item, names));
                    // As with locations, a name shared by two devices selects the last one in the
                    // list.
                    binding.device.setOnItemClickListener((parent, v, position, id) -> {
                        String selected = parent.getItemAtPosition(position).toString();
                        for (BeeDetails bee : bees) {
                            if (bee.getBee_name().equals(selected)) {
                                // The model holds the same BeeDetails object kept in bees, so
                                // setting its custom fields at submit time changes that object.
                                mViewModel.device.setValue(bee);
                            }
                        }
                    });
                } else {
                    ErrorHandler.parseError(response, getActivity());
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Logs.e("unallocated_bees", t.toString());
                ErrorHandler.showError(t, getActivity());
            }
        });
    }

    /**
     * One text input per primary custom field; a scanned BOL SKU fills the "sku" field.
     */
    private void loadCustomFields() {
        apiInterface.getNewSCF(CF_QUERY).enqueue(new Callback<ShipmentCFMigration>() {
            @Override
            public void onResponse(Call<ShipmentCFMigration> call, Response<ShipmentCFMigration> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Clearing the views and the map first keeps a repeated answer from adding a
                    // second set of inputs.
                    binding.primaryCustomFieldLayout.removeAllViews();
                    customFields.clear();
                    for (ShipmentCFMigration.CustomField field : response.body().getData()) {
                        // Each field gets its own layout, and the input is built from the layout's
                        // context so it takes the layout's theme.
                        TextInputLayout layout = new TextInputLayout(getContext());
                        TextInputEditText input = new TextInputEditText(layout.getContext());
                        layout.setHint(field.getLabel());
                        layout.addView(input);
                        // Matching ignores case, so a field labelled "SKU" or "Sku" is filled; it
                        // is filled only if a scanned SKU is present when this answer arrives.
                        if (field.getLabel().equalsIgnoreCase("sku") && mViewModel.bolSKU.getValue() != null) {
                            input.setText(mViewModel.bolSKU.getValue());
                        }
                        binding.primaryCustomFieldLayout.addView(layout);
                        // Keyed by label and kept in answer order; if two fields share a label,
                        // the later one replaces the earlier in the map, both inputs stay on
                        // screen, and only the later one's text is sent.
                        customFields.put(field.getLabel(), input);
                    }
                } else {
                    ErrorHandler.parseError(response, getActivity());
                }
            }

            @Override
            public void onFailure(Call<ShipmentCFMigration> call, Throwable t) {
                Logs.e("custom_fields", t.toString());
                ErrorHandler.showError(t, getActivity());
            }
        });
    }

    @Override
    public void fabScanClick() {
        // The scan screen replaces this one in the frame and is put on the back stack, so Back
        // returns to this form.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.frame, new TransloadFragment())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void createShipmentClick() {
        SendShipmentData body = new SendShipmentData();
        // The description is passed as it stands and may be null.
        body.setName(CommonUtility.getEmptyForNull(mViewModel.name.getValue()));
        body.setDescription(mViewModel.description.getValue());
        // A typed origin or destination is used only when no dropdown pick exists; see location
        // below.
        body.setOrigin(location(mViewModel.sourceObj.getValue(), mViewModel.origin.getValue()));
        body.setDestination(location(mViewModel.destinationObj.getValue(), mViewModel.destination.getValue()));
        // Both dates are the MM/dd/yy HH:mm text that pickDate writes, converted by convertDate
        // before sending.
        body.setScheduled_departure(CommonUtility.convertDate(CommonUtility.getEmptyForNull(mViewModel.scheduledDeparture.getValue())));
        body.setScheduled_arrival(CommonUtility.convertDate(CommonUtility.getEmptyForNull(mViewModel.scheduledArrival.getValue())));

        // The custom-field values travel with the device, as {label: value}.
        List<BeeDetails> devices = new ArrayList<>();
        BeeDetails device = mViewModel.device.getValue();
        // With no device picked the bee list is empty, singleBeeShipment becomes false, and the
        // custom-field values are not sent at all.
        if (device != null) {
            JsonObject values = new JsonObject();
            for (Map.Entry<String, TextInputEditText> field : customFields.entrySet()) {
                // Each label maps to its input's current text, so a field left blank is sent as
                // "".
                values.addProperty(field.getKey(), field.getValue().getText().toString());
            }
            device.setCustom_fields(values);
            devices.add(device);
        }
        body.setBees(devices);
        // True exactly when a device was picked, since at most one is added.
        body.setSingleBeeShipment(devices.size() == 1);

        Custom_data customData = new Custom_data();
        // Boolean.TRUE.equals treats a null value as false.
        customData.setSmartComplete(Boolean.TRUE.equals(mViewModel.smartComplete.getValue()));
        // Hours "2" and minutes "5" give "02:05"; a blank or non-numeric value counts as 0, and
        // "100" hours gives "100:00" because %02d only sets a minimum width.
        customData.setCompleteDuration(String.format(Locale.US, "%02d:%02d",
                toInt(mViewModel.delayHours.getValue()), toInt(mViewModel.delayMins.getValue())));
        body.setCustom_data(customData);

        // Origin users come first and destination users follow; a user at both locations is listed
        // twice, as no duplicates are removed.
        List<LocationUsersData> subscriptions = new ArrayList<>(originUsers);
        subscriptions.addAll(destinationUsers);
        body.setSubscriptions(subscriptions);

        // The dialog is hidden in both callbacks before the isAdded check, so it is dismissed even
        // if the fragment has left.
        CommonUtility.showProgressDialog(getActivity(), "Creating shipment...", false);
        apiInterface.createShipment(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                CommonUtility.hideProgressDialog();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // The new shipment's id is read from the "uuid" key of the answer.
                    String uuid = response.body().get("uuid").getAsString();
                    // The shipment list shows non-admin users the shipments kept here.
                    new ShipmentDB(body.getName(), uuid, System.currentTimeMillis()).save();
                    Logs.i("create_ship", uuid + " created");
                    mSettings.showToast("Shipment created successfully !!");
                    // Only the success path notifies the listener, always with true.
                    if (mListener != null) {
                        mListener.createShipment(true);
                    }
                } else {
                    ErrorHandler.parseError(response, getActivity());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                CommonUtility.hideProgressDialog();
                Logs.e("create_ship", t.toString());
                ErrorHandler.showError(t, getActivity());
            }
        });
    }

    /**
     * The picked location, else one named by the typed or scanned text.
     */
    private ShipmentLocationData location(ShipmentLocationData picked, String text) {
        // A pick always wins. With no pick and blank or null text the result is null, so no
        // location is sent; typed "Dock 4" gives a location with name and address both "Dock 4"
        // and no geo.
        if (picked != null || text == null || text.trim().isEmpty()) {
            return picked;
        }
        ShipmentLocationData typed = new ShipmentLocationData();
        typed.setName(text.trim());
        typed.setAddress(text.trim());
        return typed;
    }

    /**
     * A null value throws inside the try and gives 0, as does "abc"; " 7 " is trimmed and gives 7.
     */
    private int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The HH:mm time is taken when the dialog opens, so a date chosen minutes later still carries
     * the opening time.
     */
    @Override
    public void departureDateClick() {
        // As for a scanned BOL: departure at the current time of the picked day.
        pickDate(mViewModel.scheduledDeparture, new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime()));
    }

    @Override
    public void arrivalDateClick() {
        // As for a scanned BOL: arrival at the end of the picked day.
        pickDate(mViewModel.scheduledArrival, "23:59");
    }

    /**
     * The dialog opens on today. The picker's month is zero-based like Calendar's, so it is passed
     * straight to set, and the stored text is the formatted date followed by the given time, as in
     * "MM/dd/yy 23:59".
     */
    private void pickDate(MutableLiveData<String> date, String time) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            date.setValue(new SimpleDateFormat("MM/dd/yy").format(picked.getTime()) + " " + time);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
