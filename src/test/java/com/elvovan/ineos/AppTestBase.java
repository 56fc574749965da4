package com.elvovan.ineos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.ui.AdminDashboardActivity;
import com.elvovan.ineos.ui.ConfigActivity;
import com.elvovan.ineos.ui.LoginActivity;
import com.elvovan.ineos.ui.MainActivity;
import com.elvovan.ineos.ui.SplashActivity;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** Idles until the condition holds; one that throws (a row not bound while a list reloads) is not met yet. */
    protected static void idleUntil(BooleanSupplier condition) {
        assertTrue("timed out", Host.idleUntil(() -> {
            try {
                return condition.getAsBoolean();
            } catch (RuntimeException | AssertionError notYet) {
                return false;
            }
        }, 10000));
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

    /**
     * Each test is a fresh start of the app: the sandbox keeps static fields across tests, so the
     * flag a previous test's account list set starts over (SplashActivity clears it on a start).
     */
    @Before
    public void freshAppStatics() {
        SplashActivity.isAccountLoaded = false;
        Settings.bindListener(null);
    }

    /**
     * The app's process ends with the test, and so does its ANR watchdog: left running, it would
     * wait for a tick the next test's reset looper never runs and exit the JVM.
     */
    @After
    public void stopAppWatchdog() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ANRWatchDog) {
                thread.interrupt();
            }
        }
    }

    /** Taps the end of a text field, where its scan icon (right compound drawable) sits. */
    protected static void tapEndIcon(View field) {
        long now = SystemClock.uptimeMillis();
        float x = field.getRight() - 1;
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
        Host.idleFor(50);
    }

    /** The shown row of a list that holds the text, or null. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The phone the bulk-load screens run on: it has Bluetooth LE, and what they ask for is granted,
     * so none of them requests it (under Robolectric a request stays pending).
     */
    protected static void prepareDevice() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Signs in as a bulk-load user and opens the lock list from the drawer's lock settings. */
    protected static ConfigActivity lockSettings() {
        prepareDevice();
        MainActivity main = signIn("sam+bt@example.com", MainActivity.class);
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.lock_settings, 0);
        return next(main, ConfigActivity.class);
    }

    /** The lock list's row at the position, once the list shows it. */
    protected static View lockRow(ConfigActivity config, int position) {
        RecyclerView list = config.findViewById(R.id.device_list);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs in as the admin, takes the account picker's first account and opens the dashboard. */
    protected static AdminDashboardActivity adminDashboard() {
        LoginActivity login = loginScreen();
        submit(login, "dana.admin@example.com", PASSWORD);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.spinner) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        return next(login, AdminDashboardActivity.class);
    }

    /** Signs in as the admin (the picker's first account) and opens the bulk-load screen from the dashboard. */
    protected static MainActivity adminMainScreen() {
        AdminDashboardActivity dashboard = adminDashboard();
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
