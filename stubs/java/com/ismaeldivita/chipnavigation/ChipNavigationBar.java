// Stand-in for the ChipNavigationBar library, written from the app's callers (MainActivity's bottom
// bar): one clickable text chip per item of the menu given by app:cnb_menuResource.
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elvovan.ineos.R;

public class ChipNavigationBar extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }

    private OnItemSelectedListener listener;
    private int selectedId = View.NO_ID;

    public ChipNavigationBar(Context context) {
        this(context, null);
    }

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is always horizontal, and only cnb_menuResource is read; the library's other
        // cnb_ attributes, such as its orientation mode, are ignored here.
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipNavigationBar);
        int menuRes = a.getResourceId(R.styleable.ChipNavigationBar_cnb_menuResource, 0);
        a.recycle();
        if (menuRes != 0) {
            // Only each menu item's id and title are used, so every chip is plain text, unlike the
            // library's bar, which also draws each item's icon.
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                addChip(menu.getItem(i));
            }
        }
    }

    private void addChip(MenuItem item) {
        final int id = item.getItemId();
        TextView chip = new TextView(getContext());
        chip.setTag(id);
        chip.setText(item.getTitle());
        chip.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        chip.setPadding(pad, pad, pad, pad);
        chip.setOnClickListener(v -> setItemSelected(id, true));
        addView(chip, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        refreshChip(chip);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selecting an item that is not yet selected highlights it and tells the listener; clearing the
     * selected item removes the highlight without a callback.
     */
    public void setItemSelected(int id, boolean isSelected) {
        if (isSelected && selectedId != id && findChip(id) != null) {
            selectedId = id;
            refreshAll();
            if (listener != null) {
                listener.onItemSelected(id);
            }
        } else if (!isSelected && selectedId == id) {
            selectedId = View.NO_ID;
            refreshAll();
        }
    }

    /** A disabled item is greyed out and ignores taps. */
    public void setItemEnabled(int id, boolean isEnabled) {
        TextView chip = findChip(id);
        if (chip != null) {
            chip.setEnabled(isEnabled);
            refreshChip(chip);
        }
    }

    private TextView findChip(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (Integer.valueOf(id).equals(child.getTag())) {
                return (TextView) child;
            }
        }
        return null;
    }

    private void refreshAll() {
        for (int i = 0; i < getChildCount(); i++) {
            refreshChip((TextView) getChildAt(i));
        }
    }

    private void refreshChip(TextView chip) {
        boolean selected = Integer.valueOf(selectedId).equals(chip.getTag());
        chip.setSelected(selected);
        if (selected) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.rgb(224, 224, 224));
            bg.setCornerRadius(chip.getResources().getDisplayMetrics().density * 20);
            chip.setBackground(bg);
        } else {
            chip.setBackground(null);
        }
        chip.setTextColor(!chip.isEnabled() ? Color.LTGRAY : selected ? Color.BLACK : Color.DKGRAY);
    }
}
