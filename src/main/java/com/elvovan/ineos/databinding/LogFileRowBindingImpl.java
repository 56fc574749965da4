/*
 * Binds a log file row to a LogFileViewModel, showing its fileName LiveData in textView and
 * writing edits back to it. The dirty bits are 0x1 for fileName, 0x2 for the viewmodel variable
 * and 0x4 for a full invalidation. setViewmodel or a fileName change sets a bit and requests a
 * rebind, and executeBindings takes and clears the bits before updating the view. The text watcher
 * that drives the inverse listener is attached only when 0x4 is set, which the constructor's
 * invalidateAll ensures.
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

public class LogFileRowBindingImpl extends LogFileRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // share_icn and view2 have ids but no expressions and take slots 2 and 3; slot 0 is the
        // root layout and slot 1 the bound text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_icn, 2);
        sViewsWithIds.put(R.id.view2, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LogFileRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LogFileRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for fileName; the superclass receives slot 2 as shareIcn, slot
        // 1 as textView and slot 3 as view2.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // textView is a bound view, so its mapping tag is cleared like the root's.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because both masks in executeBindings, 0x7 and 0x4, include
                // it.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewmodel is handled; any other id returns false, and a wrongly typed variable
        // fails the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elvovan.ineos.viewmodel.LogFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.elvovan.ineos.viewmodel.LogFileViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask, so a new viewmodel re-reads fileName and re-registers
            // its observer, but does not reattach the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelFileName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handler for slot 0: a whole-object change sets 0x1 and returns true to request a rebind;
     * other field ids return false.
     */
    private boolean onChangeViewmodelFileName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelFileName, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a change during this pass schedules a new
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelFileName = null;
        com.elvovan.ineos.viewmodel.LogFileViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelFileNameGetValue = null;

        // 0x7 covers every bit, so any dirty state re-reads fileName; here the LiveData comes
        // through getFileName() rather than a field.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.fileName
                    viewmodelFileName = viewmodel.getFileName();
                }
                // With a null viewmodel, null is registered for slot 0 and textView later gets
                // null text.
                updateLiveDataRegistration(0, viewmodelFileName);


                if (viewmodelFileName != null) {
                    // read viewmodel.fileName.getValue()
                    viewmodelFileNameGetValue = viewmodelFileName.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewmodelFileNameGetValue);
        }
        // The watcher is set up only on a full invalidation; it calls
        // textViewandroidTextAttrChanged whenever textView's text changes.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Copies textView's text into viewmodel.fileName with setValue, which must run on the main
   * thread; nothing happens when the viewmodel or fileName is null. The new value returns through
   * onChangeViewmodelFileName and setText, which leaves matching text alone.
   */
  private InverseBindingListener textViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.fileName.getValue()
            //         is viewmodel.fileName.setValue((java.lang.String) callbackArg_0)
            java.lang.CharSequence callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView);
            // localize variables for thread safety
            com.elvovan.ineos.viewmodel.LogFileViewModel viewmodel = mViewmodel;
            // viewmodel.fileName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelFileName = null;
            // viewmodel.fileName != null
            boolean viewmodelFileNameJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                // read viewmodel.fileName
                viewmodelFileName = viewmodel.getFileName();
                // read viewmodel.fileName != null
                viewmodelFileNameJavaLangObjectNull = (viewmodelFileName) != (null);
                if (viewmodelFileNameJavaLangObjectNull) {
                    viewmodelFileName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
