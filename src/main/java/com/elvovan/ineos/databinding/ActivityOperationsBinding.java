/*
 * Gives typed access to the operations screen through eleven final view fields and the bindable
 * OperationViewModel. The constructor fills the view fields once. getViewmodel reads the model,
 * and a subclass's setViewmodel sets it. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_operations. The overloads without
 * a component pass DataBindingUtil's default, and the ones that take an Object component are
 * deprecated.
 */
package com.elvovan.ineos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cdflynn.android.library.checkview.CheckView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.OperationViewModel;

/**
 * Base binding for R.layout.activity_operations. It exposes the layout's id'd views as fields and
 * holds the OperationViewModel; ActivityOperationsBindingImpl supplies setViewmodel and the
 * binding logic. The constructor's view order is the one the Impl passes to super.
 */
public abstract class ActivityOperationsBinding extends ViewDataBinding {
    @NonNull
    public final TextView batteryWarning;
    @NonNull
    public final CheckView check;
    @NonNull
    public final ImageView failIcn;
    @NonNull
    public final LinearLayout failLay;
    @NonNull
    public final ImageView lockImg;
    @NonNull
    public final LinearLayout markLay;
    @NonNull
    public final RelativeLayout relLayout;
    @NonNull
    public final ImageView retry;
    @NonNull
    public final SpinKitView spinKit;
    @NonNull
    public final TextView stateTxt;
    @NonNull
    public final TextView textSuccess;
    /**
     * Null until setViewmodel runs.
     */
    @Bindable
    protected OperationViewModel mViewmodel;

    /**
     * Parameters are in alphabetical field order, and the subclass passes its bindings array
     * entries in that order. Views of the same type can be swapped without a compile error, which
     * binds the wrong views: the LinearLayouts failLay and markLay, the ImageViews failIcn,
     * lockImg and retry, or the three TextViews.
     */
    protected ActivityOperationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView batteryWarning, CheckView check, ImageView failIcn, LinearLayout failLay,
            ImageView lockImg, LinearLayout markLay, RelativeLayout relLayout, ImageView retry,
            SpinKitView spinKit, TextView stateTxt, TextView textSuccess) {
        // _localFieldCount sizes the array of observers the subclass registers its LiveData or
        // observables in; a slot id at or above it would be out of range.
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryWarning = batteryWarning;
        this.check = check;
        this.failIcn = failIcn;
        this.failLay = failLay;
        this.lockImg = lockImg;
        this.markLay = markLay;
        this.relLayout = relLayout;
        this.retry = retry;
        this.spinKit = spinKit;
        this.stateTxt = stateTxt;
        this.textSuccess = textSuccess;
    }

    public abstract void setViewmodel(@Nullable OperationViewModel viewmodel);

    @Nullable
    public OperationViewModel getViewmodel() {
        // Returns the stored field directly, so it is null until a subclass's setViewmodel has
        // run.
        return mViewmodel;
    }

    /**
     * Uses the default DataBindingComponent. attachToRoot follows normal LayoutInflater rules.
     */
    @NonNull
    public static ActivityOperationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // All three-argument calls end in the deprecated overload, which is where the layout id is
        // supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOperationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root, and the returned binding
        // still wraps the layout's own root.
        return ViewDataBinding.<ActivityOperationsBinding>inflateInternal(inflater, R.layout.activity_operations, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOperationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOperationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent, so the root's layout params apply once the caller adds it.
        return ViewDataBinding.<ActivityOperationsBinding>inflateInternal(inflater, R.layout.activity_operations, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_operations layout.
     */
    @NonNull
    public static ActivityOperationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOperationsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed explicitly, so the view is mapped as activity_operations
        // whatever it was inflated from.
        return (ActivityOperationsBinding) bind(component, view, R.layout.activity_operations);
    }
}
