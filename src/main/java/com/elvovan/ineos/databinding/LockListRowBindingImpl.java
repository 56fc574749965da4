/*
 * Binds one lock list row's card to a DisplayLockViewModel and keeps five text views in step with
 * its five MutableLiveData<String> fields: mac, serial, hw_version, fw_version and
 * internal_battery. setViewmodel or a LiveData change sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits, re-reads only the affected LiveData,
 * re-registers their observers and writes the text. The InverseBindingListener fields carry edits
 * the other way, from each text view back into its LiveData. The text watchers that call those
 * listeners are attached only on a full invalidation, which the constructor triggers.
 */
package com.elvovan.ineos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.BR;
import com.elvovan.ineos.R;

/**
 * Bit layout of mDirtyFlags: 0x1 hw_version, 0x2 mac, 0x4 serial, 0x8 internal_battery and 0x10
 * fw_version (LiveData slots 0-4), 0x20 the viewmodel variable, 0x40 a full invalidation.
 */
public class LockListRowBindingImpl extends LockListRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views have ids but no expressions and fill slots 6-9 of the bindings array;
        // slots 0-5 hold the root card and the five text views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mac_title, 6);
        sViewsWithIds.put(R.id.unshackle, 7);
        sViewsWithIds.put(R.id.masterkey_icn, 8);
        sViewsWithIds.put(R.id.navigate, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * mboundView1 to mboundView5 show mac, serial, hw_version, fw_version and internal_battery, in
     * that order, as wired in executeBindings and the matching listeners.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings walks the root's view tree into an array of 10 slots (the six bound views plus
     * the four ids in sViewsWithIds), and the private constructor then picks the views out by
     * index.
     */
    public LockListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LockListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the local field count, one slot per observed LiveData, matching ids 0-4 in
        // onFieldChange and updateLiveDataRegistration; the id-only views in slots 6-9 go to the
        // superclass in its parameter order, not in index order.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Once the view is held in a field, the tag it carried for mapping is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty with 0x40 so the first executeBindings fills every text view and
        // attaches the text watchers; it must come after the fields above are set, since a rebind
        // reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough because every mask in
                // executeBindings includes it, so all reads, writes and watcher setup run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a LiveData slot, the viewmodel
            // or a full invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewmodel is accepted; any other id returns false and leaves state untouched. A
        // variable of another type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elvovan.ineos.viewmodel.DisplayLockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.elvovan.ineos.viewmodel.DisplayLockViewModel Viewmodel) {
        // The reference is written outside the lock; executeBindings and the listeners each copy
        // mViewmodel to a local once and work from that copy.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 is part of every LiveData mask in executeBindings, so a new viewmodel (or
            // null) re-reads and re-registers all five fields. Example: dirty 0x20 matches 0x61,
            // 0x62, 0x64, 0x68 and 0x70, but not the watcher block, which needs 0x40.
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding's viewmodel property are told before the rebind is requested.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 hw_version, 1 mac, 2
        // serial, 3 internal_battery, 4 fw_version. Unknown slots return false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelHwVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelMac((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelSerial((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelInternalBattery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelFwVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks hw_version dirty with 0x1 and returns true to
     * request a rebind; other field ids are ignored. The next four handlers follow the same
     * pattern, each with its own bit.
     */
    private boolean onChangeViewmodelHwVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelHwVersion, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which only the 0x62 masks test, so a mac change redraws just mboundView1.
     */
    private boolean onChangeViewmodelMac(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMac, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x4; the 0x64 masks pick it up and refresh serial into mboundView2 only.
     */
    private boolean onChangeViewmodelSerial(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSerial, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8; the 0x68 masks refresh internal_battery into mboundView5 only.
     */
    private boolean onChangeViewmodelInternalBattery(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelInternalBattery, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10; the 0x70 masks refresh fw_version into mboundView4 only.
     */
    private boolean onChangeViewmodelFwVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelFwVersion, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // pass runs sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelMacGetValue = null;
        com.elvovan.ineos.viewmodel.DisplayLockViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelHwVersionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMac = null;
        java.lang.String viewmodelInternalBatteryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSerial = null;
        java.lang.String viewmodelSerialGetValue = null;
        java.lang.String viewmodelFwVersionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelHwVersion = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelInternalBattery = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelFwVersion = null;

        // Mask 0x61 is hw_version (0x1), viewmodel (0x20) and full invalidation (0x40). Each of
        // the five blocks reads its LiveData, re-registers it and reads its value only when one of
        // its three bits is set.
        if ((dirtyFlags & 0x61L) != 0) {


                // With a null viewmodel the LiveData stays null, null is registered for the slot,
                // and the text view later gets null text.
                if (viewmodel != null) {
                    // read viewmodel.hw_version
                    viewmodelHwVersion = viewmodel.hw_version;
                }
                // Re-registering on each pass makes the observer follow a replaced viewmodel; a
                // later change to this LiveData calls onFieldChange with slot 0.
                updateLiveDataRegistration(0, viewmodelHwVersion);


                if (viewmodelHwVersion != null) {
                    // read viewmodel.hw_version.getValue()
                    viewmodelHwVersionGetValue = viewmodelHwVersion.getValue();
                }
        }
        // 0x62 is the mac bit together with the viewmodel and full-invalidation bits.
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.mac
                    viewmodelMac = viewmodel.mac;
                }
                updateLiveDataRegistration(1, viewmodelMac);


                if (viewmodelMac != null) {
                    // read viewmodel.mac.getValue()
                    viewmodelMacGetValue = viewmodelMac.getValue();
                }
        }
        // 0x64 is the serial bit (0x4) together with 0x20 and 0x40.
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.serial
                    viewmodelSerial = viewmodel.serial;
                }
                updateLiveDataRegistration(2, viewmodelSerial);


                if (viewmodelSerial != null) {
                    // read viewmodel.serial.getValue()
                    viewmodelSerialGetValue = viewmodelSerial.getValue();
                }
        }
        // 0x68 is the internal_battery bit (0x8) together with 0x20 and 0x40.
        if ((dirtyFlags & 0x68L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.internal_battery
                    viewmodelInternalBattery = viewmodel.internal_battery;
                }
                updateLiveDataRegistration(3, viewmodelInternalBattery);


                if (viewmodelInternalBattery != null) {
                    // read viewmodel.internal_battery.getValue()
                    viewmodelInternalBatteryGetValue = viewmodelInternalBattery.getValue();
                }
        }
        // 0x70 is the fw_version bit (0x10) together with 0x20 and 0x40.
        if ((dirtyFlags & 0x70L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.fw_version
                    viewmodelFwVersion = viewmodel.fw_version;
                }
                updateLiveDataRegistration(4, viewmodelFwVersion);


                if (viewmodelFwVersion != null) {
                    // read viewmodel.fw_version.getValue()
                    viewmodelFwVersionGetValue = viewmodelFwVersion.getValue();
                }
        }
        // The writes reuse the read masks, so a view is touched only when its value was just
        // re-read; TextViewBindingAdapter.setText skips the write when the text already matches,
        // which keeps an edit's round trip through the inverse listener from looping.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelMacGetValue);
        }
        // Only a full invalidation attaches the watchers, so this runs once per invalidateAll
        // rather than on each value change; each watcher calls the matching InverseBindingListener
        // when its view's text changes.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelSerialGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelHwVersionGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelFwVersionGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewmodelInternalBatteryGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Initialized after the superclass constructor and before the constructor body, so the first
   * executeBindings never sees it null. It reads mboundView1's text as a String and stores it in
   * viewmodel.mac with setValue, which LiveData allows only on the main thread; if the viewmodel
   * or mac is null, the edit is dropped.
   */
  private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.mac.getValue()
            //         is viewmodel.mac.setValue((java.lang.String) callbackArg_0)
            java.lang.CharSequence callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            com.elvovan.ineos.viewmodel.DisplayLockViewModel viewmodel = mViewmodel;
            // viewmodel.mac
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMac = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.mac != null
            boolean viewmodelMacJavaLangObjectNull = false;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                // read viewmodel.mac
                viewmodelMac = viewmodel.mac;
                // viewmodel.mac != null
                viewmodelMacJavaLangObjectNull = (viewmodelMac) != (null);
                if (viewmodelMacJavaLangObjectNull) {
                    // Setting the value notifies observers, which come back through
                    // onChangeViewmodelMac (bit 0x2) and rewrite mboundView1 with the same text.
                    viewmodelMac.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
  /**
   * Same pattern for mboundView2: edited text goes into viewmodel.serial, and is dropped when the
   * viewmodel or serial is null.
   */
  private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.serial.getValue()
            //         is viewmodel.serial.setValue((java.lang.String) callbackArg_0)
            java.lang.CharSequence callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            com.elvovan.ineos.viewmodel.DisplayLockViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.serial
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSerial = null;
            // viewmodel.serial != null
            boolean viewmodelSerialJavaLangObjectNull = false;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                // read viewmodel.serial
                viewmodelSerial = viewmodel.serial;
                // viewmodel.serial != null
                viewmodelSerialJavaLangObjectNull = (viewmodelSerial) != (null);
                if (viewmodelSerialJavaLangObjectNull) {
                    viewmodelSerial.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
  /**
   * Same pattern for mboundView3: edited text goes into viewmodel.hw_version, and is dropped when
   * the viewmodel or hw_version is null.
   */
  private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.hw_version.getValue()
            //         is viewmodel.hw_version.setValue((java.lang.String) callbackArg_0)
            java.lang.CharSequence callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            com.elvovan.ineos.viewmodel.DisplayLockViewModel viewmodel = mViewmodel;
            // viewmodel.hw_version
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelHwVersion = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.hw_version != null
            boolean viewmodelHwVersionJavaLangObjectNull = false;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                // read viewmodel.hw_version
                viewmodelHwVersion = viewmodel.hw_version;
                // viewmodel.hw_version != null
                viewmodelHwVersionJavaLangObjectNull = (viewmodelHwVersion) != (null);
                if (viewmodelHwVersionJavaLangObjectNull) {
                    viewmodelHwVersion.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
  /**
   * Same pattern for mboundView4: edited text goes into viewmodel.fw_version, and is dropped when
   * the viewmodel or fw_version is null.
   */
  private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.fw_version.getValue()
            //         is viewmodel.fw_version.setValue((java.lang.String) callbackArg_0)
            java.lang.CharSequence callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            com.elvovan.ineos.viewmodel.DisplayLockViewModel viewmodel = mViewmodel;
            // viewmodel.fw_version
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelFwVersion = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.fw_version != null
            boolean viewmodelFwVersionJavaLangObjectNull = false;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                // read viewmodel.fw_version
                viewmodelFwVersion = viewmodel.fw_version;
                // viewmodel.fw_version != null
                viewmodelFwVersionJavaLangObjectNull = (viewmodelFwVersion) != (null);
                if (viewmodelFwVersionJavaLangObjectNull) {
                    viewmodelFwVersion.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
  /**
   * Same pattern for mboundView5: edited text goes into viewmodel.internal_battery, and is dropped
   * when the viewmodel or internal_battery is null.
   */
  private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.internal_battery.getValue()
            //         is viewmodel.internal_battery.setValue((java.lang.String) callbackArg_0)
            java.lang.CharSequence callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            com.elvovan.ineos.viewmodel.DisplayLockViewModel viewmodel = mViewmodel;
            // viewmodel.internal_battery
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelInternalBattery = null;
            // viewmodel.internal_battery != null
            boolean viewmodelInternalBatteryJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                // read viewmodel.internal_battery
                viewmodelInternalBattery = viewmodel.internal_battery;
                // viewmodel.internal_battery != null
                viewmodelInternalBatteryJavaLangObjectNull = (viewmodelInternalBattery) != (null);
                if (viewmodelInternalBatteryJavaLangObjectNull) {
                    viewmodelInternalBattery.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
