/*
 * Wraps the outline_entry layout, whose root is a RelativeLayout, and exposes its page and title
 * TextViews as public fields. Either call inflate, which inflates the layout and passes the root
 * to bind, or call bind directly on a root inflated elsewhere. Both paths look up both children
 * and fail at once if either is absent.
 */
package com.elrino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.R;

/**
 * binding view class for R.layout.outline_entry
 */
public final class OutlineEntryBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView page;

    public final TextView title;

    public static OutlineEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never allowed to attach the root; addView does that afterwards when asked,
     * so parent must be non-null whenever attachToParent is true.
     */
    public static OutlineEntryBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.outline_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private OutlineEntryBinding(RelativeLayout rootView, TextView page,
                                TextView title) {
        this.rootView = rootView;
        this.page = page;
        this.title = title;
    }

    public static OutlineEntryBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first child ID that was
        // not found. getResourceName then turns that ID into the exception text.
        missingId: {
            id = R.id.page;
            TextView page = ViewBindings.findChildViewById(rootView, id);
            if (page == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new OutlineEntryBinding((RelativeLayout) rootView, page, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
