/*
 * Abstract data-binding holder for the transload layout. It keeps final references to two editable
 * text fields and five text views, plus a bindable TransloadViewModel slot that the concrete
 * subclass fills and binds to the editable fields and the SKU hint. Instances come from the static
 * inflate overloads, which inflate R.layout.fragment_transload, or from bind on a view already
 * inflated from that layout. The overloads without a component pass DataBindingUtil's default
 * component.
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

import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.TransloadViewModel;
import com.elvovan.ineos.widgets.CustomEditText;

public abstract class FragmentTransloadBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText bolsku;

  @NonNull
  public final TextView createShipTxt;

  @NonNull
  public final TextView matchTxt;

  @NonNull
  public final TextView nonMatchTxt;

  @NonNull
  public final CustomEditText railcarid;

  @NonNull
  public final TextView skuHint;

  @NonNull
  public final TextView warningText;

  /**
   * Read through getViewmodel and written by the subclass's setViewmodel, which also marks the
   * binding dirty and requests a rebind.
   */
  @Bindable
  protected TransloadViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable sources the subclass watches;
   * FragmentTransloadBindingImpl passes 3, one for each LiveData it reads.
   */
  protected FragmentTransloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText bolsku, TextView createShipTxt, TextView matchTxt, TextView nonMatchTxt,
      CustomEditText railcarid, TextView skuHint, TextView warningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bolsku = bolsku;
    this.createShipTxt = createShipTxt;
    this.matchTxt = matchTxt;
    this.nonMatchTxt = nonMatchTxt;
    this.railcarid = railcarid;
    this.skuHint = skuHint;
    this.warningText = warningText;
  }

  public TransloadViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable TransloadViewModel viewmodel);

  @NonNull
  public static FragmentTransloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentTransloadBinding>inflateInternal(inflater, R.layout.fragment_transload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose layout_* attributes are
    // ignored, so the caller must place it in a container.
    return ViewDataBinding.<FragmentTransloadBinding>inflateInternal(inflater, R.layout.fragment_transload, null, false, component);
  }

  public static FragmentTransloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_transload.
    return (FragmentTransloadBinding)bind(component, view, R.layout.fragment_transload);
  }
}
