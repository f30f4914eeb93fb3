/*
 * Binds dialog_exit_app: a FrameLayout, an included placeholder layout, and two Buttons under a
 * LinearLayout root. bind differs from a labeled-block lookup: it performs all four lookups before
 * checking any, then throws one NullPointerException whose message names the layout but not the
 * missing id. The nested placeholder binding is created only after that check passes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of dialog_exit_app, looked up once in bind.
 */
public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frAdsNative;

  /**
   * A binding of the included placeholder layout, built in bind from the view found under
   * nativeAdLayout, rather than the view itself.
   */
  @NonNull
  public final LayoutExitNativePlaceholderBinding nativeAdLayout;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Private, so only bind creates instances and every argument has passed the null check.
   */
  private DialogExitAppBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frAdsNative,
      @NonNull LayoutExitNativePlaceholderBinding nativeAdLayout, @NonNull Button negativeButton,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.frAdsNative = frAdsNative;
    this.nativeAdLayout = nativeAdLayout;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // Every lookup runs even if an earlier one returned null, since nothing is checked until all
    // four are done.
    FrameLayout frAdsNative = ViewBindings.findChildViewById(rootView, R.id.frAdsNative);
    View nativeAdLayout = ViewBindings.findChildViewById(rootView, R.id.nativeAdLayout);
    Button negativeButton = ViewBindings.findChildViewById(rootView, R.id.negativeButton);
    Button positiveButton = ViewBindings.findChildViewById(rootView, R.id.positiveButton);
    // One combined test, so the message cannot say which of the four views was absent.
    if (frAdsNative == null || nativeAdLayout == null || negativeButton == null || positiveButton == null) {
      throw new NullPointerException("Missing required view in dialog_exit_app");
    }
    // The nested bind runs only after the null check, so it never receives a null view; the root
    // cast requires a LinearLayout.
    return new DialogExitAppBinding((LinearLayout) rootView, frAdsNative,
        LayoutExitNativePlaceholderBinding.bind(nativeAdLayout), negativeButton, positiveButton);
  }
}
