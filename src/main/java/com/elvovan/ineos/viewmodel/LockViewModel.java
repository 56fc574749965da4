/*
 * Holds the shipment shown on a lock screen as LiveData strings: shipment and device names, ETA,
 * account and status, origin and destination, departure and arrival dates, SKU and three separate
 * shipment identifiers. Values are set from outside through setValue or postValue. The
 * ViewListener interface declares no methods, so setClickListener only stores the instance in
 * mListener.
 */
package com.elvovan.ineos.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LockViewModel extends ViewModel {

    private ViewListener mListener;
    public MutableLiveData<String> shipmentName = new MutableLiveData<>();
    public MutableLiveData<String> beeName = new MutableLiveData<>();
    public MutableLiveData<String> eta = new MutableLiveData<>();
    public MutableLiveData<String> account = new MutableLiveData<>();
    public MutableLiveData<String> status = new MutableLiveData<>();
    public MutableLiveData<String> origin = new MutableLiveData<>();
    public MutableLiveData<String> destination = new MutableLiveData<>();
    public MutableLiveData<String> departureDate = new MutableLiveData<>();
    public MutableLiveData<String> arrivalDate = new MutableLiveData<>();
    public MutableLiveData<String> sku = new MutableLiveData<>();
    public MutableLiveData<String> ship_uuid = new MutableLiveData<>();
    public MutableLiveData<String> ship_id = new MutableLiveData<>();
    public MutableLiveData<String> shipCode = new MutableLiveData<>();


    public void setClickListener(LockViewModel.ViewListener mListener) {
        this.mListener = mListener;
    }

    public interface ViewListener {

    }

    public void connectClick(View view) {
    }
}
