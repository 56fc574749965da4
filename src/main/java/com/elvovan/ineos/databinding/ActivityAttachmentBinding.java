/*
 * Builds the attachment screen's binding in two ways: the inflate overloads create the layout's
 * views, and the bind overloads attach to a root that is already inflated. Each overload without a
 * component passes DataBindingUtil's default component to its deprecated twin. That twin hands
 * R.layout.activity_attachment to ViewDataBinding and casts the result to this type. The concrete
 * subclass fills the view fields through the protected constructor.
 */
package com.elvovan.ineos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.AttachmentViewModel;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

/**
 * Base binding for R.layout.activity_attachment. It exposes the screen's id'd views as fields and
 * holds the AttachmentViewModel; ActivityAttachmentBindingImpl supplies setViewmodel and wires the
 * clicks.
 */
public abstract class ActivityAttachmentBinding extends ViewDataBinding {
    @NonNull
    public final FloatingTextButton actionButton;
    @NonNull
    public final RecyclerView docList;
    @NonNull
    public final RecyclerView selectList;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final TextView uploadTitle;
    /**
     * Null until setViewmodel runs; the click callbacks drop clicks while it is null.
     */
    @Bindable
    protected AttachmentViewModel mViewmodel;

    /**
     * Only subclasses call this, passing views taken from their bindings array. _localFieldCount
     * is the number of observed LiveData slots, which ViewDataBinding sizes its listeners by.
     */
    protected ActivityAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingTextButton actionButton, RecyclerView docList, RecyclerView selectList,
            ShimmerFrameLayout shimmerViewContainer, TextView uploadTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so they are set once here and point at the same views for the
        // binding's whole life.
        this.actionButton = actionButton;
        this.docList = docList;
        this.selectList = selectList;
        this.shimmerViewContainer = shimmerViewContainer;
        this.uploadTitle = uploadTitle;
    }

    /**
     * The subclass implements this: it stores the value, marks the binding dirty and requests a
     * rebind, so views update on the next frame rather than at once.
     */
    public abstract void setViewmodel(@Nullable AttachmentViewModel viewmodel);

    @Nullable
    public AttachmentViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id under root and returns its binding, typed by the
        // explicit type argument.
        return ViewDataBinding.<ActivityAttachmentBinding>inflateInternal(inflater, R.layout.activity_attachment, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the caller must add the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent, so the root's layout params apply once the caller adds it.
        return ViewDataBinding.<ActivityAttachmentBinding>inflateInternal(inflater, R.layout.activity_attachment, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_attachment layout.
     */
    @NonNull
    public static ActivityAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view; the result is cast, so it
        // must be an ActivityAttachmentBinding.
        return (ActivityAttachmentBinding) bind(component, view, R.layout.activity_attachment);
    }
}
