/*
 * Shows shipments in a RecyclerView with one extra footer row that holds a loading spinner, and
 * lets the user start, complete or open each shipment. getItemCount reports one row more than the
 * dataset, and getItemViewType marks that last position as the footer, so onCreateViewHolder and
 * onBindViewHolder both branch on the row type. Each item row is bound to a fresh view model from
 * getItem, which reads custom fields out of the shipment's JSON through getSKU. Completing runs
 * through warnCompleteShipment, showCompleteShipDialogue and completeShipment, while starting
 * calls startShipment directly; both send a Retrofit request and keep a progress dialog up until
 * the callback runs. The navigation and start listeners are static fields set through bindListener
 * and startbindListener, so every instance shares them.
 */
package com.elvovan.ineos.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.databinding.ShipmentListRowBinding;
import com.elvovan.ineos.listeners.NavigateShipmentListener;
import com.elvovan.ineos.listeners.ShipmentStartListener;
import com.elvovan.ineos.retrofitbody.CompleteShipment;
import com.elvovan.ineos.retrofitbody.ShipmentData;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.RetrofitApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.Logger;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.viewmodel.ShipmentListViewModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShipmentListAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference, not copied: setData appends to this list and completeShipment removes
     * from it, so the caller's list changes too.
     */
    private List<ShipmentData> mDataset;
    private Activity mContext;
    /**
     * Static, so it is shared by every adapter and stays set after an adapter is gone;
     * rowClickWarning calls it only when it is not null.
     */
    private static NavigateShipmentListener mListener;
    private ShipmentListAdapter.OnClickListener listener;
    /**
     * Static and set through startbindListener; startShipment calls it after a successful start
     * response.
     */
    private static ShipmentStartListener startListener;
    /**
     * Row types returned by getItemViewType; shipments use TYPE_ITEM and the single trailing row
     * uses TYPE_FOOTER.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Read only when the footer row is bound, to choose between starting and stopping its spinner.
     */
    private boolean isNeeded = false;
    private LayoutInflater mInflater;
    private Settings mSettings;

    // Provide a suitable constructor (depends on the kind of dataset)
    public ShipmentListAdapter(Activity context, List<ShipmentData> mDataset, ShipmentListAdapter.OnClickListener listener) {
        this.mDataset = mDataset;
        this.mContext = context;
        this.listener = listener;
        // Used to show the toasts for inactive rows and for successful start or complete requests.
        mSettings = new Settings(mContext);
        mInflater = LayoutInflater.from(mContext);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


        // getItemViewType only returns TYPE_ITEM or TYPE_FOOTER, so these two branches cover what
        // it produces.
        if (viewType == TYPE_ITEM) {
        // create a new view
        ShipmentListRowBinding shipmentListRowBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.shipment_list_row, viewGroup, false);
        ViewHolder vh = new ViewHolder(shipmentListRowBinding);
        return vh;

    } else if (viewType == TYPE_FOOTER) {

        // The footer is inflated with the inflater cached from the activity rather than from the
        // parent's context.
        View footerView = mInflater.inflate(R.layout.listview_footer, viewGroup, false);

        FooterViewHolder vh = new FooterViewHolder(footerView);

        return vh;
    }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the dataset size is one past the last shipment: with 3 shipments,
        // positions 0 to 2 are items and position 3 is the footer, which matches getItemCount
        // returning 4.
        if (position == mDataset.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ShipmentListAdapter.ViewHolder){

            final ShipmentListAdapter.ViewHolder holder = (ShipmentListAdapter.ViewHolder) viewHolder;

            // Only the footer position equals the size, so for an item holder the position is
            // always a valid index here.
            final ShipmentData data = mDataset.get(position);

            ShipmentListViewModel viewModel = getItem(data);
            holder.binding.setViewmodel(viewModel);

            // The underline flag is ORed into the existing flags so the other paint flags on the
            // name are kept.
            holder.binding.shipmentName.setPaintFlags(holder.binding.shipmentName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Holders are recycled, so the listeners are set again on every bind and each lambda
            // captures the shipment for this position.
            holder.binding.startIcn.setOnClickListener(v -> {

                startShipment( data);

            });
            holder.binding.stopIcon.setOnClickListener(v -> {

                // The bind-time position is passed through both dialogs to completeShipment, which
                // removes the row at that index on success.
                warnCompleteShipment(data,position);
            });
            holder.binding.getRoot().setOnClickListener(v -> {
                // A terminated shipment (1) or an inactive one (0) only gets a toast; any other
                // row opens the confirmation dialog before navigating.
                if (data.getTerminated() == 1 || data.getActive() == 0){
                    mSettings.showToast("Shipment is not active !!");
                }else {
                    rowClickWarning(data);
                }
            });
            holder.binding.moreIcon.setOnClickListener(v -> {
                if (listener != null)
                    listener.OnClickListener(data);
            });

        }else if (viewHolder instanceof ShipmentListAdapter.FooterViewHolder){

            final ShipmentListAdapter.FooterViewHolder holder = (ShipmentListAdapter.FooterViewHolder) viewHolder;

            // The footer spinner follows isNeeded at the moment the footer is bound.
            if (isNeeded) {
                holder.rotateLoading.start();
            } else {
                holder.rotateLoading.stop();
            }
        }
    }
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final RotateLoading rotateLoading;
        TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            rotateLoading = itemView.findViewById(R.id.rotateloading);
        }


    }
    /**
     * Changes only the flag and calls no notify method, so the spinner changes the next time the
     * footer row is bound.
     */
    public void setLoader(boolean needed) {
        isNeeded = needed;
    }


    public interface OnClickListener {

        void OnClickListener(ShipmentData shipmentData);
    }

    /**
     * Looks up a custom field of the shipment by its label.
     *
     * @param data the shipment data as JSON
     * @param key the custom field label
     * @return the value of the last matching field, or "-"
     */
    private String getSKU(String data, String key){
        // Starts at "-" so a missing field still shows a placeholder. Every entry is scanned and a
        // case-insensitive label match overwrites the result, so the last match wins: entries
        // labelled "SKU" with value A1 and "sku" with value B2 give B2 for key "sku". Any
        // exception, such as unparsable JSON or an entry without a label or value, ends the scan
        // and returns whatever result held by then.
        String result = "-";
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray customFieldArray = jsonObject.getJSONArray("custom_fields");
            for (int j = 0; j < customFieldArray.length(); j++){
                JSONObject customField = customFieldArray.getJSONObject(j);
                String label = customField.getString("label");
                String value = customField.getString("value");
                if (label.equalsIgnoreCase(key)) {
                    result = value;
                    Logger.log("Shipment SKU: " + value);
                }
            }

        } catch (Throwable t) {
            Logs.e("ship_data", "Could not parse malformed JSON: \"");
            return result;
        }
        return result;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty dataset still gives a count of 1 with only the
        // footer shown.
        return mDataset.size() + 1;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These copies of the binding's views are not read by onBindViewHolder, which goes through
         * binding directly.
         */
        private final ImageView mStart_icn;
        private final ImageView mStop_icn;
        private final ImageView ship_more;
        private ShipmentListRowBinding binding;

        public ViewHolder(ShipmentListRowBinding shipmentListRowBinding) {
            super(shipmentListRowBinding.getRoot());
            this.binding = shipmentListRowBinding;
            mStart_icn = binding.startIcn;
            mStop_icn = binding.stopIcon;
            ship_more = binding.moreIcon;

        }
    }

    /**
     * Builds a new view model on each bind from the shipment's fields, with no caching between
     * binds.
     */
    private ShipmentListViewModel getItem(ShipmentData shipmentData) {

        ShipmentListViewModel shipmentListViewModel = new ShipmentListViewModel();
        shipmentListViewModel.shipmentName.setValue(shipmentData.getShipmentName());
        shipmentListViewModel.account.setValue(shipmentData.getAccountName());
        shipmentListViewModel.status.setValue(shipmentData.getShipmentStatus());
        shipmentListViewModel.origin.setValue(shipmentData.getOrgiLocationName());
        shipmentListViewModel.destination.setValue(shipmentData.getDestiLocationName());
        // Both values come from getSKU: the sku field uses the "sku" label and bol uses the
        // "material code" label.
        shipmentListViewModel.sku.setValue(getSKU(shipmentData.getData(), "sku"));
        shipmentListViewModel.bol.setValue(getSKU(shipmentData.getData(), "material code"));

        // Parent shipments get a fixed label; otherwise the bee name is used, falling back to the
        // IMEI when the name is null or empty.
        if (shipmentData.isParent()) {
            shipmentListViewModel.beeName.setValue("Multiple Bees");
        } else {
            String bee_name = shipmentData.getBeeName() != null && !shipmentData.getBeeName().isEmpty() ? shipmentData.getBeeName() : shipmentData.getBeeImei();
            shipmentListViewModel.beeName.setValue(bee_name);
        }

        // A null ETA is shown as "-".
        String eta = shipmentData.getGoogleEta() != null ? shipmentData.getGoogleEta() : "-";
        shipmentListViewModel.eta.setValue(eta);

        // An actual time of 0 counts as not yet recorded and falls back to the scheduled time:
        // actual departure 0 with scheduled 5000 formats 5000, while actual 7000 formats 7000.
        long departureTime = shipmentData.getActualDeparture() == 0 ? shipmentData.getScheduledDeparture() : shipmentData.getActualDeparture();
        long arrivalTime = shipmentData.getActualArrival() == 0 ? shipmentData.getScheduledArrival() : shipmentData.getActualArrival();

        shipmentListViewModel.departureDate.setValue(CommonUtility.getCompleteDateFromMillisec(departureTime));
        shipmentListViewModel.arrivalDate.setValue(CommonUtility.getCompleteDateFromMillisec(arrivalTime));

        return shipmentListViewModel;
    }

    /**
     * Appends to the current list rather than replacing it, then rebinds every row including the
     * footer.
     */
    public void setData(List<ShipmentData> asset) {

        mDataset.addAll(asset);
        notifyDataSetChanged();
    }
    /**
     * Static like bindListener, so the start listener is shared by every adapter instance.
     */
    public static void startbindListener(ShipmentStartListener shipmentStartListener) {
        startListener = shipmentStartListener;
    }

    private void rowClickWarning(ShipmentData shipmentData) {

        // The dialog is created and then configured; the transparent window background leaves the
        // inflated layout's own background visible.
        final AlertDialog builder = new AlertDialog.Builder(mContext).create();

        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View dialogue = mInflater.inflate(R.layout.quick_info_dialogue, null);
        // Not cancelable, so only the two buttons close it.
        builder.setCancelable(false);
        builder.setView(dialogue);

        Button okBtn = dialogue.findViewById(R.id.ok_txt);
        Button cancleBtn = dialogue.findViewById(R.id.cancel_txt);
        TextView messageTxt = dialogue.findViewById(R.id.message);
        TextView titleTxt = dialogue.findViewById(R.id.title);

        titleTxt.setText(shipmentData.getShipmentName());
        // Html.fromHtml renders the status in bold; the status text is inserted into the markup as
        // it is.
        messageTxt.setText(Html.fromHtml("This shipment is <b>"+shipmentData.getShipmentStatus()+"</b>, do you want to proceed?"));
        okBtn.setText("Proceed");

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                builder.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation happens only when a listener is bound, but the dialog is dismissed
                // either way.
                if (mListener != null){
                    Logger.log("Shipment select to proceed: "+shipmentData.getShipmentName()+" : "+shipmentData.getUuid());
                    mListener.navigateShipment(shipmentData);
                }
                builder.dismiss();
            }
        });

        builder.show();
    }

    /**
     * First step of completing a shipment: a yes or no confirmation that names the shipment in
     * bold.
     */
    private void warnCompleteShipment(ShipmentData shipmentData, int position) {

        final AlertDialog builder = new AlertDialog.Builder(mContext).create();

        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View dialogue = mInflater.inflate(R.layout.quick_info_dialogue, null);
        builder.setCancelable(false);
        builder.setView(dialogue);

        Button okBtn = dialogue.findViewById(R.id.ok_txt);
        Button cancleBtn = dialogue.findViewById(R.id.cancel_txt);
        TextView messageTxt = dialogue.findViewById(R.id.message);
        TextView title = dialogue.findViewById(R.id.title);
        title.setText("Complete");

        messageTxt.setText(Html.fromHtml(mContext.getResources().getString(R.string.complete_shipment_warning_txt)
                +" <b>"+shipmentData.getShipmentName()+"</b>?"));

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                builder.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the reason dialog and then dismisses this one, so only the reason dialog
                // remains.
                showCompleteShipDialogue(shipmentData, position);

                builder.dismiss();
            }
        });

        builder.show();
    }

    private void showCompleteShipDialogue(ShipmentData shipmentData, int position) {

        final AlertDialog builder = new AlertDialog.Builder(mContext).create();

        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View dialogue = mInflater.inflate(R.layout.complete_shipment_dialogue, null);
        builder.setCancelable(false);
        // Passes spacing values around the dialog's content view.
        builder.setView(dialogue,30,30,40,30);

        Button okBtn = dialogue.findViewById(R.id.ok_txt);
        Button cancleBtn = dialogue.findViewById(R.id.cancel_txt);
        EditText reasonInput = dialogue.findViewById(R.id.reason_input);
        TextView reason_txt = dialogue.findViewById(R.id.reason_txt);

        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Hides the "reason required" label once any text is typed; clearing the text does
                // not show it again, only a blank OK press does.
                if (charSequence.length() > 0){
                    reason_txt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeyboard();
                builder.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reason is trimmed, so whitespace alone counts as empty: the label is shown
                // and the dialog stays open.
                String reason = reasonInput.getText().toString().trim();
                if (reason.isEmpty()){
                    reason_txt.setVisibility(View.VISIBLE);
                }else {
                    hideKeyboard();
                    completeShipment(reason, shipmentData, position);

                    // Dismissed right after the request is queued, without waiting for its result.
                    builder.dismiss();
                }
            }
        });

        builder.show();
    }

    private void completeShipment(String reason, ShipmentData shipmentData, int position) {

        // The progress dialog is not cancelable and is hidden in both onResponse and onFailure.
        CommonUtility.showProgressDialog(mContext, "Please wait...", false);

        RetrofitApiInterface retrofitApiInterface = ApiClient.getClient(mContext).create(RetrofitApiInterface.class);

        CompleteShipment completeShipment = new CompleteShipment();
        completeShipment.setReason(reason);
        // The request carries only the typed reason and the shipment's uuid.
        completeShipment.setSid(shipmentData.getUuid());

        Call<JsonObject> call = retrofitApiInterface.completeShipment(completeShipment);
        Logs.i("compl_ship", completeShipment.toString()+" request");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Logs.i("compl_ship", call.request()+" : "+response.isSuccessful());
                CommonUtility.hideProgressDialog();
                if (response.isSuccessful() ){

                    // Removes the row at the bind-time index and rebinds the whole list, footer
                    // included.
                    mDataset.remove(position);
                    notifyDataSetChanged();
                    mSettings.showToast("The completion signal has been sent !!");
                }else {
                    // Non-successful HTTP responses go to ErrorHandler.parseError and leave the
                    // list unchanged.
                    ErrorHandler.parseError(response, mContext);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // onFailure covers requests that got no usable response, such as network errors;
                // the list is unchanged.
                Logs.i("compl_ship", t.toString());
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t, mContext);
            }
        });
    }


    private void startShipment(ShipmentData shipmentData) {

        CommonUtility.showProgressDialog(mContext, "Please wait...", false);

        RetrofitApiInterface retrofitApiInterface = ApiClient.getClient(mContext).create(RetrofitApiInterface.class);

        // The start request sends only the shipment uuid, and success changes nothing in the local
        // list.
        Call<JsonObject> call = retrofitApiInterface.startShipment(shipmentData.getUuid());
        Logs.i("start_ship", shipmentData.getUuid()+" :Shipment UUID: "+shipmentData.getShipmentName());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Logs.i("start_ship", call.request()+" : "+response.isSuccessful());
                CommonUtility.hideProgressDialog();
                if (response.isSuccessful() ){


                    Logs.i("start_ship", response.body()+" >> "+response.errorBody());
                    mSettings.showToast("Shipment start signal has been sent !!");

                    // Tells the host through the static start listener that the start signal was
                    // accepted.
                    startListener.startShipmentDone();


                }else {
                    Logs.e("start_ship", response.body()+" >> "+response.errorBody());
                    ErrorHandler.parseError(response, mContext);

                    // After parseError handles the error response, a generic message dialog is
                    // shown as well.
                    CommonUtility.showDialog(mContext, "Something went wrong!!");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Logs.i("start_ship", t.toString());
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t, mContext);
            }
        });
    }


    /**
     * Sets the static navigation listener used by rowClickWarning for every adapter instance.
     */
    public static void bindListener(NavigateShipmentListener listener){
        mListener=listener;
    }

    /**
     * getCurrentFocus returns null when no view has focus; the catch handles the resulting
     * exception by printing its stack trace.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    /**
     * Ids equal positions, so a shipment's id changes when rows shift, for example after
     * completeShipment removes a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
