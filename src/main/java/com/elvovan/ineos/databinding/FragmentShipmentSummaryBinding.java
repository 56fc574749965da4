/*
 * Abstract data-binding holder for the shipment summary screen's layout. It keeps final references
 * to the layout's tab strip, search field, shimmer placeholder, list, pull-to-refresh container
 * and switch, plus a bindable ShipmentSummaryViewModel slot that a concrete subclass fills through
 * setViewmodel. Callers get an instance from the static inflate overloads, which inflate
 * R.layout.fragment_shipment_summary, or from bind, which wraps a view already inflated from that
 * layout. Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component.
 */
package com.elvovan.ineos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.ShipmentSummaryViewModel;
import com.elvovan.ineos.widgets.CustomEditText;

public abstract class FragmentShipmentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final NavigationTabStrip navigationStrip;

  @NonNull
  public final CustomEditText searchEt;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final RecyclerView shipmentList;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final Switch typeSwitch;

  @Bindable
  protected ShipmentSummaryViewModel mViewmodel;

  /**
   * The views arrive already located and cast by the subclass; _localFieldCount is how many
   * observable sources the subclass tracks, and it is passed unchanged to ViewDataBinding.
   */
  protected FragmentShipmentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationTabStrip navigationStrip, CustomEditText searchEt,
      ShimmerFrameLayout shimmerViewContainer, RecyclerView shipmentList,
      SwipeRefreshLayout swiperefresh, Switch typeSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationStrip = navigationStrip;
    this.searchEt = searchEt;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shipmentList = shipmentList;
    this.swiperefresh = swiperefresh;
    this.typeSwitch = typeSwitch;
  }

  public ShipmentSummaryViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable ShipmentSummaryViewModel viewmodel);

  @NonNull
  public static FragmentShipmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so custom binding adapters registered there apply to
    // this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<FragmentShipmentSummaryBinding>inflateInternal(inflater, R.layout.fragment_shipment_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShipmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and its
    // layout_* attributes are ignored, so the caller must place it in a container itself.
    return ViewDataBinding.<FragmentShipmentSummaryBinding>inflateInternal(inflater, R.layout.fragment_shipment_summary, null, false, component);
  }

  public static FragmentShipmentSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShipmentSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_shipment_summary.
    return (FragmentShipmentSummaryBinding)bind(component, view, R.layout.fragment_shipment_summary);
  }
}
