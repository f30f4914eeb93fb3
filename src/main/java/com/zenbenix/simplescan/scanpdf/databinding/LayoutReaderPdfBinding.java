/*
 * Wraps the reader_pdf layout, a FrameLayout root holding one PDFReaderView, so callers get the
 * reader as a typed field instead of looking it up by id. Both inflate overloads build the tree
 * and pass it to bind. bind finds the child, or fails with the name of the missing id; it can also
 * be called on a tree inflated elsewhere.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.pdfcore.view.PDFReaderView;
import com.zenbenix.simplescan.scanpdf.R;

public final class LayoutReaderPdfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PDFReaderView pdfView;

  private LayoutReaderPdfBinding(@NonNull FrameLayout rootView, @NonNull PDFReaderView pdfView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReaderPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. Attaching is left false so bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_reader_pdf, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException. The
      // one-argument overload avoids that by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReaderPdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFReaderView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new LayoutReaderPdfBinding((FrameLayout) rootView, pdfView);
    }
    // Turns the failing id into its full resource name (package:type/entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
