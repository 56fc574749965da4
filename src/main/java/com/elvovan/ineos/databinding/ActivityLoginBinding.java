/*
 * Gives typed access to the login form through seven final view fields and the bindable
 * LoginViewModel. The constructor fills the view fields once. getViewmodel reads the model, and
 * only a subclass's setViewmodel replaces it. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_login. The overloads without a
 * component pass DataBindingUtil's default, and the ones that take an Object component are
 * deprecated.
 */
package com.elvovan.ineos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.LoginViewModel;

/**
 * Base binding for R.layout.activity_login. It exposes the form's id'd views as fields and holds
 * the LoginViewModel; ActivityLoginBindingImpl supplies setViewmodel and the binding logic.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * The chip group and its three chips are only held here; the subclass binds no value or
     * listener to them.
     */
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final Chip deProd;
    /**
     * Filled from the view model's email LiveData by the subclass, which writes each edit back.
     */
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final CircularProgressButton loginBtn;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final Chip staging;
    @NonNull
    public final Chip usProd;
    /**
     * Null until setViewmodel runs.
     */
    @Bindable
    protected LoginViewModel mViewmodel;

    /**
     * _localFieldCount is the number of observed slots the subclass registers, 2 for the login
     * form; since the fields are final, the views must arrive in exactly this parameter order.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ChipGroup chipGroup, Chip deProd, TextInputEditText email,
            CircularProgressButton loginBtn, TextInputEditText password, Chip staging,
            Chip usProd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.deProd = deProd;
        this.email = email;
        this.loginBtn = loginBtn;
        this.password = password;
        this.staging = staging;
        this.usProd = usProd;
    }

    /**
     * A null model unregisters the LiveData and sets both text fields to null on the next rebind.
     */
    public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

    @Nullable
    public LoginViewModel getViewmodel() {
        // Returns the field itself, so it reflects setViewmodel at once, before pending bindings
        // run.
        return mViewmodel;
    }

    /**
     * Uses the default DataBindingComponent. attachToRoot follows normal LayoutInflater rules.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root, and the binding still wraps
        // the layout's own root view.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent, so the root's layout params apply once the caller adds it.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_login layout.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginBinding) bind(component, view, R.layout.activity_login);
    }
}
