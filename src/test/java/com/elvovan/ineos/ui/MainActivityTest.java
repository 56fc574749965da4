/*
 * Exercises MainActivity as signed-in users of different roles see it: the drawer header and menu,
 * the create button in the bottom navigation, start-up permission prompts, storing the companion
 * id and the location, pending terms, switching accounts and logging out. Tests sign in through
 * the AppTestBase helpers, drive the screen through Robolectric shadows, and check both the views
 * and what Host's mainApi received. Permissions granted on the shadow application before signIn
 * decide which prompts the screen raises, so each grant must come before the sign-in. Host.idleFor
 * and idleUntil come before any assertion that depends on work finishing later.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.TheApplication;
import com.elvovan.ineos.utils.helpers.PrefManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import java.util.Arrays;

import standin.Host;

public class MainActivityTest extends AppTestBase {

    /**
     * The drawer's NavigationView; its first header view holds the account name and title checked
     * below.
     */
    private static NavigationView drawer(Activity main) {
        return main.findViewById(R.id.navigation_view);
    }

    /**
     * Reads the current text of a view by id; a view that is not a TextView fails with
     * ClassCastException, a missing one with NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithHeaderVersionAndTheRolesTabs() {
        // sam sees lock_settings but a disabled create_shipment, and olga the reverse, so the two
        // sign-ins cover both role layouts.
        MainActivity main = signIn("sam+bt@example.com", MainActivity.class);
        assertEquals("Sam Loader", ((TextView) drawer(main).getHeaderView(0).findViewById(R.id.account_name)).getText().toString());
        assertEquals("North Terminal", ((TextView) drawer(main).getHeaderView(0).findViewById(R.id.account_title)).getText().toString());
        assertEquals("V3.10.2", text(main, R.id.version_name));
        assertEquals("Shipment", text(main, R.id.title));
        assertFalse(main.findViewById(R.id.bottom_navigation).findViewWithTag(R.id.create_shipment).isEnabled());
        assertTrue(drawer(main).getMenu().findItem(R.id.lock_settings).isVisible());
        // no terms pending and no app update: nothing is shown over the screen
        Host.idleFor(300);
        // A null latest dialog after 300 ms of idling shows that no dialog was created at start.
        assertNull(ShadowDialog.getLatestDialog());

        // Empties main's queue of started activities, so whatever the second sign-in starts is not
        // confused with intents still queued from the first.
        shadowOf(main).clearNextStartedActivities();
        MainActivity ops = signIn("olga+bt@example.com", MainActivity.class);
        assertTrue(ops.findViewById(R.id.bottom_navigation).findViewWithTag(R.id.create_shipment).isEnabled());
        assertFalse(drawer(ops).getMenu().findItem(R.id.lock_settings).isVisible());
    }

    @Test
    public void storesTheCompanionAppsId() {
        signIn("sam+bt@example.com", MainActivity.class);
        // The companion id is stored later, so the test waits until getMaaBIMEI equals
        // Host.COMPANION_ID instead of asserting once.
        idleUntil(() -> Host.COMPANION_ID.equals(TheApplication.getSettings().getMaaBIMEI()));
    }

    @Test
    public void storesTheDevicesLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted before signIn, so the screen has location access from the
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("sam+bt@example.com", MainActivity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.7604);
        fix.setLongitude(-95.3698);
        fix.setAltitude(12.5);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        // The stored location is latitude, longitude and altitude joined by commas: 29.7604,
        // -95.3698 and 12.5 give "29.7604,-95.3698,12.5"; accuracy and time are not part of it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Host.idleFor(100);
        assertEquals("29.7604,-95.3698,12.5", TheApplication.getSettings().getDeviceLoc());
    }

    @Test
    public void bluetoothIsAskedForOnceWhenTheRestIsGranted() {
        // With location and camera already granted, the Bluetooth pair is the request left at
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        MainActivity main = signIn("sam+bt@example.com", MainActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The comparison is ordered: BLUETOOTH_SCAN must come before BLUETOOTH_CONNECT in the
        // request.
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                Arrays.asList(asked.requestedPermissions));

        // refused, it is not asked for again
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The last request still being the same object shows that the denial raised a toast but no
        // new permission request.
        assertEquals("You need to allow this permission to use Background sync", ShadowToast.getTextOfLatestToast());
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void withoutTheLocationPermissionTheFailureIsLoggedOnce() throws Exception {
        signIn("sam+bt@example.com", MainActivity.class);
        // 61 seconds passes a full minute, so a repeat report from a once-a-minute timer would add
        // a second line to the log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        String log = new String(Files.readAllBytes(Paths.get(TheApplication.getSettings().getFilePath())));
        // the failure is reported at once, and the minute's timer never starts to report it again
        assertEquals(log, 1, log.split("Not able to fetch device location", -1).length - 1);
    }

    @Test
    public void pendingTermsAreAcceptedThenTheScreenOpensAgain() {
        MainActivity main = signIn("pat+bt@example.com", MainActivity.class);
        // Touches the agree view of the terms dialog before the web view inside that dialog is
        // read.
        dialogText(R.id.agree);
        // the web view shows the terms as written, '%' and '#' too (other than base64, its data is a URL's)
        ShadowWebView.LoadData terms = shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webview)).getLastLoadData();
        // Base64 data is decoded as UTF-8; any other data is read as URL-encoded and
        // percent-decoded up to the first '#'. A raw '#' would cut the text short, which is why
        // the expected sentence holds both '%' and '#'.
        String shown = "base64".equals(terms.encoding) ? new String(Base64.decode(terms.data, Base64.DEFAULT), StandardCharsets.UTF_8)
                : Uri.decode(terms.data.split("#")[0]);
        assertTrue(shown, shown.contains("are recorded, 100% of them; ask at desk #2 for a copy.</p>"));
        clickInDialog(R.id.agree);
        // With the box unchecked, agree only raises a toast and nothing reaches
        // user/acknowledge_announcement.
        assertEquals("Please accept Terms and Conditions !!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.mainApi.received("user/acknowledge_announcement").size());

        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.accept_cb)).setChecked(true);
        // Cleared so that next() finds the MainActivity started by accepting, not an older intent.
        shadowOf(main).clearNextStartedActivities();
        clickInDialog(R.id.agree);
        next(main, MainActivity.class);
        // The acknowledgement carries the uuid of the pending announcement.
        assertEquals("c3a9e5f1-0001-4000-8000-00000000a001",
                host.mainApi.received("user/acknowledge_announcement").get(0).get("announcement_uuid").getAsString());
        Host.idleFor(300);
        // The latest dialog is still the terms dialog, and after the screen reopens it must be
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void switchAccountDelegatesAndReturnsThroughTheSplash() {
        MainActivity main = adminMainScreen();
        // The switch_account item shows once the accounts are known, so the test waits for it
        // before tapping.
        idleUntil(() -> drawer(main).getMenu().findItem(R.id.switch_account).isVisible());
        // the accounts' answer can come again after the screen has opened (as at a start from the splash)
        TheApplication.getSettings().getAllAccounts();
        // 300 ms of idling lets that repeated answer settle before the dialog opens.
        Host.idleFor(300);

        drawerItem(main, R.id.switch_account);
        AutoCompleteTextView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.account_search);
        Host.idleFor(50);
        // The search box starts filled with the current account's name.
        assertEquals("North Terminal", accounts.getText().toString());
        // the clear icon empties the search and drops every account down
        accounts.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                accounts.getWidth() - accounts.getPaddingRight() - 2, accounts.getHeight() / 2f, 0));
        // The ACTION_UP above lands 2 px inside the right padding edge (width − paddingRight − 2)
        // at half height, the spot of the end clear icon.
        Host.idleFor(50);
        // With an empty search, both accounts are offered.
        assertEquals(2, accounts.getAdapter().getCount());
        // Index 1 picks the second account, South Terminal.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertEquals("South Terminal", accounts.getText().toString());
        clickInDialog(R.id.ok);

        // The switch goes through SplashActivity, which then opens the admin dashboard for the
        // delegated account.
        SplashActivity splash = next(main, SplashActivity.class);
        AdminDashboardActivity dashboard = next(splash, AdminDashboardActivity.class);
        assertEquals("You are logged in to South Terminal", text(dashboard, R.id.account_title));
        // admin/delegate receives the uuid of the account picked in the dialog.
        assertEquals("a1f0c7e2-0002-4000-8000-000000000102",
                host.mainApi.received("admin/delegate").get(0).get("account_uuid").getAsString());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        MainActivity main = signIn("sam+bt@example.com", MainActivity.class);
        drawerItem(main, R.id.navigation_logout);
        // Reads the confirmation dialog's OK before clicking it, so the dialog must be up.
        dialogText(R.id.ok);
        clickInDialog(R.id.ok);

        next(main, LoginActivity.class);
        assertEquals("You logged out successfully", ShadowToast.getTextOfLatestToast());
        Settings settings = TheApplication.getSettings();
        assertFalse(settings.isLogin());
        // No cookies remain under CookiePreferenceManager, so the old session is not carried over.
        assertTrue(new PrefManager(main, "CookiePreferenceManager").getCookies().isEmpty());
        // Exactly one logout call reaches the server.
        assertEquals(1, host.mainApi.received("auth/logout").size());
    }
}
