/*
 * Exercises the transload screen end to end under Robolectric and checks the requests recorded by
 * host.mainApi. The tests cover the feed kept in Room and its one-hour refresh, the hidden
 * five-tap reload, and railcar lookups through the OCR screen or typed ids. They also cover BOL QR
 * scans through MLScanner and the match, mismatch, not-found and cancel records the app uploads
 * and mails. Each test starts from open(), which signs in, waits for the feed and empties the
 * queue of started activities. Room is read and changed through onDisk on the app's own disk
 * executor. Camera screens are answered with receiveResult, or opened and backed out of through
 * giveUp.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.TheApplication;
import com.elvovan.ineos.db.sap.AppDatabase;
import com.elvovan.ineos.db.sap.AppExecutors;
import com.elvovan.ineos.db.sap.SAPDAO;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import standin.Host;

public class TransloadActivityTest extends AppTestBase {

    /**
     * Keys passed to host.mainApi.received(). An upload keeps its fields under a data object, and
     * a mail keeps them in a data array of key/value pairs, which value() reads.
     */
    private static final String OCR_DATA = "v2/autocrud/z_ocr_data";
    private static final String MAIL = "email_template/send_mail";

    @Test
    public void opensWithTheAccountAndKeepsTheFeedInRoomForAnHour() {
        TransloadActivity screen = open();
        assertEquals("Welcome to Elvovan, Tom Transload", text(screen, R.id.account_name));
        assertEquals("You are logged in to South Terminal", text(screen, R.id.account_title));
        // rows() counts the feed rows in Room, so six means the whole feed for this account was
        // stored.
        assertEquals(6, rows());
        assertTrue(syncText(screen).getText().toString().startsWith("Feed received, "));

        // A feed synced 59 minutes ago is kept, one synced an hour ago is downloaded again.
        onDisk(SAPDAO::deleteAllFeeds);
        ShadowDialog.reset();
        // Building a screen at 59 minutes shows no progress dialog even though the feed table was
        // just emptied, so the decision rests only on the saved sync time.
        TheApplication.getSettings().saveFeedSyncTime(System.currentTimeMillis() - 59 * 60_000);
        Robolectric.buildActivity(TransloadActivity.class).setup();
        assertEquals(0, downloads());
        TheApplication.getSettings().saveFeedSyncTime(System.currentTimeMillis() - 60 * 60_000);
        Robolectric.buildActivity(TransloadActivity.class).setup();
        assertEquals(1, downloads());
        // The download triggered at 60 minutes refills Room with the same six rows.
        idleUntil(() -> rows() == 6);
    }

    @Test
    public void fiveTapsOnTheSyncTextWithinThreeSecondsReloadTheFeed() {
        TransloadActivity screen = open();
        onDisk(SAPDAO::deleteAllFeeds);
        ShadowDialog.reset();
        // Four taps, a gap of over three seconds, then one tap: that tap starts a new window, so
        // nothing reloads. Four more taps make five within that window and trigger exactly one
        // download.
        tap(syncText(screen), 4);
        Host.idleFor(3100); // the app reads the wall clock here
        tap(syncText(screen), 1);
        assertEquals(0, downloads());
        tap(syncText(screen), 4);
        assertEquals(1, downloads());
        idleUntil(() -> rows() == 6);
    }

    @Test
    public void railcarFoundFillsItsCodeAndOneNotFoundAlertsAfterTwoMinutes() {
        TransloadActivity screen = open();
        EditText railcar = screen.findViewById(R.id.railcarid);

        // The OCR screen's result fills the id, and a hit fills the code and description.
        tapEndIcon(railcar);
        // receiveResult matches the answer to this recorded intent and delivers it to the screen's
        // result handling.
        Intent ocr = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(OCRActivity.class.getName(), ocr.getComponent().getClassName());
        shadowOf(screen).receiveResult(ocr, Activity.RESULT_OK, new Intent().putExtra("ocrText", "ABCD000123"));
        // The code hint fills only after work the app does off the test's own call, so the test
        // polls for it.
        idleUntil(() -> "5001544819".equals(text(screen, R.id.code_hint)));
        assertEquals("HDPE PELLET 5502 NATURAL", text(screen, R.id.sku_hint));
        // The dialog shown for a hit is the one that holds the next_anim view.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.next_anim) != null);

        // A miss shows its dialog; a hit within two minutes cancels the alert.
        railcar.setText("ZZZZ000999");
        assertEquals("Railcar not found", dialogTitle());
        railcar.setText("ABCD000124");
        idleUntil(() -> "5001544819".equals(text(screen, R.id.code_hint)));
        // Three minutes of main-looper time pass the two-minute alert delay, and the real-time
        // idle gives any request time to arrive. No mail is received, because the hit cancelled
        // the pending alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        Host.idleFor(300);
        assertEquals(0, host.mainApi.received(MAIL).size());

        // A lowercase miss: the upload keeps the id as typed, while the mail carries it
        // upper-cased, as asserted below.
        railcar.setText("zzzz000888");
        assertEquals("Railcar not found", dialogTitle());
        // OK on the not-found dialog clears the railcar field, yet the delayed alert still goes
        // out after two minutes.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Host.idleFor(50);
        assertEquals("", railcar.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        idleUntil(() -> host.mainApi.received(MAIL).size() == 1 && host.mainApi.received(OCR_DATA).size() == 1);
        JsonObject upload = host.mainApi.received(OCR_DATA).get(0).getAsJsonObject("data");
        // A not-found railcar is recorded with match 2; the later tests see 1 for a matching code
        // and 0 for a mismatch.
        assertEquals(2, upload.get("match").getAsInt());
        assertEquals("zzzz000888", upload.get("rail_car_id").getAsString());
        assertEquals("Railcar ID Not Found in SAP Feed", upload.get("additional_info").getAsString());
        JsonObject mail = host.mainApi.received(MAIL).get(0);
        assertEquals("RAILCAR_ID_NOT_FOUND_IN_SAP_FEED", mail.get("template_name").getAsString());
        assertEquals("ZZZZ000888", value(mail, "railcar_id"));
    }

    @Test
    public void theOcrScreenOpensAndBackingOutIsRecorded() {
        TransloadActivity screen = open();
        tapEndIcon(screen.findViewById(R.id.railcarid));
        // Backing out of the OCR screen returns its result to the transload screen, which uploads
        // a cancel record with match 2.
        giveUp(screen, shadowOf(screen).getNextStartedActivityForResult().intent, OCRActivity.class);
        idleUntil(() -> host.mainApi.received(OCR_DATA).size() == 1);
        JsonObject upload = host.mainApi.received(OCR_DATA).get(0).getAsJsonObject("data");
        assertEquals("OCR scan cancel event detected", upload.get("additional_info").getAsString());
        assertEquals(2, upload.get("match").getAsInt());
    }

    @Test
    public void bolScanNeedsARailcarAndReportsEmptyMalformedOrCancelledScans() {
        TransloadActivity screen = open();
        EditText bolField = screen.findViewById(R.id.bolsku);
        tapEndIcon(bolField);
        // Without a railcar id, the BOL icon only shows a toast and starts no scanner.
        assertEquals("Please scan Railcar ID first !!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A short id is not looked up, so nothing is compared yet.
        ((EditText) screen.findViewById(R.id.railcarid)).setText("ABCD12");
        // CAMERA is granted so that scanBol finds MLScanner as the next started activity, which it
        // asserts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The code is pipe-separated. Its first three fields fill the BOL field and the two texts
        // after it, as checked below.
        scanBol(screen, "FMC420200304|5001544819|FMC4RL F|1");
        assertEquals("FMC420200304", bolField.getText().toString());
        assertEquals("5001544819", bolNeighbour(bolField, 1));
        assertEquals("FMC4RL F", bolNeighbour(bolField, 2));
        assertEquals(0, host.mainApi.received(OCR_DATA).size());

        // Empty, without separators, too few fields, cancelled: each is recorded as match 2, and
        // all but the cancel send the invalid-code e-mail.
        String[] codes = {"", "FMC420200304", "FMC420200304|5001544819", null};
        String[] comments = {"Empty BOL scan value!!", "Invalid BOL QR format", "Invalid BOL QR format",
                "BOL scan cancel event detected"};
        for (int i = 0; i < codes.length; i++) {
            // A final copy of the index for the lambda; after scan i, the test waits until upload
            // i+1 has arrived.
            int sent = i;
            scanBol(screen, codes[i]);
            idleUntil(() -> host.mainApi.received(OCR_DATA).size() == sent + 1);
            JsonObject upload = host.mainApi.received(OCR_DATA).get(i).getAsJsonObject("data");
            assertEquals(comments[i], upload.get("additional_info").getAsString());
            assertEquals(2, upload.get("match").getAsInt());
        }
        // Three mails come from the empty scan and the two malformed scans; the cancelled scan
        // sends none.
        idleUntil(() -> host.mainApi.received(MAIL).size() == 3);
        for (JsonObject mail : host.mainApi.received(MAIL)) {
            assertEquals("INVALID_QRCODE_FOR_BOL", mail.get("template_name").getAsString());
        }
    }

    @Test
    public void matchingCodesCompleteAndDifferentOnesFailWithAnEmail() {
        TransloadActivity screen = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((EditText) screen.findViewById(R.id.railcarid)).setText("ABCD000123");
        idleUntil(() -> "5001544819".equals(text(screen, R.id.code_hint)));
        // The railcar's code 5001544819 equals the BOL's second field, so the match dialog appears
        // and the upload carries match 1.
        scanBol(screen, "BOL1|5001544819|HDPE PELLET|1");
        assertEquals("Product Matching", dialogText(R.id.title));
        assertTrue(shown(screen, R.id.match_txt));
        assertFalse(shown(screen, R.id.non_match_txt));
        idleUntil(() -> host.mainApi.received(OCR_DATA).size() == 1);
        assertEquals(1, host.mainApi.received(OCR_DATA).get(0).getAsJsonObject("data").get("match").getAsInt());
        clickInDialog(R.id.ok);
        // OK on the match dialog restarts the screen: a new instance is started and the old one is
        // finishing.
        TransloadActivity fresh = drained(next(screen, TransloadActivity.class));
        assertTrue(screen.isFinishing());

        ((EditText) fresh.findViewById(R.id.railcarid)).setText("ABCD000125");
        idleUntil(() -> "5001544820".equals(text(fresh, R.id.code_hint)));
        // This railcar's code is 5001544820 while the BOL still has 5001544819. The result is a
        // mismatch with match 0, and a MATERIAL_CODE_MISMATCH mail carries both codes.
        scanBol(fresh, "BOL2|5001544819|HDPE PELLET|1");
        assertEquals("Product Not Matching", dialogText(R.id.title));
        assertTrue(shown(fresh, R.id.non_match_txt));
        idleUntil(() -> host.mainApi.received(OCR_DATA).size() == 2 && host.mainApi.received(MAIL).size() == 1);
        JsonObject upload = host.mainApi.received(OCR_DATA).get(1).getAsJsonObject("data");
        assertEquals(0, upload.get("match").getAsInt());
        assertEquals("5001544820", upload.get("railcar_material_code").getAsString());
        assertEquals("5001544819", upload.get("bol_material_code").getAsString());
        JsonObject mail = host.mainApi.received(MAIL).get(0);
        assertEquals("MATERIAL_CODE_MISMATCH", mail.get("template_name").getAsString());
        assertEquals("ABCD000125", value(mail, "railcar_id"));
        // In the mail, each code is followed by its description in parentheses.
        assertEquals("5001544820 (LLDPE FILM GRADE 118)", value(mail, "material_code_for_railcar"));
        assertEquals("5001544819 (HDPE PELLET)", value(mail, "material_code_in_bol"));
        assertEquals("BOL2", value(mail, "bol"));
    }

    @Test
    public void leavingTheScreenStopsItsLocationUpdates() {
        prepareDevice();
        open();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Counts the listeners after the first screen, then builds and destroys a second screen.
        // The count must return to that number, so destroying a screen removes the listeners it
        // registered.
        int before = shadowOf(locations).getLocationUpdateListeners().size();
        Robolectric.buildActivity(TransloadActivity.class).setup().destroy();
        assertEquals(before, shadowOf(locations).getLocationUpdateListeners().size());
    }

    @Test
    public void clearAllRestartsTheScreenAndTheMenuLogsOut() {
        TransloadActivity screen = open();
        ((EditText) screen.findViewById(R.id.railcarid)).setText("ABCD000123");
        // The clear-all control has no id; it is the second child of the row that holds the sync
        // text.
        ViewGroup bar = (ViewGroup) syncText(screen).getParent();
        bar.getChildAt(1).performClick();
        TransloadActivity fresh = drained(next(screen, TransloadActivity.class));
        assertTrue(screen.isFinishing());
        assertEquals("", ((EditText) fresh.findViewById(R.id.railcarid)).getText().toString());

        // The accounts item stays hidden for this user, whereas it turns visible for the
        // two-account admin in the next test.
        assertFalse(shadowOf(fresh).getOptionsMenu().findItem(R.id.menu_accounts).isVisible());
        shadowOf(fresh).clickMenuItem(R.id.menu_logout);
        // Logout asks for confirmation. After OK, the app posts auth/logout once and opens the
        // login screen.
        clickInDialog(R.id.ok);
        assertEquals(LoginActivity.class.getName(), started(fresh));
        assertEquals(1, host.mainApi.received("auth/logout").size());
    }

    @Test
    public void anAdminWithTwoAccountsSwitchesAccountFromTheMenu() {
        AdminDashboardActivity dashboard = adminDashboard();
        dashboard.tlClick(null);
        TransloadActivity screen = drained(next(dashboard, TransloadActivity.class));
        // The accounts item turns visible some time after the screen starts, so the test polls for
        // it.
        idleUntil(() -> shadowOf(screen).getOptionsMenu().findItem(R.id.menu_accounts).isVisible());

        shadowOf(screen).clickMenuItem(R.id.menu_accounts);
        Host.idleFor(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        AutoCompleteTextView search = sheet.findViewById(R.id.account_search);
        // The sheet opens on the current account's name; typing a prefix narrows the suggestions
        // to one entry.
        assertEquals("North Terminal", search.getText().toString());
        search.setText("Sou");
        idleUntil(() -> search.getAdapter().getCount() == 1);
        search.showDropDown();
        search.setListSelection(0);
        // With the first entry selected, performCompletion picks it as a tap on the drop-down
        // would.
        search.performCompletion();
        sheet.findViewById(R.id.ok).performClick();
        // OK posts admin/delegate with the chosen account's id, saves that account's name and
        // restarts the app at the splash screen.
        assertEquals(SplashActivity.class.getName(), started(screen));
        List<JsonObject> delegations = host.mainApi.received("admin/delegate");
        assertEquals(1, delegations.size());
        assertEquals("a1f0c7e2-0002-4000-8000-000000000102", delegations.get(0).get("account_uuid").getAsString());
        assertEquals("South Terminal", TheApplication.getSettings().getAccountName());
    }

    // ---------------------------------------------------------------- helpers

    private static TransloadActivity open() {
        // Waits until the sync text reports a received feed, then empties the queue of started
        // activities so later checks see only new starts.
        TransloadActivity screen = signIn("tom+tl@example.com", TransloadActivity.class);
        idleUntil(() -> syncText(screen).getText().toString().startsWith("Feed received"));
        return drained(screen);
    }

    /** Drops the permission request the screen made when it opened. */
    private static TransloadActivity drained(TransloadActivity screen) {
        // Each call removes one recorded start; the loop ends once the queue is empty, and the
        // screen is returned for chaining.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        return screen;
    }

    private static String started(Activity from) {
        // Peeking leaves the start queued, so the call below can still read it.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The sync-status text (binding slot 3, no id): first in the row below the account title. */
    private static TextView syncText(Activity activity) {
        ViewGroup root = activity.findViewById(R.id.activity_main_layout);
        // Index 2 of the root and index 0 of that row follow the layout's order. Reordering the
        // layout breaks this lookup and the clear-all lookup, which takes index 1 of the same row.
        return (TextView) ((ViewGroup) root.getChildAt(2)).getChildAt(0);
    }

    /** The BOL code and SKU texts (binding slots 9 and 10) follow the BOL field. */
    private static String bolNeighbour(View bolField, int offset) {
        ViewGroup parent = (ViewGroup) bolField.getParent();
        // The index is taken relative to the BOL field, so offset 1 gives the code text and offset
        // 2 the SKU text, whatever comes before the field.
        return ((TextView) parent.getChildAt(parent.indexOfChild(bolField) + offset)).getText().toString();
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    /** Taps the BOL icon and answers the scanner the app starts: a code, or a cancel for null. */
    private static void scanBol(TransloadActivity screen, String code) {
        tapEndIcon(screen.findViewById(R.id.bolsku));
        // Every scan must start MLScanner for a result; otherwise the assertion fails the test.
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MLScanner.class.getName(), scanner.getComponent().getClassName());
        if (code == null) {
            giveUp(screen, scanner, MLScanner.class);
        } else {
            // The app reads the scanned code from the scanText extra.
            shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("scanText", code));
        }
        // Lets the app handle the result, including any uploads or dialogs it starts.
        Host.idleFor(100);
    }

    /** Opens the camera screen the app started (no camera or model here) and backs out of it. */
    private static void giveUp(Activity screen, Intent started, Class<? extends Activity> camera) {
        // Replays the started intent into a real instance of the camera activity, so that
        // activity's own back handling sets the result.
        ComponentActivity opened = (ComponentActivity) Robolectric.buildActivity(camera, started).setup().get();
        opened.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(opened.isFinishing());
        // Forwards whatever code and data the backed-out activity set, so the app sees the same
        // cancel a user would cause.
        shadowOf(screen).receiveResult(started, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** Progress dialogs shown so far (the app posts their show). */
    private static long downloads() {
        shadowOf(Looper.getMainLooper()).idle();
        // Counts every ProgressDialog shown since the last ShadowDialog.reset, not only the one
        // showing now.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
    }

    /** The first line of the showing alert dialog (the not-found dialog has no ids but OK). */
    private static String dialogTitle() {
        // Waits for a dialog that is showing and has an OK button, so an earlier dialog without
        // one is not taken.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        ViewGroup box = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ok).getParent();
        // The title is the first child of OK's parent, so this lookup depends on the dialog
        // layout's order.
        return ((TextView) box.getChildAt(0)).getText().toString();
    }

    private static String value(JsonObject mail, String key) {
        // The first entry with the key wins, and a missing key gives null.
        for (JsonElement entry : mail.getAsJsonArray("data")) {
            if (key.equals(entry.getAsJsonObject().get("key").getAsString())) {
                return entry.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    /** Runs Room work on the app's disk thread, after the work the app queued there. */
    private static void onDisk(Consumer<SAPDAO> work) {
        AtomicInteger done = new AtomicInteger();
        // done is an AtomicInteger because it is set on the disk thread and read on the test
        // thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            work.accept(AppDatabase.getInstance(RuntimeEnvironment.getApplication()).sapdao());
            done.set(1);
        });
        idleUntil(() -> done.get() == 1);
    }

    private static int rows() {
        AtomicInteger count = new AtomicInteger();
        // onDisk returns only after getRowCount has run, so count holds its result by the time it
        // is read.
        onDisk(dao -> count.set(dao.getRowCount()));
        return count.get();
    }
}
