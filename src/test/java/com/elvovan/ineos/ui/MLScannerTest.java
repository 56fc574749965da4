/*
 * Checks that a code read on the scanner screen travels back to the device screen and drives its
 * SKU check. The admin opens the "Convoy Lot 5502" shipment from the list and confirms in a
 * dialog. The end icon of the scan field then launches MLScanner. The test hands the scanner's
 * launching intent back to MainActivity as an OK result that carries the read text, and the match
 * label must then read Match.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MLScannerTest extends AppTestBase {

    @Test
    public void scannedSkuReachesTheDeviceScreensSkuCheck() {
        // The user allowed the start-up permissions, so the device screen asks for none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = adminMainScreen();

        RecyclerView list = main.findViewById(R.id.shipment_list);
        idleUntil(() -> row(list, "Convoy Lot 5502") != null);
        row(list, "Convoy Lot 5502").performClick();
        clickInDialog(R.id.ok_txt);
        idleUntil(() -> main.findViewById(R.id.scan_silio_txt) != null);

        tapEndIcon(main.findViewById(R.id.scan_silio_txt));
        MLScanner scanner = next(main, MLScanner.class);
        // receiveResult replays the result against the scanner's own launching intent, so
        // MainActivity takes it as the answer to its request; the read text travels under the
        // scanText extra.
        shadowOf(main).receiveResult(scanner.getIntent(), Activity.RESULT_OK, new Intent().putExtra("scanText", "hdpe-5502"));
        assertEquals("Match", ((TextView) main.findViewById(R.id.silio_match)).getText().toString());
    }
}
