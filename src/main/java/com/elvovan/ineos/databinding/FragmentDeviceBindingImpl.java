/*
 * Binds a fragment layout's ten text views two ways to String LiveData fields of a LockViewModel,
 * and keeps references to the layout's other views. The constructor gathers the views into a slot
 * array, clears their tags and requests a first full pass. setViewmodel and the LiveData change
 * callbacks routed through onFieldChange each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits, re-registers and reads only the LiveData
 * whose bits are set, and pushes their values into the views. In the other direction, text
 * watchers installed on a full pass call the inverse listeners, which write edited text back into
 * the matching LiveData.
 */
package com.elvovan.ineos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.BR;
import com.elvovan.ineos.R;

public class FragmentDeviceBindingImpl extends FragmentDeviceBinding  {

    /**
     * No layouts are included into this one, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots 12 to 20 of the bindings array for views located by ID; the
     * constructor reads slots 0 to 20, so the array built by mapBindings has 21 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eta, 12);
        sViewsWithIds.put(R.id.battery_days, 13);
        sViewsWithIds.put(R.id.start_scan, 14);
        sViewsWithIds.put(R.id.scan_silio_txt, 15);
        sViewsWithIds.put(R.id.silio_match, 16);
        sViewsWithIds.put(R.id.navigation_strip, 17);
        sViewsWithIds.put(R.id.tl_5, 18);
        sViewsWithIds.put(R.id.match_list, 19);
        sViewsWithIds.put(R.id.shimmer_view_container, 20);
    }
    /**
     * Root LinearLayout taken from slot 0 and held here rather than passed up to the superclass
     * constructor; only its tag is cleared, and executeBindings never writes to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * LinearLayout from slot 11. Nothing in executeBindings writes to it, so it is kept only so
     * its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Text view from slot 3. It shows viewmodel.eta and feeds edits back through
     * mboundView3androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers: each pushes the edited text back into the view model
    private androidx.databinding.InverseBindingListener arrivalDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the view's current text as a String, which is the value stored into the
            // LiveData below.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(arrivalDate);
            // Reads the field once into a local, so a concurrent setViewmodel cannot swap the
            // model between the null check and its use.
            com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
            // With no view model bound yet, the edit is simply dropped; nothing is queued to be
            // written later.
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewmodel.arrivalDate;
                if (liveData != null) {
                    // setValue must run on the main thread, where text watchers fire. The LiveData
                    // change then sets flag 0x8 and triggers a rebind, and
                    // TextViewBindingAdapter.setText leaves the view alone when its text already
                    // matches, which stops an endless edit-rebind loop.
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern, writing the text of beeName into viewmodel.beeName, which executeBindings
     * tracks as flag 0x20.
     */
    private androidx.databinding.InverseBindingListener beeNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(beeName);
            com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewmodel.beeName;
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * Writes departureDate into viewmodel.departureDate, tracked as flag 0x100.
     */
    private androidx.databinding.InverseBindingListener departureDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(departureDate);
            com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewmodel.departureDate;
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * Writes destination into viewmodel.destination, tracked as flag 0x4.
     */
    private androidx.databinding.InverseBindingListener destinationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(destination);
            com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewmodel.destination;
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * Here the view named material feeds viewmodel.sku, not a field named material;
     * executeBindings fills material from sku under flag 0x2, so both directions agree.
     */
    private androidx.databinding.InverseBindingListener materialandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(material);
            com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewmodel.sku;
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * The slot 3 view is paired with viewmodel.eta, tracked as flag 0x80.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewmodel.eta;
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * Writes origin into viewmodel.origin, tracked as flag 0x40.
     */
    private androidx.databinding.InverseBindingListener originandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(origin);
            com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewmodel.origin;
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * Writes shipmentName into viewmodel.shipmentName, tracked as flag 0x200.
     */
    private androidx.databinding.InverseBindingListener shipmentNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(shipmentName);
            com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewmodel.shipmentName;
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * The view shipmentStatus writes into viewmodel.status, tracked as flag 0x1.
     */
    private androidx.databinding.InverseBindingListener shipmentStatusandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(shipmentStatus);
            com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewmodel.status;
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    /**
     * The view titleAccount writes into viewmodel.account, tracked as flag 0x10.
     */
    private androidx.databinding.InverseBindingListener titleAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleAccount);
            com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> liveData = viewmodel.account;
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the view tree under root and fills a 21-slot array,
     * using sViewsWithIds for the views found by ID. The private constructor then reads views from
     * those slots.
     */
    public FragmentDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of local observable fields, matching LiveData slots 0 to 9 used by
        // updateLiveDataRegistration and onFieldChange. Each cast must agree with the view
        // actually at that slot; for example, slot 19 must be the RecyclerView registered as
        // match_list, or a ClassCastException is thrown here.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (com.gigamole.navigationtabstrip.NavigationTabStrip) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (com.dueeeke.tablayout.SegmentTabLayout) bindings[18]
            );
        // Clears each bound view's tag once mapBindings has used it to locate the view. Views
        // found only through sViewsWithIds are not touched.
        this.arrivalDate.setTag(null);
        this.beeName.setTag(null);
        this.departureDate.setTag(null);
        this.destination.setTag(null);
        this.material.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.origin.setTag(null);
        this.shipmentName.setTag(null);
        this.shipmentStatus.setTag(null);
        this.titleAccount.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view later, for
        // example by DataBindingUtil.getBinding.
        setRootTag(root);
        // Must come after every view field is assigned, because the full-rebind flag makes the
        // first executeBindings touch every bound view and install all ten text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x800 alone is enough because every mask tested in
                // executeBindings includes it. This also replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings rather than running it inline, so several invalidations before
        // the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel variable is known. Other IDs return false so the caller can tell the
        // variable was not handled here, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elvovan.ineos.viewmodel.LockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.elvovan.ineos.viewmodel.LockViewModel Viewmodel) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // model. Null is allowed: the next pass then drops every LiveData observer and clears the
        // text of all ten views.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 0x400 is part of every per-field mask, from 0xc01 to 0xe00, so after a swap
            // executeBindings re-reads all ten LiveData fields. Because 0x800 stays clear, the
            // text watchers are not reinstalled.
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that its viewmodel property changed, separately from the
        // rebind requested below.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so slot 3 is always arrivalDate. Renumbering a slot needs the same change here, in the
        // masks of executeBindings and in the flag mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSku((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelDestination((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelArrivalDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelBeeName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelOrigin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelEta((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelDepartureDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelShipmentName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested for it.
        return false;
    }
    private boolean onChangeViewmodelStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelStatus, int fieldId) {
        // Only a whole-value change (BR._all) marks flag 0x1. Returning true tells the caller to
        // request a rebind; false leaves nothing scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSku(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSku, int fieldId) {
        // Same rule for sku, which marks flag 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDestination(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDestination, int fieldId) {
        // Same rule for destination, which marks flag 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelArrivalDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelArrivalDate, int fieldId) {
        // Same rule for arrivalDate, which marks flag 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAccount, int fieldId) {
        // Same rule for account, which marks flag 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBeeName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelBeeName, int fieldId) {
        // Same rule for beeName, which marks flag 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelOrigin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelOrigin, int fieldId) {
        // Same rule for origin, which marks flag 0x40.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEta(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelEta, int fieldId) {
        // Same rule for eta, which marks flag 0x80.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDepartureDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDepartureDate, int fieldId) {
        // Same rule for departureDate, which marks flag 0x100.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShipmentName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelShipmentName, int fieldId) {
        // Same rule for shipmentName, which marks flag 0x200.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A flag set by another thread after this point
        // survives for the next pass instead of being lost partway through this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelArrivalDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSku = null;
        java.lang.String viewmodelDepartureDateGetValue = null;
        java.lang.String viewmodelSkuGetValue = null;
        java.lang.String viewmodelBeeNameGetValue = null;
        java.lang.String viewmodelAccountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelStatus = null;
        java.lang.String viewmodelShipmentNameGetValue_1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelBeeName = null;
        // The view model is read once, so all ten fields in this pass come from the same instance
        // even if setViewmodel runs in the meantime.
        com.elvovan.ineos.viewmodel.LockViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelEtaGetValue_1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelEta = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAccount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDestination = null;
        java.lang.String viewmodelStatusGetValue = null;
        java.lang.String viewmodelArrivalDateGetValue_1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelShipmentName = null;
        java.lang.String viewmodelDestinationGetValue_1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDepartureDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelOrigin = null;
        java.lang.String viewmodelOriginGetValue = null;

        // 0xfff covers all twelve flags. The ten reads sit inside this test, while the setText and
        // watcher calls further down test their own masks.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Mask 0xc01 is full rebind (0x800), view model swap (0x400) and status (0x1)
            // combined. For example, if only flag 0x1 is set, this is the only read block that
            // runs, and the other LiveData keep their earlier registrations.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.status
                        viewmodelStatus = viewmodel.status;
                    }
                    // Called even with null, so an observer on a previous model's status LiveData
                    // is removed; with a non-null value the binding observes it under slot 0.
                    updateLiveDataRegistration(0, viewmodelStatus);


                    // A null LiveData or a null value leaves the string null, which then clears
                    // the text of shipmentStatus.
                    if (viewmodelStatus != null) {
                        // read viewmodel.status.getValue()
                        viewmodelStatusGetValue = viewmodelStatus.getValue();
                    }
            }
            // 0xc02 reads sku, which is later shown in the material view.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.sku
                        viewmodelSku = viewmodel.sku;
                    }
                    updateLiveDataRegistration(1, viewmodelSku);


                    if (viewmodelSku != null) {
                        // read viewmodel.sku.getValue()
                        viewmodelSkuGetValue = viewmodelSku.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.destination
                        viewmodelDestination = viewmodel.destination;
                    }
                    updateLiveDataRegistration(2, viewmodelDestination);


                    if (viewmodelDestination != null) {
                        // read viewmodel.destination.getValue()
                        viewmodelDestinationGetValue_1 = viewmodelDestination.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.arrivalDate
                        viewmodelArrivalDate = viewmodel.arrivalDate;
                    }
                    updateLiveDataRegistration(3, viewmodelArrivalDate);


                    if (viewmodelArrivalDate != null) {
                        // read viewmodel.arrivalDate.getValue()
                        viewmodelArrivalDateGetValue_1 = viewmodelArrivalDate.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.account
                        viewmodelAccount = viewmodel.account;
                    }
                    updateLiveDataRegistration(4, viewmodelAccount);


                    if (viewmodelAccount != null) {
                        // read viewmodel.account.getValue()
                        viewmodelAccountGetValue = viewmodelAccount.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.beeName
                        viewmodelBeeName = viewmodel.beeName;
                    }
                    updateLiveDataRegistration(5, viewmodelBeeName);


                    if (viewmodelBeeName != null) {
                        // read viewmodel.beeName.getValue()
                        viewmodelBeeNameGetValue = viewmodelBeeName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.origin
                        viewmodelOrigin = viewmodel.origin;
                    }
                    updateLiveDataRegistration(6, viewmodelOrigin);


                    if (viewmodelOrigin != null) {
                        // read viewmodel.origin.getValue()
                        viewmodelOriginGetValue = viewmodelOrigin.getValue();
                    }
            }
            // 0xc80 reads eta, which is later shown in the slot 3 view.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.eta
                        viewmodelEta = viewmodel.eta;
                    }
                    updateLiveDataRegistration(7, viewmodelEta);


                    if (viewmodelEta != null) {
                        // read viewmodel.eta.getValue()
                        viewmodelEtaGetValue_1 = viewmodelEta.getValue();
                    }
            }
            // 0xd00 is 0x800, 0x400 and 0x100 combined. Bit 8 falls into the third hex digit,
            // which is why this mask no longer starts with c0.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.departureDate
                        viewmodelDepartureDate = viewmodel.departureDate;
                    }
                    updateLiveDataRegistration(8, viewmodelDepartureDate);


                    if (viewmodelDepartureDate != null) {
                        // read viewmodel.departureDate.getValue()
                        viewmodelDepartureDateGetValue = viewmodelDepartureDate.getValue();
                    }
            }
            // 0xe00 is 0x800, 0x400 and 0x200 combined, for shipmentName in slot 9.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.shipmentName
                        viewmodelShipmentName = viewmodel.shipmentName;
                    }
                    updateLiveDataRegistration(9, viewmodelShipmentName);


                    if (viewmodelShipmentName != null) {
                        // read viewmodel.shipmentName.getValue()
                        viewmodelShipmentNameGetValue_1 = viewmodelShipmentName.getValue();
                    }
            }
        }
        // Each setText uses the same mask as its read block above. The string therefore comes from
        // that read, and is null only when the LiveData or its value is null.
        if ((dirtyFlags & 0xc08L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalDate, viewmodelArrivalDateGetValue_1);
        }
        // Watchers are installed only on a full rebind: once through the constructor's
        // invalidateAll, and again only after a later invalidateAll. A view model swap does not
        // redo them; each listener writes to whatever mViewmodel holds at the moment of the edit.
        if ((dirtyFlags & 0x800L) != 0) {
            // Only the inverse listener is supplied. The three null callbacks mean no before-, on-
            // or after-change hooks run.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.arrivalDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, arrivalDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.beeName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, beeNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.departureDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, departureDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.destination, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, destinationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.material, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, materialandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.origin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, originandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.shipmentName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, shipmentNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.shipmentStatus, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, shipmentStatusandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleAccountandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beeName, viewmodelBeeNameGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDate, viewmodelDepartureDateGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destination, viewmodelDestinationGetValue_1);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // material shows viewmodel.sku, matching the pairing in
            // materialandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.material, viewmodelSkuGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // The slot 3 view shows viewmodel.eta.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelEtaGetValue_1);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.origin, viewmodelOriginGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentName, viewmodelShipmentNameGetValue_1);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // shipmentStatus shows viewmodel.status under mask 0xc01.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentStatus, viewmodelStatusGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // titleAccount shows viewmodel.account under mask 0xc10, the last of the ten text
            // updates.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleAccount, viewmodelAccountGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.status
        flag 1 (0x2L): viewmodel.sku
        flag 2 (0x4L): viewmodel.destination
        flag 3 (0x8L): viewmodel.arrivalDate
        flag 4 (0x10L): viewmodel.account
        flag 5 (0x20L): viewmodel.beeName
        flag 6 (0x40L): viewmodel.origin
        flag 7 (0x80L): viewmodel.eta
        flag 8 (0x100L): viewmodel.departureDate
        flag 9 (0x200L): viewmodel.shipmentName
        flag 10 (0x400L): viewmodel
        flag 11 (0x800L): full rebind
    flag mapping end*/
}
