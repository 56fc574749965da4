/*
 * Builds and saves a quick-click code for one lock, as a sequence of short (0) and long (1)
 * presses, inside a bottom sheet. The lock arrives as JSON under the argument key "lock_data". If
 * its flags contain "sync_qc", the current code is fetched from the server; otherwise the sheet
 * starts from four long presses. The clicks list is the shared state: the press buttons append to
 * it, back removes from it, setViews redraws it and getCodeStr serializes it for saving. After a
 * successful save, a dialog sends the user to OperationsActivity to press the lock once.
 */
package com.elvovan.ineos.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.retrofitbody.nokeunlock.DisplayLockReceived;
import com.elvovan.ineos.retrofitbody.nokeunlock.DisplayLockRequest;
import com.elvovan.ineos.retrofitbody.nokeunlock.DisplayQuickClicks;
import com.elvovan.ineos.retrofitbody.nokeunlock.LockData;
import com.elvovan.ineos.retrofitbody.nokeunlock.QuickClicks;
import com.elvovan.ineos.retrofitbody.nokeunlock.RevokeCode;
import com.elvovan.ineos.retrofitbody.nokeunlock.RevokeRequest;
import com.elvovan.ineos.retrofitbody.nokeunlock.RevokeRequestList;
import com.elvovan.ineos.retrofitbody.nokeunlock.SaveCodeResponse;
import com.elvovan.ineos.retrofitbody.nokeunlock.SetQuickCode;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.NokeApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LockConfigFragment extends BottomSheetDialogFragment {

    private View view;
    private LockData lockdata;
    private TextView mDevice, mNote_txt;
    private FlexboxLayout mIcon_lay;
    private LinearLayout mLong_click, mShort_click, mBack_click;
    /**
     * Entries are in press order, 0 for short and 1 for long. addClicks stops adding at 24
     * entries, and saving needs at least 3.
     */
    private List<Integer> clicks = new ArrayList<>();
    private MaterialButton mSave, mCancel;
    /**
     * Set when the lock's flags report that a quick-click code already exists.
     */
    private boolean isAlreadySet = false;
    private Settings mSettings;
    /**
     * Filled from the displayLocks response with the lock's stored quick-click entries.
     */
    private List<DisplayQuickClicks> quickClicks = new ArrayList<>();

    /**
     * Collected in displayLocks as the codes for the revoke request payload.
     */
    private List<RevokeCode> codes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it.
        view = inflater.inflate(R.layout.lock_config_fragment,
                container, false);

        // init must run after view is assigned, because it looks up every child widget through it.
        init();

        return view;
    }

    private void init(){

        Bundle arg = getArguments();
        // The fragment expects arguments carrying the lock JSON under "lock_data".
        String lockJson = arg.getString("lock_data");

        Logs.i("lock_data",lockJson);
        mSettings  = new Settings(getContext());

        if (lockJson != null) {
            Gson gson = new Gson();
            lockdata = gson.fromJson(lockJson, LockData.class);
        }

        mDevice = view.findViewById(R.id.device_name);
        mIcon_lay = view.findViewById(R.id.icon_lay);
        mLong_click =view.findViewById(R.id.long_click);
        mShort_click = view.findViewById(R.id.short_click);
        mBack_click = view.findViewById(R.id.back_click);
        mSave =view.findViewById(R.id.save);
        mCancel = view.findViewById(R.id.cancel);
        mNote_txt = view.findViewById(R.id.note_txt);

        // The flag is matched case-insensitively, so "SYNC_QC" also counts as already set.
        if(lockdata.getFlags().toLowerCase().contains("sync_qc")){
            isAlreadySet = true;
            // The fetch is asynchronous, so clicks stays empty and the row stays blank until the
            // response arrives.
            displayLocks(lockdata.getMac());
            mNote_txt.setText("You already set Quick-Click.");
        } else {
            addDefaultCLicks();
            setViews();
        }

        mDevice.setText(lockdata!=null?lockdata.getMac():"");
        mDevice.setPaintFlags(mDevice.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // Long adds 1 and short adds 0, which is the mapping setViews uses to pick each icon.
        mLong_click.setOnClickListener(view-> addClicks(1));
        mShort_click.setOnClickListener(view-> addClicks(0));
        mBack_click.setOnClickListener(view-> backClick());

        mCancel.setOnClickListener(view-> this.dismiss());
        mSave.setOnClickListener(view-> {
            // Codes of 0 to 2 presses are rejected here, before any request is sent.
            if(clicks.size()<3){
                mSettings.showToast("Quick code must be at least 3 character in length!!");
            } else {
                SetQuickCode code = new SetQuickCode();
                List<QuickClicks> list = new ArrayList<>();
                // The digit string from getCodeStr is sent as the only entry in the quick_clicks
                // list.
                list.add(new QuickClicks(getCodeStr(),255));
                code.setMac(lockdata.getMac());
                code.setQuick_clicks(list);

                // The JSON string is only logged; saveCode sends the object itself.
                String s = new Gson().toJson(code);
                saveCode(code);

                Logs.i("quick_code",s);

            }

        });

    }

    /**
     * Four long presses, so saving without edits sends "1111".
     */
    private void addDefaultCLicks(){
        for(int i=0;i<4;i++){
            clicks.add(1);
        }
    }

    /**
     * Concatenates the digits in order: [1,1,0,1] gives "1101", and an empty list gives "".
     */
    private String getCodeStr(){
        String s="";
        for(int item : clicks){
            s = s + item;
        }
        return s;
    }

    private void addClicks(int code){
        // Only this method appends one press at a time, so the equality check stops the 25th
        // press.
        if(clicks.size()==24){
            mSettings.showToast("You reached to maximum code length!!");
        } else {
            clicks.add(code);
            setViews();
            Logs.i("check_code",clicks.toString());
        }
    }

    /**
     * Does nothing on an empty list, so pressing back on an empty code is harmless.
     */
    private void removeLastElement(){
        if(clicks.size()>0){
            clicks.remove(clicks.size()-1);
        }
    }

    public void backClick() {
        removeLastElement();
        setViews();
        Logs.i("check_code",clicks.toString());
    }

    private void setViews(){
        // The whole row is rebuilt on each change, so the icons always match clicks in order and
        // count.
        mIcon_lay.removeAllViews();
        for(int item : clicks){
            // One row view is inflated per entry, without a parent, and then added to the flexbox.
            View view = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.qc_row_lay, null);
            mIcon_lay.addView(view);
            View longView = view.findViewById(R.id.long_view);
            View shortView = view.findViewById(R.id.short_view);

            // 0 shows the short icon; any other value shows the long icon.
            if(item ==0){
                shortView.setVisibility(View.VISIBLE);
                longView.setVisibility(View.GONE);
            } else {
                shortView.setVisibility(View.GONE);
                longView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void saveCode(SetQuickCode paylod){
        // The non-cancelable progress dialog is hidden in both callbacks below.
        CommonUtility.showProgressDialog(getActivity(),"Saving...", false);

        NokeApiInterface nai = ApiClient.getNokeClient(getContext())
                .create(NokeApiInterface.class);

        nai.setCode(paylod).enqueue(new Callback<SaveCodeResponse>() {
            @Override
            public void onResponse(Call<SaveCodeResponse> call, Response<SaveCodeResponse> response) {
                CommonUtility.hideProgressDialog();
                Logs.i("quick_code",response.isSuccessful() +"");
                Logs.i("quick_code",response.raw() +"");

                SaveCodeResponse saveResponse = response.body();

                // Success means a body is present and its result equals "success", ignoring case.
                // The sheet then stays open until the user proceeds in the warning dialog.
                if(saveResponse!=null && saveResponse.getResult().equalsIgnoreCase("success")){
                    mSettings.showToast("Quick-Click Code saved successfully !!");
                    rowClickWarning(lockdata);
                } else {
                    // On failure, the body's message is shown, or the HTTP status message if there
                    // is no body, and the sheet closes.
                    mSettings.showToast(""+(saveResponse!=null?saveResponse.getMessage():response.message()));
                    dismiss();
                    Logs.e("quick_code",""+(saveResponse!=null?saveResponse.getMessage():response.message()));

                }

            }

            @Override
            public void onFailure(Call<SaveCodeResponse> call, Throwable t) {
                Logs.i("quick_code",t.toString());
                dismiss();
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t,getContext());
            }
        });


    }

    private void displayLocks(String mac){

        CommonUtility.showProgressDialog(getActivity(),"Fetching...", false);

        NokeApiInterface nai = ApiClient.getNokeClient(getContext()).create(NokeApiInterface.class);
        List<String> list = new ArrayList<>();
        list.add(mac);
        DisplayLockRequest request = new DisplayLockRequest();
        request.setMacs(list);

        nai.displayLocks(request).enqueue(new Callback<DisplayLockReceived>() {
            @Override
            public void onResponse(Call<DisplayLockReceived> call, Response<DisplayLockReceived> response) {
                Logs.i("display_lock",response.isSuccessful()+"");
                Logs.i("display_lock",call.request()+"");
                Logs.i("display_lock",String.valueOf(response.body()));
                // Same success rule as saving: a non-null body whose result is "success", ignoring
                // case.
                if(response.body()!=null && response.body().getResult().equalsIgnoreCase("success")){
                   Logs.i("display_lock",response.body().getData().size() +" data");
                   if(response.body().getData().size()!=0){
                       // Only the first data entry is read, because the request asked for a single
                       // MAC.
                       quickClicks = response.body().getData().get(0).getQuickClicks();

                       for(DisplayQuickClicks quik : quickClicks){

                           // Each non-revoked entry clears and refills clicks, so when there are
                           // several, the last one wins.
                           if(!quik.getRevoked()){
                               // split("") yields one string per character, so "1011" becomes
                               // ["1","0","1","1"] and then clicks [1,0,1,1]. A non-digit
                               // character makes parseInt throw NumberFormatException.
                               List<String> results = new ArrayList<String>(Arrays.asList(quik.getCode().split("")));
                               if(results.size()>0){
                                   clicks.clear();
                                   Logs.i("display_lock",results.toString());

                                   for(int i=0;i<results.size();i++){
                                       clicks.add(Integer.parseInt(results.get(i)));
                                   }
                               }
                           }

                           // Redraws the row after each entry, so it shows whatever clicks holds
                           // at that point.
                           setViews();

                            for(DisplayQuickClicks quick : quickClicks){
                                RevokeCode add_code = new RevokeCode(quick.getCode());
                                codes.add(add_code);
                            }

                       }
                   }

                   Logs.i("display_lock", quickClicks.size()+" Quick click size");
                } else {
                    // Errors from this fetch appear as a dialog, and unlike a save failure, the
                    // sheet stays open.
                    CommonUtility.showDialog(getContext(),""+(response.body()!=null?response.body().getMessage():response.message()));
                }

                // Hidden only after the response is handled, so the progress dialog covers the
                // redraw.
                CommonUtility.hideProgressDialog();
            }

            @Override
            public void onFailure(Call<DisplayLockReceived> call, Throwable t) {
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t,getContext());
                Logs.e("display_lock",t.toString());
            }
        });




    }

    private void revokeCode() {

        NokeApiInterface nai = ApiClient.getNokeClient(getContext()).create(NokeApiInterface.class);
        RevokeRequest request = new RevokeRequest();
        request.setMac(lockdata.getMac());
        request.setQuickClicks(codes);

       List<RevokeRequest> list = new ArrayList<>();
       list.add(request);
       RevokeRequestList revokeRequestList = new RevokeRequestList(list);

        nai.revokeCode(request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("revoke_code",response.isSuccessful()+"");
                Logs.i("revoke_code",response.raw() + "");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    private void rowClickWarning(LockData item){
        final AlertDialog builder = new AlertDialog.Builder(getContext()).create();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.quick_info_dialogue, null);
        // Not cancelable, so the only way out is the proceed button, because cancel is hidden
        // below.
        builder.setCancelable(false);
        builder.setView(view);
        Button okButton = view.findViewById(R.id.ok_txt);
        Button cancelButton = view.findViewById(R.id.cancel_txt);
        TextView messageView = view.findViewById(R.id.message);
        TextView titleView = view.findViewById(R.id.title);
        cancelButton.setVisibility(View.GONE);
        titleView.setText(item.getMac());
        // The text has no markup, so fromHtml returns it as shown.
        messageView.setText(Html.fromHtml("To apply quick-click to the lock, you must have to unlock the lock once, so click on proceed and press button on your lock."));
        okButton.setText("Proceed");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OperationsActivity.class);

                // strip separators from the MAC address
                intent.putExtra("device_mac", item.getMac().replaceAll("[\\-\\+\\.\\^:,]",""));
                // Product and name are passed empty; only the MAC identifies the lock for the next
                // screen.
                intent.putExtra("device_prod", "");
                intent.putExtra("device_name","");
                startActivity(intent);
                // Both the bottom sheet and the dialog are closed after the activity starts, so
                // going back does not return to the editor.
                dismiss();
                builder.dismiss();
            }
        });
        builder.show();
    }

}
