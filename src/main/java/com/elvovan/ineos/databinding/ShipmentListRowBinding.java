/*
 * Declares the binding for one shipment list row of the shipment_list_row layout: fifteen final
 * view references (text views, image views and one LinearLayout) and a ShipmentListViewModel set
 * through the abstract setViewmodel. Subclasses locate the views and pass them to the constructor.
 * Callers get instances from the static inflate and bind methods, whose shorter overloads use the
 * default DataBindingComponent.
 */
package com.elvovan.ineos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.ShipmentListViewModel;

public abstract class ShipmentListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView arrivalDate;

  @NonNull
  public final TextView batteryDays;

  @NonNull
  public final TextView beeName;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView eta;

  @NonNull
  public final LinearLayout iconLay;

  @NonNull
  public final TextView material;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView origin;

  @NonNull
  public final TextView shipmentName;

  @NonNull
  public final TextView shipmentStatus;

  @NonNull
  public final ImageView startIcn;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final TextView titleAccount;

  @Bindable
  protected ShipmentListViewModel mViewmodel;

  /**
   * Stores each view as passed, matched by parameter position, so callers must supply them in
   * exactly this order; the local field count is handed to ViewDataBinding.
   */
  protected ShipmentListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrivalDate, TextView batteryDays, TextView beeName, TextView departureDate,
      TextView destination, TextView eta, LinearLayout iconLay, TextView material,
      ImageView moreIcon, TextView origin, TextView shipmentName, TextView shipmentStatus,
      ImageView startIcn, ImageView stopIcon, TextView titleAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalDate = arrivalDate;
    this.batteryDays = batteryDays;
    this.beeName = beeName;
    this.departureDate = departureDate;
    this.destination = destination;
    this.eta = eta;
    this.iconLay = iconLay;
    this.material = material;
    this.moreIcon = moreIcon;
    this.origin = origin;
    this.shipmentName = shipmentName;
    this.shipmentStatus = shipmentStatus;
    this.startIcn = startIcn;
    this.stopIcon = stopIcon;
    this.titleAccount = titleAccount;
  }

  public abstract void setViewmodel(@Nullable ShipmentListViewModel Viewmodel);

  /**
   * Returns the value last stored by setViewmodel, or null before any call.
   */
  @Nullable
  public ShipmentListViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates shipment_list_row against root using the default component; when attachToRoot is
   * false, the row is returned unattached.
   */
  @NonNull
  public static ShipmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShipmentListRowBinding>inflateInternal(inflater, R.layout.shipment_list_row, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row is never attached and the caller must add it to a container.
   */
  @NonNull
  public static ShipmentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShipmentListRowBinding>inflateInternal(inflater, R.layout.shipment_list_row, null, false, component);
  }

  /**
   * Binds an already inflated shipment_list_row view using the default component.
   */
  public static ShipmentListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentListRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShipmentListRowBinding)bind(component, view, R.layout.shipment_list_row);
  }
}
