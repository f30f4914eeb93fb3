/*
 * Binds the print_dialog layout, a RelativeLayout root containing a single WebView exposed as
 * webview. The inflate overloads inflate the layout unattached, optionally add it to a parent, and
 * then delegate to bind, which checks that the WebView exists.
 */
package com.elrino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.R;

/**
 * binding view class for R.layout.print_dialog
 */
public final class PrintDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final WebView webview;

    public static PrintDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrintDialogBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the root. The one-argument overload passes a null
        // parent with no attaching, so attaching requires a real parent.
        View root = inflater.inflate(R.layout.print_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private PrintDialogBinding(RelativeLayout rootView, WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    public static PrintDialogBinding bind(View rootView) {
        int id = R.id.webview;
        WebView webview = ViewBindings.findChildViewById(rootView, id);
        // There is only one required child, so a plain check stands in for a labeled block. The
        // exception names the missing resource as returned by getResourceName.
        if (webview == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PrintDialogBinding((RelativeLayout) rootView, webview);
    }
}
