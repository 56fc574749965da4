/*
 * Shows stored log entries with a layout for each type and filters them by message text. mDataset
 * holds the full list and mFilteredList holds the rows on screen. Both start as the same list, and
 * each filter run replaces mFilteredList with a new list built from mDataset. Info and error
 * entries get their own layouts, any other type uses the debug layout, and every row shows the
 * creation time, the date and the message.
 */
package com.elvovan.ineos.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvovan.ineos.R;
import com.elvovan.ineos.db.LogDB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LoggerAdapter extends RecyclerView.Adapter<LoggerAdapter.ViewHolder> implements Filterable {

    private List<LogDB> mDataset;
    /**
     * The rows on screen; getItemCount, getItemViewType and onBindViewHolder all read it, so it is
     * replaced only in publishResults, which runs on the UI thread.
     */
    private List<LogDB> mFilteredList;
    private LayoutInflater mInflater;
    private Context mContext;
    private Activity mActivity;
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat mDateFormatTime;

    public LoggerAdapter(Activity activity, List<LogDB> dataset) {
        mActivity = activity;
        mContext = activity;
        mInflater = LayoutInflater.from(activity);
        mDataset = dataset;
        mFilteredList = dataset;
        mDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // hh gives a 12-hour clock with a leading zero, so an entry made at 14:05 shows as "02:05
        // PM" in an English locale; both formats use the default locale.
        mDateFormatTime = new SimpleDateFormat("hh:mm a");

        Log.i("tim_difrn",mDataset.size()+" mDataset");
    }

    // view types: 1 = info, 2 = error, anything else = debug (0)
    @Override
    public int getItemViewType(int position) {
        LogDB item = mFilteredList.get(position);
        if (item == null) return LogDB.TYPE_DEBUG;

        if (LogDB.TYPE_INFO == item.getType() || LogDB.TYPE_ERROR == item.getType()) {
            return item.getType();
        } else {
            return LogDB.TYPE_DEBUG;
        }
    }

    @Override
    public LoggerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every holder type gets the same two fields from ViewHolder, so only the inflated layout
        // differs. The debug layout is wrapped in ViewHolderError, which adds nothing over
        // ViewHolder.
        switch (viewType) {
            case LogDB.TYPE_INFO:
                return new ViewHolderInfo(mInflater.inflate(R.layout.item_type_bee_log_info, parent, false));
            case LogDB.TYPE_ERROR:
                return new ViewHolderError(mInflater.inflate(R.layout.item_type_bee_log_error, parent, false));
            default:
                return new ViewHolderError(mInflater.inflate(R.layout.item_type_bee_log_debug, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogDB item = mFilteredList.get(position);
        // Tags the row view with the position it showed at this bind.
        holder.mRoot.setTag(position);
        // Time comes first, then two spaces, then the day/month/year date, both from the same
        // creation time.
        holder.mTimestamp.setText(mDateFormatTime.format(item.getCreatedAt()) + "  " + mDateFormat.format(item.getCreatedAt()));
        holder.mMessage.setText(item.getMessage());
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    static class ViewHolderError extends ViewHolder{

        public ViewHolderError(View itemView) {
            super(itemView);

        }
    }

    static class ViewHolderInfo extends ViewHolder {

        public ViewHolderInfo(View itemView) {
            super(itemView);


        }
    }

    static class ViewHolderDebug extends ViewHolder {

        public ViewHolderDebug(View itemView) {
            super(itemView);

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View mRoot;
        public TextView mTimestamp;
        public TextView mMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView;
            mTimestamp = (TextView) itemView.findViewById(R.id.timestamp);
            mMessage = (TextView) itemView.findViewById(R.id.message);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                Log.i("tim_difrn",charString + " Calling");
                // This runs on a worker thread, so the result goes to publishResults rather than
                // into mFilteredList, which the list reads on the UI thread.
                List<LogDB> result;
                if (charString.isEmpty()) {
                    // An empty query copies the full list, so clearing the search text shows every
                    // entry again.
                    result = new ArrayList<>(mDataset);
                } else {
                    List<LogDB> filteredList = new ArrayList<>();
                    for (LogDB row : mDataset) {
                        // Case-insensitive substring match: the query "Err" matches the message
                        // "Connection error".
                        if (row.getMessage().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering stores an ArrayList in both branches.
                mFilteredList = (ArrayList<LogDB>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
