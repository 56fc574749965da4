/*
 * Plain holder of lock details as LiveData strings; since it doesn't extend ViewModel, its creator
 * owns its lifetime and ViewModelProvider can't supply it.
 */
package com.elvovan.ineos.viewmodel;

import androidx.lifecycle.MutableLiveData;

public class DisplayLockViewModel {
    public MutableLiveData<String> mac = new MutableLiveData<>();
    public MutableLiveData<String> hw_version = new MutableLiveData<>();
    public MutableLiveData<String> fw_version = new MutableLiveData<>();
    public MutableLiveData<String> serial = new MutableLiveData<>();
    public MutableLiveData<String> internal_battery = new MutableLiveData<>();
}
