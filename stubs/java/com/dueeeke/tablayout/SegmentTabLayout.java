// Stand-in for the tab-layout library's SegmentTabLayout, written from the app's callers
// (DeviceFragment): a row of segments from setTabData, the current one filled.
package com.dueeeke.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    private int currentTab = 0;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the segments; the current one is kept when it still exists, otherwise it is 0. */
    public void setTabData(String[] titles) {
        // An empty array leaves this stub with no segments and a null array fails on its length,
        // whereas the library's SegmentTabLayout throws IllegalStateException for null or empty
        // titles.
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> onTabTapped(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        refreshTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void onTabTapped(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        currentTab = position;
        refreshTabs();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean current = i == currentTab;
            tab.setSelected(current);
            tab.setBackgroundColor(current ? Color.DKGRAY : Color.LTGRAY);
            tab.setTextColor(current ? Color.WHITE : Color.BLACK);
        }
    }
}
