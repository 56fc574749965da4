package com.elvovan.ineos.generated.callback;

import android.view.View;

/**
 * The click relay the data-binding compiler writes for layouts with click expressions. A binding
 * creates one per clickable view with its own source id and routes every click back to
 * Listener._internalCallbackOnClick, where the id picks the view model method to call.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
