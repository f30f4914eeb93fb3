/*
 * Provides typed access to the edit_cards layout: an image inside a FrameLayout container with a
 * PolygonView, several ImageView buttons, a done text, a progress bar, a page index text and a
 * plain view under viewSizePage. Either inflate overload inflates the layout and calls bind, which
 * resolves thirteen child ids in declaration order. The binding is constructed only in bind, after
 * every lookup has succeeded, so each public field is non-null for the lifetime of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.utils.PolygonView;

/**
 * Holds typed references to the views of edit_cards, looked up once in bind.
 */
public final class EditCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * PolygonView is a custom class; bind requires the view under the polygonView id to be of that
   * class or a subclass.
   */
  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnBack;

  /**
   * Unlike the other btn fields, btnDone is a TextView, so code that treats every button as an
   * ImageView must handle it separately.
   */
  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView btnRotate;

  /**
   * Found by id like the other fields, so it may sit anywhere below the root, not only as a direct
   * child.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPageIndex;

  /**
   * Plain View: the lookup accepts any view class under viewSizePage.
   */
  @NonNull
  public final View viewSizePage;

  private EditCardsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull PolygonView polygonView, @NonNull ImageView btnNext, @NonNull ImageView btnPrevious, @NonNull ImageView btnCamera, @NonNull ImageView btnBack, @NonNull TextView btnDone, @NonNull ImageView btnRotate, @NonNull FrameLayout imageContainer, @NonNull ImageView btnToggle, @NonNull ProgressBar progressBar, @NonNull TextView tvPageIndex, @NonNull View viewSizePage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.polygonView = polygonView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnCamera = btnCamera;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.btnRotate = btnRotate;
    this.imageContainer = imageContainer;
    this.btnToggle = btnToggle;
    this.progressBar = progressBar;
    this.tvPageIndex = tvPageIndex;
    this.viewSizePage = viewSizePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The layout is inflated detached and then added
   * with addView, so the parent first supplies LayoutParams and then receives the view.
   */
  @NonNull
  public static EditCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCardsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in order: imageView, polygonView, then the buttons, container, progress bar, page
    // index and viewSizePage. The first null ends the block and decides which id the exception
    // names.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.polygonView;
      PolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
      if (polygonView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnRotate;
      ImageView btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.btnToggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.viewSizePage;
      View viewSizePage = ViewBindings.findChildViewById(rootView, id);
      if (viewSizePage == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; only the cast of the root to ConstraintLayout
      // can still fail.
      return new EditCardsBinding((ConstraintLayout) rootView, imageView, polygonView, btnNext, btnPrevious, btnCamera, btnBack, btnDone, btnRotate, imageContainer, btnToggle, progressBar, tvPageIndex, viewSizePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by throwing, not by returning null, so binding a layout that
    // lacks any of the thirteen views fails inside bind, before any field could be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
