/*
 * Lists a shipment's attachments and lets the user delete or open each one. Tapping delete sets
 * the item's status to 1, which greys the row and shows its progress area. It then sends a delete
 * request for that attachment id under the shipment's uuid, and the response either removes the
 * row or restores status 0 through updateItem. Tapping the name passes the attachment to the
 * DocClickListener. A static currentDocListener, shared by all instances, is told after each
 * successful delete.
 */
package com.elvovan.ineos.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.JsonObject;
import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.retrofitbody.AttachmentData;
import com.elvovan.ineos.retrofitbody.DeleteDocRequest;
import com.elvovan.ineos.retrofitbody.ShipmentData;
import com.elvovan.ineos.retrofitservices.ApiClient;
import com.elvovan.ineos.retrofitservices.apiinterfaces.RetrofitApiInterface;
import com.elvovan.ineos.utils.Logs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocListAdapter extends RecyclerView.Adapter<DocListAdapter.ViewHolder> {

    /**
     * Used for colour lookups when binding and for building the API client.
     */
    private Context mContext;
    /**
     * Shows the toasts when a delete request ends.
     */
    private Settings mSettings;
    private LayoutInflater mInflater;
    /**
     * The status of each item drives the row's look: 0 is normal, and any other value shows the
     * row as pending deletion.
     */
    private List<AttachmentData> mDataset;
    /**
     * Supplies the uuid sent with every delete request.
     */
    private ShipmentData shipmentData;

    private DocClickListener listener;
    /**
     * Static, so one registered listener serves every instance and stays set until
     * docRemoveBindListener replaces it.
     */
    private static currentDocListener docRemoveListener;


    public DocListAdapter(Context activity, List<AttachmentData> dataset, ShipmentData shipmentData, DocListAdapter.DocClickListener listener) {
        mContext = activity;
        mSettings = new Settings(activity);
        this.listener = listener;
        mInflater = LayoutInflater.from(mContext);
        mDataset = dataset;
        this.shipmentData = shipmentData;
    }

    @Override
    public DocListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.doc_list_row, parent, false);
        return new DocListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocListAdapter.ViewHolder holder, final int position) {
        final AttachmentData item = mDataset.get(position);
        holder.mDoc_name.setText(item.getDisplayLabel());
        holder.mDoc_type.setText(item.getEntityType());
        // ORs in the underline flag so the paint flags already set stay on, marking the name as
        // the tap target for download.
        holder.mDoc_name.setPaintFlags(holder.mDoc_name.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);

        // Status becomes 1 before the request is sent, so the row shows as pending at once;
        // passing the item as a payload rebinds only that row.
        holder.mDelete.setOnClickListener(v -> {
            item.setStatus(1);
            notifyItemChanged(position,item);
            deleteDoc(item,position);
        });

        Logs.i("item_status",item.getStatus() +" : "+item.getDisplayLabel());

        // Status 0 gives a white background with no progress. Any other status, such as 1 while a
        // delete is in flight, gives the grey background and shows the progress area.
        if(item.getStatus() == 0){
            holder.mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.mProgress_lay.setVisibility(View.GONE);
        } else {
            holder.mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_400));
            holder.mProgress_lay.setVisibility(View.VISIBLE);
        }

        // The last row hides mView while the others show it, so with three items only rows 0 and 1
        // show it.
        if (position == mDataset.size() - 1) {
            holder.mView.setVisibility(View.GONE);
        } else {
            holder.mView.setVisibility(View.VISIBLE);
        }

        // With no DocClickListener, a tap on the name does nothing.
        holder.mDoc_name.setOnClickListener(v -> {
            if(listener != null){
                listener.downloadDoc(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public View mRoot;
        private final TextView mDoc_name;
        private final TextView mDoc_type;
        private final ImageView mDelete;
        private final LinearLayout mLayout;
        private final DotProgressBar mProgress_bar;
        private final View mView;
        private final LinearLayout mProgress_lay;

        public ViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView;
            mDoc_name = (TextView) itemView.findViewById(R.id.doc_name);
            mDoc_type = (TextView) itemView.findViewById(R.id.doc_type);
            mDelete = (ImageView) itemView.findViewById(R.id.delete);
            mLayout = (LinearLayout) itemView.findViewById(R.id.main_lay);
            mView = itemView.findViewById(R.id.view);
            mProgress_bar = (DotProgressBar) itemView.findViewById(R.id.dot_progress_bar);
            mProgress_lay = (LinearLayout) itemView.findViewById(R.id.progr_lay);
        }
    }

    /**
     * Sends the attachment id as a one-element list with entity "SHIPMENT" and the shipment uuid.
     * The call is enqueued, so its callbacks run later, after the list may have changed; that is
     * why updateItem finds the row by id instead of by position.
     */
    private void deleteDoc(AttachmentData item,int pos){

        RetrofitApiInterface rai = ApiClient.getClient(mContext).create(RetrofitApiInterface.class);
        List<Integer> attachent = new ArrayList<>();
        attachent.add(item.getAttachmentId());
        Call<JsonObject> docDeleteReq = rai.shipmentDocDelete(new DeleteDocRequest("SHIPMENT",shipmentData.getUuid(),attachent));
        docDeleteReq.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Logs.i("delete_doc",response.isSuccessful()+"");

                // Only a successful HTTP response counts as a delete; any other response keeps the
                // row and returns it to status 0.
                if(response.isSuccessful()) {
                    mSettings.showToast("File deleted successfully !!");
                    updateItem(item,true);
                    // Called after updateItem has already removed the row, so the listener sees
                    // the shorter list.
                    if(docRemoveListener != null){
                        docRemoveListener.currentDocListener();
                    }

                } else {
                    updateItem(item,false);
                    mSettings.showToast("File can not be delete!!");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network or conversion failure is handled like a rejected response: the row
                // returns to status 0 and stays in the list.
                updateItem(item,false);
                mSettings.showToast("File can not be delete!!");
                Logs.e("delete_doc",t.toString());
            }
        });
    }

    /**
     * Finds the row by attachment id and acts on the first match only; if no id matches, nothing
     * changes. The adapter holds the caller's list itself, so removal also shrinks that list.
     */
    private void updateItem(AttachmentData item,boolean isDeleted){

        for(int i=0;i<mDataset.size();i++){
            if(item.getAttachmentId() == mDataset.get(i).getAttachmentId()){
                if(isDeleted){
                    mDataset.remove(i);
                }else {
                    item.setStatus(0);
                    mDataset.set(i,item);
                }
                // Rebinds every row, which also moves the hidden mView to the new last row after a
                // removal.
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Called with the attachment whose name was tapped.
     */
    public interface DocClickListener{
        void downloadDoc(AttachmentData attachment);
    }

    /**
     * Replaces the static listener for every instance; passing null stops the notices.
     */
    public static void docRemoveBindListener(currentDocListener listener) {
        docRemoveListener = listener;
    }

    public interface currentDocListener{
        void currentDocListener();
    }

}
