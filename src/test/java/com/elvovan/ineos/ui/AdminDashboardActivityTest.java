/*
 * Checks the admin dashboard after signing in as the admin and taking the account picker's first
 * account: its greeting, its account title, and which screen each of its two button handlers
 * starts.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;

import org.junit.Test;

public class AdminDashboardActivityTest extends AppTestBase {

    @Test
    public void welcomesTheAdminAndOpensEitherScreen() {
        AdminDashboardActivity dashboard = adminDashboard();

        assertEquals("Welcome to Elvovan, Dana Admin",
                ((TextView) dashboard.findViewById(R.id.welcom_msg)).getText().toString());
        assertEquals("You are logged in to North Terminal",
                ((TextView) dashboard.findViewById(R.id.account_title)).getText().toString());

        // Each getNextStartedActivity call takes the intent off the shadow's queue, so the second
        // check sees only what btClick started.
        dashboard.tlClick(null);
        assertEquals(TransloadActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.btClick(null);
        assertEquals(MainActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
