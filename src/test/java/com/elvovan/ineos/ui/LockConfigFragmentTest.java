/*
 * Robolectric tests of the quick-click sheet that opens from a lock row on the settings screen.
 * They cover showing the lock's stored code, editing and saving it, and the refusals when the Noke
 * API does not answer. code() reads the sheet's presses as a string of 1s and 0s. That string is
 * compared with what the sheet shows and with what qc/issue/ receives. A successful save leads to
 * a Proceed dialog that opens OperationsActivity for the lock.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.TheApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LockConfigFragmentTest extends AppTestBase {

    /** The presses the sheet shows: 1 for a long, 0 for a short one. */
    private static String code(View sheet) {
        ViewGroup presses = sheet.findViewById(R.id.icon_lay);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < presses.getChildCount(); i++) {
            // Each child of icon_lay is one press, so a sheet with no presses gives an empty
            // string.
            code.append(presses.getChildAt(i).findViewById(R.id.long_view).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return code.toString();
    }

    @Test
    public void showsTheLocksQuickClickCodeThenSavesTheEditedOne() {
        ConfigActivity config = lockSettings();
        lockRow(config, 0).findViewById(R.id.navigate).performClick();
        idleUntil(() -> !config.getSupportFragmentManager().getFragments().isEmpty());
        // The sheet is the only fragment the activity holds at this point.
        View sheet = config.getSupportFragmentManager().getFragments().get(0).requireView();
        // the lock has a code: the sheet shows it once qc/display/ answers
        idleUntil(() -> !code(sheet).isEmpty());
        assertEquals("0110", code(sheet));

        // Two back taps drop the last two presses, turning 0110 into 01. That is below the
        // three-press minimum, so the save is refused with a toast.
        sheet.findViewById(R.id.back_click).performClick();
        sheet.findViewById(R.id.back_click).performClick();
        sheet.findViewById(R.id.save).performClick();
        assertEquals("Quick code must be at least 3 character in length!!", ShadowToast.getTextOfLatestToast());
        // A short press and then a long press extend 01 to 0101.
        sheet.findViewById(R.id.short_click).performClick();
        sheet.findViewById(R.id.long_click).performClick();
        assertEquals("0101", code(sheet));
        sheet.findViewById(R.id.save).performClick();

        assertEquals("Proceed", dialogText(R.id.ok_txt));
        assertTrue(ShadowToast.showedToast("Quick-Click Code saved successfully !!"));
        assertEquals(1, host.nokeApi.received("qc/issue/").size());
        // The saved code is sent as the first entry of quick_clicks.
        assertEquals("0101", host.nokeApi.received("qc/issue/").get(0).getAsJsonArray("quick_clicks")
                .get(0).getAsJsonObject().get("code").getAsString());
        clickInDialog(R.id.ok_txt);
        Intent unlock = shadowOf(config).getNextStartedActivity();
        assertEquals(OperationsActivity.class.getName(), unlock.getComponent().getClassName());
        // The intent carries the first row's MAC without colons.
        assertEquals("C84B1A000A01", unlock.getStringExtra("device_mac"));
    }

    @Test
    public void refusedFetchOrSaveShowsTheRefusalAndTheSaveClosesTheSheet() {
        ConfigActivity config = lockSettings();
        View row = lockRow(config, 0);
        // a base address where the Noke API does not answer: every call gets 404 and no body
        TheApplication.getSettings().setNokeServer(host.nokeApi.url() + "v0/");
        row.findViewById(R.id.navigate).performClick();
        // The failed fetch shows the HTTP reason phrase of the 404.
        assertEquals("Not Found", dialogText(R.id.message));

        View sheet = config.getSupportFragmentManager().getFragments().get(0).requireView();
        // Three long presses, 111, meet the three-press minimum, so this save gets past the length
        // check and fails at the server.
        for (int i = 0; i < 3; i++) {
            sheet.findViewById(R.id.long_click).performClick();
        }
        sheet.findViewById(R.id.save).performClick();
        // Even a refused save closes the sheet, leaving no fragment behind, and the refusal shows
        // as a toast.
        idleUntil(() -> config.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}
