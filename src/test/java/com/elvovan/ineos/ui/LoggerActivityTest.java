/*
 * Robolectric test that log rows saved through Settings appear in the logger screen opened from
 * the main drawer, and that its search field filters them. messages() reads the message text of
 * the rows the RecyclerView has laid out.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.TheApplication;
import com.elvovan.ineos.db.LogDB;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Host;

public class LoggerActivityTest extends AppTestBase {

    private static List<String> messages(LoggerActivity logger) {
        RecyclerView list = logger.findViewById(R.id.logger_list);
        List<String> out = new ArrayList<>();
        // Only attached child views are read, not the adapter's items, so a row counts only once
        // it has been laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.message)).getText().toString());
        }
        return out;
    }

    @Test
    public void listsTheStoredLogRowsAndFiltersThem() throws Exception {
        Settings settings = TheApplication.getSettings();
        settings.saveLogsInDB(LogDB.TYPE_INFO, "Noke service connected!!");
        // The 5 ms pauses give the three rows distinct save times. The expected list order is the
        // order they were saved in.
        Thread.sleep(5);
        settings.saveLogsInDB(LogDB.TYPE_ERROR, "Unable to unlock: lock out of range");
        Thread.sleep(5);
        settings.saveLogsInDB(LogDB.TYPE_DEBUG, "Unlock command sent");

        MainActivity main = signIn("sam+bt@example.com", MainActivity.class);
        drawerItem(main, R.id.logger);
        LoggerActivity logger = next(main, LoggerActivity.class);
        assertEquals(Arrays.asList("Noke service connected!!", "Unable to unlock: lock out of range", "Unlock command sent"),
                messages(logger));

        ((EditText) logger.findViewById(R.id.logger_search)).setText("UNLOCK");
        idleUntil(() -> messages(logger).size() == 2);
        assertEquals(Arrays.asList("Unable to unlock: lock out of range", "Unlock command sent"), messages(logger));
    }
}
