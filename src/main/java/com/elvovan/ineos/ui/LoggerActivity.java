/*
 * Builds the log screen from activity_logger: a RecyclerView given one LoggerAdapter over
 * LogDB.getAll() when the activity is created, and an EditText whose every edit is passed on to
 * that adapter's filter. The adapter sits in a field so the anonymous watcher can reach it, and
 * the action-bar Up arrow is routed to Back.
 */
package com.elvovan.ineos.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.R;
import com.elvovan.ineos.adapters.LoggerAdapter;
import com.elvovan.ineos.db.LogDB;

/**
 * Lists the lock-operation log entries saved in LogDB, oldest first; the search field filters them
 * by message text through the adapter's filter.
 */
public class LoggerActivity extends AppCompatActivity {

    private LoggerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logger);
        // Needs a theme that supplies an action bar, since getSupportActionBar() returns null
        // without one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Logger");

        RecyclerView list = findViewById(R.id.logger_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The entries are read once here, so log rows saved while the screen is open are not added
        // to this list.
        mAdapter = new LoggerAdapter(this, LogDB.getAll());
        list.setAdapter(mAdapter);

        EditText search = findViewById(R.id.logger_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit passes the whole current text, so clearing the field sends an empty
                // query; Filter.filter works asynchronously and publishes its results later on the
                // UI thread.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate acts like Back, and the call still goes on to the
        // superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
