/*
 * Declares the binding for one log file row of the log_file_row layout: a share icon, a file-name
 * text view and a plain view, plus a LogFileViewModel that subclasses store through setViewmodel.
 * The static inflate and bind methods create a binding for that layout or attach one to an
 * existing view. The shorter overloads fill in the default DataBindingComponent and delegate to
 * the deprecated ones.
 */
package com.elvovan.ineos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.LogFileViewModel;

public abstract class LogFileRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView shareIcn;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final View view2;

  @Bindable
  protected LogFileViewModel mViewmodel;

  /**
   * The views arrive already located by the subclass; _localFieldCount is the number of observed
   * fields the subclass needs.
   */
  protected LogFileRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView shareIcn, AppCompatTextView textView, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareIcn = shareIcn;
    this.textView = textView;
    this.view2 = view2;
  }

  public abstract void setViewmodel(@Nullable LogFileViewModel Viewmodel);

  /**
   * Returns whatever setViewmodel last stored, or null before any call.
   */
  @Nullable
  public LogFileViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static LogFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogFileRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LogFileRowBinding>inflateInternal(inflater, R.layout.log_file_row, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static LogFileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LogFileRowBinding>inflateInternal(inflater, R.layout.log_file_row, null, false, component);
  }

  public static LogFileRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Finds or creates the binding for an existing view of the log_file_row layout and casts it to
   * this type.
   */
  @Deprecated
  public static LogFileRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (LogFileRowBinding)bind(component, view, R.layout.log_file_row);
  }
}
