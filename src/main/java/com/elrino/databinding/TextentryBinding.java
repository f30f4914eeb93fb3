/*
 * Binds the textentry layout, whose root view is itself the EditText. There are no children to
 * look up, so the binding only holds that root and returns it from getRoot.
 */
package com.elrino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.elrino.R;

/**
 * binding view class for R.layout.textentry
 */
public final class TextentryBinding implements ViewBinding {
    private final EditText rootView;

    public static TextentryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextentryBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.textentry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public EditText getRoot() {
        return rootView;
    }

    private TextentryBinding(EditText rootView) {
        this.rootView = rootView;
    }

    /**
     * Only a null root is rejected here. Any other non-null view is cast to EditText, and a root
     * of a different view type throws ClassCastException.
     */
    public static TextentryBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextentryBinding((EditText) rootView);
    }
}
