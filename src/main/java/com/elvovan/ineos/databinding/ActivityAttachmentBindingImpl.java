package com.elvovan.ineos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.BR;
import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.AttachmentViewModel;

/**
 * Wires the attachment screen's clicks to its AttachmentViewModel: the three source views (files,
 * camera, choose) and the upload button. No values are bound. Slots: 0 root, 1 to 3 the source
 * views, 4 action_button (found by tag); 5 to 8 the id'd views below.
 */
public class ActivityAttachmentBindingImpl extends ActivityAttachmentBinding implements com.elvovan.ineos.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no expression, keyed to their slots in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upload_title, 5);
        sViewsWithIds.put(R.id.select_list, 6);
        sViewsWithIds.put(R.id.shimmer_view_container, 7);
        sViewsWithIds.put(R.id.doc_list, 8);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Calls attachmentClick.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Calls cameraClick.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Calls chooseFileClick.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners; source ids 1 attachment, 2 camera, 3 choose file, 4 upload
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData is observed, so the local field count is 0.
        super(bindingComponent, root, 0
                , (ru.dimorinny.floatingtextbutton.FloatingTextButton) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags mapBindings used to find the bound views.
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.elvovan.ineos.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setViewmodel((AttachmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AttachmentViewModel Viewmodel) {
        // The callbacks read mViewmodel when a click arrives, so storing it is enough for them.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click listeners depend on no value, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety; a click with no view model set does nothing
        AttachmentViewModel viewmodel = mViewmodel;
        if (viewmodel == null) {
            return;
        }
        switch (sourceId) {
            case 1: {
                viewmodel.attachmentClick();
                break;
            }
            case 2: {
                viewmodel.cameraClick();
                break;
            }
            case 3: {
                viewmodel.chooseFileClick();
                break;
            }
            case 4: {
                viewmodel.uploadFIleClick();
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
