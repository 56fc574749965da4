/*
 * Shows the attachments a shipment already has on the server and lets the user queue new files or
 * photos and upload them. The shipment and an optional list of pre-selected files arrive as JSON
 * intent extras. Each pick or capture comes back through onActivityResult, becomes a local file
 * path, passes the size check in fileValidation and joins docSelectDataList with status 0. The
 * upload button sends every entry still at 0 through FileUploader, and setUploadData then moves
 * successes into the attachment list and resets failures. Both lists are shared with their
 * adapters and change only through add, remove and notifyDataSetChanged, and outputFileUri carries
 * state from openCamera to the capture result.
 */
package com.elvovan.ineos.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.adapters.DocListAdapter;
import com.elvovan.ineos.adapters.DocSelectAdapter;
import com.elvovan.ineos.databinding.ActivityAttachmentBinding;
import com.elvovan.ineos.listeners.DocUploadedListener;
import com.elvovan.ineos.retrofitbody.AttachmentData;
import com.elvovan.ineos.retrofitbody.AttachmentReceived;
import com.elvovan.ineos.retrofitbody.DocSelectData;
import com.elvovan.ineos.retrofitbody.ShipmentData;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.apiinterfaces.RetrofitApiInterface;
import com.elvovan.ineos.utils.BitmapUtils;
import com.elvovan.ineos.utils.CommonUtility;
import com.elvovan.ineos.utils.FileUploader;
import com.elvovan.ineos.utils.FileUtilsNew;
import com.elvovan.ineos.utils.KTUtils;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.viewmodel.AttachmentViewModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

/**
 * The activity acts as the view model's click listener, the upload listener and the listener for
 * both adapters, so clicks and upload results from all of them end up in the methods of this
 * class.
 */
public class AttachmentActivity extends AppCompatActivity implements AttachmentViewModel.ViewListener , DocUploadedListener, DocSelectAdapter.DocRemoveListener, DocListAdapter.currentDocListener , DocListAdapter.DocClickListener{

    /**
     * Used here only for toasts.
     */
    private Settings mSettings;
    /**
     * Parsed from the "shipment_data" extra and null when that extra is missing. Both adapters
     * receive it, and getAttachmentList and uploadDoc read its uuid.
     */
    private ShipmentData shipmentData;
    private ActivityAttachmentBinding binding;
    private AttachmentViewModel mViewModel;
    /**
     * Attachments already on the server, backing mAdapter. It grows from the initial fetch,
     * docUploaded and setUploadData, and setFixHeight sizes the list view from its count.
     */
    private List<AttachmentData> list = new ArrayList<>();
    /**
     * Queue of files waiting for upload, backing mAdapter_selected. Status 0 means waiting, 1
     * sending and 2 done; setUploadVisibility reads its size.
     */
    private List<DocSelectData> docSelectDataList = new ArrayList<>();
    private RecyclerView mDocList, mSelectedList;
    private DocSelectAdapter mAdapter_selected;
    private DocListAdapter mAdapter;
    private FloatingTextButton mUpload_btn;
    private ShimmerFrameLayout mShimmer_view;
    private TextView mUpload_title;
    /**
     * Result code for the multi-select pickers started by pickFile, handled by the first branch of
     * onActivityResult.
     */
    private final int REQUEST_FILE_CODE = 34;
    /**
     * Target of the full-size photo on older versions; outputFileUri points at this file.
     */
    private File imageFile;
    private static final int CAMERA_PERMISSION = 1911;
    private static final int FILE_ACCESS_PERMISSION = 1414;
    public static final int CAPTURE_OLD = 1171;
    public static final  int CAPTURE_11 = 1331;
    public static  final int FILE_REQUEST_CODE_11 = 764;
    private String FilePath ="";


    /**
     * Has the same value as FILE_ACCESS_PERMISSION, so a permission result under this code goes to
     * the file branch of onRequestPermissionsResult.
     */
    private static final int CAPTURE_PERMISSION = FILE_ACCESS_PERMISSION;
    /**
     * Set by openCamera before the CAPTURE_OLD camera starts and read when that result arrives;
     * while it is null that result is ignored.
     */
    private Uri outputFileUri;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the binding must exist before init reads its views, init must create
        // the adapters before the fetch callback or setSelectedFiles notifies them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mSettings = new Settings(this);
        mViewModel = ViewModelProviders.of(this).get(AttachmentViewModel.class);
        // The view model gets this activity as its listener, so its click events call back into
        // the overridden click methods below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attachment);
        binding.setLifecycleOwner(this);
        binding.setViewmodel(mViewModel);
        mViewModel.setClickListener(this);

        Intent intent = getIntent();
        // Both extras are JSON strings: one ShipmentData object and one array of DocSelectData.
        String shipment = intent.getStringExtra("shipment_data");
        String fileList = intent.getStringExtra("files");

        // Without the extra shipmentData stays null, the title keeps its default and
        // getAttachmentList stops with a toast.
        if (shipment != null) {
            shipmentData = new Gson().fromJson(shipment, ShipmentData.class);
            Logs.i("ship_option", shipmentData.toString());
            getSupportActionBar().setTitle(shipmentData.getShipmentName());
        }

        init();
        getAttachmentList();

        // Pre-selected files are checked again by fileValidation inside setSelectedFiles before
        // they are queued.
        if (fileList != null && !fileList.isEmpty()) {
            setSelectedFiles(fileList);
        }


    }


    /**
     * Each adapter wraps the same list object the activity edits; those fields are never
     * reassigned, so adding or removing entries and then calling notifyDataSetChanged is how the
     * screen updates.
     */
    private void init() {
        mDocList = binding.docList;
        mSelectedList = binding.selectList;
        mUpload_title = binding.uploadTitle;
        mShimmer_view = binding.shimmerViewContainer;
        mUpload_btn = binding.actionButton;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mDocList.setLayoutManager(linearLayoutManager);
        mDocList.setHasFixedSize(true);
        mAdapter = new DocListAdapter(this, list, shipmentData, this);
        mDocList.setAdapter(mAdapter);


        LinearLayoutManager layoutManager_1 = new LinearLayoutManager(this);
        mSelectedList.setLayoutManager(layoutManager_1);
        mAdapter_selected = new DocSelectAdapter(this, docSelectDataList, shipmentData);
        mSelectedList.setAdapter(mAdapter_selected);
        // These listeners are registered through static methods of the adapter classes rather than
        // on the adapter instances.
        DocSelectAdapter.uploadListener(this);
        DocSelectAdapter.docRemoveBindListener(this);
        DocListAdapter.docRemoveBindListener(this);

    }

    // hit get attchatment log  list from server and display it to list--> mDocList
    private void getAttachmentList() {

        // Without a shipment there is no uuid to query.
        if (shipmentData == null) {
            mSettings.showToast("No shipment found!!");
            return;
        }

        // The shimmer runs while the request is pending; both callbacks call finishLoading, which
        // shows mDocList again.
        startLoading();
        // Queries by the entity type "SHIPMENT" and the shipment uuid. Retrofit's enqueue runs the
        // call off the main thread and on Android delivers the callbacks on the main thread, so
        // the views can be touched directly.
        ApiClient.getClient(this).create(RetrofitApiInterface.class).shipmentDocs("SHIPMENT", shipmentData.getUuid()).enqueue(new Callback<AttachmentReceived>() {
            @Override
            public void onResponse(Call<AttachmentReceived> call, Response<AttachmentReceived> response) {
                Logs.i("ship_doc", response.isSuccessful() + "");
                // finishLoading runs first because it makes mDocList visible; the empty-data check
                // below then hides it again.
                finishLoading();
                if (response.isSuccessful()) {
                    Logs.i("ship_doc", response.body().toString());
                    // An empty data list hides the list and sets the title; a null data list
                    // leaves the attachment list untouched.
                    if (response.body().getData() != null && response.body().getData().size() == 0) {
                        mDocList.setVisibility(View.GONE);
                        setTitle("No current attachments");
                    }

                    if (response.body().getData() != null) {
                        // Appends without clearing, which is fine because this fetch runs once
                        // from onCreate.
                        list.addAll(response.body().getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // setFixHeight decides visibility from the list size, so a null data list with
                    // no attachments also ends hidden.
                    setFixHeight();

                }
            }

            @Override
            public void onFailure(Call<AttachmentReceived> call, Throwable t) {
                // A failed request only logs and stops the shimmer; the attachment list stays
                // empty.
                Logs.e("ship_doc", t.toString());
                finishLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Four independent branches, each keyed by request code and each requiring RESULT_OK, so a
        // cancelled pick or capture changes nothing.
        super.onActivityResult(requestCode, resultCode, data);


        // files picked on older Android versions
        if (requestCode == REQUEST_FILE_CODE && resultCode == RESULT_OK) {

            // A multi-select result carries its URIs in ClipData, a single pick only in getData;
            // each URI is validated and queued on its own by setSelectedFile.
            if (data != null && data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                for (int i = 0; i < count; i++) {
                    setSelectedFile(data.getClipData().getItemAt(i).getUri());
                }
            }
            else if (data!= null) {
                setSelectedFile(data.getData());
            }
            else mSettings.showToast("File not found!!");

        }

        // photo captured on newer Android versions
        if (requestCode == CAPTURE_11
                && resultCode == RESULT_OK) {
            // With no EXTRA_OUTPUT the camera returns only a small thumbnail bitmap in the "data"
            // extra.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            Log.d("captue_image", photo +" : ");

            if (photo != null) {
                // A landscape bitmap is turned upright by a 90 degree rotation, so for example 160
                // by 120 becomes 120 by 160.
                if(photo.getWidth()>photo.getHeight())
                {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                }
                // The bitmap is written to a file by CommonUtility.getFile, and that file's path
                // is what gets queued.
                File file_capture= CommonUtility.getFile(photo,AttachmentActivity.this);
                Log.d("captue_image", file_capture.getPath() + " : " + file_capture.getAbsolutePath());
                setSelectFile(file_capture.getPath());
            }
        }

        // document picked on newer Android versions
        if (requestCode == FILE_REQUEST_CODE_11
                && resultCode == RESULT_OK) {
            // The document picker yields a content URI, which is copied into a real file because
            // setSelectFile works on file paths.
            Uri uri = data.getData();
            if(uri!=null)
            {
                // The display name from the URI becomes the name of the copy.
                String filename = KTUtils.Companion.getFileNameByUri(uri,this);
                Log.i("file_choose", filename+" name");

                copyUriToExternalFilesDir(uri, filename);
            }
        }

        // photo captured on older Android versions
        if(requestCode == CAPTURE_OLD && resultCode == RESULT_OK)
        {

            if(outputFileUri!=null)
            {
                Bitmap photo = null;
                // The camera writes the full-size photo to the EXTRA_OUTPUT URI and returns no
                // "data" extra. From Android N it is read back through that FileProvider URI, below
                // N from the file that the plain file URI names.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    InputStream inputStream = null;
                    try {
                        inputStream = getContentResolver().openInputStream(outputFileUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    photo = BitmapFactory.decodeStream(inputStream);
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                else{
                    photo  = BitmapFactory.decodeFile(outputFileUri.getPath());

                }
                // Saving runs in SaveBitmapTask off the main thread; a photo that fails to decode
                // queues nothing.
                if(photo!=null)
                {
                    SaveBitmapTask task = new SaveBitmapTask();
                    task.execute(photo);
                }

            }

        }

        }

    /**
     * Copies the picked content into the app's external "temp" folder and queues the copy, not the
     * URI. If the stream or folder is unavailable nothing is queued and no message appears.
     */
    private void copyUriToExternalFilesDir(Uri uri, String fileName) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            // getExternalFilesDir returns null when shared storage is not available.
            File dir = getExternalFilesDir("temp");
            if (inputStream != null && dir != null) {
                // getName keeps only the last segment of the name, so "a/b/report.pdf" becomes
                // "report.pdf" in dir, and a null name becomes a file named "null". A path that
                // still resolves outside dir throws FileNotFoundException and shows "File not
                // found!!".
                File file = new File(dir, new File(String.valueOf(fileName)).getName());
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new FileNotFoundException(file.getPath());
                }
                // A copy with the same name as an earlier one replaces it, since FileOutputStream
                // truncates an existing file.
                FileOutputStream fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                byte[] buf = new byte[1024 * 10];
                // Copies in 10 KiB chunks; read returns -1 at the end, which stops the loop.
                int len = bis.read(buf);
                while (len > 0) {
                    bos.write(buf, 0, len);
                    bos.flush();
                    len = bis.read(buf);
                }
                bos.close();
                fos.close();
                bis.close();
                Log.i("file_choose", "Copy file into succeeded >> " + dir);
                // The queued path is the copy inside the app folder.
                setSelectFile(file.getPath());

            }
        }
        catch (FileNotFoundException e)
        {
            CommonUtility.showCenteredToast(this,"File not found!!");
            e.printStackTrace();
        }
        catch (IOException e)
        {
            CommonUtility.showCenteredToast(this,"Something went wrong!!");
            e.printStackTrace();
        }
    }


    /**
     * Turns a captured bitmap into a JPEG in the public Pictures folder on a background thread and
     * queues the result. The progress dialog is shown in onPreExecute and hidden in onPostExecute,
     * both on the main thread; as an inner class it can call setSelectFile.
     */
    public class SaveBitmapTask extends AsyncTask<Bitmap, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommonUtility.showProgressDialog(AttachmentActivity.this, "Loading image...", false);
        }

        @Override
        protected String doInBackground(Bitmap... bmp_img) {

            Bitmap bitmap = bmp_img[0];
            // The name follows "ship_yyyyMMdd_HHmmss.jpg", so two saves within the same second get
            // the same name and the later one replaces the earlier.
            String filename = "ship_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Elvovan App/Shipment Doc";
            String selectPath = null;
            File dir = new File(path);

            // If mkdirs fails, doSave is false and selectPath stays null.
            boolean doSave = true;
            if (!dir.exists())
                doSave = dir.mkdirs();

            if (doSave) {
                File f = new File(dir, filename);
                selectPath = f.getAbsolutePath();
                try {
                    OutputStream fOut = new FileOutputStream(f);
                    // Quality 100 keeps JPEG compression at its highest quality setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                // The path is passed to BitmapUtils.galleryAddPic only after the write succeeded.
                BitmapUtils.galleryAddPic(AttachmentActivity.this, selectPath);
            }
            // Returns null when the directory cannot be created or the photo cannot be written,
            // and onPostExecute then adds nothing.
            return selectPath;

        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            CommonUtility.hideProgressDialog();
            Logs.i("bitmap_path", path);

            if (path != null && !path.isEmpty()) {
                setSelectFile(path);
            }
        }
    }

    // accept file for upload
    private void setSelectFile(String filePath) {

        if (filePath != null && !filePath.isEmpty()) {

            // getFileSize throws IllegalArgumentException when the path is not a regular file;
            // when called from setSelectedFile that lands in its catch.
            Logs.i("file_size", getFileSize(new File(filePath)));

            if (!fileValidation(filePath))
                return;

            DocSelectData docSelectData = new DocSelectData();
            docSelectData.setFileName(getFileName(filePath));
            docSelectData.setFilePath(filePath);
            // Status 0 marks the entry as waiting, which is the only status uploadFIleClick sends.
            docSelectData.setUploadStatus(0);
            docSelectData.setUploaded(false);
            docSelectDataList.add(docSelectData);
            mAdapter_selected.notifyDataSetChanged();
            setUploadVisibility();
            // FilePath is cleared after each accepted file.
            FilePath = "";
        }
    }

    /**
     * Resolves a picked URI to a file path and queues it. Content URIs go through
     * FileUtilsNew.getPath, any other scheme uses the URI's own path. A null URI or an empty path
     * shows "Incorrect file", and any exception is sent to Crashlytics and logged with no message
     * to the user.
     */
    private void setSelectedFile(Uri selectedFileUri)
    {

        if (selectedFileUri != null ) {
            try {
                if (ContentResolver.SCHEME_CONTENT.equals(selectedFileUri.getScheme())) {
                    Logs.i("select_file","getUri.getScheme()");
                    FilePath = new FileUtilsNew(AttachmentActivity.this).getPath(selectedFileUri);
                } else {
                    FilePath = selectedFileUri.getPath();
                    Logs.i("select_file",FilePath+" :Filepath");
                }
                Logs.i("select_file",FilePath+" OUT");

                if (FilePath == null || FilePath.isEmpty()) {
                    mSettings.showToast("Incorrect file");
                    return;
                }

              setSelectFile(FilePath);

            }  catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e("Exception" ,e.getMessage() + " in act");
            }
        } else {
            mSettings.showToast("Incorrect file");
        }

    }

    /**
     * Queues files passed in by the caller. The local list hides the attachment field of the same
     * name, so only docSelectDataList changes; entries keep whatever status they carry, and
     * oversized ones are dropped after fileValidation shows its dialog.
     */
    private void setSelectedFiles(String filesJson) {
        List<DocSelectData> list = new Gson().fromJson(filesJson, new TypeToken<List<DocSelectData>>() {
        }.getType());
        for (DocSelectData item : list) {

            if (fileValidation(item.getFilePath()))
                docSelectDataList.add(item);
        }
        mAdapter_selected.notifyDataSetChanged();
        setUploadVisibility();
    }

    /**
     * The button becomes INVISIBLE and keeps its space, while the list becomes GONE. The title
     * counts entries: 3 gives "Upload 3 Files", 1 gives "Upload 1 File".
     */
    private void setUploadVisibility() {

        mUpload_btn.setVisibility(docSelectDataList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        mSelectedList.setVisibility(docSelectDataList.size() > 0 ? View.VISIBLE : View.GONE);

        String btn_title = docSelectDataList.size() > 1 ? ("Upload " + docSelectDataList.size() + " Files") : ("Upload " + docSelectDataList.size() + " File");
        mUpload_btn.setTitle(btn_title);

    }

    /**
     * Returns the text after the last '/', so "/x/y/scan.pdf" gives "scan.pdf"; with no '/'
     * lastIndexOf is -1 and the whole string is returned.
     */
    private String getFileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    /**
     * Images always pass. Other files must be at most 5 MiB: 7,340,032 bytes formats as "7 MiB",
     * parses to 7 and is rejected with a dialog, while exactly 5 MiB gives 5 and passes. An empty
     * size string rejects silently.
     */
    private boolean fileValidation(String filePath) {
        // images are accepted regardless of size; they are downscaled before upload
        if(isImageFile(filePath))
            return true;

        String size = getFileSize(new File(filePath));
        if (size != null && !size.isEmpty()) {

            // Strips the unit that getFileSize appended so the number can be parsed.
            String cleansedNum = size.replaceAll(" " + "MiB", "");
            if (Double.valueOf(cleansedNum.trim()) > 5) {
                Logs.i("file_size", "file size exceed");
                CommonUtility.showDialog(this, getFileName(filePath) + "'s size exceed, please select file less than 5 MB.");
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Divides the byte length by MiB and keeps at most two decimals: 1,572,864 bytes gives "1.5
     * MiB" and 3,000,000 bytes gives 2.861..., shown as "2.86 MiB".
     */
    private String getFileSize(File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        final double length = file.length();
        return format.format(length / MiB) + " " + "MiB";  // for MB change  MiB to MB and  with 1024 * 1024 -> 1000*1000
    }

    /**
     * Judges by the file name's extension only, for example ".jpg" maps to "image/jpeg"; an
     * unknown extension gives null and counts as not an image.
     */
    private boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    // The size is parsed back with Double.valueOf, so it is written with a '.' in every locale.
    private static final DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * 1,048,576 bytes.
     */
    private static final long MiB = 1024 * 1024;    // for MB = 1000*1000
    private  static final long KiB = 1024;




    /**
     * Five or more attachments cap the list at 1000 pixels so the rest scroll inside it; fewer use
     * WRAP_CONTENT. An empty list is hidden and titled, and a non-empty one leaves the title as it
     * is.
     */
    private void setFixHeight() {
        Logs.i("reach_in_height", "reach " + list.size());
        ViewGroup.LayoutParams params = mDocList.getLayoutParams();
        if (list.size() >= 5)
            params.height = 1000;
        else
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mDocList.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        if (list.size() == 0)
            setTitle("No current attachments");
    }

    /**
     * Paired with startLoading around the server fetch.
     */
    private void finishLoading() {
        mShimmer_view.stopShimmer();
        mShimmer_view.setVisibility(View.GONE);
        mDocList.setVisibility(View.VISIBLE);
    }

    private void startLoading() {
        mShimmer_view.startShimmer();
        mShimmer_view.setVisibility(View.VISIBLE);
        mDocList.setVisibility(View.GONE);
    }

    /**
     * Called by an adapter after it removes a queued entry from the shared list, so the button and
     * its count are refreshed.
     */
    @Override
    public void docRemoveListener() {
        setUploadVisibility();
    }

    /**
     * Called by the attachment adapter when its list changes, so the height and empty state are
     * recalculated.
     */
    @Override
    public void currentDocListener() {
        setFixHeight();
    }

    @Override
    public void docUploaded(AttachmentData attachmentData) {
        if (attachmentData != null) {
            list.add(attachmentData);
            mAdapter.notifyDataSetChanged();
            mDocList.setVisibility(View.VISIBLE);
            mUpload_title.setText("Uploaded Files");
            setFixHeight();
        }
    }

    // intent for download Shipment Document
    @Override
    public void downloadDoc(AttachmentData item) {
        // Hands the URL to whichever app handles ACTION_VIEW for it; an empty or missing URL only
        // shows a toast.
        if (item != null && item.getUrl() != null && !item.getUrl().isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
        } else {
            mSettings.showToast("File URL not found!!");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void chooseFileClick() {
        // Opens the bottom sheet offering camera or file.
        pickDialogue();
    }

    @Override
    public void attachmentClick() {
      checkFile();
    }
    /**
     * When isAndroidless10 is true, storage permissions are checked and then pickFile runs.
     * Otherwise a single-select ACTION_OPEN_DOCUMENT picker for any openable type is started,
     * whose result is copied by copyUriToExternalFilesDir.
     */
    private void checkFile()
    {// older versions need storage permissions, newer ones use the document picker

        if(CommonUtility.isAndroidless10())
            {
                checkFilePermissions();
            }
            else
            {
                Intent intent = new Intent(Intent
                        .ACTION_OPEN_DOCUMENT);

                intent.setType("*/*");

                intent.addCategory(Intent.CATEGORY_OPENABLE);

                startActivityForResult(intent,FILE_REQUEST_CODE_11);
            }

    }


    // get camera permission before capturing
    private void cameraPermission() {

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (listPermissionsNeeded.size() > 0) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), CAMERA_PERMISSION);
        }

        else {
            openCamera();
        }


    }

    // get storage permissions before picking a file on older Android versions

    private void checkFilePermissions() {

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (listPermissionsNeeded.size() > 0) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), FILE_ACCESS_PERMISSION);
        } else {
            pickFile();
        }
    }

    @Override
    public void cameraClick() {

        cameraPermission();

    }

    @Override
    public void uploadFIleClick() {

        for (int i=0; i< docSelectDataList.size(); i++) {
            DocSelectData item = docSelectDataList.get(i);

            if (item.getUploadStatus() == 0) {

                File send_file = null;

                if(isImageFile(item.getFilePath()))
                {
                    File file = new File(item.getFilePath());

                    String size = getFileSize(file);
                    if (size != null && !size.isEmpty()) {

                        String cleansedNum = size.replaceAll(" " + "MiB", "");
                        send_file = new File(item.getFilePath());
                        // An image over 5 MiB is downscaled into a copy before sending. Smaller
                        // images and all non-images are sent unchanged.
                        if (Double.valueOf(cleansedNum.trim()) > 5) {
                            Logs.i(
                                    "file_size", "file size exceed");
                            send_file =  saveBitmapToFile(file);
                            if (send_file == null) {
                                mSettings.showToast("Failed to upload file: " + item.getFileName());
                                continue;
                            }
                            Logs.i(
                                    "file_size", getFileSize(send_file) + " NEW FILE SIZE");

                        }
                    Logs.i("file_size", Double.valueOf(cleansedNum.trim()) + "");

                    }
                }
                else
                {
                    send_file = new File(item.getFilePath());
                }

                // Status 1 is set and shown before the upload starts, so a second tap while it
                // runs skips this entry.
                item.setUploadStatus(1);
                docSelectDataList.set(i, item);
                mAdapter_selected.notifyDataSetChanged();
                uploadDoc(item, i, send_file);

            }
        }
    }


    /**
     * When isAndroidless10 is true, the camera writes a full-size photo to a timestamped file in
     * external storage and the result comes back as CAPTURE_OLD. From Android N the file is shared
     * through a FileProvider whose authority must match the provider declared for the app.
     * Otherwise no output is given and only a thumbnail returns under CAPTURE_11.
     */
    private void openCamera() {


            if(CommonUtility.isAndroidless10())
            {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        File dir = Environment.getExternalStorageDirectory();
                        imageFile = new File(dir, "elvovan" + System.currentTimeMillis() + ".jpg");

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            outputFileUri = FileProvider.getUriForFile(this, "elvovan.ineos" +".fileprovider", imageFile);
                        } else {
                            outputFileUri = Uri.fromFile(imageFile);
                        }

                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

                        startActivityForResult(cameraIntent,CAPTURE_OLD);

            }
            else
            {
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePicture, CAPTURE_11);
            }

    }


    /**
     * Requests storage and camera permissions together, then opens the camera for type 0 and the
     * file picker for any other type; a grant made through this request is handled by the
     * FILE_ACCESS_PERMISSION branch, which calls pickFile.
     */
    private void checkPermissions(int type) {
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (listPermissionsNeeded.size() > 0) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), FILE_ACCESS_PERMISSION);
        } else {
            if (type == 0) {
                openCamera();
            } else {
                pickFile();
            }
        }
    }

    /**
     * Each option starts its flow first and then dismisses the sheet; the file option calls
     * pickFile directly, not checkFile.
     */
    private void pickDialogue() {
        View sheetView = getLayoutInflater().inflate(R.layout.attachment_dialogue, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.setContentView(sheetView);

        TextView capture = sheetView.findViewById(R.id.capture);
        TextView attachments = sheetView.findViewById(R.id.attachments);

        capture.setOnClickListener(view -> {
            cameraPermission();
            mBottomSheetDialog.dismiss();
        });

        attachments.setOnClickListener(view -> {
            pickFile();
            mBottomSheetDialog.dismiss();

        });


        mBottomSheetDialog.show();

    }

    /**
     * When Build.MANUFACTURER contains the lowercase text checked here, a vendor file-manager pick
     * action is used; otherwise a multi-select ACTION_GET_CONTENT for any type is used. Both
     * report under REQUEST_FILE_CODE.
     */
    private void pickFile() {

        String manufacturer = Build.MANUFACTURER;
        Log.e("manufacturer", manufacturer);
        if (manufacturer.contains("samsung")) {
            Log.e("manufacturer", "samsung call");
            Intent myFilesIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            myFilesIntent.putExtra("CONTENT_TYPE", "*/*");
            myFilesIntent.addCategory(Intent.CATEGORY_DEFAULT);
            myFilesIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(myFilesIntent, REQUEST_FILE_CODE);
        } else {


            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            Uri myUri = Uri.parse(Environment.getDownloadCacheDirectory().getPath());
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setDataAndType(myUri, "*/*");
            try {
                // When no app resolves the intent nothing is started and no message is shown; the
                // catch covers a failure while starting it.
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivityForResult(intent, REQUEST_FILE_CODE);
            } catch (ActivityNotFoundException ex) {
                mSettings.showToast("Please install a File Manager.");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == FILE_ACCESS_PERMISSION) {

            // Only the first result is checked, so with read granted and write denied the picker
            // still opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFile();
            } else {
                mSettings.showToast("You have to grant these permissions to capture/select attachments.");
            }
        }
        if (requestCode == CAMERA_PERMISSION) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                mSettings.showToast("You have to grant these permissions to capture/select attachments.");
            }
        }

    }

    // on click of upload  upload file to server
    private void uploadDoc(DocSelectData item, int pos, File send_file) {

        new FileUploader(send_file, this, item.getFileName(), shipmentData.getUuid()).SetCallBack(new FileUploader.FileUploaderCallback() {
            @Override
            public void onError(String Tag)
            {
                setUploadData(false, null, Tag);
                mSettings.showToast("Failed to upload file: " + Tag);
            }

            @Override
            public void onFinish(String response, String Tag, AttachmentData attachmentData)
            {
                Logs.e("file_res", "onFinish: " + Tag + " : " + item.getFileName());
                setUploadData(true, attachmentData, Tag);
            }

            @Override
            public void onProgressUpdate(int current_pc, int total_pc, String msg, String Tag) {
                Logs.e("file_res", "onProgressUpdate: " + Tag + " : " + item.getFileName());
            }
        });
    }

    /**
     * An attachment returned by the server is appended to the attachment list. Every queued entry
     * whose name equals the filename ignoring case is then updated: success marks it status 2 and
     * removes it, failure sets it back to 0 so the next upload tap retries it.
     */
    private void setUploadData(boolean success, AttachmentData attachmentData, String filename) {
        if (attachmentData != null) {
            list.add(attachmentData);
            mAdapter.notifyDataSetChanged();
            mDocList.setVisibility(View.VISIBLE);
            setTitle("Current Attachments");
            setFixHeight();
        }

        for (int i=0; i< docSelectDataList.size(); i++) {
            DocSelectData item = docSelectDataList.get(i);
            if (item.getFileName().equalsIgnoreCase(filename)) {
                if (success) {
                    item.setUploadStatus(2);
                    item.setUploaded(true);
                    docSelectDataList.remove(i);
                } else {
                    item.setUploadStatus(0);
                    item.setUploaded(false);
                    docSelectDataList.set(i, item);
                }
            }
        }
        mAdapter_selected.notifyDataSetChanged();
        setUploadVisibility();
    }

    /**
     * Writes a downscaled JPEG copy of an image and returns it, leaving the original as it is.
     */
    private File saveBitmapToFile(File file){
        try {

            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds only the image size is read into outWidth and outHeight; no
            // pixels are decoded.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE=75;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles the scale while both halved sides stay at least 75. For 4000 by 3000: 125
            // and 93 at scale 16 still pass, so scale becomes 32; at 32 they give 62 and 46, which
            // stops the loop. The image is then decoded at about 125 by 93.
            while(o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            // The downscaled copy goes to the app's cache under the same name; the picked original,
            // which may be the user's own photo, stays as it was.
            File scaled = new File(getCacheDir(), file.getName());
            scaled.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(scaled);

            // Always saved as JPEG, even when the original file name has another extension.
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100 , outputStream);
            outputStream.close();

            return scaled;
        } catch (Exception e) {
            // Any failure while reading, decoding or writing returns null, and the caller then
            // keeps the entry pending with a message instead of uploading it.
            return null;
        }
    }
}
