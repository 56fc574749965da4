/*
 * Runs the sign-in screen. The view model's user is checked in the observer, sent to the login
 * endpoint by callLogin, and the returned account is saved into Settings by setAccountDetails
 * before navigateUser moves on. When the response lists more than one account, showAccountDialogue
 * lets the user pick one, and callSwitchAccount repeats the save-and-navigate path with the switch
 * response. The chip group picks the server environment and writes its server link and listener
 * address into Settings. The fields aid and acc_name carry the spinner choice from the account
 * sheet to the switch call and to the saved account type.
 */
package com.elvovan.ineos.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.databinding.ActivityLoginBinding;
import com.elvovan.ineos.models.LoginUser;
import com.elvovan.ineos.retrofitservices.APIError;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.LoginApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.KeyboardUtils;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.viewmodel.LoginViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Data binding for activity_login; it gives access to the email and password fields, the three
     * environment chips and the login button.
     */
    private ActivityLoginBinding binding;
    private LoginViewModel loginViewModel;
    private Settings mSettings;
    /**
     * Filled only by the account spinner. aid is sent by the sheet's OK button, and acc_name is
     * stored as the account type by setAccountDetails, so on a single-account login the type is
     * set to whatever acc_name already holds, normally the initial empty string.
     */
    private String aid = "", acc_name = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Settings is created before the chip listener and setDefaultSelection, both of which
            // read and write it.
            mSettings = new Settings(this);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setLifecycleOwner(this);
        binding.setViewmodel(loginViewModel);


        // Runs each time the view model publishes a LoginUser. The checks go in a fixed order
        // (empty email, malformed email, empty password), and the first failure shows a dialog and
        // focuses its field. Only input that passes all three reaches callLogin.
        loginViewModel.getUser().observe(this, new Observer<LoginUser>() {
            @Override
            public void onChanged(LoginUser loginUser) {

                Log.i("test_event", loginUser.getStrEmailAddress());

                if (TextUtils.isEmpty(loginUser.getStrEmailAddress())) {
                    CommonUtility.showDialog(LoginActivity.this, "Please enter valid Username!!");
                    binding.email.requestFocus();
                } else if (!loginUser.isEmailValid()) {
                    CommonUtility.showDialog(LoginActivity.this, "Please enter valid email!!");
                    binding.email.requestFocus();
                } else if (TextUtils.isEmpty(loginUser.getStrPassword())) {
                    CommonUtility.showDialog(LoginActivity.this, "Please enter valid Password");
                    binding.password.requestFocus();
                } else {
                    // The keyboard is hidden first so that the result dialog or the next screen is
                    // not covered by it.
                    hideKeyboard();
                    callLogin(loginUser);
                }
            }
        });

        // Maps the checked chip to an environment key, then updates the server link and the
        // listener address from that same key so the two always point at one environment.
        binding.chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {

                // Stays empty when no chip is checked, and is still passed to the Settings lookups
                // below.
                String keyEnv = "";
                if (binding.usProd.isChecked()) {
                    keyEnv = getString(R.string.us_env);
                } else if (binding.deProd.isChecked()) {
                    keyEnv = getString(R.string.de_env);
                } else if (binding.staging.isChecked()) {
                    keyEnv = getString(R.string.staging_env);
                }
                mSettings.setServer(mSettings.getServerLink(keyEnv));
                mSettings.setListenerIp(mSettings.getDNS(keyEnv));
                Logs.e("chip_selection",mSettings.getServerAddress()+" >> " +mSettings.getListener());
            }

        });
        // Called after the chip listener is attached, so the stored server can be reflected in the
        // chips.
        setDefaultSelection();


        /**
         * Hiding the action bar while the soft keyboard is open
         */
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                // The action bar is hidden while the soft keyboard is up and shown again when the
                // keyboard closes.
                if (isVisible) {
                    getSupportActionBar().hide();
                } else {
                    getSupportActionBar().show();
                }
            }
        });

    }

    private void setDefaultSelection() {
        // The stored address carries a trailing "/services/"; stripping it lets the result be
        // compared with the plain environment constants. An address matching none of them leaves
        // every chip unchecked.
        String serverAdd = mSettings.getServerAddress().replace("/services/", "");
        if (serverAdd.equals(mSettings.US_ENV)) {
            binding.usProd.setChecked(true);
        } else if (serverAdd.equals(mSettings.DE_ENV)) {
            binding.deProd.setChecked(true);
        } else if (serverAdd.equals(mSettings.STAGING_ENV)) {
            binding.staging.setChecked(true);
        }
    }

    /**
     * The login button animates until a result is handled. On the multi-account path the method
     * returns before showLoading(false), so the button keeps animating while the account sheet is
     * open, and the sheet reverts it when it closes.
     */
    private void callLogin(LoginUser loginUser) {
        showLoading(true);
        Call<JsonObject> call = ApiClient.getClient(this).create(LoginApiInterface.class)
                .getLogin(loginUser.getStrEmailAddress(), loginUser.getStrPassword());

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("login_resp", response.isSuccessful() + "");
                // A successful response whose "accounts" array has more than one entry goes to the
                // account sheet. Otherwise the body itself is treated as the single account's
                // details.
                if (response.isSuccessful() && response.body() != null) {
                    JsonArray accounts = response.body().getAsJsonArray("accounts");
                    if (accounts.size() > 1) {
                        showAccountDialogue(accounts);
                        return;
                    }
                    setAccountDetails(response.body());
                } else {
                    APIError apiError = ErrorHandler.parseError(response, LoginActivity.this);
                    // A 403 always shows the fixed credentials message; any other error shows the
                    // message parsed by ErrorHandler.
                    if (response.code() == 403) {
                        CommonUtility.showDialog(LoginActivity.this, "Invalid user name or password");
                    } else {
                        CommonUtility.showDialog(LoginActivity.this, "" + apiError.message());
                    }
                }
                // Reached on the single-account and error paths only, which ends the button
                // animation there.
                showLoading(false);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Logs.e("login_resp", t.toString());
                // Network or conversion failure: the animation is reverted before the error is
                // shown.
                showLoading(false);
                ErrorHandler.showError(t, LoginActivity.this);

            }
        });
    }

    /**
     * Builds two lists in the same index order, account titles and account uuids, so a spinner
     * position selects a matching pair. The sheet's OK button starts the account switch.
     */
    private void showAccountDialogue(JsonArray accounts) {
        View bottomSheetView = getLayoutInflater().inflate(R.layout.switch_account_dialogue, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setContentView(bottomSheetView);

        ArrayList<String> accNameList = new ArrayList<>();
        final ArrayList<String> accIdList = new ArrayList<>();

        for (int j = 0; j < accounts.size(); j++) {
            // Gson's toString returns the element's JSON text, so a string value still has its
            // quotes; both values pass through CommonUtility.convertString before they are stored.
            String name = accounts.get(j).getAsJsonObject().get("data")
                    .getAsJsonObject().get("title").toString();

            String id_text = accounts.get(j).getAsJsonObject().get("uuid").toString();

            accNameList.add(CommonUtility.convertString(name));
            accIdList.add(CommonUtility.convertString(id_text));
        }


        Spinner spinner = bottomSheetView.findViewById(R.id.spinner);
        Button ok = bottomSheetView.findViewById(R.id.ok);


        ArrayAdapter<String> adapterFile = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, accNameList);
        spinner.setAdapter(adapterFile);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the chosen pair in fields because the OK listener and the later switch
                // response read them after this callback returns.
                aid = accIdList.get(i);
                acc_name = accNameList.get(i);
                // The account type is written as soon as a row is chosen, before any switch
                // request is sent.
                mSettings.setAccountType(accNameList.get(i));
                Logs.i("acc_size", accIdList.get(i) + " :: " + accNameList.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent first, then the sheet is closed. Closing triggers the
                // dismiss listener, which stops the button animation while callSwitchAccount's
                // progress dialog takes over.
                callSwitchAccount(aid);
                bottomSheetDialog.dismiss();
            }
        });

        // Every way of closing the sheet, whether OK, back or swipe, reverts the login button, so
        // it never stays animating once the sheet is gone.
        bottomSheetDialog.setOnDismissListener(dialog -> showLoading(false));
        bottomSheetDialog.show();
    }


    /**
     * Uses a progress dialog instead of the login button animation, which the account sheet
     * reverted when it closed.
     */
    private void callSwitchAccount(String aid) {
        //show progress
        CommonUtility.showProgressDialog(this, "Authenticating......", false);

        Call<JsonObject> call = ApiClient.getClient(this).create(LoginApiInterface.class)
                .switchAccount(aid);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("respo_switch", "reach " + response.isSuccessful());
                // A success goes through the same storage and navigation path as a single-account
                // login. Errors use the same 403 and message handling as callLogin.
                if (response.isSuccessful()) {
                    setAccountDetails(response.body());
                    mSettings.setAccountType(acc_name);
                } else {
                    APIError apiError = ErrorHandler.parseError(response, LoginActivity.this);
                    if (response.code() == 403) {
                        CommonUtility.showDialog(LoginActivity.this, "Invalid user name or password");
                    } else {
                        CommonUtility.showDialog(LoginActivity.this, "" + apiError.message());
                    }
                }
                // Runs after either branch, so the progress dialog closes whether or not the
                // switch succeeded.
                CommonUtility.hideProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                CommonUtility.hideProgressDialog();
                ErrorHandler.showError(t, LoginActivity.this);
            }
        });
    }


    /**
     * Setting Account Details Like Name, ID
     *
     * @param response
     */
    private void setAccountDetails(JsonObject response) {


        // Expects an "account" object holding "name" and "id". Both are stored as plain strings
        // after convertString.
        JsonObject account = response.getAsJsonObject("account");
        mSettings.setAccountName(CommonUtility.convertString(account.get("name").toString()));
        mSettings.setAccountID(CommonUtility.convertString(account.get("id").toString()));
        mSettings.setAccountType(acc_name);
        // Stores a feed sync time of 0 for each newly signed-in account.
        mSettings.saveFeedSyncTime(0L);
        mSettings.setUserDetails(response);

        Gson gson = new Gson();
        // The whole response is also kept as a JSON string, alongside the object passed to
        // setUserDetails.
        String json = gson.toJson(response);
        mSettings.setAccountDetails(json);
        mSettings.setUserData();

        Logs.i("user_details", mSettings.getAccountName() + " : " + mSettings.getAccountID());
        // The welcome text uses the account name that was just saved.
        navigateUser("Welcome " + mSettings.getAccountName());
    }

    private void showLoading(boolean isLoading) {
        // startAnimation puts the button into its progress state, and revertAnimation brings it
        // back to a normal button.
        CircularProgressButton loginBtn = binding.loginBtn;
        if (isLoading) {
            loginBtn.startAnimation();
        } else {
            loginBtn.revertAnimation();
        }
    }

    /**
     * After complete authentication
     * Navigating user onward
     */
    private void navigateUser(String message) {
        // The login flag is set before navigation, so the screen reached next already sees the
        // user as signed in.
        mSettings.setLogin(true);
        mSettings.showToast(message);
        mSettings.getAllAccounts();
        mSettings.navigateUser(this);
    }

    /**
     * Shows a non-cancelable chooser. Each icon stores its own user role ("transload_user" or
     * "bulk_load_user") and then navigates with Settings.
     */
    private void showDialogue() {
        AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this, R.style.LocationAlertDialogue).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(this).inflate(R.layout.choose_app, null);

        alertDialog.setCancelable(false);
        alertDialog.setView(view);
        TextView transloadIcon = view.findViewById(R.id.transload_icon);
        TextView btIcon = view.findViewById(R.id.bt_icon);

        transloadIcon.setOnClickListener(v -> {
            mSettings.setUserRole("transload_user");
            mSettings.navigateUser(this);
        });

        btIcon.setOnClickListener(v -> {
            mSettings.setUserRole("bulk_load_user");
            mSettings.navigateUser(this);
        });

        alertDialog.show();
    }

    /**
     * hide keyboard method
     */
    public void hideKeyboard() {
        // Any exception, for example when no view holds focus, is caught and ignored, so hiding
        // the keyboard can never stop the login from starting.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
}
