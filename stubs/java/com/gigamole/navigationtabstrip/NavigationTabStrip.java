// Stand-in for the NavigationTabStrip library, written from the app's callers (DeviceFragment and
// ShipmentSummaryFragment): a row of tappable titles (app:nts_titles or setTitles) with the selected
// one underlined and bold.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovan.ineos.R;

public class NavigationTabStrip extends LinearLayout {

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private String[] titles = new String[0];
    private int tabIndex = 0;
    private OnTabStripSelectedIndexListener listener;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationTabStrip);
        int titlesRes = a.getResourceId(R.styleable.NavigationTabStrip_nts_titles, 0);
        a.recycle();
        if (titlesRes != 0) {
            setTitles(getResources().getStringArray(titlesRes));
        }
    }

    /** Replaces the titles; the selected index is kept when it still exists, otherwise it is 0. */
    public void setTitles(String... titles) {
        this.titles = titles.clone();
        if (tabIndex >= titles.length) {
            tabIndex = 0;
        }
        removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> setTabIndex(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        refreshTabs();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    /** Selects a tab; a change of tab is reported to the listener. A tap on a title calls this. */
    public void setTabIndex(int index) {
        setTabIndex(index, false);
    }

    /** With force the tab is selected silently, even when it is already the selected one. */
    public void setTabIndex(int index, boolean force) {
        if (index < 0 || index >= titles.length || (index == tabIndex && !force)) {
            return;
        }
        tabIndex = index;
        refreshTabs();
        if (!force && listener != null) {
            listener.onStartTabSelected(titles[index], index);
            listener.onEndTabSelected(titles[index], index);
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == tabIndex;
            tab.setSelected(selected);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(selected ? Color.BLACK : Color.GRAY);
            tab.setPaintFlags(selected ? tab.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                    : tab.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
