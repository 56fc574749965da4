/*
 * Uploads one file to the server as a multipart shipment-document request and reports progress,
 * success or failure through a caller-supplied callback. The constructor does all the work: it
 * wraps the file in a PRRequestBody, adds the type and id form fields, and enqueues the call at
 * once. While OkHttp streams the body, PRRequestBody.writeTo posts a ProgressUpdater to the main
 * thread for each chunk it writes, and the Retrofit callback later reports onFinish or onError.
 * Because the call starts inside the constructor, SetCallBack must be called right after
 * construction, before any progress update or response arrives.
 */
package com.elvovan.ineos.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elvovan.ineos.retrofitbody.AttachmentData;
import com.elvovan.ineos.retrofitbody.AttachmentReceived;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.apiinterfaces.RetrofitApiInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileUploader {

    /**
     * Receives every outcome of this upload; it is read both from the network callback and from
     * ProgressUpdater on the main thread, so it must be set before either runs.
     */
    private FileUploaderCallback mFileUploaderCallback;
    /**
     * Byte count taken once in the constructor; used only to build the size label in progress
     * updates.
     */
    private long filesize = 0;
    private String fileName;


    public void SetCallBack(FileUploaderCallback fileUploaderCallback) {
        mFileUploaderCallback = fileUploaderCallback;
    }

    public interface FileUploaderCallback {
        void onError(String fileName);

        void onFinish(String res, String filename, AttachmentData attachmentData);

        void onProgressUpdate(int currentpercent, int totalpercent, String fileSizeLabel, String filename);
    }

    /**
     * filename is the display name handed back through the callback, while the multipart part
     * itself carries file.getName(); shipId becomes the id form field.
     */
    public FileUploader(File file, Context context, String filename, String shipId) {
        filesize = file.length();
        this.fileName = filename;
        Logs.e("file_upload", "filesize: " + filesize);
        RetrofitApiInterface apiService =
                ApiClient.getClient(context).create(RetrofitApiInterface.class);

        PRRequestBody requestFile =
                new PRRequestBody(file);

        // The server receives the bytes under the form field name file.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Fixed type value sent with every upload from this class, next to the shipment id.
        RequestBody type =
                RequestBody.create(
                        MultipartBody.FORM, "SHIPMENT");
        RequestBody id = RequestBody.create(MultipartBody.FORM, shipId);
        Call<AttachmentReceived> call = apiService.shipmentDocUpload(body, type, id);
        Logs.i("file_upload", "************************  before call : " + call.request().url());
        call.enqueue(new Callback<AttachmentReceived>() {
            @Override
            public void onResponse(Call<AttachmentReceived> call, Response<AttachmentReceived> response) {
                Logs.i("file_upload", "" + response.isSuccessful());
                Logs.i("file_upload", "" + call.request());
                if (response.isSuccessful()) {
                    AttachmentData attachmentData = null;
                    // An empty data list leaves attachmentData null, so onFinish can receive null;
                    // otherwise only the first entry is passed on.
                    if(response.body().getData().size()>0){
                        attachmentData = response.body().getData().get(0);
                    }
                    mFileUploaderCallback.onFinish("Finish", filename, attachmentData);
                } else {
                    // A non-2xx response and a transport failure both end in onError with the same
                    // file name, so the callback cannot tell them apart.
                    mFileUploaderCallback.onError(fileName);
                }
            }

            @Override
            public void onFailure(Call<AttachmentReceived> call, Throwable t) {
                mFileUploaderCallback.onError(fileName);
                Logs.e("file_upload", t.toString());
            }
        });

    }

    /**
     * Request body that reads the file in chunks while OkHttp writes it, posting a progress update
     * for each chunk.
     */
    public class PRRequestBody extends RequestBody {
        private File mFile;
        private static final int DEFAULT_BUFFER_SIZE = 20000048;
        public PRRequestBody(final File file) {
            mFile = file;
        }

        @Override
        public MediaType contentType() {

            return MediaType.parse("multipart/form-data");
        }

        @Override
        public long contentLength() throws IOException {
            // Matches the number of bytes writeTo sends, as long as the file does not change
            // between the two calls.
            return mFile.length();
        }

        /**
         * Reads until read returns -1 and writes only the bytes read each time, so a short final
         * read sends no stale buffer data. An empty file posts no progress update at all, which
         * also keeps ProgressUpdater from dividing by zero.
         */
        @Override public void writeTo(BufferedSink sink) throws IOException {
            long fileLength = mFile.length();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream in = new FileInputStream(mFile);
            long uploaded = 0;

            try {
                int read;
                // Created on the writing thread but bound to the main looper, so
                // ProgressUpdater.run, and thus onProgressUpdate, execute on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                while ((read = in.read(buffer)) != -1) {

                    // The count grows before the post, so each update includes this chunk and the
                    // last one shows 100%.
                    uploaded += read;
                    // update progress on UI thread
                    handler.post(new ProgressUpdater(uploaded, fileLength));

                    sink.write(buffer, 0, read);
                    Log.e("FileUploader", String.valueOf(uploaded));
                }
            } catch (IOException e) {
                Log.e("Exception", e.toString());
                // Rethrown after logging so the write fails instead of the body ending early as if
                // complete.
                throw e;
            } finally {
                // Closes the input stream whether the loop finished or threw.
                in.close();
            }
        }
    }

    /**
     * One progress point; the counts are copied when posted, so later chunks don't change what an
     * earlier update reports.
     */
    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override public void run() {
            // Multiplies before dividing, in long arithmetic, to keep precision: 500 of 2000 bytes
            // gives 100*500/2000 = 25. The second value uses the same formula, so both ints are
            // always equal.
            int currentpercent = (int) (100 * mUploaded / mTotal);
            int totalpercent = (int) ((100 * mUploaded )/ mTotal);
            mFileUploaderCallback.onProgressUpdate(currentpercent, totalpercent, "File Size: "+ CommonUtility.readableFileSize(filesize), fileName);
        }
    }
}
