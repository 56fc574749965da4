/*
 * Shows a bottom sheet of actions for one shipment, which it decodes from a JSON string passed in
 * the arguments under "shipment_data". onCreateView inflates the layout and init wires it up: it
 * shows the shipment name underlined and shows or hides the start and stop links from the
 * shipment's parent, active, terminated and departure values and the user's role, while share and
 * attachments open other screens. Start sends its request at once; stop first shows a warning
 * dialog, then a dialog that asks for a reason, and only then sends a completion request. Each
 * request shows a progress dialog, and its answer or failure hides that dialog and dismisses the
 * sheet. A successful start also notifies the listener in a static field, which startbindListener
 * must set beforehand.
 */
package com.elvovan.ineos.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.listeners.ShipmentStartListener;
import com.elvovan.ineos.retrofitbody.CompleteShipment;
import com.elvovan.ineos.retrofitbody.ShipmentData;
import com.elvovan.ineos.retrofitservices.APIError;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.RetrofitApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.Logger;
import com.elvovan.ineos.utils.Logs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShipmentOptionFragment extends BottomSheetDialogFragment {

    /**
     * Static, so every instance shares it; it is set only through startbindListener and called
     * only after a successful start response.
     */
    private static ShipmentStartListener startListener;
    private TextView mShip_name, mShare, mStart, mStop, mAttachments, mDirection;
    private View view;
    /**
     * Decoded from the "shipment_data" argument in init, and left null when that argument is
     * absent.
     */
    private ShipmentData shipmentData;
    private Settings mSettings;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned view
        // itself; view must be set before init, which finds every child through it.
        view = inflater.inflate(R.layout.shipment_bottom_fragment, container, false);
        init();
        return view;
    }

    private void init() {
        // The raw JSON stays in this local so the attachments click can pass the same string on
        // unchanged.
        String traceData = getArguments().getString("shipment_data");
        Logs.i("ship_option", traceData);
        mSettings = new Settings(getContext());
        if (traceData != null) {
            Gson gson = new Gson();
            shipmentData = gson.fromJson(traceData, ShipmentData.class);
        }
        mShip_name = view.findViewById(R.id.ship_name);
        mShare = view.findViewById(R.id.ship_share);
        mStart = view.findViewById(R.id.start);
        mStop = view.findViewById(R.id.stop);
        mAttachments = view.findViewById(R.id.attachments);

        mShip_name.setText(shipmentData != null ? shipmentData.getShipmentName() : "");
        // ORs in the underline flag so that any paint flags already set on the text are kept.
        mShip_name.setPaintFlags(mShip_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Hidden for parent shipments, but the active check below sets start visible again when
        // the shipment is active with an actual departure of 0.
        if (shipmentData.isParent()) {
            mStart.setVisibility(View.GONE);
        }

        
        // The visibility blocks below run in order, and each later one may hide what came
        // before. The admin check, being last, always hides both links for non-admin users.
        if (shipmentData.getActive() == 1) {
            // Stop is shown only when active is exactly 1; any other active value hides it.
            mStop.setVisibility(View.VISIBLE);
        } else {
            mStop.setVisibility(View.GONE);
        }

        // [Don't display start or stop shipment link if shipment is terminated]
        if (shipmentData.getTerminated() == 1) {
            mStart.setVisibility(View.GONE);
            mStop.setVisibility(View.GONE);
        } // [Don't display start or stop shipment link if shipment is not activated yet]
        else if (shipmentData.getActive() == 0) {
            mStart.setVisibility(View.GONE);
        } else if (shipmentData.getActive() == 1) {
            // Start is offered only while the actual departure is 0. For example, active 1 with
            // departure 0 shows it, and active 1 with any nonzero departure hides it. If
            // terminated is not 1 and active is neither 0 nor 1, start keeps whatever state the
            // parent check left.
            if (shipmentData.getActualDeparture() == 0) {
                mStart.setVisibility(View.VISIBLE);
            } else {
                mStart.setVisibility(View.GONE);
            }
        }

        Logs.i("check_userrole", mSettings.isBTUser() + " BT user");
        // Once this hides stop, nothing later shows it again, so users for whom isBTUser is true
        // never see stop, whatever the shipment state.
        if (mSettings.isBTUser()) {
            mStop.setVisibility(View.GONE);
        }
        
        //Hide start and stop links if user is not an admin
        if (!mSettings.isAdminUser()) {
            mStart.setVisibility(View.GONE);
            mStop.setVisibility(View.GONE);
        }

        mShare.setOnClickListener(view -> {
            if (shipmentData == null) {
                mSettings.showToast("Shipment not found!!");
                return;
            }
            // Removes every "/services/" from the stored server address to get the site root. The
            // share link is that root followed by /shipments/details/ and the shipment UUID.
            String server = mSettings.getServerAddress().replaceAll("/services/", "");
            String share_url = server + "/shipments/details/" + shipmentData.getUuid();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Concatenating with the empty string puts the text null in the subject when the name
            // is null, instead of a null extra.
            intent.putExtra(Intent.EXTRA_SUBJECT, "" + shipmentData.getShipmentName());
            intent.putExtra(Intent.EXTRA_TEXT, "\nTap on below link to see shipment details,\n\n" + share_url);
            // The chooser lets the user pick any app that handles plain-text sends, and the sheet
            // closes right away without waiting for the share to finish.
            startActivity(Intent.createChooser(intent, "Share shipment"));
            dismiss();
        });

        mAttachments.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), AttachmentActivity.class);
            // Passes the original JSON string rather than the decoded object, along with an empty
            // files extra.
            intent.putExtra("shipment_data", traceData);
            intent.putExtra("files", "");
            startActivity(intent);
            dismiss();
        });

        // The sheet stays open until the start request's answer, which dismisses it.
        mStart.setOnClickListener(view -> {
            startShipment(shipmentData);
        });

        mStop.setOnClickListener(view -> {
            // [warn while completing shipment]
            warnCompleteShipment(shipmentData);
        });

    }

    private void warnCompleteShipment(final ShipmentData item) {

        // The dialog is created without being shown so that its window already exists and can get
        // a transparent background, which lets the custom layout's own shape show through.
        final AlertDialog builder = new AlertDialog.Builder(getActivity()).create();
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View popUpView = LayoutInflater.from(getActivity()).inflate(R.layout.quick_info_dialogue, null);
        // Not cancelable, so the back key and taps outside cannot close it; only its two buttons
        // do.
        builder.setCancelable(false);
        builder.setView(popUpView);
        Button okButton = popUpView.findViewById(R.id.ok_txt);
        Button cancelButton = popUpView.findViewById(R.id.cancel_txt);
        TextView warning_txt = popUpView.findViewById(R.id.message);
        TextView title_txt = popUpView.findViewById(R.id.title);
        title_txt.setText("Complete");
        // The name is wrapped in bold tags and rendered with Html.fromHtml, so any markup inside
        // the name is interpreted as well.
        String warn_txt = getActivity().getResources().getString(R.string.complete_shipment_warning_txt) + " <b>"+item.getShipmentName()+"</b>?";
        warning_txt.setText(Html.fromHtml(warn_txt));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes both the warning and the bottom sheet, which ends the whole stop
                // flow.
                builder.dismiss();
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason dialog opens before the warning closes, and the sheet stays open
                // behind both.
                showCompleteShipDialogue(item);
                builder.dismiss();
            }
        });
        builder.show();
    }

    private void showCompleteShipDialogue(final ShipmentData item) {
        final AlertDialog builder = new AlertDialog.Builder(getActivity()).create();
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View popUpView = LayoutInflater.from(getActivity()).inflate(R.layout.complete_shipment_dialogue, null);
        builder.setCancelable(false);
        // Places the custom view with spacing of 30, 30, 40 and 30 pixels on the left, top, right
        // and bottom.
        builder.setView(popUpView, 30, 30, 40, 30);
        Button complete = popUpView.findViewById(R.id.ok_txt);
        Button cancel = popUpView.findViewById(R.id.cancel_txt);
        EditText reason_et = popUpView.findViewById(R.id.reason_input);
        TextView reason_txt = popUpView.findViewById(R.id.reason_txt);
        reason_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing any character hides the missing-reason hint. Only pressing complete with
                // a blank reason shows it again.
                if (s.length()>0) {
                    reason_txt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                builder.dismiss();
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a reason made only of spaces counts as empty: it shows the hint and
                // sends nothing.
                String reason = reason_et.getText().toString().trim();
                if (reason.isEmpty()) {
                    reason_txt.setVisibility(View.VISIBLE);
                    return;
                }
                completeShipment(reason, item);
                // The reason dialog closes at once; the sheet closes on the request's answer.
                builder.dismiss();
            }
        });
        builder.show();
    }

    private void completeShipment(String reason, ShipmentData item) {
        // Shown as not cancelable, so it stays up until one of the callbacks hides it.
        CommonUtility.showProgressDialog(getActivity(),"Please wait...",false);
        RetrofitApiInterface retrofitApiInterface = ApiClient.getClient(getContext()).create(RetrofitApiInterface.class);
        CompleteShipment completeShipment = new CompleteShipment();
        completeShipment.setReason(reason);
        // The request body carries the typed reason, with the shipment UUID as sid.
        completeShipment.setSid(item.getUuid());
        Call<JsonObject> connection = retrofitApiInterface.completeShipment(completeShipment);
        Logs.i("compl_ship",completeShipment.toString()+" request");
        connection.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("compl_ship",call.request() +" : "+response.isSuccessful());
                //dismiss dialog
                CommonUtility.hideProgressDialog();
                // The sheet is dismissed for both successful and error responses. Only success
                // shows a toast; an error response is parsed by ErrorHandler and then logged with
                // its message.
                dismiss();
                if (response.isSuccessful()) {
                    Logger.log("Force complete shipment signal has been sent for shipment : " + item.getShipmentName());
                    mSettings.showToast("The completion signal has been sent !!");
                } else {
                    APIError error = ErrorHandler.parseError(response, getActivity());
                    Logger.log("Failed to send signal for force complete shipment : " + item.getShipmentName() + " >> " + error.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.i("compl_ship",t.toString());
                CommonUtility.hideProgressDialog();
                // A transport failure goes to ErrorHandler.showError, and the sheet then closes
                // just as it does after a response.
                ErrorHandler.showError(t, getActivity());
                dismiss();
                Logger.log("Failed to send signal for force complete shipment : " + item.getShipmentName() + " >> " + t.toString());
            }
        });
    }

    private void startShipment(ShipmentData item) {
        CommonUtility.showProgressDialog(getActivity(), "Please wait...", false);
        RetrofitApiInterface retrofitApiInterface = ApiClient.getClient(getContext()).create(RetrofitApiInterface.class);
        // Start needs only the shipment UUID, unlike completion, which also sends a reason.
        Call<JsonObject> connection = retrofitApiInterface.startShipment(item.getUuid());
        Logs.i("start_ship",item.getUuid()+" Shipment UUID");
        connection.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("start_ship",call.request() +" : "+response.isSuccessful());
                CommonUtility.hideProgressDialog();
                dismiss();
                if (response.isSuccessful()) {
                    Logs.i("start_ship",response.body() +" >> "+response.errorBody());
                    Logger.log("Shipment start signal has been sent for : " + item.getShipmentName());
                    mSettings.showToast("Shipment start signal has been sent !!");
                    // Only a successful response notifies the listener; error responses and
                    // failures do not.
                    startListener.startShipmentDone();
                } else {
                    Logs.e("start_ship",response.body() +" >> "+response.errorBody());
                    APIError error = ErrorHandler.parseError(response, getActivity());
                    Logger.log("failed to send start signal for shipment : " + item.getShipmentName() + " >> " + error.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.i("start_ship",t.toString());
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t, getActivity());
                dismiss();
                Logger.log("failed to send start signal for shipment : " + item.getShipmentName() + " >> " + t.toString());
            }
        });
    }

    /**
     * Stores the listener in the static field, so it must be bound before any start succeeds.
     * Every instance uses whichever listener was bound last.
     */
    public static void startbindListener(ShipmentStartListener listener) {
        startListener = listener;
    }

}
