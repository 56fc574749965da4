/*
 * Robolectric tests of the shipment form reached from the main screen's bottom navigation. They
 * cover filling and submitting it, submitting it empty, and filling it from a scanned BOL.
 * openForm() waits until the form's lists and its custom-field layout are ready. field(), pick(),
 * pickDate() and clickCreate() then drive the form as a user would. Results are read back from the
 * local ShipmentDB table, from the shipment the main API kept, and from the dialogs and fields the
 * screen shows.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.db.ShipmentDB;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import standin.Host;

public class CreateShipmentFragmentTest extends AppTestBase {

    /** Olga may create shipments: her create tab opens the form, whose lists then load. */
    private static MainActivity openForm() {
        MainActivity main = signIn("olga+bt@example.com", MainActivity.class);
        main.findViewById(R.id.bottom_navigation).findViewWithTag(R.id.create_shipment).performClick();
        // The form and its lists load after the tab click, so the wait checks that the layout
        // exists before counting its children. Two children there means the custom fields are in
        // place. Both adapters must be set before pick() can filter them.
        idleUntil(() -> main.findViewById(R.id.primary_custom_field_layout) != null
                && ((ViewGroup) main.findViewById(R.id.primary_custom_field_layout)).getChildCount() == 2
                && ((AutoCompleteTextView) main.findViewById(R.id.device)).getAdapter() != null
                && ((AutoCompleteTextView) main.findViewById(R.id.shipment_destination)).getAdapter() != null);
        return main;
    }

    /** The form's text field under the hint. */
    private static EditText field(View root, String hint) {
        // String.valueOf turns a missing hint into "null" instead of throwing, so layouts without
        // a hint are skipped rather than crashing the search.
        if (root instanceof TextInputLayout && hint.equals(String.valueOf(((TextInputLayout) root).getHint()))) {
            return ((TextInputLayout) root).getEditText();
        }
        // The search is depth first, so the first matching layout in child order wins. Null comes
        // back when nothing matches, and a wrong hint shows up as a NullPointerException at the
        // caller.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pick(Activity main, int id, String name) {
        AutoCompleteTextView view = main.findViewById(id);
        view.setText(name);
        // The typed name must narrow the adapter to exactly one entry, because item 0 of the
        // dropdown is the one clicked below.
        idleUntil(() -> view.getAdapter().getCount() == 1);
        view.showDropDown();
        // The idle after the dropdown gives the popup time to exist before its item is clicked.
        // The idle after the click lets the choice apply before the next step.
        Host.idleFor(50);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        Host.idleFor(50);
    }

    private static void pickDate(EditText field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month 11 is the twelfth month and appears as
        // 12 in the MM/dd/yy format checked later.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void clickCreate(Activity main) {
        ArrayList<View> button = new ArrayList<>();
        // findViewsWithText collects views whose text contains the string, ignoring case. The
        // first such view inside the form is taken as the button.
        main.findViewById(R.id.linearLayout2).findViewsWithText(button, "Create Shipment", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
    }

    @Test
    public void createsTheShipmentKeepsItLocallyAndListsIt() {
        MainActivity main = openForm();
        field(main.findViewById(R.id.linearLayout2), "Shipment name").setText("Hopper Run 7001");
        pick(main, R.id.shipment_origin, "North Terminal Yard");
        pick(main, R.id.shipment_destination, "Customer Plant A");
        pickDate(field(main.findViewById(R.id.linearLayout2), "Scheduled departure"), 2026, 11, 20);
        pickDate(field(main.findViewById(R.id.linearLayout2), "Scheduled arrival"), 2026, 11, 22);
        pick(main, R.id.device, "QR Tag Yard 1");
        field(main.findViewById(R.id.primary_custom_field_layout), "sku").setText("HDPE-7001");
        clickCreate(main);

        // Creation completes asynchronously, so the test waits for the single local row before
        // reading it.
        idleUntil(() -> ShipmentDB.count(ShipmentDB.class) == 1);
        ShipmentDB kept = ShipmentDB.listAll(ShipmentDB.class).get(0);
        assertEquals("Hopper Run 7001", kept.getShipmentName());
        JsonObject stored = host.mainApi.shipment(kept.getShipmentUUID());
        assertEquals("North Terminal Yard", stored.get("orgi_location_name").getAsString());
        assertEquals("Customer Plant A", stored.get("desti_location_name").getAsString());
        assertEquals("QR Tag Yard 1", stored.get("bee_name").getAsString());
        // Only dates were picked, yet the stored arrival is expected at 23:59 of the picked day.
        assertEquals("12/22/26 23:59", new SimpleDateFormat("MM/dd/yy HH:mm")
                .format(new Date(stored.get("scheduled_arrival").getAsLong())));
        // The custom fields are stored under "data" as one JSON string, so the sku value is found
        // by substring.
        assertTrue(stored.get("data").getAsString().contains("\"value\":\"HDPE-7001\""));
        // the users of both locations, whose rows carry millisecond dates, are subscribed
        assertEquals("[\"dana.admin@example.com\",\"olga+bt@example.com\",\"olga+bt@example.com\",\"sam+bt@example.com\"]",
                stored.get("subscriptions").toString());

        RecyclerView list = main.findViewById(R.id.shipment_list);
        // The list can be null or hidden while the screen changes, so both are checked before
        // looking for the new row.
        idleUntil(() -> list != null && list.isShown() && row(list, "Hopper Run 7001") != null);
    }

    @Test
    public void aShipmentWithoutNameIsRefusedWithTheServersMessage() {
        MainActivity main = openForm();
        // Submits the untouched form.
        clickCreate(main);
        assertEquals("Shipment name is required", dialogText(R.id.message));
        // A refused create leaves no local row.
        assertEquals(0, ShipmentDB.count(ShipmentDB.class));
    }

    @Test
    public void aScannedBolComesBackAsAFilledForm() {
        // The camera permission is granted before the form opens, so tapping the scan icon later
        // does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openForm();
        main.findViewById(R.id.floatingActionButton).performClick();
        // Idles 100 ms after the floating button so its result is in place before the bolsku
        // field's end icon is tapped.
        Host.idleFor(100);
        tapEndIcon(main.findViewById(R.id.bolsku));
        MLScanner scanner = next(main, MLScanner.class);
        // The scanner's result is a scanText extra of eight pipe-separated fields. The form takes
        // the name from the first field and the sku from the third. Origin and destination come
        // from the fifth and sixth fields, and the two dates from the last two.
        shadowOf(main).receiveResult(scanner.getIntent(), Activity.RESULT_OK, new Intent().putExtra("scanText",
                "Hopper Run 9001|BOL-77|ID:HDPE-5502 HDPE resin|PO-1|NORTH TERMINAL 1 Rail Spur Rd, Northfield 60093"
                        + "|CUSTOMER PLANT 200 Polymer Way, Eastbrook 60201|12/20/26|12/22/26"));

        // Filling from the scan rebuilds the custom fields, so the test waits for the two children
        // again.
        idleUntil(() -> main.findViewById(R.id.primary_custom_field_layout) != null
                && ((ViewGroup) main.findViewById(R.id.primary_custom_field_layout)).getChildCount() == 2);
        View form = main.findViewById(R.id.linearLayout2);
        assertEquals("Hopper Run 9001", field(form, "Shipment name").getText().toString());
        // Origin and Destination are expected to keep only the text from the street number on; the
        // leading upper-case names are dropped.
        assertEquals("1 Rail Spur Rd, Northfield 60093", field(form, "Origin").getText().toString());
        assertEquals("200 Polymer Way, Eastbrook 60201", field(form, "Destination").getText().toString());
        // Departure keeps the scanned date with a time the test does not fix. Arrival again gets
        // 23:59.
        assertTrue(field(form, "Scheduled departure").getText().toString().startsWith("12/20/26 "));
        assertEquals("12/22/26 23:59", field(form, "Scheduled arrival").getText().toString());
        // The sku field keeps the code after "ID:" and stops at the first space.
        assertEquals("HDPE-5502", field(form, "sku").getText().toString());
    }
}
