/*
 * Shows a welcome screen built from the stored account details and lets the user open either the
 * transloading screen or the main screen; a menu item offers logout. onCreate binds the two text
 * views before displayAccInfo runs, because that method writes into them.
 */
package com.elvovan.ineos.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.utils.CommonUtility;

public class AdminDashboardActivity extends AppCompatActivity {

    private Settings mSettings;
    private TextView mWelcome_txt, mAccount_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_dashboard);

        mSettings = new Settings(this);
        mWelcome_txt = findViewById(R.id.welcom_msg);
        mAccount_title = findViewById(R.id.account_title);
        displayAccInfo();
    }

    /**
     * Parses the saved account JSON, reading first_name and last_name from its top level and title
     * from account.data. Calling toString on a string element returns it with its JSON quotes (the
     * name Ann comes back as "Ann"), and each value then passes through
     * CommonUtility.convertString before display.
     */
    private void displayAccInfo() {
        Gson gson = new Gson();
        JsonObject userRes = gson.fromJson(mSettings.getAccountDetails(), JsonObject.class);
        JsonObject mData = userRes.getAsJsonObject("account").getAsJsonObject("data");
        String first_name = userRes.get("first_name").toString();
        String last_name = userRes.get("last_name").toString();
        String account_name = mData.get("title").toString();

        mWelcome_txt.setText("Welcome to Elvovan, " + CommonUtility.convertString(first_name)+" "+CommonUtility.convertString(last_name));
        mAccount_title.setText("You are logged in to " +CommonUtility.convertString(account_name));
    }

    /**
     * The method is public and takes a View, the signature that an android:onClick layout
     * attribute needs. Passing true selects TransloadActivity, while btClick's false keeps
     * MainActivity.
     */
    public void tlClick(View view) {
        navigate(true);
    }

    public void btClick(View view) {
        navigate(false);
    }

    private void navigate(boolean isTransloadingEnabled) {
        Intent nextActivtiy = new Intent(this, MainActivity.class);
        if(isTransloadingEnabled){
            nextActivtiy = new Intent(this, TransloadActivity.class);
        }
        startActivity(nextActivtiy);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.transload_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Only the logout item is handled here, but every item, logout included, still reaches the
        // superclass.
        if (id == R.id.menu_logout){
            mSettings.showLogoutDialogue(AdminDashboardActivity.this);
        }
        return super.onOptionsItemSelected(item);
    }

}
