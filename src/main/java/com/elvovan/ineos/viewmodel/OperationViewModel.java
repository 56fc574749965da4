/*
 * Holds a device's MAC, name, product type and battery value as LiveData strings for display; it
 * has no behaviour of its own.
 */
package com.elvovan.ineos.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class OperationViewModel extends ViewModel {
    public MutableLiveData<String> deviceMac = new MutableLiveData<>();
    public MutableLiveData<String> deviceName = new MutableLiveData<>();
    public MutableLiveData<String> productType = new MutableLiveData<>();
    public MutableLiveData<String> battery = new MutableLiveData<>();
}
