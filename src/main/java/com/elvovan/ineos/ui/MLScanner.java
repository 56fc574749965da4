/*
 * Builds a barcode detector and a back-camera source that feeds it, starts the camera once the
 * preview surface exists and the camera permission is held, and hands one decoded value back to
 * the caller. Control runs from onCreate into startCameraSource, which registers a surface
 * callback and a detector processor. surfaceCreated either starts the camera or asks for
 * permission, and onRequestPermissionsResult starts it after a grant. Decoded values are posted to
 * the UI thread through the text view, and the resultSent flag lets sendResult act only once.
 */
package com.elvovan.ineos.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.elvovan.ineos.R;
import com.elvovan.ineos.utils.Logs;

import java.io.IOException;

/**
 * Scans a barcode or QR code with the camera and returns its text as the "scanText" extra with
 * RESULT_OK; Back returns RESULT_CANCELED. Shares the camera layout of OCRActivity.
 */
public class MLScanner extends AppCompatActivity {
    private static final String TAG = "MLScanner";
    /**
     * Request code that onRequestPermissionsResult matches to recognise this camera request.
     */
    private static final int requestPermissionID = 102;

    private SurfaceView mCameraView;
    private TextView mTextView;
    private CameraSource mCameraSource;
    /**
     * Read and set only on the UI thread, because sendResult always runs from a post to the text
     * view.
     */
    private boolean resultSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        mCameraView = findViewById(R.id.surfaceView);
        mTextView = findViewById(R.id.text_view);
        startCameraSource();
    }

    private void startCameraSource() {
        BarcodeDetector detector = new BarcodeDetector.Builder(getApplicationContext())
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        // Without the on-device barcode model the camera is not started.
        if (!detector.isOperational()) {
            Logs.e(TAG, "Detector dependencies not loaded yet");
            return;
        }
        // Preview size and frame rate are requests; CameraSource picks the nearest values the
        // camera supports.
        mCameraSource = new CameraSource.Builder(getApplicationContext(), detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1280, 1024)
                .setAutoFocusEnabled(true)
                .setRequestedFps(15.0f)
                .build();

        // The camera can start only after the preview surface exists, so starting is driven from
        // this callback.
        mCameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives in onRequestPermissionsResult, which starts the camera
                    // itself because the surface already exists by then.
                    ActivityCompat.requestPermissions(MLScanner.this, new String[]{Manifest.permission.CAMERA}, requestPermissionID);
                    return;
                }
                startCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops frames when the surface goes away; if a new surface is created,
                // surfaceCreated starts the camera again.
                mCameraSource.stop();
            }
        });

        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive off the UI thread; the first code found is returned there.
                final SparseArray<Barcode> items = detections.getDetectedItems();
                if (items.size() != 0) {
                    // valueAt(0) takes the entry with the lowest key, so when one frame holds
                    // several codes just that one is returned.
                    final String value = items.valueAt(0).rawValue;
                    mTextView.post(() -> sendResult(value));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request starts the camera; a denial leaves the preview blank and
        // the activity open until Back.
        if (requestCode == requestPermissionID && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    private void startCamera() {
        try {
            // Checked again because startCamera is reached from two paths and CameraSource.start
            // needs the permission.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                mCameraSource.start(mCameraView.getHolder());
            }
        } catch (IOException e) {
            // A start failure is only logged, and the user is shown nothing.
            Logs.e(TAG, e.toString());
        }
    }

    private void sendResult(String scanText) {
        // Several frames may hold the code before the camera stops; only the first is returned.
        if (resultSent) {
            return;
        }
        // Set before finish, so detections that are already posted return at the check above.
        resultSent = true;
        mTextView.setText(scanText);
        Intent resultIntent = new Intent();
        // The caller reads the scanned text under this "scanText" key.
        resultIntent.putExtra("scanText", scanText);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
