/*
 * Reads text through the back camera with the Mobile Vision TextRecognizer. A CameraSource draws
 * into the SurfaceView and feeds frames to the recognizer, whose processor shows each non-empty
 * batch of text blocks and passes it to validateScan. validateScan builds a value of four letters
 * followed by digits, pads it to ten characters with zeros after the letters, stops the camera and
 * asks the user to confirm the value. Proceeding returns the value to the caller under "ocrText"
 * with RESULT_OK, while retrying restarts the camera. The camera starts when the surface is
 * created, or from the permission result once camera permission is granted.
 */
package com.elvovan.ineos.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.elvovan.ineos.R;
import com.elvovan.ineos.utils.Logs;

import java.io.IOException;

public class OCRActivity extends AppCompatActivity {
    private static final String TAG = "OCRActivity";
    /**
     * The request code that ties the camera permission request in surfaceCreated to the case
     * handled in onRequestPermissionsResult.
     */
    private static final int requestPermissionID = 101;

    private TextView mTextView;
    private SurfaceView mCameraView;
    private CameraSource mCameraSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        mCameraView = findViewById(R.id.surfaceView);
        mTextView = findViewById(R.id.text_view);
        startCameraSource();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case requestPermissionID: {
                // The camera starts here only when the first result is a grant. A denial leaves
                // the preview without a running camera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // The permission is checked again directly before CameraSource.start,
                        // which needs the camera permission.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        mCameraSource.start(mCameraView.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            break;

            default:
                Log.d("req_permis", "Got unexpected permission result: " + requestCode);
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }


    private void startCameraSource() {
        final TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        if (!textRecognizer.isOperational()) {
            Log.w(TAG, "Detector dependencies not loaded yet");
        } else {
            // Back camera, with a requested preview of 1280 by 1024, autofocus and about two
            // frames per second, which limits how often detection batches arrive.
            mCameraSource = new CameraSource.Builder(getApplicationContext(), textRecognizer)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedPreviewSize(1280, 1024)
                    .setAutoFocusEnabled(true)
                    .setRequestedFps(2.0f)
                    .build();

            mCameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        // Without permission the request is made and the method returns; the
                        // camera is then started from onRequestPermissionsResult instead.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(OCRActivity.this, new String[]{Manifest.permission.CAMERA}, requestPermissionID);
                            return;
                        }
                        mCameraSource.start(mCameraView.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Stops the camera when the surface goes away, so frames are not drawn to a
                    // surface that no longer exists.
                    mCameraSource.stop();
                }
            });

            textRecognizer.setProcessor(new Detector.Processor<TextBlock>() {
                @Override
                public void release() {
                }

                @Override
                public void receiveDetections(Detector.Detections<TextBlock> detections) {
                    final SparseArray<TextBlock> items = detections.getDetectedItems();
                    if (items.size() != 0) {
                        // Processing moves to the main thread through the view's post, since both
                        // the text view and validateScan's dialog touch views.
                        mTextView.post(new Runnable() {
                            @Override
                            public void run() {
                                StringBuilder stringBuilder = new StringBuilder();
                                // Validation runs before the text is shown; a valid value stops
                                // the camera and opens the confirmation dialog.
                                validateScan(items);
                                for (int i = 0; i < items.size(); i++) {
                                    TextBlock item = items.valueAt(i);
                                    // Each block's text is followed by a newline, so every block
                                    // starts on its own line in the view.
                                    stringBuilder.append(item.getValue());
                                    stringBuilder.append("\n");

                                    Log.i("item_val", item.getValue() + " :: " + i);
                                }
                                mTextView.setText(stringBuilder.toString());
                            }
                        });
                    }

                }
            });

        }
    }

    private void stopCamera() {
        mCameraSource.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the camera source also releases the text recognizer it feeds.
        if (mCameraSource != null) {
            mCameraSource.release();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Proceed returns the value and
     * finishes; Retry restarts the camera on the same surface and then closes the dialog.
     */
    private void verifyResultDialogue(String ocrValue) {

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(this).inflate(R.layout.alert_ocr_confirmation, null);

        dialog.setCancelable(false);
        dialog.setView(view);
        TextView resultTxt = view.findViewById(R.id.resultTxt);
        TextView retry_btn = view.findViewById(R.id.retryBtn);
        TextView proceed_Btn = view.findViewById(R.id.proceedBtn);

        // The value is built only from ASCII letters and digits, so it adds no markup of its own
        // to the bold text.
        resultTxt.setText(Html.fromHtml("<b>" + ocrValue + "</b>, Is this the expected result?"));

        proceed_Btn.setOnClickListener(v -> {
            sendResult(ocrValue);
        });
        retry_btn.setOnClickListener(v -> {
            // Without camera permission Retry returns early and the dialog stays open.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            try {
                mCameraSource.start(mCameraView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Sending Result to Caller Activity
     *
     * @param ocrValue
     */
    private void sendResult(String ocrValue) {
        Intent resultIntent = new Intent();
        // The caller reads the scanned value from the "ocrText" extra of the returned intent.
        resultIntent.putExtra("ocrText", ocrValue);
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Description: This method is a validatios scheme for String identified by OCR
     *
     * @param items
     */

    private void validateScan(SparseArray<TextBlock> items) {
        // The first part and second part come from the first two lines of a multi-line
        // first block, or from the first block alone, or from the first two blocks.
        if (items.size() == 0) return;


        String firstPart = "", secondPart = "";

        // A first block that contains a line break gives the two parts from its own lines;
        // otherwise the blocks themselves are used.
        if (hasMultiLine(items.valueAt(0).getValue())) {
            TextBlock tBlock = items.valueAt(0);
            String bText = tBlock.getValue();
            Logs.i("ocr_values", tBlock + " First Block");

            if (hasMultiLine(bText)) {
                String[] res = bText.split("\n");
                firstPart = res[0];
                secondPart = res[1];

                // A value of 8 to 10 characters is split as four letters plus digits. For example,
                // "ABCD123456" gives firstPart "ABCD" and secondPart "123456". If the split fails,
                // firstPart stays whole.
                if (firstPart.length() > 7 && firstPart.length() <= 10) {
                    String head = firstPart.substring(0, 4);
                    String tail = firstPart.substring(4);
                    if (isAlpha(head) && isNumber(tail)) {
                        firstPart = head;
                        secondPart = tail;
                    }
                    Logs.i("ocr_trimed", head + " : " + tail + " <> " + firstPart);
                }
                Logs.e("final_val", firstPart + " :NEWLINE " + secondPart);
            } else {
                String[] res = bText.split("\n");
                firstPart = res[0];
                // Same four-letter split as above, applied to the first line when it holds the
                // whole value.
                if (firstPart.length() > 7 && firstPart.length() <= 10) {
                    String head = firstPart.substring(0, 4);
                    String tail = firstPart.substring(4);
                    boolean split = isAlpha(head) && isNumber(tail);
                    if (split) {
                        firstPart = head;
                        secondPart = tail;
                    }
                    Logs.e("ocr_trimed", head + " : " + tail + " <> " + firstPart + " :: " + split);
                    Logs.i("ocr_trimed", head + " : " + tail + " <> " + firstPart);
                }

            }
        } else {

            int tmpSize = items.size();
            if (tmpSize < 1) {
                return;
            } else if (tmpSize == 1) {
                TextBlock tBlock = items.valueAt(0);
                firstPart = tBlock.getValue();
                // For example, "ABCD12345" (nine characters) splits into "ABCD" and "12345", which
                // the padding below turns into "ABCD012345".
                if (firstPart.length() > 7 && firstPart.length() <= 10) {
                    String head = firstPart.substring(0, 4);
                    String tail = firstPart.substring(4);
                    boolean split = isAlpha(head) && isNumber(tail);
                    if (split) {
                        firstPart = head;
                        secondPart = tail;
                    }
                    Logs.e("ocr_trimed", head + " : " + tail + " <> " + firstPart + " :: " + split);
                    Logs.i("ocr_trimed", head + " : " + tail + " <> " + firstPart);
                }

            } else {
                // With two or more blocks only the first two are used. A successful four-letter
                // split of the first block replaces the second block with the split digits.
                TextBlock tBlock = items.valueAt(0);
                firstPart = tBlock.getValue();
                tBlock = items.valueAt(1);
                secondPart = tBlock.getValue();

                if (firstPart.length() > 7 && firstPart.length() <= 10) {
                    String head = firstPart.substring(0, 4);
                    String tail = firstPart.substring(4);
                    if (isAlpha(head) && isNumber(tail)) {
                        firstPart = head;
                        secondPart = tail;
                    }
                    Logs.i("ocr_trimed", head + " : " + tail + " <> " + firstPart);
                }

                Logs.i("ocr_values", firstPart + " First Block MULTI <Second> " + secondPart);
                Logs.e("final_val", firstPart + " :MULTILINE " + secondPart);
            }
        }

        String finalResult = "";

        /**
         * Trimming first part
         */
        finalResult = isAlpha(firstPart) && firstPart.length() == 4 ? firstPart : "";
        Logs.i("final_val", "First Crossed: " + firstPart);

        /**
         * Trimming second part, kept only after a valid first part
         */
        if (!finalResult.isEmpty() && isNumber(secondPart) && secondPart.length() >= 3) {
            finalResult += secondPart;
        }
        Logs.i("final_val", "Second Crossed>> " + finalResult);


        // proceed only after length was enough
        if (!finalResult.isEmpty() && finalResult.length() >= 7) {

            if (finalResult.length() < 10) {
                // Zeros are inserted after the four letters until the length reaches 10. For
                // example, "ABCD123" needs 3 and becomes "ABCD000123". A result longer than 10 is
                // left unchanged.
                int autoLength = 10 - finalResult.length();
                finalResult = addChar(finalResult, getZeros(autoLength), 4);
            }

            String fFinal = finalResult;
            // The camera stops before the dialog opens, so no further frames are processed while
            // the user decides; Retry starts it again.
            stopCamera();

            // validateScan already runs on the main thread, by way of the view's post, so
            // runOnUiThread runs the dialog immediately.
            runOnUiThread(() -> verifyResultDialogue(fFinal));
        }

    }

    public String addChar(String str, String ch, int position) {
        // Inserts ch before index position; position must lie between 0 and the string's length,
        // or substring throws.
        return str.substring(0, position) + ch + str.substring(position);
    }

    /**
     * Returns num zeros; a count of zero or less gives an empty string.
     */
    private String getZeros(int num) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < num; i++) {
            stringBuilder.append("0");
        }
        Log.i("append_char", stringBuilder + " Auto Appending");
        return stringBuilder.toString();
    }

    private boolean hasMultiLine(String text) {
        // Uses the platform line separator, while validateScan splits the text on "\n".
        return text.contains(System.getProperty("line.separator"));
    }

    private boolean isNumber(String text) {
        // TextUtils.isDigitsOnly is true for an empty string, so the length checks around each
        // call decide whether a digit part counts.
        return TextUtils.isDigitsOnly(text);
    }

    private boolean isAlpha(String text) {
        // Accepts one or more ASCII letters only; an empty string or any digit, space or accented
        // letter fails.
        return text.matches("[a-zA-Z]+");
    }


}
