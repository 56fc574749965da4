/*
 * Splash screen that chooses the first real screen. A logged-out user goes to LoginActivity after
 * 200 ms, while a logged-in user has their account fetched from the user-me endpoint. On success
 * the account JSON is stored in Settings and Settings.navigateUser picks the next screen. On
 * failure the progress bar gives way to a warning and a retry button, and retryClick, which the
 * logged-in path also calls directly, repeats the fetch; some error responses log the user out
 * instead.
 */
package com.elvovan.ineos.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.retrofitservices.APIError;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.ErrorHandler;
import com.elvovan.ineos.retrofitservices.apiinterfaces.LoginApiInterface;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.Logs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity
{
    /**
     * Reset to false at the start of each fetch attempt in retryClick.
     */
    public static boolean isAccountLoaded = false;
    private Button mRetry_btn;
    private ProgressBar mProgressbar;
    private TextView mWarning_txt;
    private Settings mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mSettings = new Settings(this);

        mWarning_txt = findViewById(R.id.warning_txt);
        mRetry_btn = findViewById(R.id.retry_btn);
        mProgressbar = findViewById(R.id.progressbar);

        // Sends crash reports still pending from earlier runs.
        FirebaseCrashlytics.getInstance().sendUnsentReports();

        if(mSettings.isLogin())
        {
            retryClick(null);
        }
        else
        {
            // finish after starting LoginActivity keeps the splash off the back stack; the fade
            // animation replaces the default transition.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    Intent intent = new Intent(SplashActivity.this,LoginActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }

            },200L);

        }

    }

    /**
     * Takes a View so it can serve as the retry button's click handler; onCreate passes null.
     * Accounts are loaded from Settings before the account request is sent.
     */
    public void retryClick(View view)
    {
        isAccountLoaded = false;

        mSettings.getAllAccounts();

        userME();

        // Hides the warning and retry button and shows the progress bar while the request runs.
        setVisibility(false);

    }

    /**
     * true shows the warning and retry button and hides the progress bar; false does the opposite.
     */
    private void setVisibility(boolean isOn)
    {
        mWarning_txt.setVisibility(isOn?View.VISIBLE:View.GONE);
        mRetry_btn.setVisibility(isOn?View.VISIBLE:View.GONE);

        mProgressbar.setVisibility(isOn?View.GONE:View.VISIBLE);
    }


    public void userME()
    {
        LoginApiInterface apiService = ApiClient.getClient(this).create(LoginApiInterface.class);
        Call<JsonObject> call = apiService.userMe();
        call.enqueue(new Callback<JsonObject>()
        {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
            {
                Logs.i("user_me",""+(response.isSuccessful()+" :: "+response.raw()));

                if(response.isSuccessful())
                {
                    // The response body is stored as a JSON string, and setUserData runs only
                    // after it is stored.
                    String accountData = new Gson().toJson(response.body());

                    mSettings.setAccountDetails(accountData);
                    mSettings.setUserData();
                    navigateUser(true);
                }
                else
                {
                    APIError error = ErrorHandler.checkMeApiError(response,SplashActivity.this);
                    Logs.i("error_body",""+error);
                    // A non-null error that is neither an agreement error nor a 403 returns here,
                    // without logging out, and shows the warning and retry button.
                    if(error!=null && !error.isAgreement() && response.code()!=403)
                    {
                        navigateUser(false);
                        return;
                    }

                    // Otherwise (a null error, an agreement error or a 403) the stored login state
                    // is cleared and a toast reports the expired session.
                    mSettings.logoutPreferences();
                    mSettings.showToast("Your session is expired !!");
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t)
            {
                // A network failure hides any progress dialog and shows the retry button.
                CommonUtility.hideProgressDialog();
                navigateUser(false);
                Log.e("user_me", t.toString());
            }
        });

    }

    /**
     * true hands the next screen choice to Settings; false shows the warning with its retry
     * button.
     */
    private void navigateUser(boolean isSuccess)
    {
        if(isSuccess)
        {
            mSettings.navigateUser(this);

        }
        else
        {
            setVisibility(true);
        }
    }
}
