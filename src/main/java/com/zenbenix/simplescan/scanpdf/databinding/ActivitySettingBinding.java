/*
 * Holds typed references to the views of the activity_setting layout. Both inflate overloads
 * create the view tree and hand it to bind. bind finds the back-arrow image and the settings list
 * by id and stores them with the root in a final, unchanging instance. Whether a caller inflates a
 * fresh tree or binds an existing one, every path ends in bind, so a layout lacking either id
 * fails there rather than yielding a half-filled binding.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view passed to it to LinearLayout,
   * so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icSettingArrowBack;

  @NonNull
  public final RecyclerView recyclerViewSettings;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icSettingArrowBack, @NonNull RecyclerView recyclerViewSettings) {
    this.rootView = rootView;
    this.icSettingArrowBack = icSettingArrowBack;
    this.recyclerViewSettings = recyclerViewSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot stays false lets the inflater size the root from the
    // parent's layout params without adding it yet.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ic_setting_arrow_back;
      ImageView icSettingArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (icSettingArrowBack == null) {
        break missingId;
      }

      id = R.id.recycler_view_settings;
      RecyclerView recyclerViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSettings == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, icSettingArrowBack,
          recyclerViewSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
