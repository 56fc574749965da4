/*
 * Shows a list of device view models in a RecyclerView, one data-bound row per model. When a row
 * is bound, its status label and unlock button follow the model's isMatch value. A tap on the
 * unlock button hands that row's model to the OnClickListener given to the constructor. The
 * adapter keeps the caller's list rather than a copy, so changes to that list show only after the
 * caller notifies the adapter.
 */
package com.elvovan.ineos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.R;
import com.elvovan.ineos.databinding.DeviceListRowBinding;
import com.elvovan.ineos.utils.Logs;
import com.elvovan.ineos.viewmodel.DeviceListViewModel;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
    /**
     * Caller-owned list; getItemCount and onBindViewHolder read it again on every call.
     */
    private List<DeviceListViewModel> mDataset;
    private Context mContext;

    /**
     * May be null, in which case a tap on unlock only writes a log line.
     */
    private OnClickListener listener;

    public DeviceListAdapter(List<DeviceListViewModel> dataset, Context context,OnClickListener listener)
    {
        this.mDataset = dataset;
        this.mContext = context;
        this.listener = listener;
    }

    public interface OnClickListener{
        public void onClick(DeviceListViewModel device);
    }

    @Override
    public DeviceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates through data binding so the row layout can read the view model set in
        // onBindViewHolder; attachToParent is false because the RecyclerView adds the row itself.
        DeviceListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.device_list_row, parent, false);

        return new DeviceListAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DeviceListViewModel device = mDataset.get(position);
        // Hands the model to the layout for its bound fields; the status text, its background and
        // the unlock visibility are still set by hand below.
        holder.binding.setViewmodel(device);
        // isMatch is read only at bind time, so a later change shows only after the row is bound
        // again. For example, a matching device gets a visible unlock icon and a "MATCH" label on
        // the match background.
        if(device.isMatch.getValue()) {
            holder.mUnlock.setVisibility(View.VISIBLE);
            holder.mStatus.setText("MATCH");
            holder.mStatus.setBackgroundResource(R.drawable.match_bg);
        } else{
            holder.mUnlock.setVisibility(View.GONE);
            holder.mStatus.setText("NOT MATCH");
            holder.mStatus.setBackgroundResource(R.drawable.not_match_bg);
        }
        // Set on every bind, replacing the listener left by the row's previous item, so a recycled
        // row reports the device it shows now.
        holder.mUnlock.setOnClickListener(v -> {
            if(listener != null){
                listener.onClick(device);
            } else {
                Logs.i("devc_clk","NULL");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Caches the binding and the two views that onBindViewHolder changes on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        private DeviceListRowBinding binding;
        private final TextView mStatus;
        private final ImageView mUnlock;

        public ViewHolder(DeviceListRowBinding itemView)
        {
            super(itemView.getRoot());
            binding = itemView;
            this.mStatus = binding.status;
            this.mUnlock = binding.unlock;
        }
    }

}
