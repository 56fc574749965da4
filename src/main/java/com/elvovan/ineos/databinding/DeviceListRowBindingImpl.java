/*
 * Binds one device row card to a DeviceListViewModel in both directions: three LiveData strings on
 * the viewmodel (mac, deviceName, sku) fill three text views, and edits in those views are written
 * back to the same LiveData. Changes arrive through setViewmodel, through onFieldChange when an
 * observed LiveData changes, or through invalidateAll, and each sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock and refreshes
 * only the views whose bits are set. It also re-registers the LiveData it reads, so that later
 * changes flow back into onFieldChange. The bit layout is listed in the flag mapping at the end.
 */
package com.elvovan.ineos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovan.ineos.BR;
import com.elvovan.ineos.R;

public class DeviceListRowBindingImpl extends DeviceListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with layout ids but no binding expression; the values are their slots in the
        // bindings array, after slots 0 to 3, which hold the root card and the three bound text
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_lay, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.unlock, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener deviceMacandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher attached in executeBindings when the deviceMac text changes;
        // copies the current text into viewmodel.mac, and does nothing while no viewmodel is set
        // or its mac is null.
        @Override
        public void onChange() {
            // Inverse of viewmodel.mac.getValue()
            //         is viewmodel.mac.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(deviceMac);
            // localize variables for thread safety
            // viewmodel
            com.elvovan.ineos.viewmodel.DeviceListViewModel viewmodel = mViewmodel;
            // viewmodel.mac
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMac = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.mac != null
            boolean viewmodelMacJavaLangObjectNull = false;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelMac = viewmodel.mac;
                viewmodelMacJavaLangObjectNull = (viewmodelMac) != (null);
                if (viewmodelMacJavaLangObjectNull) {
                    viewmodelMac.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener deviceNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back, from deviceName into viewmodel.deviceName.
        @Override
        public void onChange() {
            // Inverse of viewmodel.deviceName.getValue()
            //         is viewmodel.deviceName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(deviceName);
            // localize variables for thread safety
            // viewmodel.deviceName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDeviceName = null;
            // viewmodel.deviceName != null
            boolean viewmodelDeviceNameJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.DeviceListViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelDeviceName = viewmodel.deviceName;

                viewmodelDeviceNameJavaLangObjectNull = (viewmodelDeviceName) != (null);
                if (viewmodelDeviceNameJavaLangObjectNull) {
                    viewmodelDeviceName.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener materialTypeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for materialType, whose text goes into viewmodel.sku rather than a field
        // of a matching name.
        @Override
        public void onChange() {
            // Inverse of viewmodel.sku.getValue()
            //         is viewmodel.sku.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(materialType);
            // localize variables for thread safety
            // viewmodel.sku
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSku = null;
            // viewmodel == null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.sku != null
            boolean viewmodelSkuJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.DeviceListViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNotNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) == (null);
            // viewmodel != null
            viewmodelJavaLangObjectNotNull = !viewmodelJavaLangObjectNull;
            if (viewmodelJavaLangObjectNotNull) {

                viewmodelSku = viewmodel.sku;

                viewmodelSkuJavaLangObjectNull = (viewmodelSku) != (null);
                if (viewmodelSkuJavaLangObjectNull) {
                    viewmodelSku.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    public DeviceListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching the ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                );
        this.deviceMac.setTag(null);
        this.deviceName.setTag(null);
        this.materialType.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first full bind, which is also the only pass that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 is part of every mask tested in executeBindings,
                // so any other bits it replaces are recomputed anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any change is recorded but not yet applied by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.viewmodel; any other id leaves the binding untouched and returns
     * false, so the caller knows this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elvovan.ineos.viewmodel.DeviceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in each of the masks 0x19, 0x1a and 0x1c, so a new viewmodel re-reads and
     * re-registers all three LiveData values; with a null viewmodel all three texts are set to
     * null on the next bind.
     */
    public void setViewmodel(@Nullable com.elvovan.ineos.viewmodel.DeviceListViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, so 0, 1
        // and 2 must keep meaning sku, deviceName and mac in both places; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSku((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelDeviceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelMac((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelSku(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSku, int fieldId) {
        // Only BR._all, meaning the whole value changed, marks the bit; returning true tells the
        // caller that the binding is now dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDeviceName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDeviceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMac(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMac, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the same lock the setters use means a change that
            // arrives during the rest of this method sets a fresh bit and is picked up by the next
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelSkuGetValue = null;
        com.elvovan.ineos.viewmodel.DeviceListViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelDeviceNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDeviceName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSku = null;
        java.lang.String viewmodelMacGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMac = null;

        // 0x19 combines sku (0x1), viewmodel (0x8) and full refresh (0x10). For example, a change
        // to sku alone gives dirtyFlags 0x1, which passes this test but fails the 0x1a and 0x1c
        // tests, so only materialType is updated.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.sku
                    viewmodelSku = viewmodel.sku;
                }
                // Registers the observer for local field 0, or clears it when viewmodelSku is
                // null, so a later setValue on sku reaches onChangeViewmodelSku.
                updateLiveDataRegistration(0, viewmodelSku);

                if (viewmodelSku != null) {
                    // read viewmodel.sku.getValue()
                    viewmodelSkuGetValue = viewmodelSku.getValue();
                }
        }
        // 0x1a combines deviceName (0x2) with the viewmodel and full-refresh bits.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.deviceName
                    viewmodelDeviceName = viewmodel.deviceName;
                }
                updateLiveDataRegistration(1, viewmodelDeviceName);

                if (viewmodelDeviceName != null) {
                    // read viewmodel.deviceName.getValue()
                    viewmodelDeviceNameGetValue = viewmodelDeviceName.getValue();
                }
        }
        // 0x1c combines mac (0x4) with the same two bits.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.mac
                    viewmodelMac = viewmodel.mac;
                }
                updateLiveDataRegistration(2, viewmodelMac);

                if (viewmodelMac != null) {
                    // read viewmodel.mac.getValue()
                    viewmodelMacGetValue = viewmodelMac.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceMac, viewmodelMacGetValue);
        }
        // Watchers are attached only on a full refresh; setViewmodel needs no new watchers because
        // each listener reads mViewmodel at the moment the text changes.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deviceMac, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deviceMacandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deviceName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deviceNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.materialType, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, materialTypeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, viewmodelDeviceNameGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.materialType, viewmodelSkuGetValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewmodel.sku
        flag 1 (0x2L): viewmodel.deviceName
        flag 2 (0x4L): viewmodel.mac
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
