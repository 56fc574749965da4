/*
 * Tests the options sheet opened from the more icon of a shipment row in the admin's list:
 * sharing, starting and completing a shipment, hiding Complete for finished shipments, and server
 * refusals. listed waits for the twelve shipments of the default tab, sheet opens the sheet for
 * one row and checks its title, and completeWith walks the two-step completion dialog. Results are
 * checked both on screen and in the shipment records kept by Host's mainApi.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShipmentOptionFragmentTest extends AppTestBase {

    /**
     * Uuids of the two scheduled shipments that the tests start or complete, used to look up
     * mainApi's records.
     */
    private static final String SCHEDULED_118_C = "0a1b2c3d-1003-4000-8000-000000001003";
    private static final String SCHEDULED_TRUCK_03 = "0a1b2c3d-1010-4000-8000-000000001010";

    /**
     * The wait needs both a dialog and its ship_share view, so a dialog other than the sheet does
     * not end it.
     */
    private static Dialog sheet(MainActivity main, String shipment) {
        shipmentRow(main, shipment).findViewById(R.id.more_icon).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ship_share) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(shipment, ((TextView) sheet.findViewById(R.id.ship_name)).getText().toString());
        return sheet;
    }

    private static MainActivity listed() {
        MainActivity main = adminMainScreen();
        // Waits for all 12 rows of the default tab before any row is looked up.
        idleUntil(() -> shipmentCount(main) == 12);
        return main;
    }

    /** Confirms completing, then gives the reason (refused while it is blank). */
    private static void completeWith(String reason) {
        // The first OK confirms and brings up the reason step; OK with a blank reason keeps
        // reason_txt showing, and the OK after text is entered submits.
        clickInDialog(R.id.ok_txt);
        dialogText(R.id.reason_txt);
        clickInDialog(R.id.ok_txt);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.reason_txt).getVisibility());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.reason_input)).setText(reason);
        clickInDialog(R.id.ok_txt);
    }

    @Test
    public void shareOffersTheShipmentsLink() {
        MainActivity main = listed();
        Dialog sheet = sheet(main, "Hopper Run 118-C");
        sheet.findViewById(R.id.ship_share).performClick();

        // The share goes through a chooser that wraps the share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hopper Run 118-C", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text ends with a blank line and then the link: mainApi's url, "/shipments/details/"
        // and the shipment uuid.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "\n\n" + host.mainApi.url() + "/shipments/details/" + SCHEDULED_118_C));
        idleUntil(() -> !sheet.isShowing());
    }

    @Test
    public void startFromTheSheetStartsTheShipmentAndTheListReloads() {
        MainActivity main = listed();
        Dialog sheet = sheet(main, "Hopper Run 118-C");
        sheet.findViewById(R.id.start).performClick();

        idleUntil(() -> "Shipment start signal has been sent !!".equals(ShadowToast.getTextOfLatestToast()));
        // An actual_departure above zero shows that the server recorded a start time.
        assertTrue(host.mainApi.shipment(SCHEDULED_118_C).get("actual_departure").getAsLong() > 0);
        idleUntil(() -> !sheet.isShowing());
        // The list reloads, so the row is looked up afresh on each check until its status reads In
        // Transit.
        idleUntil(() -> ((TextView) shipmentRow(main, "Hopper Run 118-C").findViewById(R.id.shipment_status))
                .getText().toString().equals("In Transit"));
    }

    @Test
    public void completeFromTheSheetNeedsAReason() {
        MainActivity main = listed();
        Dialog sheet = sheet(main, "Truck Transfer 03");
        sheet.findViewById(R.id.stop).performClick();
        assertEquals("Complete", dialogText(R.id.title));
        completeWith("Load cancelled");

        idleUntil(() -> "The completion signal has been sent !!".equals(ShadowToast.getTextOfLatestToast()));
        // active 0 marks the shipment completed, and the typed reason is stored with it.
        assertEquals(0, host.mainApi.shipment(SCHEDULED_TRUCK_03).get("active").getAsInt());
        assertEquals("Load cancelled", host.mainApi.shipment(SCHEDULED_TRUCK_03).get("completion_reason").getAsString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void completeIsNotOfferedForACompletedOrTerminatedShipment() {
        MainActivity main = listed();
        ((NavigationTabStrip) main.findViewById(R.id.navigation_strip)).getChildAt(2).performClick();
        // Tab index 2 lists 11 shipments, among them Truck Transfer 01 and Silo Refill 6201.
        idleUntil(() -> shipmentCount(main) == 11);

        assertEquals(View.GONE, sheet(main, "Truck Transfer 01").findViewById(R.id.stop).getVisibility());
        // Resetting the dialog shadows keeps the first sheet from satisfying the wait for the next
        // one.
        ShadowDialog.reset();
        assertEquals(View.GONE, sheet(main, "Silo Refill 6201").findViewById(R.id.stop).getVisibility());
    }

    @Test
    public void refusedStartAndCompleteShowTheServersMessage() {
        MainActivity main = listed();
        // From here mainApi refuses calls with the expired-session message.
        host.mainApi.expireSessions();

        sheet(main, "Hopper Run 118-C").findViewById(R.id.start).performClick();
        assertEquals("Session expired, please log in again", dialogText(R.id.message));

        ShadowDialog.reset();
        sheet(main, "Truck Transfer 03").findViewById(R.id.stop).performClick();
        completeWith("Load cancelled");
        assertEquals("Session expired, please log in again", dialogText(R.id.message));
        // active stays 1, so the refused completion changed nothing on the server.
        assertEquals(1, host.mainApi.shipment(SCHEDULED_TRUCK_03).get("active").getAsInt());
    }
}
