/*
 * Connects a shipment-creation form's views to a CreateShipmentViewModel in both directions.
 * During executeBindings, values flow from eight LiveData fields into five text fields, two delay
 * fields and a checkbox. Edits flow back through inverse listeners that call setValue on the
 * matching LiveData, and four click listeners forward to viewmodel methods. One bitmask,
 * mDirtyFlags, guarded by synchronized(this), records what changed: bits 0x1 to 0x80 stand for the
 * LiveData fields, 0x100 for a new viewmodel and 0x200 for a full invalidation. setViewmodel, a
 * LiveData change or invalidateAll sets bits and asks for a rebind, and executeBindings then takes
 * and clears the mask and refreshes only the views whose bits are set.
 */
package com.elvovan.ineos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovan.ineos.BR;
import com.elvovan.ineos.R;

public class FragmentCreateShipmentBindingImpl extends FragmentCreateShipmentBinding implements com.elvovan.ineos.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts; it is passed to mapBindings as such.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 11 to 17 of the bindings array, so mapBindings can place these views
     * by id; slots 0 to 10 hold the views this class binds or listens to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must be below the array size of 18 passed to mapBindings, and must
        // match the index the constructor reads from bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 11);
        sViewsWithIds.put(R.id.linearLayout2, 12);
        sViewsWithIds.put(R.id.password, 13);
        sViewsWithIds.put(R.id.shipment_origin, 14);
        sViewsWithIds.put(R.id.shipment_destination, 15);
        sViewsWithIds.put(R.id.device, 16);
        sViewsWithIds.put(R.id.primary_custom_field_layout, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The five text fields at slots 1 to 5 are bound two-way to name, origin, destination,
     * scheduledDeparture and scheduledArrival, in that order; slots 4 and 5 also take clicks.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView5;
    @Nullable
    private final com.google.android.material.button.MaterialButton mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each callback holds one of the source ids 1 to 4 that _internalCallbackOnClick switches on;
     * see the constructor for which view gets which.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener delayHourandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The same pattern repeats for every inverse listener below: read the view, then write
        // into one LiveData of the current viewmodel.
        @Override
        public void onChange() {
            // writes delayHour's text back into viewmodel.delayHours
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(delayHour);
            com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;
            // With no viewmodel set, or with a null LiveData field, the user's edit is dropped and
            // nothing is stored.
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDelayHours = viewmodel.delayHours;
                if (viewmodelDelayHours != null) {
                    // setValue notifies observers, including this binding, so the change comes
                    // back as a dirty bit and setText runs; TextViewBindingAdapter.setText leaves
                    // the view alone when the text is unchanged, which stops the write-back from
                    // looping.
                    viewmodelDelayHours.setValue(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener delayMinandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes delayMin's text back into viewmodel.delayMins
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(delayMin);
            com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDelayMins = viewmodel.delayMins;
                if (viewmodelDelayMins != null) {
                    viewmodelDelayMins.setValue(text);
                }
            }
        }
    };
    /**
     * Uses isChecked instead of the text, so the viewmodel gets a non-null Boolean even though the
     * forward path treats a null value as false.
     */
    private androidx.databinding.InverseBindingListener delayShipmenrCbandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes delayShipmenrCb's checked state back into viewmodel.smartComplete
            boolean checked = delayShipmenrCb.isChecked();
            com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelSmartComplete = viewmodel.smartComplete;
                if (viewmodelSmartComplete != null) {
                    viewmodelSmartComplete.setValue(checked);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes mboundView1's text back into viewmodel.name
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelName = viewmodel.name;
                if (viewmodelName != null) {
                    viewmodelName.setValue(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes mboundView2's text back into viewmodel.origin
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelOrigin = viewmodel.origin;
                if (viewmodelOrigin != null) {
                    viewmodelOrigin.setValue(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes mboundView3's text back into viewmodel.destination
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDestination = viewmodel.destination;
                if (viewmodelDestination != null) {
                    viewmodelDestination.setValue(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes mboundView4's text back into viewmodel.scheduledDeparture
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelScheduledDeparture = viewmodel.scheduledDeparture;
                if (viewmodelScheduledDeparture != null) {
                    viewmodelScheduledDeparture.setValue(text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes mboundView5's text back into viewmodel.scheduledArrival
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelScheduledArrival = viewmodel.scheduledArrival;
                if (viewmodelScheduledArrival != null) {
                    viewmodelScheduledArrival.setValue(text);
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the inflated tree from root and fills an 18-slot
     * array, which the private constructor then unpacks.
     */
    public FragmentCreateShipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Expects bindings as filled by mapBindings with sViewsWithIds; a slot index that differs from
     * the layout would make the casts below fail.
     */
    private FragmentCreateShipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 8 is the number of observed LiveData slots, which matches the ids 0 to 7 used
        // by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.AutoCompleteTextView) bindings[15]
            , (android.widget.AutoCompleteTextView) bindings[14]
            );
        // The tags of the bound views are cleared once each view has been taken from the bindings
        // array, so the views do not keep the tags used to find them.
        this.delayHour.setTag(null);
        this.delayMin.setTag(null);
        this.delayShipmenrCb.setTag(null);
        this.floatingActionButton.setTag(null);
        // Slot 0 is the root FrameLayout; it has no binding expression and is only kept and
        // cleared like the others.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (com.google.android.material.button.MaterialButton) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 4);
        // Source ids: mCallback6 uses 4 (fabClick, set on floatingActionButton), mCallback5 uses 3
        // (createShipmentClick, on mboundView9), mCallback4 uses 2 (arrivalDateClick, on
        // mboundView5) and mCallback3 uses 1 (departureDateClick, on mboundView4).
        mCallback5 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with 0x200, so the first pass installs every
        // listener and reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x200 alone already selects every block in
                // executeBindings, because each field mask such as 0x301 includes it.
                mDirtyFlags = 0x200L;
        }
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }

    /**
     * True whenever any bit is still set, meaning a change has been recorded but not yet applied
     * to the views.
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
     * Only BR.viewmodel is known here; any other id returns false and leaves the binding as it
     * was.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elvovan.ineos.viewmodel.CreateShipmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; the next pass then reads every field as null, drops all LiveData observations,
     * and clears the text fields and unchecks the box.
     */
    @Override
    public void setViewmodel(@Nullable com.elvovan.ineos.viewmodel.CreateShipmentViewModel Viewmodel) {
        // The field is written before the bit is set, so a pass that sees 0x100 also reads the new
        // viewmodel.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Example: with only 0x100 set, every field block (0x301 to 0x380) matches and all
            // eight values are re-read, but the 0x200 listener block is skipped because the
            // listeners are already installed.
            mDirtyFlags |= 0x100L;
        }
        // Lets anyone observing this binding's own properties know that the viewmodel variable
        // changed.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData in local slot 0 to 7 changes; each slot maps to one dirty
     * bit, for example slot 6 (name) to 0x40. A true result tells the base class that a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDelayMins((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelScheduledArrival((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelDestination((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelDelayHours((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelScheduledDeparture((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelSmartComplete((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewmodelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelOrigin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot does not dirty anything and causes no rebind.
        return false;
    }
    private boolean onChangeViewmodelDelayMins(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDelayMins, int fieldId) {
        // A LiveData change is reported as BR._all; any other field id is ignored, so the bit is
        // not set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelScheduledArrival(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelScheduledArrival, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDestination(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDestination, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDelayHours(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDelayHours, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelScheduledDeparture(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelScheduledDeparture, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSmartComplete(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelSmartComplete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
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
     * Runs in two phases: first it reads the LiveData values the dirty bits select and
     * re-registers observers, then it writes only the views whose bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelDelayMinsGetValue = null;
        java.lang.String viewmodelDelayHoursGetValue = null;
        java.lang.String viewmodelScheduledArrivalGetValue = null;
        java.lang.String viewmodelScheduledDepartureGetValue = null;
        boolean viewmodelSmartCompleteGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDelayMins = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelSmartComplete = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelName = null;
        com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDestination = null;
        java.lang.String viewmodelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelScheduledArrival = null;
        java.lang.String viewmodelDestinationGetValue = null;
        java.lang.String viewmodelOriginGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelScheduledDeparture = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelOrigin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDelayHours = null;

        // 0x3ff covers all ten bits; with none set, the read phase is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // The mask 0x301 is this field's bit 0x1 plus 0x100 (new viewmodel) and 0x200
            // (invalidate all); every field block below follows the same scheme with its own bit.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.delayMins
                        viewmodelDelayMins = viewmodel.delayMins;
                    }
                    // Called even with null so that the observer of the old LiveData in slot 0 is
                    // dropped; the slot number must match case 0 in onFieldChange.
                    updateLiveDataRegistration(0, viewmodelDelayMins);


                    // A null LiveData leaves the value null, which setText then shows as no text.
                    if (viewmodelDelayMins != null) {
                        // read viewmodel.delayMins.getValue()
                        viewmodelDelayMinsGetValue = viewmodelDelayMins.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.scheduledArrival
                        viewmodelScheduledArrival = viewmodel.scheduledArrival;
                    }
                    updateLiveDataRegistration(1, viewmodelScheduledArrival);


                    if (viewmodelScheduledArrival != null) {
                        // read viewmodel.scheduledArrival.getValue()
                        viewmodelScheduledArrivalGetValue = viewmodelScheduledArrival.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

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
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.delayHours
                        viewmodelDelayHours = viewmodel.delayHours;
                    }
                    updateLiveDataRegistration(3, viewmodelDelayHours);


                    if (viewmodelDelayHours != null) {
                        // read viewmodel.delayHours.getValue()
                        viewmodelDelayHoursGetValue = viewmodelDelayHours.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.scheduledDeparture
                        viewmodelScheduledDeparture = viewmodel.scheduledDeparture;
                    }
                    updateLiveDataRegistration(4, viewmodelScheduledDeparture);


                    if (viewmodelScheduledDeparture != null) {
                        // read viewmodel.scheduledDeparture.getValue()
                        viewmodelScheduledDepartureGetValue = viewmodelScheduledDeparture.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.smartComplete
                        viewmodelSmartComplete = viewmodel.smartComplete;
                    }
                    updateLiveDataRegistration(5, viewmodelSmartComplete);


                    // Example: a MutableLiveData holding null makes the checkbox unchecked rather
                    // than throwing on unboxing.
                    if (viewmodelSmartComplete != null) {
                        // read viewmodel.smartComplete.getValue(), a null value counts as false
                        viewmodelSmartCompleteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSmartComplete.getValue());
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.name
                        viewmodelName = viewmodel.name;
                    }
                    updateLiveDataRegistration(6, viewmodelName);


                    if (viewmodelName != null) {
                        // read viewmodel.name.getValue()
                        viewmodelNameGetValue = viewmodelName.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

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
        }
        // Writes happen only for fields whose bit was set, so a change to delayHours (0x8) touches
        // only delayHour, and the other views keep any text being typed.
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delayHour, viewmodelDelayHoursGetValue);
        }
        // Only on a full invalidation: it attaches the text watchers and checked listener that
        // drive the inverse listeners, plus the click listeners. A later setViewmodel does not
        // repeat it, because those listeners read mViewmodel when they fire.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.delayHour, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, delayHourandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.delayMin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, delayMinandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.delayShipmenrCb, (android.widget.CompoundButton.OnCheckedChangeListener)null, delayShipmenrCbandroidCheckedAttrChanged);
            this.floatingActionButton.setOnClickListener(mCallback6);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            // mboundView4 and mboundView5 get both a click listener (date pickers via
            // departureDateClick and arrivalDateClick) and a text watcher, so values written into
            // them by the viewmodel also flow back.
            this.mboundView4.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.mboundView5.setOnClickListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            this.mboundView9.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delayMin, viewmodelDelayMinsGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the box only when the state differs,
            // which keeps the checked listener from writing the same value back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.delayShipmenrCb, viewmodelSmartCompleteGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelNameGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelOriginGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelDestinationGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelScheduledDepartureGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewmodelScheduledArrivalGetValue);
        }
    }
    /**
     * Receives the source id held by each callback and the clicked view, which is passed on to the
     * viewmodel method.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from mboundView4.
            case 1: {
                // localize variables for thread safety
                // viewmodel
                com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                // mViewmodel is read once into a local, so a concurrent setViewmodel cannot null
                // it between the check and the call; with no viewmodel, the click is ignored.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.departureDateClick(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from mboundView5 and goes to arrivalDateClick.
            case 2: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.arrivalDateClick(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from mboundView9 and goes to createShipmentClick.
            case 3: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.createShipmentClick(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from floatingActionButton and goes to fabClick; any id outside 1 to 4
            // falls through the switch and does nothing.
            case 4: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.elvovan.ineos.viewmodel.CreateShipmentViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.fabClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
