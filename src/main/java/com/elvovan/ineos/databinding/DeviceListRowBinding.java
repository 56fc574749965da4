package com.elvovan.ineos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.DeviceListViewModel;

/**
 * Base type for the device_list_row layout. It exposes the row's named views and a bindable
 * DeviceListViewModel, and setViewmodel is left to the subclass.
 */
public abstract class DeviceListRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView deviceMac;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final TextView materialType;
    @NonNull
    public final LinearLayout rightLay;
    @NonNull
    public final TextView status;
    @NonNull
    public final ImageView unlock;
    /**
     * Holds the row's view model. It is protected so the subclass can assign it and read it during
     * binding.
     */
    @Bindable
    protected DeviceListViewModel mViewmodel;
    /**
     * _localFieldCount is the number of observable slots the subclass will register. The views are
     * taken as given and never replaced afterwards.
     */
    protected DeviceListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView deviceMac, TextView deviceName, TextView materialType,
            LinearLayout rightLay, TextView status, ImageView unlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        this.materialType = materialType;
        this.rightLay = rightLay;
        this.status = status;
        this.unlock = unlock;
    }
    /**
     * The subclass stores the view model and schedules a rebind. null is accepted.
     */
    public abstract void setViewmodel(@Nullable DeviceListViewModel Viewmodel);
    @Nullable
    public DeviceListViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Inflates an instance of DeviceListRowBinding with the default
     * {@link androidx.databinding.DataBindingComponent}.
     *
     * @param inflater The LayoutInflater used to inflate the binding.
     * @param parent If non-null this is the parent view used to generate the LayoutParams when
     *     {@code attachToParent} is true.
     * @param attachToParent Whether the binding should be immediately added as a child of
     *     {@code parent}. If true, the {@link android.view.ViewGroup.LayoutParams} are
     *     generated from {@code parent}.
     */
    @NonNull
    public static DeviceListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the app-wide default component, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the specified {@code inflater}, {@code parent}, and
     * {@code attachToParent} as well as an optional {@code component} to create
     * an instance of DeviceListRowBinding with the
     * given {@link androidx.databinding.DataBindingComponent}.
     *
     * @param inflater The LayoutInflater used to inflate the binding.
     * @param parent If non-null this is the parent view used to generate the LayoutParams when
     *     {@code attachToParent} is true.
     * @param attachToParent Whether the binding should be immediately added as a child of
     *     {@code parent}. If true, the {@link android.view.ViewGroup.LayoutParams} are
     *     generated from {@code parent}.
     * @param component The {@link androidx.databinding.DataBindingComponent}
     */
    @NonNull
    @Deprecated
    public static DeviceListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The row is always inflated from R.layout.device_list_row, whatever component is passed.
        return ViewDataBinding.<DeviceListRowBinding>inflateInternal(inflater, R.layout.device_list_row, parent, attachToParent, component);
    }

    /**
     * Inflates an instance of DeviceListRowBinding with the default
     * {@link androidx.databinding.DataBindingComponent}.
     *
     * @param inflater The LayoutInflater used to inflate the binding.
     */
    @NonNull
    public static DeviceListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the specified {@code inflater} as well as an optional
     * {@code component} to create an instance of DeviceListRowBinding with the
     * given {@link androidx.databinding.DataBindingComponent}.
     *
     * @param inflater The LayoutInflater used to inflate the binding.
     * @param component The {@link androidx.databinding.DataBindingComponent}
     */
    @NonNull
    @Deprecated
    public static DeviceListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The view is inflated without a parent, so the layout params of its root are not resolved
        // against any container.
        return ViewDataBinding.<DeviceListRowBinding>inflateInternal(inflater, R.layout.device_list_row, null, false, component);
    }

    /**
     * Binds the specified {@code view} to an instance of DeviceListRowBinding with the
     * default {@link androidx.databinding.DataBindingComponent}.
     *
     * @param view The view to be bound, and it needs to have its binding
     *     {@link android.view.View#getTag() tag} set to a non-null value.
     */
    @NonNull
    public static DeviceListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the specified {@code view} as well as an optional
     * {@code component} to create an instance of DeviceListRowBinding with the
     * given {@link androidx.databinding.DataBindingComponent}.
     *
     * @param view The view to be bound, and it needs to have its binding
     *     {@link android.view.View#getTag() tag} set to a non-null value.
     * @param component The {@link androidx.databinding.DataBindingComponent}
     */
    @NonNull
    @Deprecated
    public static DeviceListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id ties the view to this binding type. A view from
        // another layout fails here.
        return (DeviceListRowBinding)bind(component, view, R.layout.device_list_row);
    }
}
