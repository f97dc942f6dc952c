/*
 * Gives typed access to the views in the activity_main layout, with its CoordinatorLayout root and
 * five required children. The one-argument inflate passes no parent to the three-argument inflate,
 * which inflates the layout and then hands the new view tree to bind. bind looks up each child by
 * ID in a fixed order: drawer, drawer2, drawer_layout, edMulti, main. The binding is built only
 * when all five are found; the first one missing ends the search with a NullPointerException that
 * names it. Each public field refers to a view inside the same tree that getRoot returns.
 */
package com.telrano.minimalistnotepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrano.minimalistnotepad.R;

public final class ActivityMainBinding implements ViewBinding {
    public final ListView drawer;
    public final ListView drawer2;
    public final DrawerLayout drawerLayout;
    public final EditText edMulti;
    public final LinearLayout main;
    private final CoordinatorLayout rootView;

    private ActivityMainBinding(CoordinatorLayout rootView, ListView drawer, ListView drawer2, DrawerLayout drawerLayout, EditText edMulti, LinearLayout main) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.drawer2 = drawer2;
        this.drawerLayout = drawerLayout;
        this.edMulti = edMulti;
        this.main = main;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout parameters for the root, while
        // attaching stays under the explicit addView below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it holds the ID of the
        // view that was not found.
        int id = R.id.drawer;
        ListView drawer = ViewBindings.findChildViewById(rootView, id);
        if (drawer != null) {
            id = R.id.drawer2;
            ListView drawer2 = ViewBindings.findChildViewById(rootView, id);
            if (drawer2 != null) {
                id = R.id.drawer_layout;
                DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
                if (drawerLayout != null) {
                    id = R.id.edMulti;
                    EditText edMulti = ViewBindings.findChildViewById(rootView, id);
                    if (edMulti != null) {
                        id = R.id.main;
                        LinearLayout main = ViewBindings.findChildViewById(rootView, id);
                        if (main != null) {
                            // The root passed in must be a CoordinatorLayout, or this cast throws
                            // ClassCastException.
                            return new ActivityMainBinding((CoordinatorLayout) rootView, drawer, drawer2, drawerLayout, edMulti, main);
                        }
                    }
                }
            }
        }
        // Gives the full resource name, e.g. com.telrano.minimalistnotepad:id/edMulti, so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
