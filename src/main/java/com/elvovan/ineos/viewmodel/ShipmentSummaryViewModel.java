/*
 * ViewModel whose only state is a ViewListener; that interface declares no methods, so
 * setClickListener just stores it.
 */
package com.elvovan.ineos.viewmodel;

import androidx.lifecycle.ViewModel;

public class ShipmentSummaryViewModel extends ViewModel {

    private ViewListener mListener;

    public void setClickListener(ShipmentSummaryViewModel.ViewListener mListener) {
        this.mListener = mListener;
    }

    public interface ViewListener {

    }
}
