/*
 * Keeps four text views of the operations screen in two-way sync with four LiveData string fields
 * of an OperationViewModel: deviceName, deviceMac, productType and battery. Pending work is
 * tracked as bits in mDirtyFlags. Bits 0x1 to 0x8 stand for the individual LiveData fields, 0x10
 * for a replaced viewmodel and 0x20 for a full invalidation. executeBindings takes and clears
 * those bits, re-registers the LiveData observers and writes the values into the views, while the
 * four InverseBindingListeners carry user edits back into the matching LiveData. The constructor
 * ends with invalidateAll, so the first pass binds every view and attaches the text watchers.
 */
package com.elvovan.ineos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cdflynn.android.library.checkview.CheckView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.elvovan.ineos.BR;
import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.OperationViewModel;

public class ActivityOperationsBindingImpl extends ActivityOperationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots of the array built by mapBindings. Slots 5 to 15 hold the views
        // reached only by id and passed to the superclass, while slots 0 to 4 are the root and the
        // four bound text views read directly in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_layout, 5);
        sViewsWithIds.put(R.id.retry, 6);
        sViewsWithIds.put(R.id.spin_kit, 7);
        sViewsWithIds.put(R.id.fail_lay, 8);
        sViewsWithIds.put(R.id.fail_icn, 9);
        sViewsWithIds.put(R.id.lock_img, 10);
        sViewsWithIds.put(R.id.mark_lay, 11);
        sViewsWithIds.put(R.id.check, 12);
        sViewsWithIds.put(R.id.text_success, 13);
        sViewsWithIds.put(R.id.state_txt, 14);
        sViewsWithIds.put(R.id.battery_warning, 15);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Runs when the device name view's text changes and copies that text into
     * viewmodel.deviceName. It does nothing if no viewmodel is set or its field is null. The
     * setValue then reaches onFieldChange as local field 2, which sets bit 0x4 and causes a rebind
     * of the same view.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.deviceName.getValue()
            String textValue = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewmodel
            OperationViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.deviceName != null
            boolean viewmodelDeviceNameJavaLangObjectNull = false;
            // viewmodel.deviceName
            MutableLiveData<String> viewmodelDeviceName = null;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelDeviceName = viewmodel.deviceName;

                viewmodelDeviceNameJavaLangObjectNull = (viewmodelDeviceName) != (null);
                if (viewmodelDeviceNameJavaLangObjectNull) {
                    viewmodelDeviceName.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same path as the device name listener, but it writes the MAC view's text into
     * viewmodel.deviceMac, which marks bit 0x1 on the way back.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.deviceMac.getValue()
            String textValue = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewmodel
            OperationViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.deviceMac != null
            boolean viewmodelDeviceMacJavaLangObjectNull = false;
            // viewmodel.deviceMac
            MutableLiveData<String> viewmodelDeviceMac = null;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelDeviceMac = viewmodel.deviceMac;

                viewmodelDeviceMacJavaLangObjectNull = (viewmodelDeviceMac) != (null);
                if (viewmodelDeviceMacJavaLangObjectNull) {
                    viewmodelDeviceMac.setValue(textValue);
                }
            }
        }
    };
    /**
     * Writes the product type view's text into viewmodel.productType, which marks bit 0x8 on the
     * way back. It is skipped when the viewmodel or its field is null.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.productType.getValue()
            String textValue = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewmodel.productType
            MutableLiveData<String> viewmodelProductType = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.OperationViewModel viewmodel = mViewmodel;
            // viewmodel.productType != null
            boolean viewmodelProductTypeJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelProductType = viewmodel.productType;

                viewmodelProductTypeJavaLangObjectNull = (viewmodelProductType) != (null);
                if (viewmodelProductTypeJavaLangObjectNull) {
                    viewmodelProductType.setValue(textValue);
                }
            }
        }
    };
    /**
     * Writes the battery view's text into viewmodel.battery, which marks bit 0x2 on the way back.
     * It is skipped when the viewmodel or its field is null.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.battery.getValue()
            String textValue = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewmodel.battery
            MutableLiveData<String> viewmodelBattery = null;
            // viewmodel.battery != null
            boolean viewmodelBatteryJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.OperationViewModel viewmodel = mViewmodel;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelBattery = viewmodel.battery;

                viewmodelBatteryJavaLangObjectNull = (viewmodelBattery) != (null);
                if (viewmodelBatteryJavaLangObjectNull) {
                    viewmodelBattery.setValue(textValue);
                }
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces the value with
     * 0x20. Every read and write of this field is made under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityOperationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count of the bindings array, covering indices 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityOperationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable fields, matching LiveData ids 0 to 3 in
        // onFieldChange. The casted views must follow the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[15]
                , (cdflynn.android.library.checkview.CheckView) bindings[12]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (com.github.ybq.android.spinkit.SpinKitView) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Without this call the 0x20 branch of executeBindings would never run, so the text
        // watchers would not be installed and edits would not reach the viewmodel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the value. 0x20 lies inside every mask tested in
            // executeBindings (0x31, 0x32, 0x34, 0x38 and 0x20), so one pass still refreshes all
            // views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is unprocessed, since executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id other than BR.viewmodel returns false and leaves this binding unchanged.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((OperationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable OperationViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // 0x10 is part of every field mask, so a new viewmodel causes all four LiveData fields
            // to be re-read and re-registered. For example, 0x10 & 0x31 = 0x10, which is non-zero.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for deviceMac, 1 for
        // battery, 2 for deviceName and 3 for productType. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelDeviceMac((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewmodelBattery((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewmodelDeviceName((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewmodelProductType((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelDeviceMac(MutableLiveData<String> ViewmodelDeviceMac, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1 and reports true. Any other fieldId
        // leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelBattery(MutableLiveData<String> ViewmodelBattery, int fieldId) {
        // Marks battery with bit 0x2 under the same BR._all rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelDeviceName(MutableLiveData<String> ViewmodelDeviceName, int fieldId) {
        // Marks deviceName with bit 0x4 under the same BR._all rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelProductType(MutableLiveData<String> ViewmodelProductType, int fieldId) {
        // Marks productType with bit 0x8 under the same BR._all rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewmodelDeviceMacGetValue = null;
        java.lang.String viewmodelBatteryGetValue = null;
        java.lang.String viewmodelDeviceNameGetValue = null;
        java.lang.String viewmodelProductTypeGetValue = null;
        // Reads the viewmodel once into a local, so a concurrent setViewmodel cannot swap it
        // partway through the pass.
        com.elvovan.ineos.viewmodel.OperationViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelBattery = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDeviceName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelProductType = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDeviceMac = null;

        // 0x3f covers all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines the deviceMac bit 0x1, the viewmodel bit 0x10 and the full-refresh bit
            // 0x20. If only battery changed (0x2), then 0x2 & 0x31 = 0 and the MAC is not re-read.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.deviceMac
                    viewmodelDeviceMac = viewmodel.deviceMac;
                }
                // Called even with null, so an observer left on a previous viewmodel's LiveData is
                // dropped when the viewmodel changes or is cleared.
                updateLiveDataRegistration(0, viewmodelDeviceMac);


                // A null LiveData leaves the value null, and that null is still written to the
                // view below.
                if (viewmodelDeviceMac != null) {
                    // read viewmodel.deviceMac.getValue()
                    viewmodelDeviceMacGetValue = viewmodelDeviceMac.getValue();
                }
            }
            // 0x32 combines the battery bit 0x2 with 0x10 and 0x20.
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.battery
                    viewmodelBattery = viewmodel.battery;
                }
                updateLiveDataRegistration(1, viewmodelBattery);


                if (viewmodelBattery != null) {
                    // read viewmodel.battery.getValue()
                    viewmodelBatteryGetValue = viewmodelBattery.getValue();
                }
            }
            // 0x34 combines the deviceName bit 0x4 with 0x10 and 0x20.
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.deviceName
                    viewmodelDeviceName = viewmodel.deviceName;
                }
                updateLiveDataRegistration(2, viewmodelDeviceName);


                if (viewmodelDeviceName != null) {
                    // read viewmodel.deviceName.getValue()
                    viewmodelDeviceNameGetValue = viewmodelDeviceName.getValue();
                }
            }
            // 0x38 combines the productType bit 0x8 with 0x10 and 0x20.
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.productType
                    viewmodelProductType = viewmodel.productType;
                }
                updateLiveDataRegistration(3, viewmodelProductType);


                if (viewmodelProductType != null) {
                    // read viewmodel.productType.getValue()
                    viewmodelProductTypeGetValue = viewmodelProductType.getValue();
                }
            }
        }
        // Uses the same mask as the read above, so a view is only written when its value was just
        // fetched. The adapter skips writes of unchanged text, which keeps the inverse listener
        // from looping.
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewmodelDeviceNameGetValue);
        }
        // Watchers are attached only on a full invalidation, which means on the first pass or
        // after a later invalidateAll. They link view edits to the inverse listeners.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView4androidTextAttrChanged);
        }
        // Writes the MAC text fetched under the 0x31 mask.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewmodelDeviceMacGetValue);
        }
        // Writes the product type text fetched under the 0x38 mask.
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewmodelProductTypeGetValue);
        }
        // Writes the battery text fetched under the 0x32 mask.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewmodelBatteryGetValue);
        }
    }
}
