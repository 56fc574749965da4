package com.elvovan.ineos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.elvovan.ineos.BR;
import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.LoginViewModel;

/**
 * Binds the login form to a LoginViewModel: email and password are two-way bound to its
 * MutableLiveData strings, and a click on the login button calls onLoginClick. Slots: 0 root, 1
 * email, 2 password, 3 login_btn (found by tag); 4 to 7 the chip group and its chips (by id).
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.elvovan.ineos.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no expression, keyed to their slots in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chip_group, 4);
        sViewsWithIds.put(R.id.us_prod, 5);
        sViewsWithIds.put(R.id.de_prod, 6);
        sViewsWithIds.put(R.id.staging, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Two-way path for email: each edit is written into viewmodel.email. With no view model or a
     * null LiveData the edit is dropped.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.email.getValue()
            //         is viewmodel.email.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                MutableLiveData<String> viewmodelEmail = viewmodel.email;
                if (viewmodelEmail != null) {
                    viewmodelEmail.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for password.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.getValue()
            //         is viewmodel.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            LoginViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                MutableLiveData<String> viewmodelPassword = viewmodel.password;
                if (viewmodelPassword != null) {
                    viewmodelPassword.setValue(callbackArg_0);
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData slots: 0 email, 1 password.
        super(bindingComponent, root, 2
                , (com.google.android.material.chip.ChipGroup) bindings[4]
                , (com.google.android.material.chip.Chip) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.chip.Chip) bindings[7]
                , (com.google.android.material.chip.Chip) bindings[5]
        );
        // Clears the tags mapBindings used to find the bound views.
        this.email.setTag(null);
        this.loginBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the "viewmodel" variable (BR.viewmodel).
        if (BR.viewmodel == variableId) {
            setViewmodel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable LoginViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelEmail((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewmodelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelEmail(MutableLiveData<String> ViewmodelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelPassword(MutableLiveData<String> ViewmodelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> viewmodelEmail = null;
        String viewmodelEmailGetValue = null;
        MutableLiveData<String> viewmodelPassword = null;
        String viewmodelPasswordGetValue = null;
        LoginViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is email (0x1), the view model (0x4) or a full rebind (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.email
                    viewmodelEmail = viewmodel.email;
                }
                // Runs with null too, which drops the observer on a previous LiveData.
                updateLiveDataRegistration(0, viewmodelEmail);

                if (viewmodelEmail != null) {
                    // read viewmodel.email.getValue()
                    viewmodelEmailGetValue = viewmodelEmail.getValue();
                }
            }
            // 0xe is password (0x2), the view model (0x4) or a full rebind (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.password
                    viewmodelPassword = viewmodel.password;
                }
                updateLiveDataRegistration(1, viewmodelPassword);

                if (viewmodelPassword != null) {
                    // read viewmodel.password.getValue()
                    viewmodelPasswordGetValue = viewmodelPassword.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setText leaves the view alone when the text already matches, so a value that came
            // from the inverse listener is not written back.
            TextViewBindingAdapter.setText(this.email, viewmodelEmailGetValue);
        }
        // Watchers and the click listener are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.email, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailandroidTextAttrChanged);
            this.loginBtn.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.password, viewmodelPasswordGetValue);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 1 is the login button. A click with no view model set does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                LoginViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.onLoginClick(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.email
        flag 1 (0x2L): viewmodel.password
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
