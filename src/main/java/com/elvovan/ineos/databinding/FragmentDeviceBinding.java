/*
 * Exposes typed references to the views of the fragment_device layout and holds the LockViewModel
 * bound to it. Callers get an instance in one of two ways: an inflate overload, which inflates the
 * layout, or bind, which wraps a view already inflated from that layout. Every path runs through
 * ViewDataBinding with either the default component from DataBindingUtil or one passed in. The
 * concrete subclass implements setViewmodel, and getViewmodel reads back the protected mViewmodel
 * field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.tablayout.SegmentTabLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.elvovan.ineos.R;
import com.elvovan.ineos.viewmodel.LockViewModel;

public abstract class FragmentDeviceBinding extends ViewDataBinding {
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
  public final RecyclerView matchList;

  @NonNull
  public final TextView material;

  @NonNull
  public final NavigationTabStrip navigationStrip;

  @NonNull
  public final TextView origin;

  @NonNull
  public final TextView scanSilioTxt;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView shipmentName;

  @NonNull
  public final TextView shipmentStatus;

  @NonNull
  public final TextView silioMatch;

  @NonNull
  public final ImageView startScan;

  @NonNull
  public final TextView titleAccount;

  @NonNull
  public final SegmentTabLayout tl5;

  @Bindable
  protected LockViewModel mViewmodel;

  protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrivalDate, TextView batteryDays, TextView beeName, TextView departureDate,
      TextView destination, TextView eta, RecyclerView matchList, TextView material,
      NavigationTabStrip navigationStrip, TextView origin, TextView scanSilioTxt,
      ShimmerFrameLayout shimmerViewContainer, TextView shipmentName, TextView shipmentStatus,
      TextView silioMatch, ImageView startScan, TextView titleAccount, SegmentTabLayout tl5) {
    // The base class receives the binding component, root view and local field count before any
    // view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalDate = arrivalDate;
    this.batteryDays = batteryDays;
    this.beeName = beeName;
    this.departureDate = departureDate;
    this.destination = destination;
    this.eta = eta;
    this.matchList = matchList;
    this.material = material;
    this.navigationStrip = navigationStrip;
    this.origin = origin;
    this.scanSilioTxt = scanSilioTxt;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shipmentName = shipmentName;
    this.shipmentStatus = shipmentStatus;
    this.silioMatch = silioMatch;
    this.startScan = startScan;
    this.titleAccount = titleAccount;
    this.tl5 = tl5;
  }

  /**
   * Left to the concrete binding; the annotation allows null, which clears the view model.
   */
  public abstract void setViewmodel(@Nullable LockViewModel viewmodel);

  @Nullable
  public LockViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  public static FragmentDeviceBinding bind(@NonNull View view) {
    // Delegates with the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding for the given
    // layout id.
    return (FragmentDeviceBinding)bind(component, view, R.layout.fragment_device);
  }
}
