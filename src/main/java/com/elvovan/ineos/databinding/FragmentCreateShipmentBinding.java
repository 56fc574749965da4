/*
 * Abstract data-binding holder for the create-shipment fragment layout. It keeps final references
 * to the layout's input views and to the CreateShipmentViewModel it is bound to, and leaves
 * setViewmodel to a subclass. The static inflate and bind methods create or attach an instance for
 * R.layout.fragment_create_shipment. Each short form passes DataBindingUtil's default component to
 * its deprecated long form.
 */
package com.elvovan.ineos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.CreateShipmentViewModel;

public abstract class FragmentCreateShipmentBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText delayHour;
    @NonNull
    public final TextInputEditText delayMin;
    @NonNull
    public final CheckBox delayShipmenrCb;
    @NonNull
    public final AutoCompleteTextView device;
    @NonNull
    public final FloatingActionButton floatingActionButton;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TextInputLayout password;
    @NonNull
    public final LinearLayout primaryCustomFieldLayout;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final AutoCompleteTextView shipmentDestination;
    @NonNull
    public final AutoCompleteTextView shipmentOrigin;
    /**
     * Protected so that the subclass implementing setViewmodel can store into it; getViewmodel
     * returns this field, which is null until a model is set.
     */
    @Bindable
    protected CreateShipmentViewModel mViewmodel;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass
     * can track; each view argument is stored in the public field of the same name.
     */
    protected FragmentCreateShipmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextInputEditText delayHour, TextInputEditText delayMin,
        CheckBox delayShipmenrCb, AutoCompleteTextView device,
        FloatingActionButton floatingActionButton, LinearLayout linearLayout2,
        TextInputLayout password, LinearLayout primaryCustomFieldLayout, ScrollView scrollview,
        AutoCompleteTextView shipmentDestination, AutoCompleteTextView shipmentOrigin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delayHour = delayHour;
        this.delayMin = delayMin;
        this.delayShipmenrCb = delayShipmenrCb;
        this.device = device;
        this.floatingActionButton = floatingActionButton;
        this.linearLayout2 = linearLayout2;
        this.password = password;
        this.primaryCustomFieldLayout = primaryCustomFieldLayout;
        this.scrollview = scrollview;
        this.shipmentDestination = shipmentDestination;
        this.shipmentOrigin = shipmentOrigin;
    }

    /**
     * Has no body here, and getViewmodel only reflects what an implementation writes into
     * mViewmodel.
     */
    public abstract void setViewmodel(@Nullable CreateShipmentViewModel viewmodel);

    @Nullable
    public CreateShipmentViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentCreateShipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCreateShipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCreateShipmentBinding>inflateInternal(inflater, R.layout.fragment_create_shipment, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCreateShipmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCreateShipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCreateShipmentBinding>inflateInternal(inflater, R.layout.fragment_create_shipment, null, false, component);
    }
    @NonNull
    public static FragmentCreateShipmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCreateShipmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCreateShipmentBinding)bind(component, view, R.layout.fragment_create_shipment);
    }
}
