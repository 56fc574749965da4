/*
 * Abstract data-binding holder for the lock list row layout. It keeps final references to two text
 * views and two image views, plus a bindable DisplayLockViewModel slot that a concrete subclass
 * fills through setViewmodel. Rows come from the static inflate overloads, which inflate
 * R.layout.lock_list_row, or from bind on a view already inflated from that layout. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.elvovan.ineos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.DisplayLockViewModel;

public abstract class LockListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView macTitle;

  @NonNull
  public final ImageView masterkeyIcn;

  @NonNull
  public final ImageView navigate;

  @NonNull
  public final TextView unshackle;

  /**
   * Returned by getViewmodel and written by the subclass's setViewmodel.
   */
  @Bindable
  protected DisplayLockViewModel mViewmodel;

  /**
   * The subclass supplies the views already cast; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected LockListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView macTitle, ImageView masterkeyIcn, ImageView navigate, TextView unshackle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.macTitle = macTitle;
    this.masterkeyIcn = masterkeyIcn;
    this.navigate = navigate;
    this.unshackle = unshackle;
  }

  public DisplayLockViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable DisplayLockViewModel viewmodel);

  @NonNull
  public static LockListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the inflater apply the parent's layout params
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LockListRowBinding>inflateInternal(inflater, R.layout.lock_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static LockListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's layout_* attributes are ignored and the view comes back detached.
    return ViewDataBinding.<LockListRowBinding>inflateInternal(inflater, R.layout.lock_list_row, null, false, component);
  }

  public static LockListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lock_list_row.
    return (LockListRowBinding)bind(component, view, R.layout.lock_list_row);
  }
}
