/*
 * Shows a transload screen that compares a railcar SKU with a bill-of-lading SKU and fills a
 * shared shipment model from a scanned barcode. Tapping the railcar field's right-hand icon starts
 * an OCR activity, and the result goes into the view model's railcarID. Tapping the BOL field's
 * icon starts a barcode scanner once the camera permission is granted. The scanned text is split
 * on '|' into a customer name, an SKU, an origin, a destination and two dates, which are written
 * to the static CreateShipmentViewModel before the static ShipmentListener is notified. Every text
 * change re-runs verifyDetails, which shows a matched or non-matched notice and makes it blink.
 */
package com.elvovan.ineos.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.databinding.FragmentTransloadBinding;
import com.elvovan.ineos.listeners.ShipmentListener;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.viewmodel.CreateShipmentViewModel;
import com.elvovan.ineos.viewmodel.TransloadViewModel;
import com.elvovan.ineos.widgets.CustomEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the view model's ViewListener, which onCreateView registers; both of its click callbacks
 * are left empty.
 */
public class TransloadFragment extends Fragment implements TransloadViewModel.ViewListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private CustomEditText mRailcar_id, mBol_sku;
    private Settings mSettings;
    /**
     * Request codes let onActivityResult and the permission request tell which screen answered.
     */
    private static final int CAMERA_PERMISSION = 1414;
    private static final int REQUEST_SCAN = 1211;
    private TextView mMatched_txt, mNon_matched_txt, mWarning_txt, mCreate_ship;

    private String mParam1;
    private String mParam2;

    /**
     * Mirrors the last extractSource and extractDestination outcomes; each extract call also
     * copies its flag into createShipmentViewModel.
     */
    private boolean isSourcePartial = false;
    private boolean isDestinationPartial = false;

    private FragmentTransloadBinding binding;
    private TransloadViewModel mViewModel;
    /**
     * Static, so a listener bound through bindListener applies to every instance and outlives any
     * single fragment view.
     */
    private static ShipmentListener mListener;

    /**
     * One shared static model filled by setQRValues and the extract helpers, then handed to
     * mListener; values from an earlier scan stay until overwritten.
     */
    public static CreateShipmentViewModel createShipmentViewModel = new CreateShipmentViewModel();

    public TransloadFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TransloadFragment.
     */
    public static TransloadFragment newInstance(String param1, String param2) {
        // Putting the parameters in the arguments bundle lets onCreate read them back after the
        // system recreates the fragment.
        TransloadFragment fragment = new TransloadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was built with the empty constructor rather
        // than newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mViewModel = ViewModelProviders.of(this).get(TransloadViewModel.class);
        // The layout is inflated through data binding, and setLifecycleOwner lets the view model's
        // LiveData values update the bound views while this fragment is active.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transload, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewmodel(mViewModel);
        mViewModel.setClickListener(this);

        mSettings = new Settings(getContext());

        // Must run after the binding exists, because init reads its views and calls verifyDetails,
        // which reads the view model.
        init();

        return binding.getRoot();
    }

    private void init() {
        mRailcar_id = binding.railcarid;
        mBol_sku = binding.bolsku;
        mMatched_txt = binding.matchTxt;
        mNon_matched_txt = binding.nonMatchTxt;
        mWarning_txt = binding.warningText;
        mCreate_ship = binding.createShipTxt;

        // Reacts only on ACTION_UP and consumes the event only when it launches OCR, so other
        // touches still reach the text field normally.
        mRailcar_id.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as an icon tap when its x is within the end compound
                    // drawable's width of the view's right edge; index 2 is the right-hand
                    // drawable.
                    if (event.getRawX() >= (mRailcar_id.getRight() - mRailcar_id.getCompoundDrawables()[2].getBounds().width())) {
                        sendForOCR();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        // Same icon-hit test as the railcar field, but the tap opens the barcode scanner.
        mBol_sku.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (mBol_sku.getRight() - mBol_sku.getCompoundDrawables()[2].getBounds().width())) {
                        barcodeScan();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        // Three watchers all call verifyDetails, so changing either SKU, or the hint field,
        // refreshes the match notice at once.
        binding.skuHint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyDetails();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBol_sku.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyDetails();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRailcar_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing railcarSKU whenever the railcar ID changes hides the old match result
                // until a new SKU is set for the new railcar.
                mViewModel.railcarSKU.setValue("");
                verifyDetails();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs once at setup so the notices start hidden when either SKU is still empty.
        verifyDetails();
    }

    /**
     * Compares the view model's SKUs rather than the text fields, treating null as empty; any
     * earlier blink is cancelled first so only the new notice animates.
     */
    private void verifyDetails() {
        cancelBlink();
        String railcar_sku = getEmptyForNull(mViewModel.railcarSKU.getValue());
        String bol_sku = getEmptyForNull(mViewModel.bolSKU.getValue());
        // The warning text and a result notice appear only when both SKUs are non-empty; for
        // example, railcar "P9" and BOL "P9" show matched and the create-shipment button, while
        // "P9" and "P8" show non-matched and hide that button.
        if (!railcar_sku.isEmpty() && !bol_sku.isEmpty()) {
            mWarning_txt.setVisibility(View.VISIBLE);
            // The comparison is exact String.equals, so case or trailing spaces make SKUs differ.
            if (railcar_sku.equals(bol_sku)) {
                mMatched_txt.setVisibility(View.VISIBLE);
                mCreate_ship.setVisibility(View.VISIBLE);
                mNon_matched_txt.setVisibility(View.GONE);
                blinkAnimation(mMatched_txt);
                setWarningText("Same Product SKU <b>" + railcar_sku + "</b>" + "   found both in Railcar and on BOL");
            } else {
                mMatched_txt.setVisibility(View.GONE);
                mCreate_ship.setVisibility(View.GONE);
                mNon_matched_txt.setVisibility(View.VISIBLE);
                blinkAnimation(mNon_matched_txt);
                setWarningText("Product SKU <b>" + railcar_sku + "</b>" + " in Railcar is not matching with " + "Product <b>" + bol_sku + "</b>" + " on BOL");
            }
        } else {
            mMatched_txt.setVisibility(View.GONE);
            mNon_matched_txt.setVisibility(View.GONE);
            mWarning_txt.setVisibility(View.GONE);
            mCreate_ship.setVisibility(View.GONE);
        }
    }

    /**
     * The message is parsed as HTML so the bold tags around the SKUs render as bold text.
     */
    private void setWarningText(String str) {
        mWarning_txt.setText(Html.fromHtml(str));
    }

    private Animation anim;

    /**
     * Keeps the animation in the anim field so that cancelBlink can stop it on the next
     * verifyDetails.
     */
    private void blinkAnimation(View view) {
        anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(600); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        // REVERSE with INFINITE repeats fades the view 0→1→0 every 600 ms, a step at a time, until
        // cancelled.
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
        // The delayed cancel stops the blink this call started, not one started after it.
        final Animation blink = anim;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                blink.cancel();
            }
        }, 5000);
    }

    /**
     * Only the most recent animation is tracked; anim is null before the first blink.
     */
    private void cancelBlink() {
        if (anim != null) {
            anim.cancel();
        }
    }

    @Override
    public void clearAllClick() {

    }

    @Override
    public void feedSyncClick() {

    }

    /**
     * Lets LiveData values that were never set be compared as empty strings.
     */
    private String getEmptyForNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Public and static, unlike the other request codes.
     */
    public static int OCR_SCAN = 21234;

    private void sendForOCR() {
        startActivityForResult(new Intent(getActivity(), OCRActivity.class), OCR_SCAN);
    }

    /**
     * When the camera permission is missing, this call only asks for it and does not open the
     * scanner; the user has to tap again after granting it.
     */
    private void barcodeScan() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Ask for camera permission when it isn't granted yet
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        } else {
            startActivityForResult(new Intent(getActivity(), MLScanner.class), REQUEST_SCAN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry other codes are ignored; a scanner result with no
        // text shows a toast instead of parsing.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("scanText");
            if (result != null && !result.isEmpty()) {
                setQRValues(result);
            } else {
                mSettings.showToast("Nothing found !!");
            }
        }
        // OCR text is written to railcarID unchecked, so a null or empty extra is stored as is.
        if (requestCode == OCR_SCAN && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("ocrText");
            Logs.i("ocr_scan", result + " :: ");
            mViewModel.railcarID.setValue(result);
        }
    }

    /**
     * Expected layout: name|x|3 chars + SKU and rest|…|origin|destination|departure|arrival, with
     * the last four fields taken from the end. For example "N|A|xyzP9 Q|O 1 St 12345|D 2 Rd
     * 54321|S|E" has separators at 1,3,11,24,37,39, giving name "N", product "P9", origin "O 1 St
     * 12345", destination "D 2 Rd 54321", departure "S", arrival "E".
     */
    private void setQRValues(String result) {
        if (result == null || result.isEmpty()) {
            mSettings.showToast("Invalid format!!");
            return;
        }
        Logs.i("find_sep", "" + result);
        // Collects the position of every '|', in order, so fields can be cut both from the start
        // and from the end.
        List<Integer> index = new ArrayList<>();
        int start = result.indexOf("|");
        while (start >= 0) {
            Logs.i("find_sep", "" + start);
            index.add(start);
            start = result.indexOf("|", start + 1);
        }

        if (index.size() == 0) {
            mSettings.showToast("Invalid format!!");
            return;
        }

        // Fewer than four separators, or an SKU field with no space, throws an index error here,
        // which shows the generic toast and skips notifying the listener.
        try {
            int index_size = index.size();
            Logs.i("find_sep", index_size + " size");

            String customer_name = result.substring(0, index.get(0));
            createShipmentViewModel.name.setValue(customer_name);

            // Skips the second separator and the three characters after it; in the example,
            // substring(7, 11) yields "P9 Q".
            String sku = result.substring((index.get(1) + 3) + 1, index.get(2));
            // The product ID is the SKU field up to its first space, "P9" in the example; it
            // becomes the BOL SKU for both view models.
            String product_id = sku.substring(0, sku.indexOf(" "));
            mViewModel.bolSKU.setValue("" + product_id);
            createShipmentViewModel.bolSKU.setValue(mViewModel.bolSKU.getValue());

            Logs.i("find_sep", customer_name);
            Logs.i("find_sep", product_id);

            // The extract helpers catch their own errors, so a bad origin, destination or date
            // clears or skips only that field and parsing continues.
            String origin_address = result.substring(index.get(index_size - 4) + 1, index.get(index_size - 3));
            extractSource(origin_address);

            String destination_address = result.substring(index.get(index_size - 3) + 1, index.get(index_size - 2));
            extractDestination(destination_address);

            String source_departure = result.substring(index.get(index_size - 2) + 1, index.get(index_size - 1));
            String destination_arriaval = result.substring(index.get(index_size - 1) + 1, result.length());
            extractDates(source_departure, destination_arriaval);

            // The listener is told only after every field has been processed.
            if (mListener != null) {
                mListener.createShipment(createShipmentViewModel);
            }
            Logs.i("final_obj", createShipmentViewModel.toString() + " Final obj");
        } catch (Exception e) {
            mSettings.showToast("Something went wrong!!");
            e.printStackTrace();
        }

    }

    /**
     * Departure becomes the scanned date text plus the current HH:mm, for example "S 14:05", and
     * arrival becomes the scanned text plus " 23:59".
     */
    private void extractDates(String source, String destination) {
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            createShipmentViewModel.scheduledDeparture.setValue(source);
            String source_time = source + " " + df.format(c.getTime()); // add current system time
            String destination_time = destination + " 23:59"; // set time to 11:59 PM
            createShipmentViewModel.scheduledDeparture.setValue(source_time);
            createShipmentViewModel.scheduledArrival.setValue(destination_time);
            Logs.i("find_index", source_time + " : " + destination_time);
        } catch (Exception e) {
            e.printStackTrace();
            mSettings.showToast("Not able to find dates!!");
        }
    }

    /**
     * Splits the origin into a leading name (text before the first digit) and an address ending at
     * the first standalone five-digit group; for "O 1 St 12345" the name is "O " and the origin
     * becomes "1 St 12345".
     */
    private void extractSource(String origin_address) {
        try {
            String exact_name = extractCustomerName(origin_address);
            Logs.i("find_sep", exact_name + " Origin name");
            // \b\d{5}\b matches exactly five digits on their own, so a six-digit run is skipped.
            Pattern p = Pattern.compile("(\\b\\d{5}\\b)");
            Matcher m = p.matcher(origin_address);

            String zip_code = null;
            if (m.find()) {
                zip_code = m.group(1);
                Logs.i("find_index", "*** " + zip_code);
            }
            // With no five-digit match, zip_code stays null, indexOf throws, and the catch stores
            // an empty origin.
            String correct_source = origin_address.substring(0, origin_address.indexOf(zip_code) + 5).replace(exact_name, "");

            // A remainder of five characters or fewer is treated as too little address; for "ACME
            // 12345" the name "ACME " is removed, leaving "12345", so the partial path runs.
            if (correct_source.isEmpty() || correct_source.length() <= 5) {
                Logs.e("find_sep", origin_address + " ***");
                Logs.e("find_sep", "" + origin_address.substring(origin_address.lastIndexOf(" ") + 1));
                // Records every space so the partial origin can keep the last three words.
                List<Integer> props_part = new ArrayList<>();
                int part = origin_address.indexOf(" ");
                while (part >= 0) {
                    props_part.add(part);
                    part = origin_address.indexOf(" ", part + 1);
                }
                String partial_origin;
                // With three or more spaces the text from the third-last space on is kept, leading
                // space included; otherwise from the first space, so "ACME 12345" gives " 12345".
                // With no space at all, get(0) throws and the catch clears the origin.
                if (props_part.size() >= 3) {
                    partial_origin = origin_address.substring(props_part.get(props_part.size() - 3), origin_address.length());
                } else {
                    partial_origin = origin_address.substring(props_part.get(0), origin_address.length());
                }
                isSourcePartial = true;
                createShipmentViewModel.origin.setValue(partial_origin);
                Logs.e("find_sep", partial_origin + " ###");
            } else {
                createShipmentViewModel.origin.setValue(correct_source);
                isSourcePartial = false;
            }
            createShipmentViewModel.isSourcePartial.setValue(isSourcePartial);

            Logs.i("find_sep", "Source: " + createShipmentViewModel.origin.getValue());
        } catch (Exception e) {
            // On any failure the origin is emptied and flagged as not partial, so values from an
            // earlier scan do not remain.
            createShipmentViewModel.origin.setValue("");
            createShipmentViewModel.isSourcePartial.setValue(false);
            e.printStackTrace();
            mSettings.showToast("Not able to find source!!");
        }
    }

    /**
     * Same split as extractSource, but the leading name is stored as the shipment description and
     * the address as the destination.
     */
    private void extractDestination(String destination_address) {
        try {
            createShipmentViewModel.description.setValue(extractCustomerName(destination_address));
            Pattern p = Pattern.compile("(\\b\\d{5}\\b)");
            Matcher m = p.matcher(destination_address);
            String zip_code = null;
            if (m.find()) {
                zip_code = m.group(1);
                Logs.i("find_index", "*** " + zip_code);
            }
            // The description just stored is what gets removed from the address, so the name and
            // the destination share one source.
            String correct_destination = destination_address.substring(0, destination_address.indexOf(zip_code) + 5).replace(createShipmentViewModel.description.getValue(), "");
            // Uses the same five-character threshold and last-three-words fallback as the origin.
            if (correct_destination.isEmpty() || correct_destination.length() <= 5) {
                List<Integer> props_par = new ArrayList<>();
                int par = destination_address.indexOf(" ");
                while (par >= 0) {
                    props_par.add(par);
                    par = destination_address.indexOf(" ", par + 1);
                }
                String partial_destination;
                if (props_par.size() >= 3) {
                    partial_destination = destination_address.substring(props_par.get(props_par.size() - 3), destination_address.length());
                } else {
                    partial_destination = destination_address.substring(props_par.get(0), destination_address.length());
                }
                isDestinationPartial = true;
                createShipmentViewModel.destination.setValue(partial_destination);
                Logs.e("find_sep", partial_destination + " ###");
            } else {
                createShipmentViewModel.destination.setValue(correct_destination);
                isDestinationPartial = false;
            }
            createShipmentViewModel.isDestinationPartial.setValue(isDestinationPartial);
            Logs.i("find_sep", "Destinatoion: " + correct_destination);
        } catch (Exception e) {
            // Failures clear the destination and its partial flag and show a toast; the
            // description stored above is kept.
            createShipmentViewModel.destination.setValue("");
            createShipmentViewModel.isDestinationPartial.setValue(false);
            e.printStackTrace();
            mSettings.showToast("Not able to find destination!!");
        }
    }

    /**
     * Returns everything before the first digit, trailing space included, or an empty string when
     * the text contains no digit.
     */
    private String extractCustomerName(String source) {
        String name = "";
        try {
            char[] temp = source.toCharArray();
            for (int i = 0; i < temp.length; i++) {
                if (Character.isDigit(temp[i])) {
                    name = source.substring(0, i);
                    Logs.i("find_index", name + "  Name");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Sets the listener that setQRValues notifies for every instance; passing null stops
     * notifications.
     */
    public static void bindListener(ShipmentListener listener) {
        mListener = listener;
    }

    private void proceedForCreate() {

    }
}
