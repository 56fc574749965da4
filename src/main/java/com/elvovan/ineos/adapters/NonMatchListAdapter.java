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
import com.elvovan.ineos.viewmodel.DeviceListViewModel;

import java.util.List;


/**
 * Lists devices in rows bound through data binding. The unlock icon is hidden on every row.
 */
public class NonMatchListAdapter extends RecyclerView.Adapter<NonMatchListAdapter.ViewHolder> {

    private List<DeviceListViewModel> mDataset;
    private Context mContext;
    private NonMatchListAdapter.OnClickListener listener;

    // Provide a suitable constructor (depends on the kind of dataset)
    public NonMatchListAdapter(List<DeviceListViewModel> mDataset, Context context, NonMatchListAdapter.OnClickListener listener) {
        // The caller's list is stored by reference. Changes to it reach the rows only after a
        // notify call on this adapter.
        this.mDataset = mDataset;
        this.mContext = context;
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public NonMatchListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {

        // create a new view
        DeviceListRowBinding deviceListRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.device_list_row, parent, false);
        NonMatchListAdapter.ViewHolder vh = new NonMatchListAdapter.ViewHolder(deviceListRowBinding);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(NonMatchListAdapter.ViewHolder holder, int position) {
        DeviceListViewModel device = mDataset.get(position);
        holder.binding.setViewmodel(device);

        // The unlock icon is hidden on every bind, so a recycled row never shows it, whatever
        // state it was last in.
        holder.mUnlock.setVisibility(View.GONE);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // With an empty list the count is 0, so no rows are shown.
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mUnlock;
        private final TextView mStatus;
        private DeviceListRowBinding binding;

        public ViewHolder(DeviceListRowBinding deviceListRowBinding) {
            super(deviceListRowBinding.getRoot());
            this.binding = deviceListRowBinding;
            mStatus = binding.status;
            mUnlock = binding.unlock;

        }
    }

    public interface OnClickListener {

        void onClick(DeviceListViewModel device);
    }
}
