/*
 * Robolectric tests of the device screen that a shipment opens. They cover which locks match the
 * shipment's material code, the messages for no shipment or no nearby device, and how a Bluetooth
 * scan handles the lock being pressed. deviceScreen() signs in and passes
 * MainActivity.navigateShipment the shipment the main API holds. advertise() feeds a scan result
 * to the PendingIntent that the app's BLE scan registered. A matching lock leads to an
 * OperationsActivity intent; a non-matching one leads to a dialog, a bt_data record and a mismatch
 * mail. One test repeats the flow with a German default locale and SDK level 30.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.TheApplication;
import com.elvovan.ineos.retrofitbody.ShipmentData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

public class DeviceFragmentTest extends AppTestBase {

    /** Hopper Run 5502-A, to Customer Plant A: Hopper 101 and 102 carry its material code, 103 does not. */
    private static final String HOPPER_RUN = "0a1b2c3d-1001-4000-8000-000000001001";

    /** Opens the device screen as a tap on the shipment's row does (NavigateShipmentListener). */
    private MainActivity deviceScreen(String shipmentUuid) {
        prepareDevice();
        MainActivity main = signIn("sam+bt@example.com", MainActivity.class);
        // A null uuid passes null, which is the case the no-shipment test relies on. Otherwise the
        // stored shipment JSON is turned into ShipmentData with Gson.
        main.navigateShipment(shipmentUuid == null ? null
                : new Gson().fromJson(host.mainApi.shipment(shipmentUuid), ShipmentData.class));
        // The method returns once the match list has been inflated; its items may still be
        // loading.
        idleUntil(() -> main.findViewById(R.id.match_list) != null);
        return main;
    }

    private static String tab(ViewGroup tabs, int index) {
        // Each tab is taken to be a TextView directly under the group. Its label carries the
        // count, such as "Match (2)".
        return ((TextView) tabs.getChildAt(index)).getText().toString();
    }

    /**
     * Plays the radio: the scanner reports one advertising lock to the PendingIntent it was given,
     * in a batch of its own (batches come at the app's report delay, 500 ms).
     */
    private static void advertise(Activity activity, PendingIntent scan, String mac) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        BluetoothDevice lock = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // The name is NOKE3E plus the MAC's last two octets without the colon. For
        // C8:4B:1A:00:0A:01, substring(12) is "0A:01", which gives the name NOKE3E0A01.
        shadowOf(lock).setName("NOKE3E" + mac.substring(12).replace(":", ""));
        ArrayList<ScanResult> results = new ArrayList<>();
        // The result carries the device and an RSSI of -50, with no scan record and timestamp 0.
        results.add(new ScanResult(lock, null, -50, 0));
        // A PendingIntent-based BLE scan delivers its results in a list under
        // BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT.
        scan.send(activity, 0, new Intent().putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, results));
    }

    @Test
    public void listsTheAssetsNearTheDestinationByMaterialCode() {
        MainActivity main = deviceScreen(HOPPER_RUN);
        ViewGroup segments = main.findViewById(R.id.tl_5);
        // The counts appear only once the asset lookup finishes, hence the wait on the first tab.
        // The strip below repeats the same labels.
        idleUntil(() -> tab(segments, 0).equals("Match (2)"));
        assertEquals("Not Match (1)", tab(segments, 1));
        ViewGroup strip = main.findViewById(R.id.navigation_strip);
        assertEquals("Match (2)", tab(strip, 0));
        assertEquals("Not Match (1)", tab(strip, 1));
        assertEquals("Hopper Run 5502-A", ((TextView) main.findViewById(R.id.shipment_name)).getText().toString());
        assertEquals("SKU: HDPE-5502", ((TextView) main.findViewById(R.id.material)).getText().toString());

        RecyclerView list = main.findViewById(R.id.match_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the second segment switches the list to the single non-matching asset.
        segments.getChildAt(1).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        // The non-matching lock's offline details are saved in settings asynchronously. The test
        // checks the saved JSON for a fixed offline_key value.
        idleUntil(() -> TheApplication.getSettings().getLockOfflineDetails("C8:4B:1A:00:0A:03") != null);
        assertTrue(TheApplication.getSettings().getLockOfflineDetails("C8:4B:1A:00:0A:03")
                .contains("\"offline_key\":\"0bd5869009df24d161e2dc914ff103ec\""));
    }

    @Test
    public void noShipmentOrNoDeviceNearTheDestinationShowsItsMessage() {
        MainActivity main = deviceScreen(null);
        assertEquals("You have not select any shipment!!", dialogText(R.id.message));
        // Closes the first message so the second navigation's dialog is the one read next.
        clickInDialog(R.id.ok_btn);
        // Rail Lot H100-01 goes to Customer Plant B, where no device is
        main.navigateShipment(new Gson().fromJson(host.mainApi.shipment("0a1b2c3d-1006-4000-8000-000000001006"), ShipmentData.class));
        assertEquals("No device found with this location!!", dialogText(R.id.message));
    }

    @Test
    public void pressedLockOfTheListOpensItsScreenAndAnyOtherIsReported() throws Exception {
        MainActivity main = deviceScreen(HOPPER_RUN);
        RecyclerView list = main.findViewById(R.id.match_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // With Bluetooth still off, the scan button asks the system to enable it, and no scan
        // starts yet.
        main.findViewById(R.id.start_scan).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        // the user turns Bluetooth on
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Answering the enable request with RESULT_OK is what starts the scan, so an active scan
        // with its PendingIntent exists right after.
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, null);
        PendingIntent scan = shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().get(0).pendingIntent();

        advertise(main, scan, "C8:4B:1A:00:0A:01");
        assertEquals("You press the correct lock, do you want to proceed?", dialogText(R.id.message));
        // Confirming starts OperationsActivity. The lock's MAC is passed in upper case without
        // colons, along with the shipment's product, material code and destination.
        clickInDialog(R.id.ok_txt);
        Intent unlock = shadowOf(main).getNextStartedActivity();
        assertEquals(OperationsActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("C84B1A000A01", unlock.getStringExtra("device_mac"));
        assertEquals("HDPE-5502", unlock.getStringExtra("device_prod"));
        assertEquals("5001544819", unlock.getStringExtra("bol_material_code"));
        assertEquals("Customer Plant A", unlock.getStringExtra("ship_destination"));

        advertise(main, scan, "C8:4B:1A:00:0A:03");
        assertEquals("The product ID of this lock does not match the product ID of shipment", dialogText(R.id.message));
        // The refused lock is also reported through two main API calls made asynchronously, so the
        // test waits for both together.
        idleUntil(() -> host.mainApi.received("email_template/send_mail").size() == 1
                && host.mainApi.received("v2/autocrud/bt_data").size() == 1);
        JsonObject record = host.mainApi.received("v2/autocrud/bt_data").get(0).getAsJsonObject("data");
        // A match value of 0 marks the record as a mismatch. The MAC is stored in the same
        // colon-free form as the intent extra.
        assertEquals(0, record.get("match").getAsInt());
        assertEquals("C84B1A000A03", record.get("lock_MAC").getAsString());
        JsonObject mail = host.mainApi.received("email_template/send_mail").get(0);
        assertEquals("LOCK_MATERIAL_CODE_MISMATCH", mail.get("template_name").getAsString());
        // The whole mail JSON is the failure message. The checked value pairs a material code with
        // a product name in parentheses.
        assertTrue(mail.toString(), mail.toString().contains("\"value\":\"5001544820(LLDPE-118)\""));
    }

    @Test
    public void anAndroid11PhoneInGermanFindsTheAssetsAndThePressedLock() throws Exception {
        Locale locale = Locale.getDefault();
        int sdk = Build.VERSION.SDK_INT;
        // The default locale and the SDK level are process-wide, so both are saved first and
        // restored in finally for the tests that run later.
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = deviceScreen(HOPPER_RUN);
            RecyclerView list = main.findViewById(R.id.match_list);
            idleUntil(() -> list.getAdapter().getItemCount() == 2);

            // Android 11 has no Bluetooth connect permission: it is never granted there
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            shadowOf(adapter).setEnabled(true);
            // With Bluetooth on and both permissions denied, the scan button still starts a scan
            // at once, so an active scan exists without any enable prompt.
            main.findViewById(R.id.start_scan).performClick();
            PendingIntent scan = shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().get(0).pendingIntent();
            advertise(main, scan, "C8:4B:1A:00:0A:01");
            assertEquals("You press the correct lock, do you want to proceed?", dialogText(R.id.message));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            Locale.setDefault(locale);
        }
    }
}
