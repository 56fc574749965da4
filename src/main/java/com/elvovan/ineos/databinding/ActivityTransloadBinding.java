/*
 * Declares the abstract binding for the activity_transload layout, holding final references to its
 * named views and a bindable TransloadViewModel. The static inflate and bind factories obtain the
 * concrete instance through ViewDataBinding and cast it to this type. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated component-taking
 * versions.
 */
package com.elvovan.ineos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.TransloadViewModel;
import com.elvovan.ineos.widgets.CustomEditText;

public abstract class ActivityTransloadBinding extends ViewDataBinding {
    public final TextView accountName;
    public final TextView accountTitle;
    public final LinearLayout activityMainLayout;
    public final CustomEditText bolsku;
    public final TextView codeHint;
    public final TextView createShipTxt;
    public final TextView matchTxt;
    public final TextView nonMatchTxt;
    public final CustomEditText railcarid;
    public final TextView skuHint;
    /**
     * Only read here through getViewmodel. Storing a new value and scheduling a rebind are left to
     * the subclass's setViewmodel.
     */
    @Bindable
    protected TransloadViewModel mViewmodel;
    public final TextView warningText;

    public abstract void setViewmodel(TransloadViewModel transloadViewModel);

    public TransloadViewModel getViewmodel() {
        return this.mViewmodel;
    }

    /**
     * _localFieldCount tells the superclass how many observable fields the subclass may register.
     * The view references are stored exactly as passed and never replaced.
     */
    protected ActivityTransloadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView accountName, TextView accountTitle, LinearLayout activityMainLayout, CustomEditText bolsku, TextView codeHint, TextView createShipTxt, TextView matchTxt, TextView nonMatchTxt, CustomEditText railcarid, TextView skuHint, TextView warningText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountName = accountName;
        this.accountTitle = accountTitle;
        this.activityMainLayout = activityMainLayout;
        this.bolsku = bolsku;
        this.codeHint = codeHint;
        this.createShipTxt = createShipTxt;
        this.matchTxt = matchTxt;
        this.nonMatchTxt = nonMatchTxt;
        this.railcarid = railcarid;
        this.skuHint = skuHint;
        this.warningText = warningText;
    }

    public static ActivityTransloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, then inflates with the given parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTransloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.activity_transload. The cast holds only while that layout yields a
        // binding of this type.
        return (ActivityTransloadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_transload, root, attachToRoot, component);
    }

    public static ActivityTransloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTransloadBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view
        // itself.
        return (ActivityTransloadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_transload, null, false, component);
    }

    public static ActivityTransloadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTransloadBinding bind(View view, Object component) {
        // Binds an already inflated view, which is expected to be the root of the
        // activity_transload layout.
        return (ActivityTransloadBinding) bind(component, view, R.layout.activity_transload);
    }
}
