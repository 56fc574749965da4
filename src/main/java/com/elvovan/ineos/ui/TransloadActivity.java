/*
 * Checks a railcar's product against the product on its BOL and reports the result. The railcar ID
 * comes from OCRActivity or from typing. At 10 or more characters it is looked up on the disk
 * executor in a local table rebuilt from the server SAP feed, which fills the view model's railcar
 * SKU and material code. An MLScanner barcode is split on "|" into BOL, material code and SKU. The
 * text watchers call verifyDetails, which compares the two codes, uploads a record, shows a dialog
 * and emails on a mismatch, while location, admin account switching and in-app updates run
 * alongside through the shared Settings store.
 */
package com.elvovan.ineos.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.databinding.ActivityTransloadBinding;
import com.elvovan.ineos.db.sap.AppDatabase;
import com.elvovan.ineos.db.sap.AppExecutors;
import com.elvovan.ineos.db.sap.SAPRecord;
import com.elvovan.ineos.listeners.AccountsListener;
import com.elvovan.ineos.location.IBeeLocationManagerCallbacks;
import com.elvovan.ineos.location.LocationManager;
import com.elvovan.ineos.models.AccountDetails;
import com.elvovan.ineos.models.SendRailcarAlertModel;
import com.elvovan.ineos.retrofitbody.emailtemplate.EmailDetails;
import com.elvovan.ineos.retrofitbody.sap.SAPData;
import com.elvovan.ineos.retrofitbody.sap.SAPReceived;
import com.elvovan.ineos.retrofitbody.tlactivity.TLData;
import com.elvovan.ineos.retrofitbody.tlactivity.TLLocation;
import com.elvovan.ineos.retrofitbody.tlactivity.TLRequest;
import com.elvovan.ineos.retrofitbody.tlactivity.sendemail.SendEmailBody;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.LockActivityInterface;
import com.elvovan.ineos.retrofitservices.apiinterfaces.RetrofitApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.Logger;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.viewmodel.TransloadViewModel;
import com.elvovan.ineos.widgets.ClearableAutoCompleteTextview;
import com.elvovan.ineos.widgets.CustomEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransloadActivity extends AppCompatActivity implements TransloadViewModel.ViewListener,IBeeLocationManagerCallbacks, AccountsListener {

    /**
     * Request code for the MLScanner barcode scan; onActivityResult uses it to send the BOL result
     * to setQRValues.
     */
    private final static int REQUEST_SCAN = 1211;
    private ActivityTransloadBinding binding;
    private TransloadViewModel mViewModel;
    private Settings mSettings;
    private CustomEditText mRailcar_id;
    private CustomEditText mBol_sku;
    /**
     * Request code for OCRActivity; its result becomes the view model's railcar ID.
     */
    public static int OCR_SCAN = 21234;
    private final static int CAMERA_PERMISSION = 1414;
    /**
     * Times in milliseconds of the last BOL scan and OCR scan. 0 means unset, and uploadActivity
     * sends each one only when it is non-zero, divided by 1000 into seconds.
     */
    private long bolScanTime = 0, ocrScanTime = 0;
    private String bol = "";
    /**
     * Pending "railcar not found" report holding the railcar ID and time of the latest failed
     * lookup. While it is non-null the two-minute alert timer is running; a successful lookup or a
     * sent alert sets it back to null.
     */
    private SendRailcarAlertModel sendRailcarAlertModel = null;
    /**
     * Two-minute timer that sends the not-found alert when it finishes.
     */
    CountDownTimer cTimer = null;
    /**
     * Call counter and window start for feedSyncClick's five-call reload.
     */
    private int count = 0;
    private long startMillis = 0;
    private AppDatabase mDb;
    /**
     * Account names for the switch-account dropdown, filled by GetAccountTask in the same order as
     * the AccountDetails list.
     */
    private List<String> accountList = new ArrayList<>();
    private ArrayList<AccountDetails> accounts = new ArrayList<>();

    private boolean isAccountLoaded = false;
    /**
     * Fifteen-minute timer that refreshes the feed sync status text once a minute.
     */
    CountDownTimer countDownTimer = null;
    private LocationManager mLocation_manager;
    private final static int REQUEST_CODE_ASK_PERMISSIONS = 1231;

    private MenuItem switchaccountItem;
    private ClearableAutoCompleteTextview mAccount_search;
    /**
     * Account picked in the dropdown. It stays null until setSelection finds a name match, and the
     * OK button refuses to switch while it is null.
     */
    private AccountDetails switchAccount;
    private String aid = "", acc_name = "";
    private View dialogView = null;

    private boolean isKeyBoadVisible;

    private TextView mMatched_txt, mNon_matched_txt, mWarning_txt;
    /**
     * Last blink animation started, kept so cancelBlink can stop it when verifyDetails runs again.
     */
    private Animation anim;

    //Updates
    private final static int REQUEST_CODE_UPDATE = 1167;
    private final static int REQUEST_CODE_FORCE_UPDATE = 1168;
    /**
     * While true, onResume runs checkAppUpdate again; checkAppUpdate sets it false when no update
     * is found.
     */
    private boolean isImmediateUpdate = false;
    private AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transload);

        mSettings = new Settings(this);
        mDb = AppDatabase.getInstance(getApplicationContext());
        mViewModel = ViewModelProviders.of(this).get(TransloadViewModel.class);

        // The binding ties the layout to the view model's LiveData, and the lifecycle owner lets
        // bound views follow those values.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transload);
        binding.setLifecycleOwner(this);
        binding.setViewmodel(mViewModel);
        // View-model clicks reach this activity's feedSyncClick and clearAllClick through this
        // listener.
        mViewModel.setClickListener(this);

        // Settings receives this activity, which implements AccountsListener; accountLoaded is
        // that interface's callback and starts loading the switch-account list.
        Settings.bindListener(this);

        // Permissions come first so a location request can start, then the feed check, which may
        // show a progress dialog and download. The views and watchers are wired next, and the
        // update check runs last.
        checkPermissions();
        checkFeedRefresh();
        init();
        checkAppUpdate();
        // Stores the screen's start time as the last railcar alert time, the same Settings value
        // that sendAlertForRailcarIDNotFound updates after each alert.
        mSettings.setLastRailcarAlertSent(System.currentTimeMillis());
    }


    private void init() {
        mRailcar_id = binding.railcarid;
        mBol_sku = binding.bolsku;
        mMatched_txt = binding.matchTxt;
        mNon_matched_txt = binding.nonMatchTxt;
        mWarning_txt = binding.warningText;
        // A touch counts as a tap on the end icon when the finger lifts at or right of the field's
        // right edge minus the end compound drawable's width. Only then does OCR open; any other
        // touch falls through to normal editing. Example: with a right edge of 1000 and an icon 80
        // wide, lifts at 920 or more open the scanner.
        mRailcar_id.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (motionEvent.getRawX() >= (mRailcar_id.getRight() - mRailcar_id.getCompoundDrawables()[2].getBounds().width())) {
                    sendForOCR();
                    return true;
                }
            }
            return false;
        });

        mBol_sku.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (mBol_sku.getRight() - mBol_sku.getCompoundDrawables()[2].getBounds().width())) {
                        // BOL scanning is refused until a railcar ID exists, because the scan
                        // result is only useful against the railcar's material code.
                        if (mViewModel.railcarID.getValue() != null && !mViewModel.railcarID.getValue().isEmpty()) {
                            barcodeScan();
                        } else {
                            mSettings.centerToast("Please scan Railcar ID first !!");
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // Three watchers (skuHint, the BOL field and the railcar field) all end in verifyDetails,
        // so the comparison is redone whenever either side changes. Every run with both codes
        // present uploads a record and opens a dialog again.
        binding.skuHint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyDetails();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBol_sku.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyDetails();
            }
        });

        mRailcar_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The old railcar SKU and material code are cleared on every edit, so a code from
                // the previous railcar is never compared with the BOL. verifyDetails then hides
                // the result labels until a new lookup fills them.
                setRailcarText("", "");
                verifyDetails();

                // Lookups start at 10 characters and repeat on each later change, so typing an
                // 11th character queries again with the longer ID. Shorter IDs are never looked
                // up.
                if (charSequence.length() >= 10) {
                    lookUpForSKU(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSettings.checkAnnouncement(this);

        checkPermissions();


        // Runs once at start while both codes are empty, so every result label begins hidden; the
        // welcome text and the status timer follow.
        verifyDetails();
        displayAccInfo();
        setTimer();

    }

    /**
     * Reads the stored account JSON: first_name and last_name at the top level, and title under
     * account.data. Gson's toString on a string value keeps its JSON quotes, so each value goes
     * through CommonUtility.convertString before it is shown.
     */
    private void displayAccInfo() {
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(mSettings.getAccountDetails(), JsonObject.class);
        JsonObject data = jsonObject.getAsJsonObject("account").getAsJsonObject("data");
        String fn = jsonObject.get("first_name").toString();
        String ln = jsonObject.get("last_name").toString();
        String accT = data.get("title").toString();
        mViewModel.welcomemsg.setValue("Welcome to Elvovan, " + CommonUtility.convertString(fn) + " " + CommonUtility.convertString(ln));
        mViewModel.loginAcc.setValue("You are logged in to " + CommonUtility.convertString(accT));
    }

    /**
     * A sync time of 0 means no feed was ever saved. Hours are rounded down, so 59 minutes gives 0
     * and no reload, while 61 minutes gives 1 and a reload. This runs only from onCreate; an open
     * screen reloads through feedSyncClick.
     */
    private void checkFeedRefresh() {
        setFeedSyncStatus();
        if (mSettings.getFeedSyncTime() == 0) {
            Logger.log("First time loading the Feeds!!");
            //First time loading SAP feed
            loadSAPFeed();
        } else {
            long milliDiff = System.currentTimeMillis() - mSettings.getFeedSyncTime();
            long diffHours = TimeUnit.MILLISECONDS.toHours(milliDiff);
            Logger.log("SAP feed refresh before: " + diffHours + " :hour");
            if (diffHours >= 1) {
                Logger.log("Eligible to refresh SAP feed!!");
                loadSAPFeed();
            }
            Logs.i("time_ago", diffHours + " Diff");
        }
    }


    /**
     * The query runs on the disk executor, off the main thread, and lookupAction then switches to
     * the UI thread before touching LiveData or dialogs.
     */
    private void lookUpForSKU(String railcar) {

        AppExecutors.getInstance().diskIO().execute(() -> {
            SAPRecord data = mDb.sapdao().findByRailcar(railcar);
            lookupAction(data, railcar);
        });
    }

    private void setRailcarText(String val, String code) {
        mViewModel.railcarSKU.setValue(val);
        mViewModel.materialCode.setValue(code);
    }

    private void lookupAction(SAPRecord data, String railcar) {
        runOnUiThread(() -> {

            // On a miss the two-minute timer starts only when no report is pending. A second miss
            // within two minutes keeps the first timer but replaces the pending ID and time with
            // the newest ones, so the alert reports the latest railcar.
            if (data == null) {
                if (sendRailcarAlertModel == null) {
                    setCountDownTimer();
                }
                sendRailcarAlertModel = new SendRailcarAlertModel(mViewModel.railcarID.getValue(), System.currentTimeMillis());
                showAlertForRailcarNotFound(railcar);
            } else {
                // On a hit the pending report and its timer are dropped before the SKU and code
                // are set, so a railcar that is found never triggers the not-found alert.
                sendRailcarAlertModel = null;
                cancelAlertTimer();
                setRailcarText(data.getSku(), data.getMaterialcode());
                showNextDialogue();
            }
        });
    }

    /**
     * Shows a bottom sheet after a railcar is found; tapping its animation closes it.
     */
    private void showNextDialogue() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.next_dialogue);
        LottieAnimationView animationView = mBottomSheetDialog.findViewById(R.id.next_anim);
        animationView.setOnClickListener(view -> mBottomSheetDialog.dismiss());
        mBottomSheetDialog.show();
    }

    /**
     * Serves both outcomes: isSuccess picks the success animation, title, button text and colour,
     * or else the failure animation with the hint. The HTML message with bold tags from
     * verifyDetails replaces the plain text set just before it. The dialog can't be cancelled, and
     * its button restarts the screen.
     */
    private void showNotMatchDialogue(boolean isSuccess, String msg) {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.LocationAlertDialogue).create();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.not_match_dialogue, null);
        mAlertDialog.setCancelable(false);
        mAlertDialog.setView(dialogView);
        TextView message = dialogView.findViewById(R.id.message);
        TextView title = dialogView.findViewById(R.id.title);
        TextView ok = dialogView.findViewById(R.id.ok);
        TextView hint = dialogView.findViewById(R.id.hint);

        LottieAnimationView fail_anim = dialogView.findViewById(R.id.fail_anim);
        LottieAnimationView success_anim = dialogView.findViewById(R.id.success_anim);
        message.setText(msg);

        message.setText(Html.fromHtml(msg));
        fail_anim.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        success_anim.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        hint.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        if (isSuccess) {
            title.setText("Product Matching");
            ok.setText("Complete");
            title.setTextColor(getColor(R.color.match_color));
        }
        ok.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            refreshScreen();
        });
        mAlertDialog.show();
    }

    /**
     * The dialog does not show the ID. OK clears the view model's railcar ID, while the pending
     * alert keeps its own copy, which is why uploadActivity takes the ID from that copy when
     * pushDeviceTime is true.
     */
    private void showAlertForRailcarNotFound(String railcar) {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.alert_railcar_dialogue, null);
        mAlertDialog.setCancelable(false);
        mAlertDialog.setView(dialogView);
        TextView ok = dialogView.findViewById(R.id.ok);

        ok.setOnClickListener(view -> {
            mViewModel.railcarID.setValue("");
            mAlertDialog.dismiss();
        });
        mAlertDialog.show();
    }

    /**
     * Relaunches this activity with its own intent and finishes the current one, so the next
     * screen starts with empty fields.
     */
    private void refreshScreen() {
        startActivity(getIntent());
        finish();
    }


    private void verifyDetails() {

        // Stops the blink from any earlier run before the labels change.
        cancelBlink();

        // Both codes are read through getEmptyForNull and lowercased. Nothing is shown until both
        // are non-empty, so a result needs a railcar lookup hit and a parsed BOL scan.
        String railcarCode = CommonUtility.getEmptyForNull(mViewModel.materialCode.getValue()).toLowerCase();
        String bolCode = CommonUtility.getEmptyForNull(mViewModel.bolCode.getValue()).toLowerCase();


        Logs.i("send_emal_alert", mViewModel.materialCode.getValue() + " : " + mViewModel.bolCode.getValue());
        Logs.i("varify_details", railcarCode + " <:> " + bolCode);

        if (!railcarCode.isEmpty() && !bolCode.isEmpty()) {

            mWarning_txt.setVisibility(View.VISIBLE);
            // The codes compare without regard to case. Railcar "5003719177" against BOL
            // "5003719177" takes this branch, and "5003719178" against "5003719177" takes the
            // mismatch branch.
            if (railcarCode.equalsIgnoreCase(bolCode)) {
                //same
                mMatched_txt.setVisibility(View.VISIBLE);
                mNon_matched_txt.setVisibility(View.GONE);
                blinkAnimation(mMatched_txt);

                // Product SKU X (5003719177)  found both in Railcar and on BOL
                String matchMsg = "Same Product SKU <b>" + mViewModel.railcarSKU.getValue().toUpperCase() + " (" + railcarCode.toUpperCase() + "</b>)   found both in Railcar and on BOL";
                setWarningText(matchMsg);
                // Match code 1 marks a match, 0 a mismatch and 2 a false or error event. With
                // pushDeviceTime false, the railcar ID is taken from the current field.
                uploadActivity(1, "Successfully matched Railcar and BOL product material code", false);
                showNotMatchDialogue(true, matchMsg);


            } else {
                mMatched_txt.setVisibility(View.GONE);
                mNon_matched_txt.setVisibility(View.VISIBLE);
                blinkAnimation(mNon_matched_txt);

                // Product SKU X (5003719178) in Railcar is not matching with Product Y (5003719177) on BOL

                String nonMatchMsg = "Product SKU <b>" + mViewModel.railcarSKU.getValue().toUpperCase() + " (" + railcarCode.toUpperCase() + "</b>) in Railcar is not matching with Product <b>" + mViewModel.bolSKU.getValue().toUpperCase() + " (" + bolCode.toUpperCase() + "</b>) on BOL";
                setWarningText(nonMatchMsg);
                uploadActivity(0, "No Match on Railcar and BOL product material code", false);

                showNotMatchDialogue(false, nonMatchMsg);

                // The mismatch email gets the railcar ID, each side's uppercased material code
                // with its SKU in brackets, and the BOL. The trailing 0 fills the argument that
                // sendAlertForRailcarIDNotFound fills with the failed lookup's timestamp.
                List<EmailDetails> details = new ArrayList<>();
                details.add(new EmailDetails("railcar_id", mViewModel.railcarID.getValue()));
                details.add(new EmailDetails("material_code_for_railcar", mViewModel.materialCode.getValue().toUpperCase() + " (" + mViewModel.railcarSKU.getValue() + ")"));
                details.add(new EmailDetails("material_code_in_bol", mViewModel.bolCode.getValue().toUpperCase() + " (" + mViewModel.bolSKU.getValue() + ")"));
                details.add(new EmailDetails("bol", mViewModel.bol.getValue()));
                mSettings.sendEmailByTemplate(details, "MATERIAL_CODE_MISMATCH", 0);
            }

        } else {
            mMatched_txt.setVisibility(View.GONE);
            mNon_matched_txt.setVisibility(View.GONE);
            mWarning_txt.setVisibility(View.GONE);
        }
    }

    private void setWarningText(String txt) {
        mWarning_txt.setText(Html.fromHtml(txt));
    }

    /**
     * Fades the label from invisible to visible over 600 ms, reversing without end, and stops it
     * after 5 s. The delayed task cancels the animation this call started.
     */
    private void blinkAnimation(View view) {
        anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(600); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
        final Animation blink = anim;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                blink.cancel();
            }
        }, 5000);
    }

    private void cancelBlink() {
        if (anim != null) {
            anim.cancel();
        }
    }

    private void sendForOCR() {
        Intent intent = new Intent(this, OCRActivity.class);
        startActivityForResult(intent, OCR_SCAN);
    }

    /**
     * Without camera permission this only requests it and opens no scanner.
     * onRequestPermissionsResult acts only on REQUEST_CODE_ASK_PERMISSIONS, so the icon has to be
     * tapped again after a grant.
     */
    private void barcodeScan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(this, MLScanner.class);
            startActivityForResult(intent, REQUEST_SCAN);
        }
    }

    /**
     * False events are uploaded with match code 2 and the given comment.
     */
    private void recordFalseEvents(String comment) {
        uploadActivity(2, comment, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_SCAN) {
            // The scan time is taken before the result is checked, so cancel and error uploads
            // carry it. On a cancel it is reset to 0 only after recordFalseEvents has sent it.
            bolScanTime = System.currentTimeMillis();
            if (resultCode == RESULT_OK) {
                String value = intent.getStringExtra("scanText");
                if (value != null && !value.isEmpty()) {
                    // The old BOL, code and SKU are cleared before parsing, so a failed parse
                    // leaves the BOL side empty instead of showing the previous scan.
                    clearBOLFields();
                    setQRValues(value);
                } else {
                    mSettings.showToast("Nothing found !!");
                    sendEmailAlertForQRError(true, "Empty BOL scan value!!");
                }

            } else if (resultCode == RESULT_CANCELED) {
                recordFalseEvents("BOL scan cancel event detected");
                bolScanTime = 0;
                Logs.e("qr_scan", "in onactvi");
            }
        }

        if (requestCode == OCR_SCAN) {
            if (resultCode == RESULT_OK) {
                updateOcrScanTime();
                String scan_value = intent.getStringExtra("ocrText");
                Logs.i("ocr_scan", scan_value + " :: ");
                mViewModel.railcarID.setValue(scan_value);
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled OCR scan is reported only while no railcar SKU is set (null or
                // empty), so backing out after a successful lookup records nothing. The scan time
                // is set just before the upload so the event carries it, then cleared.
                if(mViewModel.railcarSKU.getValue() != null) {
                    String sku = mViewModel.railcarSKU.getValue();
                    Objects.requireNonNull(sku);
                    if (sku.isEmpty()) {
                        updateOcrScanTime();
                        recordFalseEvents("OCR scan cancel event detected");
                        ocrScanTime = 0;
                    }
                } else {
                    updateOcrScanTime();
                    recordFalseEvents("OCR scan cancel event detected");
                    ocrScanTime = 0;
                }
                Logs.e("qr_scan", "in onactvi");
            }
        }

        // Flexible-update results are only logged; the install prompt comes from the install
        // listener once the download ends.
        if(requestCode == REQUEST_CODE_UPDATE) { //flexible update
            if (resultCode == RESULT_OK) {
                Logger.log("FLEXIBLE UPDATE: App has been updated successfully!!");
            } else if (resultCode == RESULT_CANCELED){
                Logger.log("FLEXIBLE UPDATE: Update cancelled");
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                Logger.log("FLEXIBLE UPDATE: Update Failed");
            }
        }

        if(requestCode == REQUEST_CODE_FORCE_UPDATE) {// immeadiate update
            if (resultCode == RESULT_OK) {
                // When the immediate flow returns OK, the install prompt is shown.
                popupSnackbarForCompleteUpdate();
                Logger.log("IMMEDIATE UPDATE: App has been updated successfully!!");
            } else if (resultCode == RESULT_CANCELED){
                Logger.log("IMMEDIATE UPDATE: Update cancelled");
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                Logger.log("IMMEDIATE UPDATE: Update Failed");
            }
        }
    }

    private void updateOcrScanTime() {
        ocrScanTime = System.currentTimeMillis();
    }

    private void clearBOLFields() {
        mViewModel.bol.setValue("");
        mViewModel.bolCode.setValue("");
        mViewModel.bolSKU.setValue("");
    }

    private void setQRValues(String qrValue) {
        if (qrValue != null && !qrValue.isEmpty()) {

            Logs.i("find_sep", qrValue + "");
            // Positions of every "|" separator in the scanned value
            int index = qrValue.indexOf("|");
            List<Integer> list = new ArrayList<>();
            while (index >= 0) {
                Logs.i("find_sep", index + "");
                list.add(index);
                index = qrValue.indexOf("|", index + 1);
            }

            // A value with no "|" at all is rejected before any substring is taken, and it is
            // reported as a QR error.
            if (list.size() == 0) {
                sendEmailAlertForQRError(false, "Invalid BOL QR format");
                mSettings.showToast("Invalid format!!");
                return;
            }

            try {
                Logs.i("find_sep", list.size() + " size");
                // The BOL is the text before the first "|", the code the text between the first
                // and second, and the SKU the text between the second and third, so three
                // separators are needed. With one or two, list.get(2) throws and the catch reports
                // a QR error. Example: "A1|M2|S3|X" has separators at 2, 5 and 8, giving BOL "A1",
                // SKU substring(6,8) "S3", and code substring(0,5) "A1|M2" minus "A1|", which is
                // "M2".
                String bol = qrValue.substring(0, list.get(0));
                mViewModel.bol.setValue(bol);
                String bolSKU = qrValue.substring(list.get(1) + 1, list.get(2));
                Logs.e("sku_detail", bolSKU);
                String bolMaterial = qrValue.substring(0, list.get(1)).replace(bol + "|", "");
                Logs.i("sku_detail", bolSKU + " : " + bolMaterial);
                // The scan time is refreshed only after all three fields parsed.
                bolScanTime = System.currentTimeMillis();


                mViewModel.bolSKU.setValue("" + bolSKU);
                mViewModel.bolCode.setValue("" + bolMaterial);
            } catch (Exception e) {
                sendEmailAlertForQRError(false, "Invalid BOL QR format");
                mSettings.showToast("Something went wrong!!");
                e.printStackTrace();
            }
        } else {
            sendEmailAlertForQRError(true, "Invalid BOL QR format");
            mSettings.showToast("Invalid format!!");
        }

        /*Scanned value:
        <BOL>|<SKU Num>|<SKU Desp>
         FMC420200304|5001544819|FMC4RL F*/
    }


    /**
     * The progress dialog stays up across the fallback call and closes in
     * SaveSAPFeed.onPostExecute or in an error branch. The sync time changes only when a feed is
     * saved, so any failure leaves checkFeedRefresh retrying on the next start.
     */
    private void loadSAPFeed() {
        CommonUtility.showProgressDialog(TransloadActivity.this, "Please wait, downloading feeds...", false);

        RetrofitApiInterface apiClient = ApiClient.getClient(this).create(RetrofitApiInterface.class);
        // The JSON body asks for active records only, all of them in one response.
        String body = "{\"filters\":[{\"name\":\"active\",\"value\":true}],\"other_options\":{\"return_all\":true}}";
        Call<SAPReceived> call = apiClient.loadSAPFeed(body);
        call.enqueue(new Callback<SAPReceived>() {
            @Override
            public void onResponse(Call<SAPReceived> call, Response<SAPReceived> response) {

                Logs.i("sap_feed", response.isSuccessful() + " : " + response.raw());
                if (response.isSuccessful()) {
                    // A total of 0 or less is taken as no data from this endpoint, and the older
                    // query endpoint is tried instead.
                    if (response.body().getTotal() > 0) {
                        new SaveSAPFeed().execute(response.body().getData());
                    } else {
                        loadSAPFeedFromOldAPi();
                    }
                } else {
                    CommonUtility.hideProgressDialog();
                    CommonUtility.showDialog(TransloadActivity.this, "Something went wrong!!");
                    setFeedSyncStatus();
                }
            }

            @Override
            public void onFailure(Call<SAPReceived> call, Throwable t) {
                Logs.e("sap_feed", t.toString());
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t, TransloadActivity.this);
                setFeedSyncStatus();
            }
        });
    }

    /**
     * Passes the active filter expression, "all" and 2000 as query arguments. A successful
     * response is saved even when its list is empty, which leaves the local table empty and still
     * records a sync time.
     */
    private void loadSAPFeedFromOldAPi() {

        CommonUtility.showProgressDialog(TransloadActivity.this, "Please wait, downloading feeds...", false);
        RetrofitApiInterface apiClient = ApiClient.getClient(this).create(RetrofitApiInterface.class);
        Call<SAPReceived> call = apiClient.loadSAPFeed("active eq 'true'", "all", 2000);
        call.enqueue(new Callback<SAPReceived>() {
            @Override
            public void onResponse(Call<SAPReceived> call, Response<SAPReceived> response) {
                Logs.i("sap_feed", response.isSuccessful() + " : " + response.raw());
                if (response.isSuccessful()) {
                    Logs.i("sap_feed", response.body().getTotal() + " : " + response.body().getData().size());
                    new SaveSAPFeed().execute(response.body().getData());
                } else {
                    CommonUtility.hideProgressDialog();
                    CommonUtility.showDialog(TransloadActivity.this, "Something went wrong!!");
                    setFeedSyncStatus();
                }
            }

            @Override
            public void onFailure(Call<SAPReceived> call, Throwable t) {
                Logs.e("sap_feed", t.toString());
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t, TransloadActivity.this);
                setFeedSyncStatus();
            }
        });
    }

    /**
     * Runs when the two-minute timer ends and does nothing if a later successful lookup cleared
     * the report. Otherwise it uploads a match-2 record with the pending ID and emails the
     * uppercased ID with the failed lookup's time. It then stamps the send time and clears the
     * report, so each report goes out once.
     */
    private void sendAlertForRailcarIDNotFound() {

        if (sendRailcarAlertModel == null) return;
        uploadActivity(2, "Railcar ID Not Found in SAP Feed", true);
        List<EmailDetails> details = new ArrayList<>();
        details.add(new EmailDetails("railcar_id", sendRailcarAlertModel.getRailcarID().toUpperCase()));
        mSettings.sendEmailByTemplate(details, "RAILCAR_ID_NOT_FOUND_IN_SAP_FEED", sendRailcarAlertModel.getTimestamp());
        mSettings.setLastRailcarAlertSent(System.currentTimeMillis());
        sendRailcarAlertModel = null;
    }

    /**
     * Any running alert timer is cancelled first, so at most one runs. It lasts 2*60*1000 = 120000
     * ms, and its one-second ticks do nothing.
     */
    private void setCountDownTimer() {
        cancelAlertTimer();
        Logs.i("track_timer", "Timer started");
        cTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                sendAlertForRailcarIDNotFound();
                Logs.i("track_timer", "Timer finished");
            }
        };
        cTimer.start();
    }

    private void cancelAlertTimer() {
        Logs.e("track_timer", "Cancel outside");
        if (cTimer != null) {
            cTimer.cancel();
            Logs.e("track_timer", "time cancelled!!");
        }
    }

    /**
     * Records the message as a false event, then sends the INVALID_QRCODE_FOR_BOL template with an
     * empty detail list and timestamp 0.
     */
    private void sendEmailAlertForQRError(boolean blankValue, String message) {
        recordFalseEvents(message);
        List<EmailDetails> details = new ArrayList<>();
        mSettings.sendEmailByTemplate(details, "INVALID_QRCODE_FOR_BOL", 0);
    }

    private void sendEmail(SendEmailBody body) {
        LockActivityInterface apiService =
                ApiClient.getClient(TransloadActivity.this).create(LockActivityInterface.class);
        Logs.i("send_email", new Gson().toJson(body));
        Call<JsonObject> call = apiService.sendHTMLEmail(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("send_email", call.request().url() + " : " + response.isSuccessful() + " : " + response.code());
                Logs.e("send_email", response.body() + " : ");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.i("send_email", t.toString());
            }
        });
    }


    private void uploadActivity(int match, String comment, boolean pushDeviceTime) {

        TLLocation location = new TLLocation();
        // The stored location is "lat,lng,alt" as written by gotLocation, and only the first two
        // parts are sent. A value that fails to split leaves the location empty and the upload
        // still goes out.
        if (mSettings.getDeviceLoc() != null) {
            try {
                String latitude = mSettings.getDeviceLoc().split(",")[0];
                String longitude = mSettings.getDeviceLoc().split(",")[1];
                location.setLat(latitude);
                location.setLng(longitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        TLData tlData = new TLData();
        tlData.setLocation(location);
        tlData.setAccount_id(Integer.parseInt(mSettings.getAccountID()));
        tlData.setBol(mViewModel.bol.getValue());
        tlData.setRailcar_material_code(mViewModel.materialCode.getValue());
        tlData.setBol_material_code(mViewModel.bolCode.getValue());
        tlData.setBol_material_desc(mViewModel.bolSKU.getValue());
        tlData.setRailcar_material_desc(mViewModel.railcarSKU.getValue());
        tlData.setAdditional_info(comment);
        // Times go out in whole seconds; 1234567 ms becomes 1234.
        if (bolScanTime != 0) tlData.setBol_scan_time(bolScanTime / 1000);
        if (ocrScanTime != 0) tlData.setOcr_scan_time(ocrScanTime / 1000);
        tlData.setMatch(match);
        // With pushDeviceTime the ID comes from the pending not-found report, because by the time
        // the two-minute alert fires the not-found dialog's OK may already have cleared the field.
        if (pushDeviceTime && sendRailcarAlertModel != null) {
            tlData.setRail_car_id(sendRailcarAlertModel.getRailcarID());
        } else {
            tlData.setRail_car_id(mViewModel.railcarID.getValue());
        }

        // A user ID that is not a number is caught and leaves the user unset.
        if (mSettings.getUserID() != null && !mSettings.getUserID().isEmpty()) {
            try {
                tlData.setUser(Integer.parseInt(mSettings.getUserID()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TLRequest tlRequest = new TLRequest();
        tlRequest.setData(tlData);
        Logs.i("upload_data", new Gson().toJson(tlRequest));
        LockActivityInterface apiService =
                ApiClient.getClient(TransloadActivity.this).create(LockActivityInterface.class);
        Call<JsonObject> call = apiService.uploadOCRActivity(tlRequest);
        // The response and failure are only logged; nothing is retried or shown to the user.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("upload_data", call.request().url() + " : " + response.code());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.e("upload_data", t.toString());
            }
        });
    }


    /**
     * Five calls within 3 seconds of the first one force a reload. Example: calls at 0, 0.5, 1,
     * 1.5 and 2 s reload on the fifth, while a call at 3.2 s after a first at 0 starts a new count
     * at 1. A sixth quick call raises the count to 6 and does not reload again.
     */
    @Override
    public void feedSyncClick() {
        // Get current system time in milliseconds
        long millis = System.currentTimeMillis();
        if (startMillis == 0 || (millis - startMillis) > 3000) {
            startMillis = millis;
            count = 1;
        } else {
            count++;
        }
        if (count == 5) {
            loadSAPFeed();
        }
    }

    @Override
    public void clearAllClick() {
        refreshScreen();
    }

    /**
     * The menu item is shown here only for admins and only once the menu exists. setAccountDetails
     * later hides it again if fewer than two accounts load.
     */
    @Override
    public void accountLoaded(boolean value) {
        Logs.i("acc_loaded", "reach in");
        if (switchaccountItem != null && mSettings.isAdminUser()) {
            switchaccountItem.setVisible(true);
        }
        isAccountLoaded = value;
        if (value) {
            //load here
            new GetAccountTask().execute();
        }
    }

    /**
     * Logs every stored feed row as JSON on the disk executor; it runs after each save.
     */
    private void loadRow() {
        AppExecutors.getInstance().diskIO().execute(() -> {
            List<SAPRecord> list = mDb.sapdao().loadAllFeed();
            for (SAPRecord record : list) {
                Logs.i("total_row", new Gson().toJson(record));
            }
        });
    }

    /**
     * The status reads "no feed" while the saved sync time is 0, and otherwise shows how long ago
     * it was, as produced by getTimeAgo.
     */
    private void setFeedSyncStatus() {
        if (mSettings.getFeedSyncTime() == 0) {

            mViewModel.syncStatus.setValue("There is no feed received!!");
        } else {
            mViewModel.syncStatus.setValue("Feed received, " + CommonUtility.getTimeAgo(mSettings.getFeedSyncTime(), System.currentTimeMillis()));
        }
    }

    private void totalRow() {
        AppExecutors.getInstance().diskIO().execute(() -> Logs.i("total_row", mDb.sapdao().getRowCount() + " : Total ROWs"));
    }

    /**
     * Every step only queues work on the disk executor: the delete from onPreExecute, then one
     * insert per record from doInBackground. The table is emptied and rebuilt rather than merged.
     * onPostExecute stores the sync time once all inserts are queued, which may be before the last
     * one is written.
     */
    private class SaveSAPFeed extends AsyncTask<List<SAPData>, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            deleteAllFeeds();
        }

        @Override
        protected Boolean doInBackground(List<SAPData>... lists) {
            // Only the first list argument is read; both callers pass exactly one list.
            for (SAPData sapData : lists[0]) {
                inserFeed(sapData);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            mSettings.saveFeedSyncTime(System.currentTimeMillis());

            CommonUtility.hideProgressDialog();
            totalRow();
            loadRow();
            setFeedSyncStatus();
        }
    }

    private void deleteAllFeeds() {

        AppExecutors.getInstance().diskIO().execute(() -> {
            mDb.sapdao().deleteAllFeeds();
        });
    }

    private void inserFeed(SAPData data) {
        AppExecutors.getInstance().diskIO().execute(() -> {
            // Each row keeps the railcar, material description and material code, and lookUpForSKU
            // reads it back by railcar through findByRailcar.
            SAPRecord sapRecord = new SAPRecord(data.getRailcar(), data.getMaterialdesc(), data.getMaterialcode());
            mDb.sapdao().insertFeed(sapRecord);
        });
    }


    private String getRailcardID(String datablockinpsect) {
        if (datablockinpsect.contains("*")) {
            return datablockinpsect.substring(0, datablockinpsect.indexOf("*"));
        } else {
            return datablockinpsect;
        }
    }

    /**
     * Only missing permissions are requested, all in one dialog, and storage permissions are added
     * only when isAndroidless10 returns true. With none missing, location starts at once;
     * otherwise it starts in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        List<String> collection = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            collection.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            collection.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (CommonUtility.isAndroidless10()) {
            if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                collection.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                collection.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            collection.add(Manifest.permission.CAMERA);
        }

        if (collection.size() > 0) {
            String[] arr = collection.toArray(new String[0]);
            ActivityCompat.requestPermissions(this, arr, REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // Location is started whatever the user chose in the dialog, so a LocationManager is
            // created even after a denial.
            getLocation();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.transload_menu, menu);
        // The item is kept so account callbacks can change its visibility later.
        switchaccountItem = menu.findItem(R.id.menu_accounts);

        // If SplashActivity already loaded the accounts, the task starts here, because
        // accountLoaded may have fired while the item was still null.
        if (SplashActivity.isAccountLoaded) {
            isAccountLoaded = true;
            //call task
            new GetAccountTask().execute();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.menu_logout) {
            mSettings.showLogoutDialogue(TransloadActivity.this);
        } else if (item.getItemId() == R.id.menu_accounts) {
            switchAccountBottomsheets();
        }

        return super.onOptionsItemSelected(item);
    }

    private void getLocation() {
        Logs.i("fetch_location", "called");
        // onCreate and init both check the permissions, so a manager from the first call is
        // stopped before it is replaced.
        disconnevtLocation();
        mLocation_manager = new LocationManager(this, this);
    }

    @Override
    public void gotLocation(Location location) {
        // Every fix overwrites the stored "lat,lng,alt". Updates stop at the first fix with an
        // accuracy under 100 m, so a 250 m fix keeps listening and a 40 m fix is the last one
        // stored.
        mSettings.saveDeviceLoc(location.getLatitude() + "," + location.getLongitude() + "," + location.getAltitude());
        if (location.getAccuracy() < 100) {
            Logs.e("Gps_coordin", "disconnect location");
            disconnevtLocation();
        }
        Logs.i("Gps_coordin", location.getLatitude() + "," + location.getLongitude() + " <<>> " + location.getAccuracy());
    }

    @Override
    public void failedToConnect(Exception e) {

    }

    private void disconnevtLocation() {
        if (mLocation_manager != null) {
            mLocation_manager.disconnect();
        }
    }


    /**
     * Refreshes the "received ... ago" status once a minute for 15 minutes (15*60*1000 ms with
     * 60000 ms ticks), and the text stays as last set afterwards. Any earlier timer is cancelled
     * first.
     */
    private void setTimer() {
        cancelTimer();

        try {
            countDownTimer = new CountDownTimer(15 * 60 * 1000, 60000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Logs.i("timer_status", "tick " + millisUntilFinished);
                    setFeedSyncStatus();
                }

                @Override
                public void onFinish() {
                    Logs.i("timer_status", "time finish!!");
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void cancelTimer() {

        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                Logs.e("timer_status", "time cancelled!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and the status timer along with the screen.
        disconnevtLocation();
        cancelTimer();
    }

    public void setAccountDetails(List<String> accList, ArrayList<AccountDetails> accountDetails) {
        if (switchaccountItem == null) return; // no menu yet: onCreateOptionsMenu loads the accounts again
        // With zero or one account there is nothing to switch to, so the item is hidden. With two
        // or more, it shows for admin users only.
        if (accList.size() == 0 || accList.size() == 1) {
            switchaccountItem.setVisible(false);
            return;
        } else {
            switchaccountItem.setVisible(mSettings.isAdminUser());
        }

        Logs.i("acc_loaded", "reached n set");
        // The dropdown exists only after switchAccountBottomsheets has inflated it, and that
        // method calls here again with the stored lists.
        if (mAccount_search == null) return;
        mAccount_search.setDrawableClickListener(() -> {
            mAccount_search.setText("");
            mAccount_search.showDropDown();
            if (!isKeyBoadVisible) {
                mAccount_search.requestFocus();
                showKeyboard();
            }
        });
        ArrayAdapter<String> accountAdapter = new ArrayAdapter<>(this, R.layout.custom_dropdown, R.id.complete_item, accList);
        // Threshold 0, together with showDropDown on focus, click and the clear icon, lists every
        // account without any typing.
        mAccount_search.setThreshold(0);
        mAccount_search.setAdapter(accountAdapter);
        mAccount_search.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mAccount_search.showDropDown();
            }
        });
        mAccount_search.setOnClickListener(view -> mAccount_search.showDropDown());

        mAccount_search.setOnItemClickListener((adapterView, view, i, l) -> {
            //Store selected value;
            String selected = adapterView.getItemAtPosition(i).toString();

            hideKeyboard();
            setSelection(selected, accountDetails);
        });

        // A saved account type that matches an account name is filled in and selected, so OK can
        // switch without a pick from the list.
        if (mSettings.getAccountType() != null && !mSettings.getAccountType().isEmpty()) {
            mAccount_search.setText(mSettings.getAccountType());
            setSelection(mSettings.getAccountType(), accountDetails);
        } else {
            mAccount_search.setSelection(0);
        }

    }

    private void switchAccountBottomsheets() {

        // Each opening inflates a new sheet and points mAccount_search at it. The dropdown is
        // filled here only if accounts already loaded; otherwise GetAccountTask fills it when it
        // finishes.
        dialogView = getLayoutInflater().inflate(R.layout.switch_account_dialogue_inner, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(dialogView);
        mAccount_search = dialogView.findViewById(R.id.account_search);
        Button okbtn = dialogView.findViewById(R.id.ok);
        Button cancel = dialogView.findViewById(R.id.cancel);

        if (isAccountLoaded)
            setAccountDetails(accountList, accounts);

        okbtn.setOnClickListener(view -> {

            hideKeyboard();

            // With no selection the sheet closes. A selection lacking an email or UUID keeps the
            // sheet open behind the error dialog, so another account can be picked.
            if (switchAccount == null) {
                dialog.dismiss();
                mSettings.centerToast("No Account found!!");
                return;
            }

            if (mSettings.isEmpty(switchAccount.getEmail()) || mSettings.isEmpty(switchAccount.getUuid())) {
                CommonUtility.showDialog(this, "We can't switch the account, we haven't found the user's email ID or UUID !!");
                return;
            }
            dialog.dismiss();

            // acc_name comes from the same setSelection call that set switchAccount.
            mSettings.delegateAccount(TransloadActivity.this, switchAccount.getEmail(), switchAccount.getUuid(), acc_name);
        });
        cancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();


    }

    /**
     * Names compare without regard to case. With duplicate names the last match wins, and text
     * matching no name leaves the earlier selection in place.
     */
    private void setSelection(String selected, ArrayList<AccountDetails> accountDetails) {
        for (AccountDetails detail : accountDetails) {
            if (detail.getName().equalsIgnoreCase(selected)) {
                aid = detail.getUuid();
                acc_name = detail.getName();
                switchAccount = detail;
            }
        }
        Logs.i("acc_name_ver", acc_name + " set selection");
        Log.i("acc_size", aid + " : " + acc_name);
    }


    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * getCurrentFocus returns null when no view has focus; the catch absorbs the resulting
     * exception.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onStop unregistered the install listener: a flexible download still running must reach it.
        if (appUpdateManager != null) {
            appUpdateManager.registerListener(listener);
        }
        if (isImmediateUpdate) {
            checkAppUpdate();
        }
    }

    /**
     * Install listener shared by both update flows. While downloading it only logs the total size,
     * and once the download finishes it shows the install prompt.
     */
    InstallStateUpdatedListener listener = installState -> {
        if (installState.installStatus() == InstallStatus.DOWNLOADING) {
            long bytesDownloaded = installState.bytesDownloaded();
            long totalBytesToDownload = installState.totalBytesToDownload();
            Logger.log("download in progrss : " + totalBytesToDownload);
        } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        }

    };

    /**
     * The listener is registered when an update flow starts and again on every resume, and it is
     * unregistered on every stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a new manager on each call and asks Play for update info. An available update that
     * allows the flexible type starts the flexible flow, an update already downloaded gets the
     * install prompt at once, and anything else is logged as no update.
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
     * The listener is registered before the flow starts, so download progress and completion reach
     * it. The flow's result comes back to onActivityResult under REQUEST_CODE_UPDATE.
     */
    private void requestFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            Logger.log("request for flexible update");
            appUpdateManager.registerListener(listener);
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    REQUEST_CODE_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void requestImmediateUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            Logger.log("request for immediate update");
            appUpdateManager.registerListener(listener);
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    REQUEST_CODE_FORCE_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancelable install prompt. OK calls completeUpdate, which asks Play to install the
     * downloaded update and restart the app. Cancel only closes the prompt, and it appears again
     * when a later checkAppUpdate finds the update downloaded.
     */
    private void popupSnackbarForCompleteUpdate() {
        AlertDialog builder = new AlertDialog.Builder(this, R.style.LocationAlertDialogue).create();
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.app_install_dialogue, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        TextView ok = dialogView.findViewById(R.id.ok);
        TextView cancel = dialogView.findViewById(R.id.cancel);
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


    /**
     * Builds the account list from the stored accounts JSON off the main thread, taking the uuid,
     * data.title as the name, and the first user's email when present. doInBackground clears and
     * refills the shared accountList, and onPostExecute passes the result to setAccountDetails and
     * keeps it in accounts for later sheet openings.
     */
    private class GetAccountTask extends AsyncTask<String, String, ArrayList<AccountDetails>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<AccountDetails> doInBackground(String... strings) {

            Logs.i("acc_loaded", "start populating");
            accountList.clear();
            ArrayList<AccountDetails> accountDetails = new ArrayList<>();
            Gson gson = new Gson();
            JsonArray accounts = gson.fromJson(mSettings.getAllAccountDetails(), JsonArray.class);
            JsonObject jsonObject;

            for (int i = 0; i < accounts.size(); i++) {
                AccountDetails details = new AccountDetails();
                jsonObject = accounts.get(i).getAsJsonObject();
                details.setUuid(CommonUtility.convertString(jsonObject.get("uuid").toString()));
                details.setName(CommonUtility.convertString(accounts.get(i).getAsJsonObject().get("data").getAsJsonObject().get("title").toString()));
                JsonArray userList = accounts.get(i).getAsJsonObject().getAsJsonArray("users");
                // An account with no users, or no email on its first user, gets no email, and the
                // OK button refuses to switch to it.
                if (userList != null && userList.size() > 0 && userList.get(0).getAsJsonObject().get("email") != null) {
                    details.setEmail(CommonUtility.convertString(userList.get(0).getAsJsonObject().get("email").toString()));
                }
                accountList.add(details.getName());
                accountDetails.add(details);
            }

            return accountDetails;
        }

        @Override
        protected void onPostExecute(ArrayList<AccountDetails> accountDetails) {
            super.onPostExecute(accountDetails);
            // setAccountDetails receives the new list directly, because accounts is only replaced
            // on the next line.
            setAccountDetails(accountList, accountDetails);
            accounts = accountDetails;
            Logs.i("account_tasks", accountDetails.size() + "");
            Logs.i("acc_loaded", "onPostExecute");
        }
    }
}
