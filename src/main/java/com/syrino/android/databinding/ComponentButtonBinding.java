/*
 * Binds the button component layout: inflate builds the view tree and passes its root to bind,
 * which finds the button and its spinner by id and stores them with the root in one holder.
 * Callers reach the child views through its fields and the root through getRoot.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_button.xml. */
public final class ComponentButtonBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ProgressBar spinner;

    private ComponentButtonBinding(@NonNull FrameLayout rootView, @NonNull Button button, @NonNull ProgressBar spinner)
    {
        this.rootView = rootView;
        this.button = button;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating unattached returns the layout's own root, which bind needs; with attachToRoot
        // true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.component_button, parent, false);
        if (attachToParent)
        {
            // When attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentButtonBinding bind(@NonNull View rootView)
    {
        // The ids are checked in order, and the first one that is missing throws with its name, so
        // a binding never holds an absent view.
        Button button = rootView.findViewById(R.id.button);
        if (button == null)
        {
            throw new NullPointerException("Missing required view with ID: button");
        }
        ProgressBar spinner = rootView.findViewById(R.id.spinner);
        if (spinner == null)
        {
            throw new NullPointerException("Missing required view with ID: spinner");
        }
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new ComponentButtonBinding((FrameLayout) rootView, button, spinner);
    }
}
