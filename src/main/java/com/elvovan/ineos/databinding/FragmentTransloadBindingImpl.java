/*
 * Keeps three MutableLiveData<String> fields of TransloadViewModel in two-way sync with the
 * layout: bolSKU with bolsku, railcarID with railcarid and railcarSKU with skuHint. setViewmodel
 * and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears the bits, re-reads each LiveData whose mask matches, registers it as
 * observed local field 0, 1 or 2, and writes its value into the view. In the other direction, text
 * watchers installed on the first bind pass call the inverse listeners, which push the edited text
 * back into the matching LiveData.
 */
package com.elvovan.ineos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.BR;
import com.elvovan.ineos.R;

public class FragmentTransloadBindingImpl extends FragmentTransloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the four plain text views are found by id; slots 1 to 3, the views with
        // expressions, are filled by mapBindings from the layout's binding tags, which the
        // constructor then clears.
        sViewsWithIds.put(R.id.match_txt, 4);
        sViewsWithIds.put(R.id.non_match_txt, 5);
        sViewsWithIds.put(R.id.warning_text, 6);
        sViewsWithIds.put(R.id.create_ship_txt, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener bolskuandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.bolSKU.getValue().toString()
            //         is viewmodel.bolSKU.setValue(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bolsku);
            // localize variables for thread safety
            // viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.bolSKU != null
            boolean viewmodelBolSKUJavaLangObjectNull = false;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            // With no view model or no bolSKU LiveData, the typed text is dropped and nothing is
            // stored.
            if (viewmodelJavaLangObjectNull) {


                // viewmodel.bolSKU != null
                viewmodelBolSKUJavaLangObjectNull = (viewmodel.bolSKU) != (null);
                if (viewmodelBolSKUJavaLangObjectNull) {

                    // setValue notifies the binding's own observer, which marks bolSKU dirty; the
                    // rebind then calls setText with the same text, which TextViewBindingAdapter
                    // skips when the contents are unchanged, so the edit does not loop.
                    viewmodel.bolSKU.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for railcarid into railcarID; the LiveData field is read once into a local
     * before the null check and the write.
     */
    private androidx.databinding.InverseBindingListener railcaridandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.railcarID.getValue().toString()
            //         is viewmodel.railcarID.setValue(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(railcarid);
            // localize variables for thread safety
            // viewmodel.railcarID
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelRailcarID = null;
            // viewmodel.railcarID != null
            boolean viewmodelRailcarIDJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel viewmodel = mViewmodel;



            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelRailcarID = viewmodel.railcarID;

                // viewmodel.railcarID != null
                viewmodelRailcarIDJavaLangObjectNull = (viewmodelRailcarID) != (null);
                if (viewmodelRailcarIDJavaLangObjectNull) {




                    viewmodelRailcarID.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for skuHint into railcarSKU; the watcher fires whenever the view's text
     * changes, whether typed or set by code.
     */
    private androidx.databinding.InverseBindingListener skuHintandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.railcarSKU.getValue().toString()
            //         is viewmodel.railcarSKU.setValue(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(skuHint);
            // localize variables for thread safety
            // viewmodel.railcarSKU
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelRailcarSKU = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.railcarSKU != null
            boolean viewmodelRailcarSKUJavaLangObjectNull = false;
            // viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel viewmodel = mViewmodel;



            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelRailcarSKU = viewmodel.railcarSKU;

                // viewmodel.railcarSKU != null
                viewmodelRailcarSKUJavaLangObjectNull = (viewmodelRailcarSKU) != (null);
                if (viewmodelRailcarSKUJavaLangObjectNull) {




                    viewmodelRailcarSKU.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentTransloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTransloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match the registration ids used in executeBindings; bolsku is slot 3,
        // railcarid slot 1 and skuHint slot 2.
        super(bindingComponent, root, 3
            , (com.elvovan.ineos.widgets.CustomEditText) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.elvovan.ineos.widgets.CustomEditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.bolsku.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.railcarid.setTag(null);
        this.skuHint.setTag(null);
        setRootTag(root);
        // Sets 0x10, so the first pass reads every LiveData and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the null-keyed flag. Every read mask (0x19, 0x1a, 0x1c) contains it, and
                // it alone installs the text watchers, so a full invalidation redoes all the work.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "viewmodel" variable
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elvovan.ineos.viewmodel.TransloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel) {
        // Flag 0x8 lies in all three read masks, so swapping the view model re-reads all three
        // LiveData fields and moves their observers; notifyPropertyChanged informs listeners of
        // the bindable property.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id passed to updateLiveDataRegistration: 0 is railcarSKU, 1 is
        // bolSKU and 2 is railcarID. Returning true asks ViewDataBinding to schedule a rebind;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelRailcarSKU((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelBolSKU((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelRailcarID((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelRailcarSKU(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelRailcarSKU, int fieldId) {
        // LiveData changes are reported with BR._all, the only id accepted here; flag 0x1 selects
        // just the railcarSKU block through mask 0x19.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x2 falls only in mask 0x1a, so only bolsku is refreshed.
     */
    private boolean onChangeViewmodelBolSKU(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelBolSKU, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x4 falls only in mask 0x1c, so only railcarid is refreshed.
     */
    private boolean onChangeViewmodelRailcarID(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelRailcarID, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelRailcarSKUGetValueToString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelRailcarSKU = null;
        java.lang.String viewmodelBolSKUGetValueToString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelBolSKU = null;
        java.lang.String viewmodelRailcarIDGetValueToString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelRailcarID = null;
        com.elvovan.ineos.viewmodel.TransloadViewModel viewmodel = mViewmodel;

        // 0x19 = 0x10 | 0x8 | 0x1, meaning the initial pass, a new view model or a railcarSKU
        // change. For example, a change to bolSKU alone gives flags 0x2; 0x2 & 0x19 = 0 skips this
        // block, while 0x2 & 0x1a = 0x2 runs the bolSKU block.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.railcarSKU
                    viewmodelRailcarSKU = viewmodel.railcarSKU;
                }
                // Registration runs even when the LiveData is null, which drops any observer left
                // from an earlier view model; observed values are delivered only once the binding
                // has a lifecycle owner.
                updateLiveDataRegistration(0, viewmodelRailcarSKU);


                // A null LiveData or a null value leaves the string null, which setText shows as
                // empty text.
                if (viewmodelRailcarSKU != null) {
                    // read viewmodel.railcarSKU.getValue()
                    viewmodelRailcarSKUGetValueToString = viewmodelRailcarSKU.getValue();
                }
        }
        // 0x1a = 0x10 | 0x8 | 0x2 selects bolSKU.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.bolSKU
                    viewmodelBolSKU = viewmodel.bolSKU;
                }
                updateLiveDataRegistration(1, viewmodelBolSKU);


                if (viewmodelBolSKU != null) {
                    // read viewmodel.bolSKU.getValue()
                    viewmodelBolSKUGetValueToString = viewmodelBolSKU.getValue();
                }
        }
        // 0x1c = 0x10 | 0x8 | 0x4 selects railcarID.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.railcarID
                    viewmodelRailcarID = viewmodel.railcarID;
                }
                updateLiveDataRegistration(2, viewmodelRailcarID);


                if (viewmodelRailcarID != null) {
                    // read viewmodel.railcarID.getValue()
                    viewmodelRailcarIDGetValueToString = viewmodelRailcarID.getValue();
                }
        }
        // Views are written only after all three reads, each guarded by the same mask that read
        // its value, so a skipped read never writes a null over current text.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bolsku, viewmodelBolSKUGetValueToString);
        }
        // Only the initial-pass flag installs the watchers, so they are attached once per full
        // invalidation rather than on every data change; the null before, on and after callbacks
        // leave only the inverse listener.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bolsku, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bolskuandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.railcarid, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, railcaridandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.skuHint, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, skuHintandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.railcarid, viewmodelRailcarIDGetValueToString);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuHint, viewmodelRailcarSKUGetValueToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.railcarSKU
        flag 1 (0x2L): viewmodel.bolSKU
        flag 2 (0x4L): viewmodel.railcarID
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
