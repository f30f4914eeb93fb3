/*
 * Binds the show-document layout to a toolbar, an ad FrameLayout, a ViewPager2, a counter text and
 * one button. bind resolves five ids in order. Three fields take names that differ from their ids:
 * viewPager is vpDocumentShow, pageCounter is tvNumberPager and cropButton is btnRecognize. A
 * missing id ends bind with a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar;

/**
 * Holds typed references to the views of activity_show_document (the page pager, its counter and
 * the recognize button, which the older page screen finds by the same ids), looked up once in bind.
 */
public final class ActivityShowDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView pageCounter;

  /**
   * Holds the view found under btnRecognize. When changing it, look in the layout for that id, not
   * for cropButton.
   */
  @NonNull
  public final View cropButton;

  private ActivityShowDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frAds, @NonNull CustomToolbar toolbar, @NonNull ViewPager2 viewPager, @NonNull TextView pageCounter, @NonNull View cropButton) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.pageCounter = pageCounter;
    this.cropButton = cropButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated layout as the value passed to bind. Attaching, if
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, leaving id set to the id that was not found.
    missingId: {
      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpDocumentShow;
      // Found under vpDocumentShow. A view with that id that is not a ViewPager2 throws
      // ClassCastException here.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tvNumberPager;
      TextView pageCounter = ViewBindings.findChildViewById(rootView, id);
      if (pageCounter == null) {
        break missingId;
      }

      id = R.id.btnRecognize;
      View cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout for this
      // cast.
      return new ActivityShowDocumentBinding((ConstraintLayout) rootView, frAds, toolbar, viewPager, pageCounter, cropButton);
    }
    // Because id is set to R.id.btnRecognize before that lookup, a missing button is reported as
    // id/btnRecognize, not as cropButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
