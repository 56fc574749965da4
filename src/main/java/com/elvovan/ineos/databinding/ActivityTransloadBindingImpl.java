/*
 * Connects the transload screen's views to a TransloadViewModel through data binding. Each of nine
 * MutableLiveData string fields is read into a text view by executeBindings and written back from
 * that view by a matching InverseBindingListener, so values flow both ways. Two views also forward
 * clicks to feedSyncClick and clearAllClick. The shared state is the mDirtyFlags bit mask:
 * setViewmodel, invalidateAll and the onChange handlers set bits under a lock and a rebind is
 * requested. executeBindings then takes and clears the mask and refreshes only the views whose
 * bits are set. The constructor ends with invalidateAll, so the first pass also attaches the text
 * watchers and click listeners.
 */
package com.elvovan.ineos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovan.ineos.BR;
import com.elvovan.ineos.R;

/**
 * Implements the click callback listener interface so that both click listeners route through
 * _internalCallbackOnClick, each carrying its own source id of 1 or 2.
 */
public class ActivityTransloadBindingImpl extends ActivityTransloadBinding implements com.elvovan.ineos.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts exist here, so this stays null and is passed to mapBindings as such.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots in the bindings array, so
     * mapBindings can place those views by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 11 to 14 follow the eleven tagged views in slots 0 to 10, which together fill the
        // 15-slot array that the public constructor asks mapBindings for.
        sViewsWithIds.put(R.id.match_txt, 11);
        sViewsWithIds.put(R.id.non_match_txt, 12);
        sViewsWithIds.put(R.id.warning_text, 13);
        sViewsWithIds.put(R.id.create_ship_txt, 14);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shows syncStatus and writes edits back to it. It is also the click target whose callback id
     * 1 calls feedSyncClick.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Has no text binding at all and only receives the click listener whose callback id 2 calls
     * clearAllClick.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows bolCode and writes edits back to it.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener accountNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the text of accountName changes and copies the view's current text into
        // welcomemsg, the same LiveData that executeBindings shows in that view.
        @Override
        public void onChange() {
            // Inverse of Viewmodel.welcomemsg.getValue()
            //         is Viewmodel.welcomemsg.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountName);
            // localize variables for thread safety
            // Viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = mViewmodel;
            // Viewmodel.welcomemsg
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelWelcomemsg = null;
            // Viewmodel.welcomemsg != null
            boolean ViewmodelWelcomemsgJavaLangObjectNull = false;
            // Viewmodel != null
            boolean ViewmodelJavaLangObjectNull = false;



            // With no view model, or with a null welcomemsg, the edit is dropped: the view keeps
            // its text but nothing in the model changes.
            ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
            if (ViewmodelJavaLangObjectNull) {


                ViewmodelWelcomemsg = Viewmodel.welcomemsg;

                ViewmodelWelcomemsgJavaLangObjectNull = (ViewmodelWelcomemsg) != (null);
                if (ViewmodelWelcomemsgJavaLangObjectNull) {




                    // Setting the LiveData notifies the observer registered in executeBindings,
                    // which sets dirty bit 0x8. The next pass then writes the same text back to
                    // accountName, where the adapter's equality check stops the round trip.
                    ViewmodelWelcomemsg.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Follows the same pattern as the accountName listener: the text of accountTitle goes into
     * loginAcc only when both the view model and loginAcc are non-null.
     */
    private androidx.databinding.InverseBindingListener accountTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Viewmodel.loginAcc.getValue()
            //         is Viewmodel.loginAcc.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountTitle);
            // localize variables for thread safety
            // Viewmodel.loginAcc != null
            boolean ViewmodelLoginAccJavaLangObjectNull = false;
            // Viewmodel.loginAcc
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelLoginAcc = null;
            // Viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = mViewmodel;
            // Viewmodel != null
            boolean ViewmodelJavaLangObjectNull = false;



            ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
            if (ViewmodelJavaLangObjectNull) {


                ViewmodelLoginAcc = Viewmodel.loginAcc;

                ViewmodelLoginAccJavaLangObjectNull = (ViewmodelLoginAcc) != (null);
                if (ViewmodelLoginAccJavaLangObjectNull) {




                    ViewmodelLoginAcc.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the text of the bolsku edit field into bol. The view named bolsku is paired with bol
     * here, while bolSKU is paired with mboundView10.
     */
    private androidx.databinding.InverseBindingListener bolskuandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Viewmodel.bol.getValue()
            //         is Viewmodel.bol.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bolsku);
            // localize variables for thread safety
            // Viewmodel != null
            boolean ViewmodelJavaLangObjectNull = false;
            // Viewmodel.bol
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelBol = null;
            // Viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = mViewmodel;
            // Viewmodel.bol != null
            boolean ViewmodelBolJavaLangObjectNull = false;



            ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
            if (ViewmodelJavaLangObjectNull) {


                ViewmodelBol = Viewmodel.bol;

                ViewmodelBolJavaLangObjectNull = (ViewmodelBol) != (null);
                if (ViewmodelBolJavaLangObjectNull) {




                    ViewmodelBol.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the text of codeHint into materialCode, guarded by the same two null checks.
     */
    private androidx.databinding.InverseBindingListener codeHintandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Viewmodel.materialCode.getValue()
            //         is Viewmodel.materialCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeHint);
            // localize variables for thread safety
            // Viewmodel != null
            boolean ViewmodelJavaLangObjectNull = false;
            // Viewmodel.materialCode
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMaterialCode = null;
            // Viewmodel.materialCode != null
            boolean ViewmodelMaterialCodeJavaLangObjectNull = false;
            // Viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = mViewmodel;



            ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
            if (ViewmodelJavaLangObjectNull) {


                ViewmodelMaterialCode = Viewmodel.materialCode;

                ViewmodelMaterialCodeJavaLangObjectNull = (ViewmodelMaterialCode) != (null);
                if (ViewmodelMaterialCodeJavaLangObjectNull) {




                    ViewmodelMaterialCode.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the text of mboundView10 into bolSKU, guarded by the same two null checks.
     */
    private androidx.databinding.InverseBindingListener mboundView10androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Viewmodel.bolSKU.getValue()
            //         is Viewmodel.bolSKU.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // Viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = mViewmodel;
            // Viewmodel.bolSKU != null
            boolean ViewmodelBolSKUJavaLangObjectNull = false;
            // Viewmodel.bolSKU
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelBolSKU = null;
            // Viewmodel != null
            boolean ViewmodelJavaLangObjectNull = false;



            ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
            if (ViewmodelJavaLangObjectNull) {


                ViewmodelBolSKU = Viewmodel.bolSKU;

                ViewmodelBolSKUJavaLangObjectNull = (ViewmodelBolSKU) != (null);
                if (ViewmodelBolSKUJavaLangObjectNull) {




                    ViewmodelBolSKU.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the text of mboundView3 into syncStatus. The same view also forwards clicks to
     * feedSyncClick.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Viewmodel.syncStatus.getValue()
            //         is Viewmodel.syncStatus.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // Viewmodel.syncStatus
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSyncStatus = null;
            // Viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = mViewmodel;
            // Viewmodel.syncStatus != null
            boolean ViewmodelSyncStatusJavaLangObjectNull = false;
            // Viewmodel != null
            boolean ViewmodelJavaLangObjectNull = false;



            ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
            if (ViewmodelJavaLangObjectNull) {


                ViewmodelSyncStatus = Viewmodel.syncStatus;

                ViewmodelSyncStatusJavaLangObjectNull = (ViewmodelSyncStatus) != (null);
                if (ViewmodelSyncStatusJavaLangObjectNull) {




                    ViewmodelSyncStatus.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the text of mboundView9 into bolCode, guarded by the same two null checks.
     */
    private androidx.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Viewmodel.bolCode.getValue()
            //         is Viewmodel.bolCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // Viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = mViewmodel;
            // Viewmodel.bolCode != null
            boolean ViewmodelBolCodeJavaLangObjectNull = false;
            // Viewmodel.bolCode
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelBolCode = null;
            // Viewmodel != null
            boolean ViewmodelJavaLangObjectNull = false;



            ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
            if (ViewmodelJavaLangObjectNull) {


                ViewmodelBolCode = Viewmodel.bolCode;

                ViewmodelBolCodeJavaLangObjectNull = (ViewmodelBolCode) != (null);
                if (ViewmodelBolCodeJavaLangObjectNull) {




                    ViewmodelBolCode.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the text of the railcarid edit field into railcarID, guarded by the same two null
     * checks.
     */
    private androidx.databinding.InverseBindingListener railcaridandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Viewmodel.railcarID.getValue()
            //         is Viewmodel.railcarID.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(railcarid);
            // localize variables for thread safety
            // Viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = mViewmodel;
            // Viewmodel.railcarID
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelRailcarID = null;
            // Viewmodel != null
            boolean ViewmodelJavaLangObjectNull = false;
            // Viewmodel.railcarID != null
            boolean ViewmodelRailcarIDJavaLangObjectNull = false;



            ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
            if (ViewmodelJavaLangObjectNull) {


                ViewmodelRailcarID = Viewmodel.railcarID;

                ViewmodelRailcarIDJavaLangObjectNull = (ViewmodelRailcarID) != (null);
                if (ViewmodelRailcarIDJavaLangObjectNull) {




                    ViewmodelRailcarID.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the text of skuHint into railcarSKU, guarded by the same two null checks.
     */
    private androidx.databinding.InverseBindingListener skuHintandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Viewmodel.railcarSKU.getValue()
            //         is Viewmodel.railcarSKU.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(skuHint);
            // localize variables for thread safety
            // Viewmodel
            com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = mViewmodel;
            // Viewmodel != null
            boolean ViewmodelJavaLangObjectNull = false;
            // Viewmodel.railcarSKU != null
            boolean ViewmodelRailcarSKUJavaLangObjectNull = false;
            // Viewmodel.railcarSKU
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelRailcarSKU = null;



            ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
            if (ViewmodelJavaLangObjectNull) {


                ViewmodelRailcarSKU = Viewmodel.railcarSKU;

                ViewmodelRailcarSKUJavaLangObjectNull = (ViewmodelRailcarSKU) != (null);
                if (ViewmodelRailcarSKUJavaLangObjectNull) {




                    ViewmodelRailcarSKU.setValue(callbackArg_0);
                }
            }
        }
    };
    // Listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both click listeners are created once in the constructor, each carrying its source id back
     * into _internalCallbackOnClick. The dirty mask below starts with every bit set, but the
     * constructor replaces it through invalidateAll.
     */
    private final android.view.View.OnClickListener mCallback1;
    // Property holders
    private  long mDirtyFlags = -1L;

    /**
     * Builds the binding for an already inflated root. mapBindings walks the view tree and fills a
     * 15-slot array with the tagged views in slots 0 to 10 and the id-mapped views from
     * sViewsWithIds in slots 11 to 14.
     */
    public ActivityTransloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTransloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of LiveData fields this binding observes, which matches localFieldId
        // 0 to 8 in onFieldChange and the slots used by updateLiveDataRegistration. The remaining
        // arguments pass the array's views on in the parent constructor's order.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.elvovan.ineos.widgets.CustomEditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.elvovan.ineos.widgets.CustomEditText) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the binding tags that mapBindings used to find each view, now that the views are
        // held in fields.
        this.accountName.setTag(null);
        this.accountTitle.setTag(null);
        this.activityMainLayout.setTag(null);
        this.bolsku.setTag(null);
        this.codeHint.setTag(null);
        // The views at slots 3, 4, 9 and 10 get no field from the parent, so this class keeps them
        // in its own final fields.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.railcarid.setTag(null);
        this.skuHint.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // can find it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 is
        // attached to mboundView3 and 2 to mboundView4.
        mCallback1 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 1);
        // Runs after both callbacks exist, so the first pass attaches non-null listeners to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask rather than ORing into it. Every read mask in executeBindings includes
        // 0x400, so this single bit makes the next pass re-read all nine fields and set every
        // text. It also makes the pass attach the watchers and click listeners, which only 0x400
        // triggers.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings. The flag is written under the lock first, so the pass is sure
        // to see it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewmodel is accepted; any other id leaves the binding untouched and returns false.
     * A non-null value of the wrong type fails the cast with a ClassCastException, while null is
     * passed through to setViewmodel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // The field is written outside the lock. executeBindings copies mViewmodel into a local
        // once per pass, so each pass works against a single model reference.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 9 (0x200) is part of all nine read masks. The next pass therefore re-reads
            // every LiveData from the new model, re-registers the observers and resets all texts.
            // It does not re-attach the watchers or listeners, which only 0x400 does.
            mDirtyFlags |= 0x200L;
        }
        // Tells property observers of this binding that viewmodel changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration, from 0 to 8, and
        // each slot goes to its own handler. A true result asks for a rebind; any slot outside 0
        // to 8 falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelBolSKU((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSyncStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelRailcarID((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelWelcomemsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelBol((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelMaterialCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelLoginAcc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelBolCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelRailcarSKU((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelBolSKU(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelBolSKU, int fieldId) {
        // Each handler here follows the same rule: only a whole-object change (fieldId BR._all)
        // marks the field dirty, and any other fieldId returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 matches only the 0x601 mask in executeBindings, so only bolSKU is
                    // re-read and only mboundView10 is updated.
                    mDirtyFlags |= 0x1L;
            }
            // True tells the caller that a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSyncStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSyncStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 matches only the 0x602 mask, so syncStatus is re-read and
                    // mboundView3 updated.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRailcarID(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelRailcarID, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 matches only the 0x604 mask, so railcarID is re-read and railcarid
                    // updated.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWelcomemsg(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelWelcomemsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 matches only the 0x608 mask, so welcomemsg is re-read and
                    // accountName updated.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBol(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelBol, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 matches only the 0x610 mask, so bol is re-read and bolsku updated.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMaterialCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMaterialCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20 matches only the 0x620 mask, so materialCode is re-read and
                    // codeHint updated.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLoginAcc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelLoginAcc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 matches only the 0x640 mask, so loginAcc is re-read and
                    // accountTitle updated.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBolCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelBolCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x80 matches only the 0x680 mask, so bolCode is re-read and mboundView9
                    // updated.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRailcarSKU(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelRailcarSKU, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x100 matches only the 0x700 mask, so railcarSKU is re-read and skuHint
                    // updated.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies all pending changes in one pass. Each field is read only if its mask meets the
     * snapshot; the mask is the field's own bit plus 0x200 for a new view model and 0x400 for a
     * full refresh. The same mask then gates that field's setText, so unrelated views are left
     * alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it in one locked step. A change that arrives during the pass
        // sets a fresh bit and leads to a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelBolSKUValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelWelcomemsg = null;
        java.lang.String viewmodelBolGetValue = null;
        java.lang.String viewmodelWelcomemsgGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelBolSKU = null;
        java.lang.String viewmodelMaterialCodeGetValue = null;
        java.lang.String viewmodelSyncStatusValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelBol = null;
        // Read once so that every branch of this pass uses the same view model, even if
        // setViewmodel runs meanwhile.
        com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSyncStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelRailcarID = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMaterialCode = null;
        java.lang.String viewmodelBolCodeGetValue = null;
        java.lang.String viewmodelRailcarIDGetValue = null;
        java.lang.String viewmodelLoginAccGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLoginAcc = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelRailcarSKU = null;
        java.lang.String viewmodelRailcarSKUGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelBolCode = null;

        // 0x7ff covers all eleven flags. With none set, every read is skipped and every later mask
        // test fails as well.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: a bolSKU change leaves only 0x1 set. 0x1 & 0x601 is non-zero, so this block
            // runs, while 0x1 & 0x602 and each of the other masks give zero.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.bolSKU
                        viewmodelBolSKU = Viewmodel.bolSKU;
                    }
                    // Points observer slot 0 at the current bolSKU LiveData, or at null when the
                    // view model is missing, so later changes reach onFieldChange as localFieldId
                    // 0.
                    updateLiveDataRegistration(0, viewmodelBolSKU);


                    // With a null view model or field the value stays null, and the view is then
                    // given null text.
                    if (viewmodelBolSKU != null) {
                        // read Viewmodel.bolSKU.getValue()
                        viewmodelBolSKUValue = viewmodelBolSKU.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.syncStatus
                        viewmodelSyncStatus = Viewmodel.syncStatus;
                    }
                    // Slot 1 observes syncStatus, matching case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewmodelSyncStatus);


                    if (viewmodelSyncStatus != null) {
                        // read Viewmodel.syncStatus.getValue()
                        viewmodelSyncStatusValue = viewmodelSyncStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.railcarID
                        viewmodelRailcarID = Viewmodel.railcarID;
                    }
                    // Slot 2 observes railcarID.
                    updateLiveDataRegistration(2, viewmodelRailcarID);


                    if (viewmodelRailcarID != null) {
                        // read Viewmodel.railcarID.getValue()
                        viewmodelRailcarIDGetValue = viewmodelRailcarID.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.welcomemsg
                        viewmodelWelcomemsg = Viewmodel.welcomemsg;
                    }
                    // Slot 3 observes welcomemsg.
                    updateLiveDataRegistration(3, viewmodelWelcomemsg);


                    if (viewmodelWelcomemsg != null) {
                        // read Viewmodel.welcomemsg.getValue()
                        viewmodelWelcomemsgGetValue = viewmodelWelcomemsg.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.bol
                        viewmodelBol = Viewmodel.bol;
                    }
                    // Slot 4 observes bol.
                    updateLiveDataRegistration(4, viewmodelBol);


                    if (viewmodelBol != null) {
                        // read Viewmodel.bol.getValue()
                        viewmodelBolGetValue = viewmodelBol.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.materialCode
                        viewmodelMaterialCode = Viewmodel.materialCode;
                    }
                    // Slot 5 observes materialCode.
                    updateLiveDataRegistration(5, viewmodelMaterialCode);


                    if (viewmodelMaterialCode != null) {
                        // read Viewmodel.materialCode.getValue()
                        viewmodelMaterialCodeGetValue = viewmodelMaterialCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.loginAcc
                        viewmodelLoginAcc = Viewmodel.loginAcc;
                    }
                    // Slot 6 observes loginAcc.
                    updateLiveDataRegistration(6, viewmodelLoginAcc);


                    if (viewmodelLoginAcc != null) {
                        // read Viewmodel.loginAcc.getValue()
                        viewmodelLoginAccGetValue = viewmodelLoginAcc.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.bolCode
                        viewmodelBolCode = Viewmodel.bolCode;
                    }
                    // Slot 7 observes bolCode.
                    updateLiveDataRegistration(7, viewmodelBolCode);


                    if (viewmodelBolCode != null) {
                        // read Viewmodel.bolCode.getValue()
                        viewmodelBolCodeGetValue = viewmodelBolCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (Viewmodel != null) {
                        // read Viewmodel.railcarSKU
                        viewmodelRailcarSKU = Viewmodel.railcarSKU;
                    }
                    // Slot 8 observes railcarSKU, the last of the nine slots declared to the
                    // parent constructor.
                    updateLiveDataRegistration(8, viewmodelRailcarSKU);


                    if (viewmodelRailcarSKU != null) {
                        // read Viewmodel.railcarSKU.getValue()
                        viewmodelRailcarSKUGetValue = viewmodelRailcarSKU.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x608L) != 0) {

            // Uses the binding adapter's setText, which skips the write when the text already
            // matches, so the echo of a user's own edit does not set the same text again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountName, viewmodelWelcomemsgGetValue);
        }
        // Runs only when flag 0x400 is set, which invalidateAll does. The 0x200 bit from
        // setViewmodel alone skips this block, so the watchers and listeners stay on the views
        // across model changes.
        if ((dirtyFlags & 0x400L) != 0) {

            // Only the after-change slot is wired to the inverse listener. Each watcher calls its
            // listener, which copies the text back to the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bolsku, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bolskuandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeHint, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeHintandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            // mboundView3 gets both a click listener and a text watcher.
            this.mboundView3.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            // mboundView4 gets only the click listener, since it has no text binding.
            this.mboundView4.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.railcarid, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, railcaridandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.skuHint, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, skuHintandroidTextAttrChanged);
        }
        // Each block below applies one field's value under the same mask that gated its read, so
        // it never writes a null left over from a skipped read.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountTitle, viewmodelLoginAccGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bolsku, viewmodelBolGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeHint, viewmodelMaterialCodeGetValue);
        }
        // bolSKU is shown in mboundView10, not in the bolsku view.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewmodelBolSKUValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelSyncStatusValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewmodelBolCodeGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.railcarid, viewmodelRailcarIDGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuHint, viewmodelRailcarSKUGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean ViewmodelJavaLangObjectNull = false;
        com.elvovan.ineos.viewmodel.TransloadViewModel Viewmodel = null;

        // sourceId is the id given to each listener in the constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {

                // Id 1 comes from clicks on mboundView3.
                Viewmodel = mViewmodel;

                ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
                // A click that arrives before a view model is set is ignored rather than failing.
                if (ViewmodelJavaLangObjectNull) {



                    // The clicked view is passed through unchanged to the view model.
                    Viewmodel.feedSyncClick(callbackArg_0);
                }
                break;
            }
            case 2: {

                // Id 2 comes from clicks on mboundView4 and calls clearAllClick under the same
                // null check.
                Viewmodel = mViewmodel;

                ViewmodelJavaLangObjectNull = (Viewmodel) != (null);
                if (ViewmodelJavaLangObjectNull) {



                    Viewmodel.clearAllClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): Viewmodel.bolSKU
        flag 1 (0x2L): Viewmodel.syncStatus
        flag 2 (0x4L): Viewmodel.railcarID
        flag 3 (0x8L): Viewmodel.welcomemsg
        flag 4 (0x10L): Viewmodel.bol
        flag 5 (0x20L): Viewmodel.materialCode
        flag 6 (0x40L): Viewmodel.loginAcc
        flag 7 (0x80L): Viewmodel.bolCode
        flag 8 (0x100L): Viewmodel.railcarSKU
        flag 9 (0x200L): Viewmodel
        flag 10 (0x400L): null
    flag mapping end*/
}
