/*
 * Drives the attachment screen through Robolectric, from sign-in to upload. openAttachments signs
 * in as the admin, opens the first shipment's sheet and taps its attachments entry, then keeps the
 * start intent and the shipment's uuid in fields and stores any given files on the host's main API
 * before building the screen. screen() builds another screen from that saved intent, so it only
 * works after openAttachments in the same test. The tests play the outside apps themselves: the
 * document picker through a local content provider, the camera through receiveResult or a direct
 * onActivityResult call, and the system file picker through package manager entries. They then
 * check the pending list, the uploaded list and what the host's API stored.
 */
package com.elvovan.ineos.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.AppTestBase;
import com.elvovan.ineos.R;
import com.elvovan.ineos.retrofitbody.ShipmentData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.Host;

/** A tall screen: the lists sit in a ScrollView, where a RecyclerView lays out only the rows in view. */
@Config(qualifiers = "h1000dp")
public class AttachmentActivityTest extends AppTestBase {

    /**
     * Set by openAttachments and read by screen(): the intent the main screen started, replayed to
     * build each attachment screen of a test.
     */
    private Intent start;
    /**
     * The uuid the host's API files this shipment's attachments under; the tests use it to seed
     * stored files and to read back what was uploaded.
     */
    private String shipment;

    /** Signs in, taps "attachments" in the first shipment's sheet; the stand-in then keeps the given files for it. */
    private AttachmentActivity openAttachments(String... stored) {
        MainActivity main = adminMainScreen();
        RecyclerView shipments = main.findViewById(R.id.shipment_list);
        // The shipment list ends with a footer row, so more than one child means at least one
        // shipment row is laid out.
        idleUntil(() -> shipments.getChildCount() > 1);
        // Drops what the main screen started earlier, such as its permission request, so the next
        // started activity read below is the attachment screen.
        shadowOf(main).clearNextStartedActivities();
        // The more icon opens the shipment's sheet as a dialog; the wait that follows holds until
        // that dialog has its attachments entry.
        shipments.getChildAt(0).findViewById(R.id.more_icon).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.attachments) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.attachments).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        start = shadowOf(main).getNextStartedActivity();
        assertEquals(AttachmentActivity.class.getName(), start.getComponent().getClassName());
        // The shipment travels as JSON under shipment_data, and only its uuid is kept.
        shipment = new Gson().fromJson(start.getStringExtra("shipment_data"), ShipmentData.class).getUuid();
        for (String name : stored) {
            // Stored after the start intent is read but before the screen is built, so the
            // screen's first load already lists them; each file's bytes are its own name.
            host.mainApi.attach("SHIPMENT", shipment, name, name.getBytes());
        }
        return screen();
    }

    /** The attachment screen for the shipment, once its list has loaded. */
    private AttachmentActivity screen() {
        // Built from the saved start intent; setup takes the activity through create, start and
        // resume, which starts the list load.
        AttachmentActivity screen = Robolectric.buildActivity(AttachmentActivity.class, start).setup().get();
        // The shimmer placeholder hides once the load finishes, and the short idle lets the lists
        // lay out their rows.
        idleUntil(() -> !shown(screen, R.id.shimmer_view_container));
        Host.idleFor(50);
        return screen;
    }

    /** Taps one of the screen's source buttons (files, camera, choose), which have no id. */
    private static void tap(Activity screen, int text) {
        ArrayList<View> found = new ArrayList<>();
        // The source buttons have no id, so the whole window is searched for the button's shown
        // string; found.get(0) throws if no view shows it.
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Host.idleFor(50);
    }

    /** The row at the position of one of the screen's lists, once it is laid out. */
    private static View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        // A view holder exists only once the row at that position is laid out, so this waits
        // rather than reading it at once.
        idleUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int count(Activity screen, int list) {
        // Counts the adapter's items, not the laid-out rows, so rows out of view are counted too.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** The activity the screen started for a result last, which must have the given action. */
    private static IntentForResult started(Activity screen, String action) {
        // Takes the request off the shadow's queue; its intent is what receiveResult later matches
        // to deliver a result.
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        return request;
    }

    /** The document picker's provider: serves the files in its folder under their names. */
    public static class PickerProvider extends ContentProvider {
        static File file(Context context, Uri uri) {
            // The test and the provider both use this mapping, so a file written under
            // picker/<last path segment> in the cache is the one the provider serves.
            return new File(context.getCacheDir(), "picker/" + uri.getLastPathSegment());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // One row per query, whatever projection is asked: the URI's last segment as display
            // name and the file's length on disk as size.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), file(getContext(), uri).length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file read-only for any requested mode; a file that was never written
            // throws FileNotFoundException.
            return ParcelFileDescriptor.open(file(getContext(), uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Plays the document picker: the user picks a file that the picker's provider serves. */
    private static void pickDocument(AttachmentActivity screen, String name, byte[] bytes) throws Exception {
        tap(screen, R.string.db_files);
        // The files button must start ACTION_OPEN_DOCUMENT; the assertion fails if it starts
        // anything else.
        IntentForResult request = started(screen, Intent.ACTION_OPEN_DOCUMENT);
        Uri uri = Uri.parse("content://picker/" + name);
        File file = PickerProvider.file(screen, uri);
        // Creates the picker folder in the cache on the first pick; later picks reuse it.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        Robolectric.setupContentProvider(PickerProvider.class, "picker");
        // Delivers RESULT_OK with the picked URI as data, as the document picker would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Host.idleFor(50);
    }

    @Test
    public void listsTheShipmentsAttachments() {
        AttachmentActivity screen = openAttachments("bol.pdf", "seal.jpg");
        // Both files stored by openAttachments show, in the order they were stored.
        assertEquals(2, count(screen, R.id.doc_list));
        assertEquals("bol.pdf", text(row(screen, R.id.doc_list, 0), R.id.doc_name));
        assertEquals("SHIPMENT", text(row(screen, R.id.doc_list, 0), R.id.doc_type));
        assertEquals("seal.jpg", text(row(screen, R.id.doc_list, 1), R.id.doc_name));
        assertTrue(shown(screen, R.id.doc_list));

        // Started without the shipment extra, the screen shows a toast instead of a list.
        Robolectric.buildActivity(AttachmentActivity.class).setup();
        assertEquals("No shipment found!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensAnAttachmentAtItsUrl() throws Exception {
        AttachmentActivity screen = openAttachments("bol.pdf");
        // Tapping the name starts an ACTION_VIEW intent whose data is the url the host's API
        // reports for that attachment.
        row(screen, R.id.doc_list, 0).findViewById(R.id.doc_name).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(host.mainApi.attachments(shipment).get(0).get("url").getAsString(), view.getData().toString());
        // Fetching that url returns the stored bytes, which openAttachments set to the file's
        // name.
        try (InputStream in = new URL(view.getData().toString()).openStream()) {
            assertArrayEquals("bol.pdf".getBytes(), in.readAllBytes());
        }
    }

    @Test
    public void deletesAnAttachmentAndRestoresARefusedOne() {
        AttachmentActivity screen = openAttachments("bol.pdf", "seal.pdf");
        // Built from the same start intent before anything is deleted, so it keeps listing bol.pdf
        // after the first screen deletes it.
        AttachmentActivity stale = screen(); // a second screen, still listing bol.pdf once the first deleted it
        RecyclerView docs = screen.findViewById(R.id.doc_list);
        row(screen, R.id.doc_list, 0).findViewById(R.id.delete).performClick();
        RecyclerView.ViewHolder pending = docs.findViewHolderForAdapterPosition(0);
        // Rebinding the row right after the tap shows its pending state: a grey background while
        // the delete is under way.
        docs.getAdapter().bindViewHolder(pending, 0);
        assertEquals(ContextCompat.getColor(screen, R.color.grey_400),
                ((ColorDrawable) pending.itemView.findViewById(R.id.main_lay).getBackground()).getColor());
        // Waits for the list to reload after the host deletes the file; seal.pdf then moves up to
        // position 0.
        idleUntil(() -> count(screen, R.id.doc_list) == 1);
        assertEquals("File deleted successfully !!", ShadowToast.getTextOfLatestToast());
        assertEquals("seal.pdf", text(row(screen, R.id.doc_list, 0), R.id.doc_name));
        assertEquals(1, host.mainApi.attachments(shipment).size());

        // Deleting bol.pdf again from the stale screen fails, as the host no longer stores it.
        row(stale, R.id.doc_list, 0).findViewById(R.id.delete).performClick();
        idleUntil(() -> "File can not be delete!!".equals(ShadowToast.getTextOfLatestToast()));
        Host.idleFor(50);
        // After the refusal the stale list keeps both rows, and the row's background is set back
        // to white.
        assertEquals(2, count(stale, R.id.doc_list));
        assertEquals(ContextCompat.getColor(screen, R.color.white),
                ((ColorDrawable) row(stale, R.id.doc_list, 0).findViewById(R.id.main_lay).getBackground()).getColor());
    }

    @Test
    public void picksADocumentIntoThePendingList() throws Exception {
        AttachmentActivity screen = openAttachments();
        // The screen copies the picked file into its external temp folder under the same name and
        // lists the copy's path.
        pickDocument(screen, "report.pdf", "%PDF-1.4 report".getBytes());
        View pending = row(screen, R.id.select_list, 0);
        assertEquals("report.pdf", text(pending, R.id.file_name));
        File copy = new File(text(pending, R.id.file_path));
        assertEquals(new File(screen.getExternalFilesDir("temp"), "report.pdf"), copy);
        assertArrayEquals("%PDF-1.4 report".getBytes(), Files.readAllBytes(copy.toPath()));
        // The action button's label counts the pending files.
        assertEquals("Upload 1 File", text(screen.getWindow().getDecorView(), R.id.action_button));
        assertTrue(shown(screen, R.id.action_button));
        // The thumbnail is set later than the row's text, so the test waits for a drawable.
        idleUntil(() -> ((ImageView) row(screen, R.id.select_list, 0).findViewById(R.id.thumbnail)).getDrawable() != null);

        // 5 × 1024 × 1024 + 20000 = 5,262,880 bytes, over the 5 MB limit: the screen shows a
        // dialog and the pending list keeps its one row.
        pickDocument(screen, "scan.pdf", new byte[5 * 1024 * 1024 + 20000]);
        assertEquals("scan.pdf's size exceed, please select file less than 5 MB.", dialogText(R.id.message));
        assertEquals(1, count(screen, R.id.select_list));
    }

    @Test
    public void takesAPhotoIntoThePendingList() {
        // With the camera permission granted up front, the camera button starts the capture at
        // once; under Robolectric a permission request would stay pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AttachmentActivity screen = openAttachments();
        tap(screen, R.string.db_camera);
        IntentForResult request = started(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture result carries a 320 × 240 bitmap under data, and the screen saves it as an
        // IMAG_….jpg file in its files folder.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, result);
        Host.idleFor(50);
        String path = text(row(screen, R.id.select_list, 0), R.id.file_path);
        assertTrue(path, path.startsWith(screen.getFilesDir() + "/IMAG_") && path.endsWith(".jpg"));
        assertTrue(new File(path).length() > 0);
    }

    /**
     * An Android 6 phone: the camera writes the photo to the file it is given and returns no data
     * (played by calling onActivityResult, as Robolectric's own delivery follows the SDK level).
     * Then the app's picture folder cannot be written: the photo is not added.
     */
    @Test
    public void takesAPhotoOnAnAndroid6PhoneAndSkipsOneItCannotSave() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AttachmentActivity screen = openAttachments();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to M through reflection and restored in the finally block, so later tests
        // see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            // The app's subfolder of the public Pictures folder, where the screen saves photos at
            // this SDK level.
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Elvovan App/Shipment Doc");
            takePhoto(screen);
            idleUntil(() -> count(screen, R.id.select_list) == 1);
            String path = text(row(screen, R.id.select_list, 0), R.id.file_path);
            assertTrue(path, path.startsWith(folder + "/ship_"));
            assertTrue(new File(path).length() > 0);

            // The photo is deleted first so the folder is empty and can be deleted; a plain file
            // then takes the folder's path, so the next photo cannot be saved there.
            new File(path).delete();
            folder.delete();
            folder.createNewFile();
            // Remembers the current dialog, so the wait below can tell when a new dialog has
            // appeared and closed again.
            Dialog saving = ShadowDialog.getLatestDialog();
            takePhoto(screen);
            idleUntil(() -> ShadowDialog.getLatestDialog() != saving && !ShadowDialog.getLatestDialog().isShowing());
            // The failed save adds nothing: the list still holds only the first photo.
            assertEquals(1, count(screen, R.id.select_list));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Plays the camera that the camera button starts: it writes a photo to the file it is given. */
    private static void takePhoto(AttachmentActivity screen) throws Exception {
        tap(screen, R.string.db_camera);
        IntentForResult request = started(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        // The screen names the file it wants filled as EXTRA_OUTPUT, and the JPEG is written
        // straight to that URI's path.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The request code taken from the captured request tells the screen which source the
        // result belongs to.
        screen.onActivityResult(request.requestCode, Activity.RESULT_OK, null);
    }

    /** The device has a file picker and the shared-storage documents provider; the file lies in Download. */
    private static File inDownload(String name, byte[] bytes) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName picker = new ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity");
        // Registers a picker activity that answers ACTION_GET_CONTENT for any type of openable
        // content, so the screen's request finds an app.
        pm.addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("*/*");
        pm.addIntentFilterForActivity(picker, filter);
        ResolveInfo storage = new ResolveInfo();
        storage.providerInfo = new ProviderInfo();
        storage.providerInfo.authority = "com.android.externalstorage.documents";
        storage.providerInfo.packageName = "com.android.externalstorage";
        storage.providerInfo.name = "ExternalStorageProvider";
        // Makes the device report the documents provider whose authority chooseFromDownload's
        // document URI names.
        pm.addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), storage);
        // The file lies in Download on external storage, which the document id
        // primary:Download/<name> points at.
        File download = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        download.getParentFile().mkdirs();
        Files.write(download.toPath(), bytes);
        return download;
    }

    /** Picks the file in Download through the choose sheet's "attachments" (the file picker). */
    private static void chooseFromDownload(AttachmentActivity screen, String name) {
        tap(screen, R.string.db_choose);
        // The choose sheet opens as a dialog, and its attachments entry starts the file picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.attachments).performClick();
        IntentForResult request = started(screen, Intent.ACTION_GET_CONTENT);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Download/" + name)));
        Host.idleFor(50);
    }

    @Test
    public void chooseSheetPicksAFileOrStartsTheCamera() throws Exception {
        File download = inDownload("bol.pdf", "bol".getBytes());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AttachmentActivity screen = openAttachments();

        chooseFromDownload(screen, "bol.pdf");
        assertEquals(download.getPath(), text(row(screen, R.id.select_list, 0), R.id.file_path));

        tap(screen, R.string.db_choose);
        ShadowDialog.getLatestDialog().findViewById(R.id.capture).performClick();
        // The capture entry starts the camera with request code CAPTURE_11 and closes the sheet.
        assertEquals(AttachmentActivity.CAPTURE_11, started(screen, MediaStore.ACTION_IMAGE_CAPTURE).requestCode);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void uploadsALargePickedPhotoDownscaledAndLeavesTheOriginal() throws Exception {
        byte[] bytes = new byte[6 * 1024 * 1024]; // a photo to the legacy graphics here, which decode any bytes
        File photo = inDownload("photo.jpg", bytes);
        AttachmentActivity screen = openAttachments();
        chooseFromDownload(screen, "photo.jpg");
        // The upload must store a smaller file than the 6 MiB original while leaving the file in
        // Download unchanged, byte for byte.
        screen.findViewById(R.id.action_button).performClick();
        idleUntil(() -> count(screen, R.id.doc_list) == 1);
        assertEquals("photo.jpg", host.mainApi.attachments(shipment).get(0).get("display_label").getAsString());
        assertTrue(host.mainApi.attachments(shipment).get(0).get("size").getAsInt() < bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void uploadsPendingFilesByRowOrAllAtOnceAndCancelsOne() throws Exception {
        AttachmentActivity screen = openAttachments();
        // The screen's title before any attachment is stored.
        assertEquals("No current attachments", screen.getTitle().toString());
        pickDocument(screen, "a.pdf", "aaaa".getBytes());
        pickDocument(screen, "b.pdf", "bb".getBytes());
        pickDocument(screen, "c.pdf", "c".getBytes());
        // Cancels c.pdf, the third pick, leaving two pending files.
        row(screen, R.id.select_list, 2).findViewById(R.id.cancel).performClick();
        Host.idleFor(50);
        assertEquals("Upload 2 Files", text(screen.getWindow().getDecorView(), R.id.action_button));

        View upload = row(screen, R.id.select_list, 1).findViewById(R.id.upload);
        upload.performClick();
        upload.performClick(); // tapped again while b.pdf is uploading: not sent twice
        idleUntil(() -> count(screen, R.id.doc_list) == 1);
        // After one upload the uploaded list's heading reads Uploaded Files.
        assertEquals("Uploaded Files", text(screen.getWindow().getDecorView(), R.id.upload_title));
        assertEquals("b.pdf", text(row(screen, R.id.doc_list, 0), R.id.doc_name));

        // The action button uploads the pending files still waiting, here only a.pdf.
        screen.findViewById(R.id.action_button).performClick();
        idleUntil(() -> count(screen, R.id.doc_list) == 2);
        assertEquals("Current Attachments", screen.getTitle().toString());
        List<JsonObject> stored = host.mainApi.attachments(shipment);
        assertEquals(2, stored.size());
        // The host keeps attachments in upload order: b.pdf first, then a.pdf with its four bytes.
        assertEquals("b.pdf", stored.get(0).get("display_label").getAsString());
        assertEquals("a.pdf", stored.get(1).get("display_label").getAsString());
        assertEquals(4, stored.get(1).get("size").getAsInt());
        assertEquals("a.pdf", text(row(screen, R.id.doc_list, 1), R.id.doc_name));
        assertEquals(1, count(screen, R.id.select_list)); // a.pdf left; b.pdf, uploaded from its row, stays
    }

    @Test
    public void aFailedUploadStaysPending() throws Exception {
        AttachmentActivity screen = openAttachments();
        pickDocument(screen, "a.pdf", "aaaa".getBytes());
        // Stopping the host's main API makes the upload fail.
        host.mainApi.stop();
        screen.findViewById(R.id.action_button).performClick();
        idleUntil(() -> "Failed to upload file: a.pdf".equals(ShadowToast.getTextOfLatestToast()));
        Host.idleFor(50);
        assertEquals(1, count(screen, R.id.select_list));
        // The row keeps its cancel control and the action button stays shown, so the file can
        // still be retried or dropped.
        assertTrue(row(screen, R.id.select_list, 0).findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
        assertTrue(shown(screen, R.id.action_button));
    }

    /**
     * A German phone, with real decoding: the only test in its sandbox, so the screen's class starts
     * under that locale, and a damaged photo decodes to nothing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGermanPhoneTakesA1_5MiBFileAndKeepsADamagedPhotoPending() throws Exception {
        // The default locale is restored in the finally block, so no other test runs under German.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            AttachmentActivity screen = openAttachments();
            // 3 × 512 × 1024 = 1,572,864 bytes, 1.5 MiB, under the 5 MB limit, so the pick is
            // accepted.
            pickDocument(screen, "report.pdf", new byte[3 * 512 * 1024]);
            // 6 MiB of zeros, which native decoding cannot read as an image.
            pickDocument(screen, "photo.jpg", new byte[6 * 1024 * 1024]);
            assertEquals(2, count(screen, R.id.select_list));

            screen.findViewById(R.id.action_button).performClick();
            // Checked right after the tap without idling: the photo's failure toast shows before
            // the PDF's upload completes.
            assertEquals("Failed to upload file: photo.jpg", ShadowToast.getTextOfLatestToast());
            idleUntil(() -> count(screen, R.id.doc_list) == 1);
            assertEquals("report.pdf", text(row(screen, R.id.doc_list, 0), R.id.doc_name));
            // The damaged photo stays in the pending list, the only row left there.
            assertEquals("photo.jpg", text(row(screen, R.id.select_list, 0), R.id.file_name));
            assertEquals(1, count(screen, R.id.select_list));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
