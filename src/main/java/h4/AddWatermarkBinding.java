/*
 * Binds the add_watermark layout: inflate creates the views and bind finds nine children by id, in
 * declaration order, keeping them in final fields. A lookup that returns null ends the search and
 * throws with that view's resource name, while a view of the wrong class fails on assignment
 * instead. The root is cast to ConstraintLayout and handed back by getRoot.
 */
package h4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.utils.EditPhotoView;

/**
 * Holds typed references to the views of add_watermark, looked up once in bind.
 */
public final class AddWatermarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as the app's EditPhotoView, so the view with id photoEditor must be that class or a
   * subclass.
   */
  @NonNull
  public final EditPhotoView photoEditor;

  @NonNull
  public final SeekBar sbOpacity;

  @NonNull
  public final TextView tvOpacityValue;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvSizeValue;

  /**
   * btnSave is typed TextView, so only TextView methods are visible without a cast.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvColor;

  private AddWatermarkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent, @NonNull EditPhotoView photoEditor, @NonNull SeekBar sbOpacity, @NonNull TextView tvOpacityValue, @NonNull SeekBar sbSize, @NonNull TextView tvSizeValue, @NonNull TextView btnSave, @NonNull ImageView btnBack, @NonNull RecyclerView rvColor) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.photoEditor = photoEditor;
    this.sbOpacity = sbOpacity;
    this.tvOpacityValue = tvOpacityValue;
    this.sbSize = sbSize;
    this.tvSizeValue = tvSizeValue;
    this.btnSave = btnSave;
    this.btnBack = btnBack;
    this.rvColor = rvColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens here only when asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.add_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it on the failed view, e.g.
    // R.id.sbSize when sbOpacity and tvOpacityValue were found but sbSize was not.
    missingId: {
      id = R.id.tvContent;
      // findChildViewById searches below the root, not the root itself, and yields null when no
      // descendant has the id.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.photoEditor;
      EditPhotoView photoEditor = ViewBindings.findChildViewById(rootView, id);
      if (photoEditor == null) {
        break missingId;
      }

      id = R.id.sbOpacity;
      SeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      id = R.id.tvOpacityValue;
      TextView tvOpacityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOpacityValue == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tvSizeValue;
      TextView tvSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast needs a ConstraintLayout at
      // the top of the layout.
      return new AddWatermarkBinding((ConstraintLayout) rootView, tvContent, photoEditor, sbOpacity, tvOpacityValue, sbSize, tvSizeValue, btnSave, btnBack, rvColor);
    }
    // getResourceName yields a package:id/name string, so the message ends in a form such as
    // package:id/rvColor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
