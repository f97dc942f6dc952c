/*
 * Wraps the mytextview layout, whose root view is itself the TextView exposed as text1. inflate
 * builds the layout without attaching it, adds it to the parent only when asked, and then passes
 * it to bind. bind checks for null and builds the binding.
 */
package com.telrano.minimalistnotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telrano.minimalistnotepad.R;

public final class MytextviewBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView text1;

    private MytextviewBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static MytextviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MytextviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mytextview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MytextviewBinding bind(View rootView) {
        // A null root fails here with the message "rootView", before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView text1 = (TextView) rootView;
        // The same TextView is passed as both root and text1, so getRoot() and text1 refer to one
        // object.
        return new MytextviewBinding(text1, text1);
    }
}
