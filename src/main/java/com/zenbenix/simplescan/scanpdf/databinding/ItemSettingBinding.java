/*
 * Gives typed access to two image views and a text view of the item_setting layout, whose root is
 * a LinearLayout. bind checks the children in the order ic_next_setting, img_child_setting,
 * txt_child_setting and throws on the first absent one; the inflate overloads inflate the layout,
 * attach it themselves when asked, and finish in bind.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icNextSetting;

  @NonNull
  public final ImageView imgChildSetting;

  @NonNull
  public final TextView txtChildSetting;

  private ItemSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView icNextSetting,
      @NonNull ImageView imgChildSetting, @NonNull TextView txtChildSetting) {
    this.rootView = rootView;
    this.icNextSetting = icNextSetting;
    this.imgChildSetting = imgChildSetting;
    this.txtChildSetting = txtChildSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout width and height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the return value the inflated root; the parent, if any, only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The snake_case resource IDs map to camelCase fields, and errors use the resource form, for
      // example id/img_child_setting.
      id = R.id.ic_next_setting;
      ImageView icNextSetting = ViewBindings.findChildViewById(rootView, id);
      if (icNextSetting == null) {
        break missingId;
      }

      id = R.id.img_child_setting;
      ImageView imgChildSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgChildSetting == null) {
        break missingId;
      }

      id = R.id.txt_child_setting;
      TextView txtChildSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtChildSetting == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ItemSettingBinding((LinearLayout) rootView, icNextSetting, imgChildSetting,
          txtChildSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
