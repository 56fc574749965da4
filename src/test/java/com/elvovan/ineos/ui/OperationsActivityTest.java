/*
 * Drives OperationsActivity, the screen that finds a lock over Bluetooth through the Noke device
 * manager, unlocks it and reports the unlock. Each test starts signed in with Bluetooth enabled.
 * tapOnConnectedLock places the lock at address LOCK before building the screen, so the scan, the
 * connection and the tap happen in that order. The cases are an online unlock with its tracker
 * packet and bt_data record, a lock never found, a Noke API that cannot be reached but has a
 * stored offline key, 404 refusals, and a pause and resume cycle through the Bluetooth prompt.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.TheApplication;
import com.google.gson.JsonObject;
import com.noke.nokemobilelibrary.NokeDeviceManagerService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;

import java.time.Duration;
import java.util.List;

import standin.Host;
import standin.TrackerListener;

public class OperationsActivityTest extends AppTestBase {

    /**
     * The colon form of the C84B1A000A01 passed as device_mac; the screen has to match the two.
     */
    private static final String LOCK = "C8:4B:1A:00:0A:01";

    /**
     * Set before each test and used as the context for intents and system services.
     */
    private MainActivity main;

    /** The companion app's id and the session come from signing in; Bluetooth is on. */
    @Before
    public void signInWithBluetoothOn() {
        prepareDevice();
        main = signIn("sam+bt@example.com", MainActivity.class);
        // Bluetooth is enabled after sign-in; a test can turn it off again to bring up the enable
        // prompt.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The extras the device screen gives for Hopper 101 of Hopper Run 5502-A. */
    private Intent unlockIntent() {
        return new Intent(main, OperationsActivity.class).putExtra("device_mac", "C84B1A000A01")
                .putExtra("device_prod", "HDPE-5502").putExtra("device_name", "Hopper 101")
                .putExtra("ship_uuid", "0a1b2c3d-1001-4000-8000-000000001001").putExtra("ship_id", "SH-1001")
                .putExtra("bol", "Hopper Run 5502-A").putExtra("bol_material_desc", "SKU: HDPE-5502")
                .putExtra("bol_material_code", "5001544819").putExtra("asset_id", "501")
                .putExtra("asset_uuid", "f7a8b9c0-0501-4000-8000-000000000501")
                .putExtra("asset_addres", "Customer Plant A, siding 1").putExtra("ship_destination", "Customer Plant A");
    }

    /** Opens the screen with the lock in range and taps the lock once it is connected. */
    private static ActivityController<OperationsActivity> tapOnConnectedLock(Intent intent) {
        // The lock must be placed before setup, so the scan that starts with the screen can find
        // it.
        NokeDeviceManagerService.placeLock("NOKE3E0A01", LOCK, 2900);
        ActivityController<OperationsActivity> screen = Robolectric.buildActivity(OperationsActivity.class, intent).setup();
        // lock_img shows once the lock is connected, so waiting on it gates the tap.
        idleUntil(() -> shown(screen.get(), R.id.lock_img));
        screen.get().findViewById(R.id.lock_img).performClick();
        return screen;
    }

    private static String text(OperationsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void tapOnTheFoundLockUnlocksItThenReportsTheUnlock() throws Exception {
        TrackerListener tracker = Host.tracker();
        // Counting the packets already sent lets the test pick the first packet of this unlock at
        // index sent.
        int sent = tracker.packets().size();
        // The LTE cell reappears in the TOW part of the packet: MCC 310, MNC 260, and TAC 0x1A2B
        // and CI 0x3C4D written in hex as 1A2B and 3C4D.
        shadowOf(main.getSystemService(TelephonyManager.class)).setAllCellInfo(List.of(CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("310").setMnc("260").setTac(0x1A2B).setCi(0x3C4D).build())
                .build()));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.9);
        fix.setLongitude(-87.5);
        fix.setAltitude(180);
        fix.setAccuracy(5);
        // The GPS part prints latitude, longitude and altitude, the altitude as a double: 180
        // becomes 180.0.
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix);

        OperationsActivity screen = tapOnConnectedLock(unlockIntent()).get();
        // The battery text is the second child of the warning icon's parent.
        TextView battery = (TextView) ((ViewGroup) screen.findViewById(R.id.battery_warning).getParent()).getChildAt(1);
        assertEquals("50%", battery.getText().toString());
        idleUntil(() -> shown(screen, R.id.mark_lay));
        assertEquals("Unlocked Successfully !!", text(screen, R.id.text_success));
        // The Noke unlock call carries the colon form of the address.
        assertEquals(LOCK, host.nokeApi.received("unlock/").get(0).get("mac").getAsString());

        // The tracker packet and the bt_data record both arrive later, so the wait covers both
        // before either is read.
        idleUntil(() -> tracker.packets().size() > sent && host.mainApi.received("v2/autocrud/bt_data").size() == 1);
        String packet = tracker.packets().get(sent);
        // The packet opens with "RBRES:" and the companion id and closes with "$".
        assertTrue(packet, packet.startsWith("RBRES:" + Host.COMPANION_ID + ","));
        assertTrue(packet, packet.contains(";TOW,1,1,310,260,1A2B,3C4D,"));
        assertTrue(packet, packet.endsWith(";GPS,1,1,0,41.9,-87.5,180.0;BLE,S1,1,C84B1A000A01,000032,-30;10000$"));
        JsonObject record = host.mainApi.received("v2/autocrud/bt_data").get(0).getAsJsonObject("data");
        // The record marks the event as an Unlock with match 1 and the fix's latitude.
        assertEquals("Unlock", record.get("sensor_value").getAsString());
        assertEquals(1, record.get("match").getAsInt());
        assertEquals("41.9", record.getAsJsonObject("location").get("lat").getAsString());
    }

    @Test
    public void lockNotFoundInTimeShowsItsDialog() {
        OperationsActivity screen = Robolectric.buildActivity(OperationsActivity.class, unlockIntent()).setup().get();
        // 15 seconds with no lock placed runs out the search time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("Could not found the device. Please select another device!!", dialogText(R.id.message));
        assertTrue(shown(screen, R.id.fail_lay));
    }

    @Test
    public void unreachableNokeApiUnlocksWithTheStoredOfflineKey() {
        // stored as the device screen stores what keys/ answers
        TheApplication.getSettings().saveLockOfflineDetails(LOCK, "[{\"tracking_key\":\"offline_key\","
                + "\"offline_key\":\"d4112cb248c947465b2c7f0ec5f3176d\","
                + "\"unlock_command\":\"5e26b1165f3c0bf4ac1cf117647c5ae5cf832d6a\",\"is_revoked\":false}]");
        // With the Noke API stopped, the unlock has to rely on the offline details saved for LOCK
        // above.
        host.nokeApi.stop();
        OperationsActivity screen = tapOnConnectedLock(unlockIntent()).get();
        idleUntil(() -> shown(screen, R.id.mark_lay));
        assertEquals("Unlocked Successfully !!", text(screen, R.id.text_success));
    }

    @Test
    public void refusedUnlockOrUnshackleShowsTheRefusal() {
        // a base address where the Noke API does not answer: every call gets 404 and no body
        TheApplication.getSettings().setNokeServer(host.nokeApi.url() + "v0/");
        // The unlock flow and the unshackle flow must both show the refusal.
        ActivityController<OperationsActivity> unlock = tapOnConnectedLock(unlockIntent());
        OperationsActivity screen = unlock.get();
        // The 404's reason phrase, Not Found, appears in the dialog and in state_txt.
        assertEquals("Not Found", dialogText(R.id.message));
        idleUntil(() -> shown(screen, R.id.fail_lay));
        assertEquals("Not Found", text(screen, R.id.state_txt));
        clickInDialog(R.id.ok_btn);
        unlock.pause();

        // the lock list's unshackle: it asks on connecting
        Robolectric.buildActivity(OperationsActivity.class, new Intent(main, OperationsActivity.class)
                .putExtra("device_mac", "C84B1A000A01").putExtra("is_for_shackle", true)
                .putExtra("device_prod", "").putExtra("device_name", "")).setup();
        assertEquals("Not Found", dialogText(R.id.message));
    }

    @Test
    public void pausedAgainByTheBluetoothPromptAfterAResumeDoesNotUnbindTwice() {
        ActivityController<OperationsActivity> screen = Robolectric.buildActivity(OperationsActivity.class, unlockIntent()).setup();
        // Waits until scanning has begun, so the service connection exists before the first pause.
        idleUntil(() -> text(screen.get(), R.id.state_txt).equals("Scanning for Device...."));
        screen.pause();
        // the connection is unbound now: the platform refuses to unbind it once more
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // With Bluetooth off, the resume below launches the enable request.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        screen.resume();
        // The pause after this would throw IllegalArgumentException if the screen unbound its
        // connection a second time, failing the test.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen.get()).getNextStartedActivity().getAction());
        // the prompt covers the screen
        screen.pause();
    }
}
