/*
 * Looks up child views by id; hold caches each result in a SparseArray stored as the parent's tag
 * so repeated lookups skip findViewById, while find searches every time.
 */
package com.elvovan.ineos.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    public static <T extends View> T hold(View view, int id) {
        // The view's tag must be unset or a SparseArray put there by this method; a tag of any
        // other class makes this cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
