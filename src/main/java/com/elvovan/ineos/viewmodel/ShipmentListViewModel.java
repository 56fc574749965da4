/*
 * Holds the fields of one shipment row as LiveData strings: name, device, ETA, account, status,
 * origin and destination, departure and arrival dates, SKU and bol. It has no listener and no
 * methods, so every value is set from outside through setValue or postValue.
 */
package com.elvovan.ineos.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShipmentListViewModel extends ViewModel {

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
    public MutableLiveData<String> bol = new MutableLiveData<>();

}
