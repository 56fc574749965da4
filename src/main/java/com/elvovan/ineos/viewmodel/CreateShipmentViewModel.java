/*
 * Holds the editable state of a shipment-creation form as LiveData: name and description, origin
 * and destination text with their location objects, scheduled departure and arrival strings, the
 * chosen device, a delay split into hours and minutes, several boolean flags and a bolSKU string.
 * Four button actions are forwarded to a ViewListener set through setClickListener; the click
 * methods ignore their View argument and only call the listener.
 */
package com.elvovan.ineos.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elvovan.ineos.retrofitbody.BeeDetails;
import com.elvovan.ineos.retrofitbody.ShipmentLocationData;

public class CreateShipmentViewModel extends ViewModel {

    private ViewListener mListener;
    public MutableLiveData<String> name = new MutableLiveData<>();
    public MutableLiveData<String> description = new MutableLiveData<>();
    public MutableLiveData<String> origin = new MutableLiveData<>();
    public MutableLiveData<String> destination = new MutableLiveData<>();
    public MutableLiveData<String> scheduledDeparture = new MutableLiveData<>();
    public MutableLiveData<String> scheduledArrival = new MutableLiveData<>();
    public MutableLiveData<ShipmentLocationData> sourceObj = new MutableLiveData<>();
    public MutableLiveData<ShipmentLocationData> destinationObj = new MutableLiveData<>();
    public MutableLiveData<BeeDetails> device = new MutableLiveData<>();
    public MutableLiveData<String> delayHours = new MutableLiveData<>();
    public MutableLiveData<String> delayMins = new MutableLiveData<>();
    public MutableLiveData<Boolean> smartComplete = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSourcePartial = new MutableLiveData<>();
    public MutableLiveData<Boolean> isDestinationPartial = new MutableLiveData<>();

    public MutableLiveData<String> bolSKU = new MutableLiveData<>();

    /**
     * Set this before any click arrives; each click method calls mListener directly.
     */
    public void setClickListener(CreateShipmentViewModel.ViewListener mListener) {
        this.mListener = mListener;
    }

    public interface ViewListener {
        void fabScanClick();

        void createShipmentClick();

        void departureDateClick();

        void arrivalDateClick();

    }

    /**
     * Named fabClick here but forwards to fabScanClick on the listener.
     */
    public void fabClick(View view) {
        mListener.fabScanClick();
    }
    public void createShipmentClick(View view) {
        mListener.createShipmentClick();
    }
    public void departureDateClick(View view) {
        mListener.departureDateClick();
    }
    public void arrivalDateClick(View view) {
        mListener.arrivalDateClick();
    }

    @Override
    public String toString() {
        // Concatenates the LiveData holders themselves rather than their getValue() results, and
        // leaves out smartComplete, isSourcePartial, isDestinationPartial and bolSKU.
        return "CreateShipmentViewModel{" +
                "name=" + name +
                ", description=" + description +
                ", origin=" + origin +
                ", destination=" + destination +
                ", scheduledDeparture=" + scheduledDeparture +
                ", scheduledArrival=" + scheduledArrival +
                ", sourceObj=" + sourceObj +
                ", destinationObj=" + destinationObj +
                ", device=" + device +
                ", delayHours=" + delayHours +
                ", delayMins=" + delayMins +
                '}';
    }
}
