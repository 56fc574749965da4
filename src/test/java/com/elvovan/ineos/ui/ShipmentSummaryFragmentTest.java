/*
 * Tests the shipment list screen: row content, tab filters, the switch between this device's
 * shipments and all shipments with paging, search and its clear icon, the start and stop icons,
 * and error dialogs. It also checks that a search typed just before leaving the list does not
 * crash. Admin tests go through adminMainScreen and wait on shipmentCount. User tests sign in, and
 * one first saves ShipmentDB rows for this device. Server effects are checked through Host's
 * mainApi records and the calls it received.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.db.ShipmentDB;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.Host;

public class ShipmentSummaryFragmentTest extends AppTestBase {

    private static final String SCHEDULED_118_C = "0a1b2c3d-1003-4000-8000-000000001003";
    private static final String SCHEDULED_TRUCK_03 = "0a1b2c3d-1010-4000-8000-000000001010";

    /**
     * Clicks the tab strip child at index; the tests use 0 and 2.
     */
    private static void tab(MainActivity main, int index) {
        ((NavigationTabStrip) main.findViewById(R.id.navigation_strip)).getChildAt(index).performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listFiltersSearchesAndPagesWithoutRepeats() {
        MainActivity main = adminMainScreen();
        // 12 rows is the full default tab for the admin.
        idleUntil(() -> shipmentCount(main) == 12);

        View row = shipmentRow(main, "Hopper Run 118-C");
        assertEquals("Scheduled", text(row, R.id.shipment_status));
        assertEquals("North Terminal Yard", text(row, R.id.origin));
        assertEquals("Customer Plant A", text(row, R.id.destination));
        assertEquals("Lock Hopper 103", text(row, R.id.bee_name));
        assertEquals("LLDPE-118", text(row, R.id.material));

        tab(main, 2);
        idleUntil(() -> shipmentCount(main) == 11);

        // unchecked = this device's shipments (pages of 50), checked = all (pages of 20)
        main.findViewById(R.id.type_switch).performClick();
        // With the switch checked, tab 0 shows a first page of 20.
        tab(main, 0);
        idleUntil(() -> shipmentCount(main) == 20);
        ((RecyclerView) main.findViewById(R.id.shipment_list)).scrollBy(0, 100000);
        // Scrolling far past the end asks for the next page, and 300 ms more lets any repeated
        // load arrive.
        idleUntil(() -> shipmentCount(main) > 20);
        Host.idleFor(300);
        List<String> names = shipmentNames(main);
        // 23 names and 23 distinct names: the second page added 3 rows and none repeat.
        assertEquals(23, names.size());
        assertEquals(23, new HashSet<>(names).size());

        EditText search = main.findViewById(R.id.search_et);
        search.setText("hopper");
        // The lower-case "hopper" leaves six rows, each starting with "Hopper Run", so the match
        // ignores letter case.
        idleUntil(() -> shipmentCount(main) == 6);
        for (String name : shipmentNames(main)) {
            assertTrue(name, name.startsWith("Hopper Run"));
        }
        // the clear drawable at the box's right end empties it and lists everything again
        search.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                search.getWidth() - search.getPaddingRight() - 2, search.getHeight() / 2f, 0));
        // The box is empty right after the touch, and the list returns to the first page of 20.
        assertEquals("", search.getText().toString());
        idleUntil(() -> shipmentCount(main) == 20);
    }

    @Test
    public void userSeesOnlyTheShipmentsOfThisDeviceOnce() {
        // Two rows saved locally for this device; the expected order puts Truck Transfer 03 first.
        new ShipmentDB("Hopper Run 118-C", SCHEDULED_118_C, 1L).save();
        new ShipmentDB("Truck Transfer 03", SCHEDULED_TRUCK_03, 2L).save();
        // The device's own shipments are read after the first page has come (the slower side).
        List<Runnable> localRead = new ArrayList<>();
        // Local reads are queued in localRead instead of running, so they run only when the test
        // calls them after the list shows, making the local side finish last.
        ShadowPausedAsyncTask.overrideExecutor(localRead::add);
        MainActivity main = signIn("sam+bt@example.com", MainActivity.class);
        idleUntil(() -> shown(main, R.id.shipment_list));
        localRead.forEach(Runnable::run);
        Host.idleFor(300);

        // Exactly these two names, in this order, with no row repeated.
        assertEquals(Arrays.asList("Truck Transfer 03", "Hopper Run 118-C"), shipmentNames(main));
    }

    @Test
    public void aSearchTypedJustBeforeLeavingTheListIsDropped() {
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions from any thread are collected instead of ending the run, so a late
        // crash from the search shows up in crashes.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        MainActivity main = signIn("olga+bt@example.com", MainActivity.class);
        idleUntil(() -> shown(main, R.id.shipment_list));
        ((EditText) main.findViewById(R.id.search_et)).setText("hopper");
        // Leaves for create_shipment right after typing; 800 ms of idling lets the pending search
        // run after the list is gone.
        main.findViewById(R.id.bottom_navigation).findViewWithTag(R.id.create_shipment).performClick();
        Host.idleFor(800);
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void failingCallShowsTheParsedError() {
        MainActivity main = signIn("sam+bt@example.com", MainActivity.class);
        idleUntil(() -> shown(main, R.id.shipment_list));
        // From here every mainApi call is refused, so reloading tab 0 brings up the parsed
        // message.
        host.mainApi.expireSessions();
        tab(main, 0);
        assertEquals("Session expired, please log in again", dialogText(R.id.message));
    }

    @Test
    public void startIconStartsTheShipmentAndTheListReloads() {
        MainActivity main = adminMainScreen();
        idleUntil(() -> shipmentCount(main) == 12);
        shipmentRow(main, "Hopper Run 118-C").findViewById(R.id.start_icn).performClick();

        idleUntil(() -> "Shipment start signal has been sent !!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject started = host.mainApi.shipment(SCHEDULED_118_C);
        // The departure shown is the server's actual_departure formatted as MM/dd/yy HH:mm in the
        // default time zone.
        long departure = started.get("actual_departure").getAsLong();
        assertTrue(departure > 0);
        assertEquals(SCHEDULED_118_C, host.mainApi.received("user/start_shipment").get(0).get("sid").getAsString());
        idleUntil(() -> text(shipmentRow(main, "Hopper Run 118-C"), R.id.shipment_status).equals("In Transit"));
        assertEquals(new SimpleDateFormat("MM/dd/yy HH:mm").format(departure),
                text(shipmentRow(main, "Hopper Run 118-C"), R.id.departure_date));
    }

    @Test
    public void stopIconCompletesWithAReasonAndTheRowGoes() {
        MainActivity main = adminMainScreen();
        idleUntil(() -> shipmentCount(main) == 12);
        shipmentRow(main, "Truck Transfer 03").findViewById(R.id.stop_icon).performClick();
        assertEquals("Complete", dialogText(R.id.title));
        clickInDialog(R.id.ok_txt);

        dialogText(R.id.reason_txt);
        clickInDialog(R.id.ok_txt);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.reason_txt).getVisibility() == View.VISIBLE);
        // After OK with a blank reason, the reason prompt stays and the shipment is still active.
        assertEquals(1, host.mainApi.shipment(SCHEDULED_TRUCK_03).get("active").getAsInt());

        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.reason_input)).setText("Unloaded early");
        clickInDialog(R.id.ok_txt);
        // Completed shipments leave this tab: 12 rows become 11.
        idleUntil(() -> shipmentCount(main) == 11);
        assertFalse(shipmentNames(main).contains("Truck Transfer 03"));
        JsonObject completed = host.mainApi.shipment(SCHEDULED_TRUCK_03);
        assertEquals(0, completed.get("active").getAsInt());
        assertEquals("Unloaded early", completed.get("completion_reason").getAsString());
        assertEquals("The completion signal has been sent !!", ShadowToast.getTextOfLatestToast());
    }
}
