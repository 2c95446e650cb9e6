/*
 * Binds the container layout, whose root view is itself the container. bind casts the root once
 * and stores it as both rootView and container, so views added through container go straight into
 * getRoot().
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_container.xml. */
public final class ComponentContainerBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    private ComponentContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container)
    {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflated unattached, so the returned view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.component_container, parent, false);
        if (attachToParent)
        {
            // Needs parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentContainerBinding bind(@NonNull View rootView)
    {
        // No id lookup is made here; the same LinearLayout fills both fields, and any other root
        // type throws ClassCastException.
        return new ComponentContainerBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
