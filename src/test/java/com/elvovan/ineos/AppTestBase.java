package com.elvovan.ineos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.elvovan.ineos.ui.AdminDashboardActivity;
import com.elvovan.ineos.ui.LoginActivity;
import com.elvovan.ineos.ui.MainActivity;
import com.elvovan.ineos.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Host;

/**
 * Each test gets fresh stand-ins (stubs/host) with the app's settings pointed at them, and runs the
 * app's screens as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String PASSWORD = "Passw0rd!";

    protected Host host;

    @Before
    public void startStandIns() throws Exception {
        host = Host.start();
    }

    @After
    public void stopStandIns() {
        host.stop();
    }

    protected static void idleUntil(BooleanSupplier condition) {
        assertTrue("timed out", Host.idleUntil(condition, 10000));
    }

    /** Opens the screen the activity started last, and checks its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        Host.idleFor(100);
        return activity;
    }

    protected static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the credentials into the login screen and taps the login button. */
    protected static void submit(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** Signs in through the login screen as a user with one account and opens the role's screen. */
    protected static <T extends Activity> T signIn(String email, Class<T> roleScreen) {
        LoginActivity login = loginScreen();
        submit(login, email, PASSWORD);
        return next(login, roleScreen);
    }

    /** The text of the showing dialog's view with the given id, once a dialog shows it. */
    protected static String dialogText(int id) {
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View view = dialog.findViewById(id);
        assertTrue(view.isEnabled());
        view.performClick();
        Host.idleFor(50);
    }

    /** Starts the launcher activity, as the system does. */
    protected static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static Button button(Dialog dialog, int id) {
        return (Button) dialog.findViewById(id);
    }

    /** Signs in as the admin (the picker's first account) and opens the bulk-load screen from the dashboard. */
    protected static MainActivity adminMainScreen() {
        LoginActivity login = loginScreen();
        submit(login, "dana.admin@example.com", PASSWORD);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.spinner) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AdminDashboardActivity dashboard = next(login, AdminDashboardActivity.class);
        dashboard.btClick(null);
        return next(dashboard, MainActivity.class);
    }

    /** The shipment rows the list holds (its footer left out). */
    protected static int shipmentCount(Activity main) {
        RecyclerView list = main.findViewById(R.id.shipment_list);
        return list.getAdapter().getItemCount() - 1;
    }

    /** The names the shipment list shows, row by row (each row is scrolled into view). */
    protected static List<String> shipmentNames(Activity main) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shipmentCount(main); i++) {
            names.add(((TextView) shipmentRow(main, i).findViewById(R.id.shipment_name)).getText().toString());
        }
        return names;
    }

    /** The shipment list's row at that position, scrolled into view and bound. */
    protected static View shipmentRow(Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.shipment_list);
        list.scrollToPosition(position);
        Host.idleFor(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shipment list's row that shows that name. */
    protected static View shipmentRow(Activity main, String name) {
        int position = shipmentNames(main).indexOf(name);
        assertTrue(name + " not listed", position >= 0);
        return shipmentRow(main, position);
    }

    /** Taps an item of the main screen's drawer (what the screen started before, such as its permission request, is set aside). */
    protected static void drawerItem(Activity main, int id) {
        shadowOf(main).clearNextStartedActivities();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id, 0);
    }
}
