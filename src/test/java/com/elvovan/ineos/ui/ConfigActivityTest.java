/*
 * Robolectric tests of the lock settings screen. One test checks the lock list's rows, the
 * quick-click mark and the search filter. The other follows an unshackle tap into
 * OperationsActivity and then checks the request the Noke API received. Both tests start from the
 * ConfigActivity that lockSettings() returns and read rows through lockRow(). Row text is
 * flattened into one string by texts().
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.google.gson.JsonObject;
import com.noke.nokemobilelibrary.NokeDeviceManagerService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConfigActivityTest extends AppTestBase {

    /** The texts a row shows, joined with "|". */
    private static String texts(View view) {
        // A TextView ends the recursion with its own text, and buttons and edit fields count
        // because they extend TextView. A view that is neither a TextView nor a ViewGroup adds
        // nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        // Children are visited in order, depth first. A row with label and value views side by
        // side therefore reads "MAC|C8:4B:1A:00:0A:01|Serial|...", as the prefix check below
        // expects.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void listsTheLocksWithBatteryAndQuickClickMarkAndFiltersThem() {
        ConfigActivity config = lockSettings();
        View first = lockRow(config, 0);
        RecyclerView list = config.findViewById(R.id.device_list);
        assertEquals(5, list.getAdapter().getItemCount());
        // Passing the flattened text as the message shows the whole row if the prefix check fails.
        assertTrue(texts(first), texts(first).startsWith("MAC|C8:4B:1A:00:0A:01|Serial|NK-240101|HW|4I-1.2|FW|3.5.0|Battery|100%|"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.masterkey_icn).getVisibility());
        assertEquals(View.GONE, lockRow(config, 1).findViewById(R.id.masterkey_icn).getVisibility());

        EditText search = config.findViewById(R.id.search_et);
        // The filter matches part of a MAC and ignores case. The lower-case "0a:0" leaves three of
        // the five locks, and the lower-case serial below leaves one.
        search.setText("0a:0");
        assertEquals(3, list.getAdapter().getItemCount());
        search.setText("nk-240105");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(lockRow(config, 0)).startsWith("MAC|C8:4B:1A:00:0C:01|"));
    }

    @Test
    public void unshackleOpensTheLockScreenWhichUnshacklesTheLockOnConnecting() {
        ConfigActivity config = lockSettings();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Registers a lock with the Noke service under the second row's name and MAC before the
        // tap, so the opened screen has a lock to connect to.
        NokeDeviceManagerService.placeLock("NOKE3E0A02", "C8:4B:1A:00:0A:02", 2900);
        lockRow(config, 1).findViewById(R.id.unshackle).performClick();

        OperationsActivity screen = next(config, OperationsActivity.class);
        // The success text and the toast are checked only after the screen has finished.
        idleUntil(screen::isFinishing);
        assertEquals("UnShackled Successfully !!", ((TextView) screen.findViewById(R.id.text_success)).getText().toString());
        assertTrue(ShadowToast.showedToast("UnShackled Successfully !!"));
        JsonObject request = host.nokeApi.received("unshackle/").get(0);
        assertEquals("C8:4B:1A:00:0A:02", request.get("mac").getAsString());
        // Only the session's length, 40 characters, is checked, not its content.
        assertEquals(40, request.get("session").getAsString().length());
    }
}
