/*
 * Maps the photo_file layout onto one object of typed fields. These cover a photo image, four
 * select images, four plain views named after colors, size, standard and small controls with their
 * check images and texts, several LinearLayout containers, back and pre images, title and
 * description texts, and a done text. inflate inflates the layout and passes its root to bind, and
 * bind can also be called directly with an existing root. bind resolves twenty-seven child ids one
 * after another in a labeled block and constructs the binding only when all are found. Fields are
 * final and set once in the private constructor, so a binding's references never change.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of photo_file, looked up once in bind.
 */
public final class IdPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPhoto;

  /**
   * viewBlue, viewWhite, viewRed and viewGray are typed as View, so bind checks only that
   * something exists under each id, not its class.
   */
  @NonNull
  public final View viewBlue;

  /**
   * imgSelect1 to imgSelect4 are four separate ImageView fields rather than an array, so code that
   * handles them as a group has to name all four.
   */
  @NonNull
  public final ImageView imgSelect1;

  @NonNull
  public final ImageView imgSelect2;

  @NonNull
  public final ImageView imgSelect3;

  @NonNull
  public final ImageView imgSelect4;

  @NonNull
  public final View viewWhite;

  @NonNull
  public final View viewRed;

  @NonNull
  public final View viewGray;

  /**
   * btnSize, btnStandard and btnSmall are plain Views, so any widget class under those ids
   * satisfies bind; among the btn fields only btnDone is a TextView.
   */
  @NonNull
  public final View btnSize;

  /**
   * The row, group and list containers are all LinearLayout; a view of another class under any of
   * these ids makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llRow1;

  @NonNull
  public final LinearLayout llRow2;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llSpread;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final LinearLayout layoutListImage;

  /**
   * Each check image is looked up separately from its text and its button; nothing in bind ties
   * them together, so keeping their states consistent is left to the code that uses the binding.
   */
  @NonNull
  public final ImageView imgStandardCheck;

  @NonNull
  public final ImageView imgSmallCheck;

  @NonNull
  public final TextView tvStandard;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final View btnStandard;

  @NonNull
  public final View btnSmall;

  @NonNull
  public final TextView btnDone;

  /**
   * Takes the root first, then the twenty-seven children in the same order bind finds them. Many
   * neighbouring parameters share a type, so swapping two of them would still compile; the
   * argument order in bind must match the parameter order here.
   */
  private IdPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPhoto, @NonNull View viewBlue, @NonNull ImageView imgSelect1, @NonNull ImageView imgSelect2, @NonNull ImageView imgSelect3, @NonNull ImageView imgSelect4, @NonNull View viewWhite, @NonNull View viewRed, @NonNull View viewGray, @NonNull View btnSize, @NonNull LinearLayout llRow1, @NonNull LinearLayout llRow2, @NonNull ImageView imgBack, @NonNull ImageView imgPre, @NonNull LinearLayout llColor, @NonNull LinearLayout llSpread, @NonNull LinearLayout llImage, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull LinearLayout layoutListImage, @NonNull ImageView imgStandardCheck, @NonNull ImageView imgSmallCheck, @NonNull TextView tvStandard, @NonNull TextView tvSmall, @NonNull View btnStandard, @NonNull View btnSmall, @NonNull TextView btnDone) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.viewBlue = viewBlue;
    this.imgSelect1 = imgSelect1;
    this.imgSelect2 = imgSelect2;
    this.imgSelect3 = imgSelect3;
    this.imgSelect4 = imgSelect4;
    this.viewWhite = viewWhite;
    this.viewRed = viewRed;
    this.viewGray = viewGray;
    this.btnSize = btnSize;
    this.llRow1 = llRow1;
    this.llRow2 = llRow2;
    this.imgBack = imgBack;
    this.imgPre = imgPre;
    this.llColor = llColor;
    this.llSpread = llSpread;
    this.llImage = llImage;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.layoutListImage = layoutListImage;
    this.imgStandardCheck = imgStandardCheck;
    this.imgSmallCheck = imgSmallCheck;
    this.tvStandard = tvStandard;
    this.tvSmall = tvSmall;
    this.btnStandard = btnStandard;
    this.btnSmall = btnSmall;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates photo_file detached and attaches only when asked; a null parent is allowed only with
   * attachToParent false.
   */
  @NonNull
  public static IdPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs one id lookup per required view on every call, so callers that need the views
   * repeatedly should keep the returned binding rather than bind again.
   */
  @NonNull
  public static IdPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Inside this block each lookup either continues or breaks out. The block ends with a return,
    // so the code after it runs only after a break.
    missingId: {
      // id is reassigned before every lookup so that, when a break happens, it holds the id of the
      // view being searched.
      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.viewBlue;
      View viewBlue = ViewBindings.findChildViewById(rootView, id);
      if (viewBlue == null) {
        break missingId;
      }

      id = R.id.imgSelect1;
      ImageView imgSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect1 == null) {
        break missingId;
      }

      id = R.id.imgSelect2;
      ImageView imgSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect2 == null) {
        break missingId;
      }

      id = R.id.imgSelect3;
      ImageView imgSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect3 == null) {
        break missingId;
      }

      id = R.id.imgSelect4;
      ImageView imgSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect4 == null) {
        break missingId;
      }

      id = R.id.viewWhite;
      View viewWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewWhite == null) {
        break missingId;
      }

      id = R.id.viewRed;
      View viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      id = R.id.viewGray;
      View viewGray = ViewBindings.findChildViewById(rootView, id);
      if (viewGray == null) {
        break missingId;
      }

      id = R.id.btnSize;
      View btnSize = ViewBindings.findChildViewById(rootView, id);
      if (btnSize == null) {
        break missingId;
      }

      id = R.id.llRow1;
      LinearLayout llRow1 = ViewBindings.findChildViewById(rootView, id);
      if (llRow1 == null) {
        break missingId;
      }

      id = R.id.llRow2;
      LinearLayout llRow2 = ViewBindings.findChildViewById(rootView, id);
      if (llRow2 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPre;
      ImageView imgPre = ViewBindings.findChildViewById(rootView, id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.llSpread;
      LinearLayout llSpread = ViewBindings.findChildViewById(rootView, id);
      if (llSpread == null) {
        break missingId;
      }

      id = R.id.llImage;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.layoutListImage;
      LinearLayout layoutListImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutListImage == null) {
        break missingId;
      }

      id = R.id.imgStandardCheck;
      ImageView imgStandardCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgStandardCheck == null) {
        break missingId;
      }

      id = R.id.imgSmallCheck;
      ImageView imgSmallCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgSmallCheck == null) {
        break missingId;
      }

      id = R.id.tvStandard;
      TextView tvStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvStandard == null) {
        break missingId;
      }

      id = R.id.tvSmall;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.btnStandard;
      View btnStandard = ViewBindings.findChildViewById(rootView, id);
      if (btnStandard == null) {
        break missingId;
      }

      id = R.id.btnSmall;
      View btnSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnSmall == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null; the root must still be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new IdPhotoBinding((ConstraintLayout) rootView, imgPhoto, viewBlue, imgSelect1, imgSelect2, imgSelect3, imgSelect4, viewWhite, viewRed, viewGray, btnSize, llRow1, llRow2, imgBack, imgPre, llColor, llSpread, llImage, tvTitle, tvDescription, layoutListImage, imgStandardCheck, imgSmallCheck, tvStandard, tvSmall, btnStandard, btnSmall, btnDone);
    }
    // For example, if the layout lacks tvDescription but everything checked before it exists, id
    // holds R.id.tvDescription and the message ends in package:id/tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
