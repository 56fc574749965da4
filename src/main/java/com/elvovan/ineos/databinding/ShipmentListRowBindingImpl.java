/*
 * Binds one shipment row layout to a ShipmentListViewModel in both directions: eleven
 * MutableLiveData<String> fields of the view model are shown in twelve text views, and typing in
 * those views writes the text back. Views are found once by mapBindings and then either passed to
 * the ShipmentListRowBinding superclass or kept in the mboundView fields. setViewmodel, the
 * observed LiveData (through onFieldChange and the onChange methods) and invalidateAll only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, re-reads just the affected LiveData and pushes their values into the
 * views. The reverse path runs through the InverseBindingListener fields, which the text watchers
 * installed on a full invalidation call on every text change.
 */
package com.elvovan.ineos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.BR;
import com.elvovan.ineos.R;

/**
 * Ties the row's views to one ShipmentListViewModel held in mViewmodel. It keeps a bit set of
 * pending work in mDirtyFlags, with one bit per LiveData slot, one bit for the view model and one
 * bit for a full refresh. All reads and writes of that bit set happen inside synchronized(this)
 * blocks, so LiveData callbacks and the binding pass agree on what is still pending.
 */
public class ShipmentListRowBindingImpl extends ShipmentListRowBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13 to 18 of the bindings array. These views are located by id rather
     * than by binding tag, are handed to the superclass, and are never given values by this class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // icon_lay fills slot 13, which the private constructor casts to LinearLayout. Every slot
        // number here must match the index and cast used for the same view in that constructor.
        sViewsWithIds.put(R.id.icon_lay, 13);
        // start_icn and stop_icon fill slots 14 and 15, which the constructor casts to ImageView.
        sViewsWithIds.put(R.id.start_icn, 14);
        sViewsWithIds.put(R.id.stop_icon, 15);
        // more_icon fills slot 16, which is also cast to ImageView.
        sViewsWithIds.put(R.id.more_icon, 16);
        // The eta id fills slot 17. This is a different view from mboundView4, which is the one
        // that shows and edits viewmodel.eta.
        sViewsWithIds.put(R.id.eta, 17);
        // battery_days fills slot 18, the highest index, which is why mapBindings is asked for 19
        // slots.
        sViewsWithIds.put(R.id.battery_days, 18);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * The text view in slot 12 that shows viewmodel.bol and writes edits back to it. It is held
     * here instead of being passed to the superclass.
     */
    private final android.widget.TextView mboundView12;
    /**
     * The text view in slot 4 that is bound both ways to viewmodel.eta.
     */
    private final android.widget.TextView mboundView4;
    /**
     * The text view in slot 6 that is bound both ways to viewmodel.status, the same LiveData that
     * shipmentStatus shows.
     */
    private final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    private InverseBindingListener arrivalDateandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher on arrivalDate, which executeBindings installs when bit
        // 0x1000 is set. It copies the view's current text into viewmodel.arrivalDate. If either
        // the view model or its arrivalDate LiveData is null, the text is not stored anywhere and
        // the view keeps text the model does not have.
        @Override
        public void onChange() {
            // Inverse of viewmodel.arrivalDate.getValue()
            //         is viewmodel.arrivalDate.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(arrivalDate);
            // viewmodel.arrivalDate
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelArrivalDate = null;
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.arrivalDate != null
            boolean viewmodelArrivalDateJavaLangObjectNull = false;



            // Both null checks must pass before the write. Text watchers run on the main thread,
            // which is where MutableLiveData.setValue must be called.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelArrivalDate = viewmodel.arrivalDate;

                viewmodelArrivalDateJavaLangObjectNull = (viewmodelArrivalDate) != (null);
                if (viewmodelArrivalDateJavaLangObjectNull) {




                    // setValue notifies this binding's own observer in slot 3. That marks bit 0x8,
                    // and the next pass calls setText on this same view with the same string; the
                    // adapter skips text that already matches, so the round trip ends there.
                    viewmodelArrivalDate.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener beeNameandroidTextAttrChanged = new InverseBindingListener() {
        // Copies text typed into beeName into viewmodel.beeName. This only happens when the view
        // model and that LiveData both exist; otherwise the change stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewmodel.beeName.getValue()
            //         is viewmodel.beeName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(beeName);
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel.beeName != null
            boolean viewmodelBeeNameJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.beeName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelBeeName = null;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelBeeName = viewmodel.beeName;

                viewmodelBeeNameJavaLangObjectNull = (viewmodelBeeName) != (null);
                if (viewmodelBeeNameJavaLangObjectNull) {




                    // The resulting LiveData notification comes back through slot 5 as bit 0x20
                    // and re-sets beeName with unchanged text.
                    viewmodelBeeName.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener departureDateandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the departureDate view's text into viewmodel.departureDate. A missing view model
        // or missing LiveData makes this call do nothing.
        @Override
        public void onChange() {
            // Inverse of viewmodel.departureDate.getValue()
            //         is viewmodel.departureDate.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(departureDate);
            // viewmodel.departureDate
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDepartureDate = null;
            // viewmodel.departureDate != null
            boolean viewmodelDepartureDateJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelDepartureDate = viewmodel.departureDate;

                viewmodelDepartureDateJavaLangObjectNull = (viewmodelDepartureDate) != (null);
                if (viewmodelDepartureDateJavaLangObjectNull) {




                    viewmodelDepartureDate.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener destinationandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the destination view's text into viewmodel.destination, guarded by the same two
        // null checks.
        @Override
        public void onChange() {
            // Inverse of viewmodel.destination.getValue()
            //         is viewmodel.destination.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(destination);
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.destination
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDestination = null;
            // viewmodel.destination != null
            boolean viewmodelDestinationJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelDestination = viewmodel.destination;

                viewmodelDestinationJavaLangObjectNull = (viewmodelDestination) != (null);
                if (viewmodelDestinationJavaLangObjectNull) {




                    viewmodelDestination.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener materialandroidTextAttrChanged = new InverseBindingListener() {
        // The material view edits viewmodel.sku, not a field named after the view. Slot 1 observes
        // that same LiveData, and bit 0x2 sends its value back to material.
        @Override
        public void onChange() {
            // Inverse of viewmodel.sku.getValue()
            //         is viewmodel.sku.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(material);
            // viewmodel.sku != null
            boolean viewmodelSkuJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.sku
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSku = null;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelSku = viewmodel.sku;

                viewmodelSkuJavaLangObjectNull = (viewmodelSku) != (null);
                if (viewmodelSkuJavaLangObjectNull) {




                    viewmodelSku.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView12androidTextAttrChanged = new InverseBindingListener() {
        // Writes the text of the unnamed slot-12 view into viewmodel.bol. Its observer sits in
        // slot 6 and uses bit 0x40.
        @Override
        public void onChange() {
            // Inverse of viewmodel.bol.getValue()
            //         is viewmodel.bol.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            // viewmodel.bol
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelBol = null;
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.bol != null
            boolean viewmodelBolJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelBol = viewmodel.bol;

                viewmodelBolJavaLangObjectNull = (viewmodelBol) != (null);
                if (viewmodelBolJavaLangObjectNull) {




                    viewmodelBol.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        // Writes the text of the slot-4 view into viewmodel.eta. Its observer sits in slot 8 and
        // uses bit 0x100.
        @Override
        public void onChange() {
            // Inverse of viewmodel.eta.getValue()
            //         is viewmodel.eta.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // viewmodel.eta
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelEta = null;
            // viewmodel.eta != null
            boolean viewmodelEtaJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelEta = viewmodel.eta;

                viewmodelEtaJavaLangObjectNull = (viewmodelEta) != (null);
                if (viewmodelEtaJavaLangObjectNull) {




                    viewmodelEta.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        // Writes the text of the slot-6 view into viewmodel.status. The shipmentStatus listener
        // below writes to the same LiveData, so whichever view was edited last decides the stored
        // value.
        @Override
        public void onChange() {
            // Inverse of viewmodel.status.getValue()
            //         is viewmodel.status.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // viewmodel.status != null
            boolean viewmodelStatusJavaLangObjectNull = false;
            // viewmodel.status
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelStatus = null;
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelStatus = viewmodel.status;

                viewmodelStatusJavaLangObjectNull = (viewmodelStatus) != (null);
                if (viewmodelStatusJavaLangObjectNull) {




                    // Storing status here also refreshes shipmentStatus, because the 0x1801 block
                    // in executeBindings sets both views from the one value.
                    viewmodelStatus.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener originandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the origin view's text into viewmodel.origin when the view model and that
        // LiveData are present.
        @Override
        public void onChange() {
            // Inverse of viewmodel.origin.getValue()
            //         is viewmodel.origin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(origin);
            // viewmodel.origin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelOrigin = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel.origin != null
            boolean viewmodelOriginJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelOrigin = viewmodel.origin;

                viewmodelOriginJavaLangObjectNull = (viewmodelOrigin) != (null);
                if (viewmodelOriginJavaLangObjectNull) {




                    viewmodelOrigin.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener shipmentNameandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the shipmentName view's text into viewmodel.shipmentName. The observer in slot 10
        // then marks bit 0x400 for the refresh pass.
        @Override
        public void onChange() {
            // Inverse of viewmodel.shipmentName.getValue()
            //         is viewmodel.shipmentName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(shipmentName);
            // viewmodel.shipmentName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelShipmentName = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel.shipmentName != null
            boolean viewmodelShipmentNameJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelShipmentName = viewmodel.shipmentName;

                viewmodelShipmentNameJavaLangObjectNull = (viewmodelShipmentName) != (null);
                if (viewmodelShipmentNameJavaLangObjectNull) {




                    viewmodelShipmentName.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener shipmentStatusandroidTextAttrChanged = new InverseBindingListener() {
        // A second writer of viewmodel.status, fed by the shipmentStatus view. An edit here is
        // pushed back into the slot-6 view on the next binding pass.
        @Override
        public void onChange() {
            // Inverse of viewmodel.status.getValue()
            //         is viewmodel.status.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(shipmentStatus);
            // viewmodel.status
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelStatus = null;
            // viewmodel.status != null
            boolean viewmodelStatusJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelStatus = viewmodel.status;

                viewmodelStatusJavaLangObjectNull = (viewmodelStatus) != (null);
                if (viewmodelStatusJavaLangObjectNull) {




                    viewmodelStatus.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener titleAccountandroidTextAttrChanged = new InverseBindingListener() {
        // The titleAccount view edits viewmodel.account. Slot 4 and bit 0x10 carry that value back
        // to the same view.
        @Override
        public void onChange() {
            // Inverse of viewmodel.account.getValue()
            //         is viewmodel.account.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleAccount);
            // viewmodel.account
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAccount = null;
            // viewmodel
            com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
            // viewmodel.account != null
            boolean viewmodelAccountJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelAccount = viewmodel.account;

                viewmodelAccountJavaLangObjectNull = (viewmodelAccount) != (null);
                if (viewmodelAccountJavaLangObjectNull) {




                    viewmodelAccount.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 19-slot array (indices 0 to 18). It uses the
     * layout's binding tags plus sViewsWithIds, and the private constructor then reads views out
     * of that array by index.
     */
    public ShipmentListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ShipmentListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of LiveData observer slots, matching ids 0 to 10 used by
        // onFieldChange and updateLiveDataRegistration. The view arguments must follow the
        // parameter order of the superclass constructor, and each cast must match the view type in
        // that slot.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings matched on, so none of these views keeps a binding
        // marker once it has been found.
        this.arrivalDate.setTag(null);
        this.beeName.setTag(null);
        this.departureDate.setTag(null);
        this.destination.setTag(null);
        this.material.setTag(null);
        // Slot 0 is the root CardView. It is not bound to any value, but its tag is cleared like
        // the others.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.origin.setTag(null);
        this.shipmentName.setTag(null);
        this.shipmentStatus.setTag(null);
        this.titleAccount.setTag(null);
        // Links the root view to this binding, so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with bit 0x1000 alone and schedules
        // the first pass. That pass therefore reads every LiveData, registers every observer and
        // installs the twelve text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags rather than ORing them, because bit 0x1000 is part of every block mask
        // in executeBindings and so covers any bits already pending. For example, pending 0x5
        // becomes 0x1000, and 0x1000 & 0x1801 is still nonzero, as it is for each other mask.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The rebind request is made after the lock is released, so the scheduled pass can take
        // the lock itself.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every writer. Any set bit counts as pending, for example a
        // setViewmodel or LiveData change whose pass has not yet run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewmodel is accepted. Any other id returns false and changes nothing. A
        // non-null object of another type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elvovan.ineos.viewmodel.ShipmentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.elvovan.ineos.viewmodel.ShipmentListViewModel Viewmodel) {
        // Bit 0x800 is in every block mask. The next pass therefore re-reads all eleven LiveData
        // and moves each observer slot onto the new view model's fields. Bit 0x1000 is not set, so
        // the text watchers are left as they are. A null view model gives every view null text and
        // clears every slot.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells property listeners on this binding that the variable changed, then schedules
        // executeBindings so the views catch up.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings gives to
        // updateLiveDataRegistration, so case n must keep handling the LiveData registered in slot
        // n, and its handler sets bit 1 << n. Unknown ids return false, which means nothing was
        // marked dirty.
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
                return onChangeViewmodelBol((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelOrigin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelEta((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelDepartureDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewmodelShipmentName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1. Returning true reports that the binding
     * is now dirty so the base class can schedule a pass. Any other field id leaves the flags
     * untouched and returns false.
     */
    private boolean onChangeViewmodelStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2 for viewmodel.sku. Only the 0x1802 block re-reads it, and only the material
     * view is refreshed.
     */
    private boolean onChangeViewmodelSku(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSku, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which refreshes only the destination view through mask 0x1804.
     */
    private boolean onChangeViewmodelDestination(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDestination, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which refreshes only arrivalDate through mask 0x1808.
     */
    private boolean onChangeViewmodelArrivalDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelArrivalDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, which sends viewmodel.account to titleAccount through mask 0x1810.
     */
    private boolean onChangeViewmodelAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20, which refreshes beeName through mask 0x1820.
     */
    private boolean onChangeViewmodelBeeName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelBeeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40, which refreshes the slot-12 view from viewmodel.bol through mask 0x1840.
     */
    private boolean onChangeViewmodelBol(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelBol, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x80, which refreshes origin through mask 0x1880.
     */
    private boolean onChangeViewmodelOrigin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelOrigin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x100, which refreshes the slot-4 view from viewmodel.eta through mask 0x1900.
     */
    private boolean onChangeViewmodelEta(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelEta, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x200. Mask 0x1a00 is 0x200 | 0x800 | 0x1000, so a departureDate change alone
     * refreshes just the departureDate view.
     */
    private boolean onChangeViewmodelDepartureDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDepartureDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x400. Mask 0x1c00 is 0x400 | 0x1800, so it refreshes just shipmentName.
     */
    private boolean onChangeViewmodelShipmentName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelShipmentName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them inside the lock means a change that arrives while
        // views are being updated sets a fresh bit and leads to another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null. When a block is skipped its value stays null, but the setText
        // that would use it is guarded by the same mask and is skipped too.
        java.lang.String viewmodelStatusGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelStatus = null;
        com.elvovan.ineos.viewmodel.ShipmentListViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSku = null;
        java.lang.String viewmodelSkuGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDestination = null;
        java.lang.String viewmodelDestinationGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelArrivalDate = null;
        java.lang.String viewmodelArrivalDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelAccount = null;
        java.lang.String viewmodelAccountGetValue = null;
        java.lang.String viewmodelBeeNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelBeeName = null;
        java.lang.String viewmodelBolGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelBol = null;
        java.lang.String viewmodelOriginGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelOrigin = null;
        java.lang.String viewmodelEtaGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelEta = null;
        java.lang.String viewmodelDepartureDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDepartureDate = null;
        java.lang.String viewmodelShipmentNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelShipmentName = null;

        // 0x1fff covers all thirteen flag bits, 0x1 through 0x1000.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Mask 0x1801 is the status bit 0x1 plus the view model bit 0x800 plus the
            // full-refresh bit 0x1000. For example, a status change alone gives dirtyFlags 0x1:
            // 0x1 & 0x1801 = 0x1, so this block runs, while 0x1 & 0x1802 = 0 skips the sku block.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.status
                        viewmodelStatus = viewmodel.status;
                    }
                    // This runs even when viewmodelStatus is null. Null drops any observer held in
                    // slot 0, and a new LiveData replaces the old one, which keeps slot 0
                    // following the current view model after a swap.
                    updateLiveDataRegistration(0, viewmodelStatus);


                    // With no view model or no LiveData the value stays null, and setText later
                    // leaves the status views empty.
                    if (viewmodelStatus != null) {
                        // read viewmodel.status.getValue()
                        viewmodelStatusGetValue = viewmodelStatus.getValue();
                    }
            }
            // Same pattern for sku in slot 1. It runs on bit 0x2, a view model swap or a full
            // refresh.
            if ((dirtyFlags & 0x1802L) != 0) {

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
            // destination uses slot 2 and bit 0x4.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.destination
                        viewmodelDestination = viewmodel.destination;
                    }
                    updateLiveDataRegistration(2, viewmodelDestination);


                    if (viewmodelDestination != null) {
                        // read viewmodel.destination.getValue()
                        viewmodelDestinationGetValue = viewmodelDestination.getValue();
                    }
            }
            // arrivalDate uses slot 3 and bit 0x8.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.arrivalDate
                        viewmodelArrivalDate = viewmodel.arrivalDate;
                    }
                    updateLiveDataRegistration(3, viewmodelArrivalDate);


                    if (viewmodelArrivalDate != null) {
                        // read viewmodel.arrivalDate.getValue()
                        viewmodelArrivalDateGetValue = viewmodelArrivalDate.getValue();
                    }
            }
            // account uses slot 4 and bit 0x10.
            if ((dirtyFlags & 0x1810L) != 0) {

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
            // beeName uses slot 5 and bit 0x20.
            if ((dirtyFlags & 0x1820L) != 0) {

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
            // bol uses slot 6 and bit 0x40.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.bol
                        viewmodelBol = viewmodel.bol;
                    }
                    updateLiveDataRegistration(6, viewmodelBol);


                    if (viewmodelBol != null) {
                        // read viewmodel.bol.getValue()
                        viewmodelBolGetValue = viewmodelBol.getValue();
                    }
            }
            // origin uses slot 7 and bit 0x80.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.origin
                        viewmodelOrigin = viewmodel.origin;
                    }
                    updateLiveDataRegistration(7, viewmodelOrigin);


                    if (viewmodelOrigin != null) {
                        // read viewmodel.origin.getValue()
                        viewmodelOriginGetValue = viewmodelOrigin.getValue();
                    }
            }
            // eta uses slot 8 and bit 0x100. 0x1900 is 0x100 | 0x1800.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.eta
                        viewmodelEta = viewmodel.eta;
                    }
                    updateLiveDataRegistration(8, viewmodelEta);


                    if (viewmodelEta != null) {
                        // read viewmodel.eta.getValue()
                        viewmodelEtaGetValue = viewmodelEta.getValue();
                    }
            }
            // departureDate uses slot 9 and bit 0x200.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.departureDate
                        viewmodelDepartureDate = viewmodel.departureDate;
                    }
                    updateLiveDataRegistration(9, viewmodelDepartureDate);


                    if (viewmodelDepartureDate != null) {
                        // read viewmodel.departureDate.getValue()
                        viewmodelDepartureDateGetValue = viewmodelDepartureDate.getValue();
                    }
            }
            // shipmentName uses slot 10 and bit 0x400, the last observer slot counted by the 11
            // passed in the constructor.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.shipmentName
                        viewmodelShipmentName = viewmodel.shipmentName;
                    }
                    updateLiveDataRegistration(10, viewmodelShipmentName);


                    if (viewmodelShipmentName != null) {
                        // read viewmodel.shipmentName.getValue()
                        viewmodelShipmentNameGetValue = viewmodelShipmentName.getValue();
                    }
            }
        }
        // Each setText below is guarded by the same mask as the block that read its value, so a
        // view is touched only when its value may have changed.
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalDate, viewmodelArrivalDateGetValue);
        }
        // Watchers are attached only on a full refresh, once after construction and after any
        // later invalidateAll. The adapter removes the watcher it attached before, so repeated
        // refreshes do not stack them.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Views whose setText runs after this block already have their watcher, so their first
            // fill calls the inverse listener and writes the same string back to its LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.arrivalDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, arrivalDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.beeName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, beeNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.departureDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, departureDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.destination, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, destinationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.material, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, materialandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.origin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, originandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.shipmentName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, shipmentNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.shipmentStatus, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, shipmentStatusandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleAccountandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Shows viewmodel.beeName. The adapter leaves the view alone when its text already
            // matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beeName, viewmodelBeeNameGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // Shows viewmodel.departureDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDate, viewmodelDepartureDateGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // Shows viewmodel.destination.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destination, viewmodelDestinationGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // material shows the sku value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.material, viewmodelSkuGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // The slot-12 view shows viewmodel.bol.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewmodelBolGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // The slot-4 view shows viewmodel.eta.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelEtaGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // One status value feeds two views, so an edit in either view reaches the other on the
            // next pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewmodelStatusGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentStatus, viewmodelStatusGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Shows viewmodel.origin.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.origin, viewmodelOriginGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // Shows viewmodel.shipmentName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentName, viewmodelShipmentNameGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // titleAccount shows viewmodel.account. This is the last step, so after it every view
            // selected by the snapshot matches the values read in this pass.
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
        flag 6 (0x40L): viewmodel.bol
        flag 7 (0x80L): viewmodel.origin
        flag 8 (0x100L): viewmodel.eta
        flag 9 (0x200L): viewmodel.departureDate
        flag 10 (0x400L): viewmodel.shipmentName
        flag 11 (0x800L): viewmodel
        flag 12 (0x1000L): null
    flag mapping end*/
}
