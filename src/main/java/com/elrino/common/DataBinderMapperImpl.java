/*
 * Builds data-binding objects for the two dialog layouts dialog_request_camera_permission and
 * dialog_request_photos_permission, and lists further mappers for the binding framework to
 * consult. A layout resource ID is first translated to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then match the expected tag string exactly
 * before the matching binding class is built. getLayoutId runs the reverse direction, from tag
 * string to resource ID, through InnerLayoutIdLookup.
 */
package com.elrino.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.DialogRequestCameraPermissionBinding;
import binding.DialogRequestPhotosPermissionBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGREQUESTCAMERAPERMISSION = 1;

  private static final int LAYOUT_DIALOGREQUESTPHOTOSPERMISSION = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not handled here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_camera_permission, LAYOUT_DIALOGREQUESTCAMERAPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_photos_permission, LAYOUT_DIALOGREQUESTPHOTOSPERMISSION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layoutId yields 0 and falls through to the null return, leaving the layout to the
    // mappers from collectDependencies.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGREQUESTCAMERAPERMISSION: {
          // A known layout whose tag is anything other than this exact string throws instead of
          // returning null.
          if ("layout/dialog_request_camera_permission_0".equals(tag)) {
            return new DialogRequestCameraPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_camera_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTPHOTOSPERMISSION: {
          if ("layout/dialog_request_photos_permission_0".equals(tag)) {
            return new DialogRequestPhotosPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_photos_permission is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown tag, which is turned into 0 on the next line.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every ID except 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The framework asks these mappers for layouts this class does not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ads.control.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_request_camera_permission_0", R.layout.dialog_request_camera_permission);
      sKeys.put("layout/dialog_request_photos_permission_0", R.layout.dialog_request_photos_permission);
    }
  }
}
