/*
 * Lists files the user picked for a shipment and uploads each one on tap. Each item's upload
 * status sets its row: 0 shows the cancel button, 1 shows the progress area, and 2 hides both.
 * Tapping upload sets status 1 and starts a FileUploader with the file, its name and the shipment
 * uuid. The uploader's callback sets status 2 and reports the new attachment to the static
 * DocUploadedListener, or goes back to 0 on error. Cancel removes the file from the list and tells
 * the static DocRemoveListener; both listeners are shared by all instances.
 */
package com.elvovan.ineos.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.listeners.DocUploadedListener;
import com.elvovan.ineos.retrofitbody.AttachmentData;
import com.elvovan.ineos.retrofitbody.DocSelectData;
import com.elvovan.ineos.retrofitbody.ShipmentData;
import com.elvovan.ineos.utils.FileUploader;
import com.elvovan.ineos.utils.Logs;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

public class DocSelectAdapter extends RecyclerView.Adapter<DocSelectAdapter.ViewHolder> {

    private Context mContext;
    private Settings mSettings;
    private LayoutInflater mInflater;
    /**
     * Caller's list; cancel removes entries from it directly, so the caller sees the removal too.
     */
    private List<DocSelectData> mDataset;
    /**
     * Supplies the uuid passed to every upload.
     */
    private ShipmentData shipmentData;
    /**
     * Static, so every instance reports finished uploads to the one listener set through
     * uploadListener.
     */
    private static DocUploadedListener mListener;
    private static DocRemoveListener docRemoveListener;

    public DocSelectAdapter(Context activity, List<DocSelectData> dataset, ShipmentData shipmentData) {
        mContext = activity;
        mSettings = new Settings(activity);
        mInflater = LayoutInflater.from(mContext);
        mDataset = dataset;
        this.shipmentData = shipmentData;
    }

    @Override
    public DocSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.doc_select_row, parent, false);
        return new DocSelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocSelectAdapter.ViewHolder holder, final int position) {
        final DocSelectData item = mDataset.get(position);
        holder.mDoc_name.setText(item.getFileName());
        holder.mDoc_path.setText(item.getFilePath());

        Logs.i("doc_st",item.getUploadStatus() +" : "+item.getFileName());

        // A status other than 0, 1 or 2 changes neither view, so the row keeps whatever visibility
        // its last bound item left.
        if(item.getUploadStatus() == 0){
            holder.mProgress_lay.setVisibility(View.GONE);
            holder.mCancel.setVisibility(View.VISIBLE);
        } else if(item.getUploadStatus() == 1){
            holder.mCancel.setVisibility(View.GONE);
            holder.mProgress_lay.setVisibility(View.VISIBLE);
            Logs.i("doc_st","In 1");
        } else if(item.getUploadStatus() == 2){
            Logs.i("doc_st","In 2");
            holder.mCancel.setVisibility(View.GONE);
            holder.mProgress_lay.setVisibility(View.GONE);
        }

        // A file already uploaded or still uploading ignores further taps. Otherwise, the row
        // switches to the uploading state before the upload starts.
        holder.mUpload.setOnClickListener(v -> {
            if(item.isUploaded() || item.getUploadStatus() == 1){
                return;
            }

            item.setUploadStatus(1);
            notifyItemChanged(position,item);
            uploadDoc(item,position);
        });

        holder.mCancel.setOnClickListener(v -> {
            // Removes by the position captured when this row was bound; notifyDataSetChanged then
            // rebinds every row so each click handler gets its new position.
            mDataset.remove(position);
            notifyDataSetChanged();

            if (docRemoveListener != null) {
                docRemoveListener.docRemoveListener();
            }
        });

        Logs.i("image_file",item.getFileName() + " : " + isImageFile(item.getFilePath()));

        // Image files get a thumbnail decoded from the local path, and other files get a fixed
        // document icon, both sized to 100 by 100 pixels.
        if(isImageFile(item.getFilePath())) {
            try {
                Glide.with(mContext)
                        .load(Uri.fromFile(new File(item.getFilePath())))
                        .apply(new RequestOptions().override(100, 100))
                        .into(holder.mThumbnail);
            } catch (Exception e){
                // If building the load throws, the exception is printed and the thumbnail is left
                // as it was.
                e.printStackTrace();
            }
        } else {
            Glide.with(mContext)
                    .load( R.drawable.ic_doc_file)
                    .apply(new RequestOptions().override(100, 100))
                    .into(holder.mThumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View mRoot;
        private final TextView mDoc_name;
        private final TextView mDoc_path;
        private final ImageView mUpload;
        private final ImageView mCancel;
        private final DotProgressBar mProgrssbar;
        private final ImageView mUpload_suc;
        private final LinearLayout mProgress_lay;
        private final ImageView mThumbnail ;

        public ViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView;
            mDoc_name = (TextView) itemView.findViewById(R.id.file_name);
            mDoc_path = (TextView) itemView.findViewById(R.id.file_path);
            mUpload = (ImageView) itemView.findViewById(R.id.upload);
            mCancel = (ImageView) itemView.findViewById(R.id.cancel);
            mProgrssbar = (DotProgressBar)itemView.findViewById(R.id.dot_progress_bar);
            mUpload_suc = (ImageView)itemView.findViewById(R.id.upload_suc);
            mProgress_lay = (LinearLayout)itemView.findViewById(R.id.progr_lay);
            mThumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        }
    }

    /**
     * Guesses the type from the file name's extension only, not the content. For example,
     * "scan.jpg" gives "image/jpeg" and returns true, "notes.txt" gives "text/plain" and returns
     * false, and an unknown extension gives null and returns false.
     */
    private boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * The callbacks find the row with indexOf on the item rather than with pos, since rows can be
     * cancelled while the upload runs.
     */
    private void uploadDoc(DocSelectData item,int pos){

        new FileUploader(new File(item.getFilePath()), mContext, item.getFileName(), shipmentData.getUuid())
                .SetCallBack(new FileUploader.FileUploaderCallback() {
                    @Override
                    public void onError(String filename) {

                        // Back to status 0 and not uploaded, so cancel shows again and the upload
                        // tap works again.
                        item.setUploadStatus(0);
                        item.setUploaded(false);
                        notifyItemChanged(mDataset.indexOf(item),item);
                        mSettings.showToast("Failed to upload file: " + filename);
                    }

                    @Override
                    public void onFinish(String responses, String filename,AttachmentData attachmentData) {
                        Logs.e("file_res", "onFinish: "+filename+" : "+item.getFileName());
                        // Status 2 with uploaded set makes later upload taps return early through
                        // the click guard.
                        item.setUploadStatus(2);
                        item.setUploaded(true);
                        notifyItemChanged(mDataset.indexOf(item),item);

                        if (mListener != null) {
                            // Forwards only the attachment data from onFinish; the response text
                            // and file name are not passed on.
                            mListener.docUploaded(attachmentData);
                        }

                    }

                    @Override
                    public void onProgressUpdate(int currentpercent, int totalpercent, String msg, String filename) {
                        // Progress is only logged; the row shows the dot animation with no
                        // percentage.
                        Logs.e("file_res", "onProgressUpdate: "+filename+" : "+item.getFileName());
                    }
                });
    }

    /**
     * Replaces the static listener for every instance.
     */
    public static void uploadListener(DocUploadedListener listener) {
        mListener = listener;
    }


    public static void docRemoveBindListener(DocRemoveListener listener) {
        docRemoveListener = listener;
    }

    /**
     * Called after a picked file has been removed with cancel.
     */
    public interface DocRemoveListener{
        void docRemoveListener();
    }
}
