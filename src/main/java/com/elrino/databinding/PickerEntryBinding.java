/*
 * Wraps the picker_entry layout, a RelativeLayout holding an icon ImageView and a name TextView,
 * and exposes those children as public fields. Roots inflated by inflate pass through bind, which
 * also accepts views inflated elsewhere. Both paths require each child ID to be present under the
 * root.
 */
package com.elrino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.R;

/**
 * binding view class for R.layout.picker_entry
 */
public final class PickerEntryBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView icon;

    public final TextView name;

    public static PickerEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and calling addView afterwards attaches the same root only
     * when requested. A null parent with attachToParent true throws NullPointerException.
     */
    public static PickerEntryBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.picker_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private PickerEntryBinding(RelativeLayout rootView, ImageView icon,
                               TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    public static PickerEntryBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so when a child is missing, the break carries that ID out of
        // the block and getResourceName turns it into the exception message.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new PickerEntryBinding((RelativeLayout) rootView, icon, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
