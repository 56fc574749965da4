/*
 * Holds the displayed fields for one device entry as LiveData: name, MAC, asset identifiers,
 * address, SKU, material code and an isMatch flag.
 */
package com.elvovan.ineos.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DeviceListViewModel extends ViewModel {

    private ViewListener mListener;
    public MutableLiveData<String> deviceName = new MutableLiveData<>();
    public MutableLiveData<String> mac = new MutableLiveData<>();
    public MutableLiveData<String> asset_uuid = new MutableLiveData<>();
    public MutableLiveData<String> asset_id = new MutableLiveData<>();
    public MutableLiveData<String> address = new MutableLiveData<>();
    public MutableLiveData<String> sku = new MutableLiveData<>();
    public MutableLiveData<String> materialCode = new MutableLiveData<>();
    public MutableLiveData<Boolean> isMatch = new MutableLiveData<>();

    /**
     * ViewListener declares no methods, so this only stores the instance in mListener.
     */
    public void setClickListener(DeviceListViewModel.ViewListener mListener) {
        this.mListener = mListener;
    }

    public interface ViewListener {

    }

}
