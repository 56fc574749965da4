package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdminDashboardActivityTest extends AppTestBase {

    @Test
    public void welcomesTheAdminAndOpensEitherScreen() {
        LoginActivity login = loginScreen();
        submit(login, "dana.admin@example.com", PASSWORD);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.spinner) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.ok).performClick();
        AdminDashboardActivity dashboard = next(login, AdminDashboardActivity.class);

        assertEquals("Welcome to Elvovan, Dana Admin",
                ((TextView) dashboard.findViewById(R.id.welcom_msg)).getText().toString());
        assertEquals("You are logged in to North Terminal",
                ((TextView) dashboard.findViewById(R.id.account_title)).getText().toString());

        dashboard.tlClick(null);
        assertEquals(TransloadActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.btClick(null);
        assertEquals(MainActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
