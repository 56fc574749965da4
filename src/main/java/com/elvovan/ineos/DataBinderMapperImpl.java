/*
 * Maps layout resource ids and view tags to the binding classes for the data binding runtime.
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local constant from 1 to 12. getDataBinder
 * switches on that constant and checks the root view's tag before building the matching
 * BindingImpl. getLayoutId does the reverse, from tag to layout id, through InnerLayoutIdLookup,
 * and convertBrIdToString turns BR ids into names. The nested holder classes build their maps when
 * first used, and collectDependencies chains in the library's base-adapters mapper.
 */
package com.elvovan.ineos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvovan.ineos.databinding.ActivityAttachmentBindingImpl;
import com.elvovan.ineos.databinding.ActivityLoginBindingImpl;
import com.elvovan.ineos.databinding.ActivityOperationsBindingImpl;
import com.elvovan.ineos.databinding.ActivityTransloadBindingImpl;
import com.elvovan.ineos.databinding.DeviceListRowBindingImpl;
import com.elvovan.ineos.databinding.FragmentCreateShipmentBindingImpl;
import com.elvovan.ineos.databinding.FragmentDeviceBindingImpl;
import com.elvovan.ineos.databinding.FragmentShipmentSummaryBindingImpl;
import com.elvovan.ineos.databinding.FragmentTransloadBindingImpl;
import com.elvovan.ineos.databinding.LockListRowBindingImpl;
import com.elvovan.ineos.databinding.LogFileRowBindingImpl;
import com.elvovan.ineos.databinding.ShipmentListRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so the "> 0"
   * checks in getDataBinder read 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYATTACHMENT = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYOPERATIONS = 3;

  private static final int LAYOUT_ACTIVITYTRANSLOAD = 4;

  private static final int LAYOUT_DEVICELISTROW = 5;

  private static final int LAYOUT_FRAGMENTCREATESHIPMENT = 6;

  private static final int LAYOUT_FRAGMENTDEVICE = 7;

  private static final int LAYOUT_FRAGMENTSHIPMENTSUMMARY = 8;

  private static final int LAYOUT_FRAGMENTTRANSLOAD = 9;

  private static final int LAYOUT_LOCKLISTROW = 10;

  private static final int LAYOUT_LOGFILEROW = 11;

  private static final int LAYOUT_SHIPMENTLISTROW = 12;

  /**
   * Keyed by R.layout resource id, with one of the local constants as the value; the capacity of
   * 12 matches the twelve layouts registered in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attachment, LAYOUT_ACTIVITYATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_operations, LAYOUT_ACTIVITYOPERATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transload, LAYOUT_ACTIVITYTRANSLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_list_row, LAYOUT_DEVICELISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_shipment, LAYOUT_FRAGMENTCREATESHIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shipment_summary, LAYOUT_FRAGMENTSHIPMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transload, LAYOUT_FRAGMENTTRANSLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_list_row, LAYOUT_LOCKLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.log_file_row, LAYOUT_LOGFILEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shipment_list_row, LAYOUT_SHIPMENTLISTROW);
  }

  /**
   * Resolves a single root view: an unknown layoutId gives null, and a registered one must carry
   * its exact tag. For example, R.layout.activity_login maps to local 2, the tag must equal
   * "layout/activity_login_0", and the result is an ActivityLoginBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose root has no tag throws at once instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the "_0" tag for its layout; any other tag throws
        // IllegalArgumentException with the received tag in the message.
        case  LAYOUT_ACTIVITYATTACHMENT: {
          if ("layout/activity_attachment_0".equals(tag)) {
            return new ActivityAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPERATIONS: {
          if ("layout/activity_operations_0".equals(tag)) {
            return new ActivityOperationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_operations is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLOAD: {
          if ("layout/activity_transload_0".equals(tag)) {
            return new ActivityTransloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transload is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTROW: {
          if ("layout/device_list_row_0".equals(tag)) {
            return new DeviceListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATESHIPMENT: {
          if ("layout/fragment_create_shipment_0".equals(tag)) {
            return new FragmentCreateShipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_shipment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHIPMENTSUMMARY: {
          if ("layout/fragment_shipment_summary_0".equals(tag)) {
            return new FragmentShipmentSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shipment_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLOAD: {
          if ("layout/fragment_transload_0".equals(tag)) {
            return new FragmentTransloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transload is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCKLISTROW: {
          if ("layout/lock_list_row_0".equals(tag)) {
            return new LockListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lock_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGFILEROW: {
          if ("layout/log_file_row_0".equals(tag)) {
            return new LogFileRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for log_file_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIPMENTLISTROW: {
          if ("layout/shipment_list_row_0".equals(tag)) {
            return new ShipmentListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shipment_list_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * A null or empty array returns null before any lookup; for a registered layout only the first
   * view's tag is read, and a null tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Reached by any layoutId, registered or not, whose first view has a tag, because the switch
    // lists no layouts.
    return null;
  }

  /**
   * Reverses getDataBinder's tag check, so "layout/log_file_row_0" gives R.layout.log_file_row; a
   * null or unknown tag gives 0, the same not-found value the SparseIntArray lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, so 1 gives "viewmodel"; an id not in the array gives
   * null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list holding one entry, the library base-adapters mapper, so its bindings are
   * resolved along with this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder whose array is filled by a static initializer when the class is first touched; its keys
   * 0 and 1 match the BR constants _all and viewmodel.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewmodel");
    }
  }

  /**
   * Its keys are the same tag strings getDataBinder accepts, so a tag resolved here gives a layout
   * id that INTERNAL_LAYOUT_ID_LOOKUP maps back to the same case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_attachment_0", com.elvovan.ineos.R.layout.activity_attachment);
      sKeys.put("layout/activity_login_0", com.elvovan.ineos.R.layout.activity_login);
      sKeys.put("layout/activity_operations_0", com.elvovan.ineos.R.layout.activity_operations);
      sKeys.put("layout/activity_transload_0", com.elvovan.ineos.R.layout.activity_transload);
      sKeys.put("layout/device_list_row_0", com.elvovan.ineos.R.layout.device_list_row);
      sKeys.put("layout/fragment_create_shipment_0", com.elvovan.ineos.R.layout.fragment_create_shipment);
      sKeys.put("layout/fragment_device_0", com.elvovan.ineos.R.layout.fragment_device);
      sKeys.put("layout/fragment_shipment_summary_0", com.elvovan.ineos.R.layout.fragment_shipment_summary);
      sKeys.put("layout/fragment_transload_0", com.elvovan.ineos.R.layout.fragment_transload);
      sKeys.put("layout/lock_list_row_0", com.elvovan.ineos.R.layout.lock_list_row);
      sKeys.put("layout/log_file_row_0", com.elvovan.ineos.R.layout.log_file_row);
      sKeys.put("layout/shipment_list_row_0", com.elvovan.ineos.R.layout.shipment_list_row);
    }
  }
}
