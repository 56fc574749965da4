/*
 * Shows locks as data-bound rows, building a fresh DisplayLockViewModel from each LockData when it
 * is bound. Each row has two tap targets that send the lock to the listener's single method: true
 * for the navigate icon and false for the unshackle text. A master key icon shows when the lock's
 * flags contain "sync_qc", in any letter case. setData swaps in a new list and rebinds every row.
 */
package com.elvovan.ineos.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.R;
import com.elvovan.ineos.Settings;
import com.elvovan.ineos.databinding.LockListRowBinding;
import com.elvovan.ineos.retrofitbody.nokeunlock.LockData;
import com.elvovan.ineos.viewmodel.DisplayLockViewModel;

import java.text.DecimalFormat;
import java.util.List;

public class LockListAdapter extends RecyclerView.Adapter<LockListAdapter.ViewHolder> {

    /**
     * Caller-owned list; setData replaces the reference rather than copying the list.
     */
    private List<LockData> mDataset;
    private Activity mContext;
    /**
     * Supplies calculateBattery, which turns the raw battery reading into a percentage.
     */
    private Settings mSettings;

    private OnClickListener listener;

    public LockListAdapter(Activity context, List<LockData> dataset, OnClickListener listener) {
        this.mDataset = dataset;
        this.mContext = context;
        this.listener = listener;
        mSettings = new Settings(context);

    }

    public interface OnClickListener {
        void OnClickListener(LockData lock,boolean ifNavigate);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a lock's id changes whenever it moves in the list.
        return position;
    }

    @Override
    public LockListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LockListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.lock_list_row, viewGroup, false);
        return new LockListAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final LockData data = mDataset.get(position);
        DisplayLockViewModel model = getItem(data);
        holder.binding.setViewmodel(model);

        holder.mNavigate.setOnClickListener(v -> {
            if(listener != null){
                // Looks the lock up again at tap time by the bound position, instead of using data
                // from the bind.
                listener.OnClickListener(mDataset.get(position),true);
            }
        });

        holder.mUnShackle.setOnClickListener(v -> {
            if(listener != null){
                listener.OnClickListener(mDataset.get(position),false);
            }
        });

        // Lowercases the flags before matching, so "SYNC_QC" and "Sync_Qc" also show the icon.
        holder.mMasterkey_icn.setVisibility(data.getFlags().toLowerCase().contains("sync_qc") ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LockListRowBinding binding;
        private final ImageView mMasterkey_icn;
        private final ImageView mNavigate;
        private final TextView mUnShackle;

        public ViewHolder(LockListRowBinding v) {
            super(v.getRoot());
            this.binding = v;
            this.mMasterkey_icn = binding.masterkeyIcn;
            this.mNavigate = binding.navigate;
            this.mUnShackle = binding.unshackle;

        }
    }

    /**
     * Copies the lock's fields into a new model. The battery first gets the raw reading as text,
     * then the percentage from calculateBattery with at most two decimals: 87.456 becomes "87.46%"
     * and 50.0 becomes "50%". If the calculation or the formatting throws, the raw reading stays,
     * with no percent sign.
     */
    private DisplayLockViewModel getItem(LockData data){
        DisplayLockViewModel model = new DisplayLockViewModel();
        model.mac.setValue(data.getMac());
        model.serial.setValue(data.getSerial());
        model.hw_version.setValue(data.getHwVersion());
        model.fw_version.setValue(data.getFwVersion());
        model.internal_battery.setValue(data.getInternalBattery() + "");

        try {

            double percent = mSettings.calculateBattery(data.getInternalBattery());
            String formatedPercent = new DecimalFormat("##.##").format(percent);
            model.internal_battery.setValue(formatedPercent + "%");

        } catch (Exception e){
            e.printStackTrace();
        }

        return model;
    }


    /**
     * Keeps the given list rather than a copy and rebinds every row, since any item may have
     * changed.
     */
    public void setData(List<LockData> datalist) {
        mDataset = datalist;
        notifyDataSetChanged();
    }
}
