/*
 * Holds the placeholder layout's root frame and its progress spinner. inflate creates the views
 * and bind looks them up in an existing tree. bind throws when the spinner is missing, so a built
 * binding has both views.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_placeholder.xml. */
public final class ComponentPlaceholderBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar spinner;

    private ComponentPlaceholderBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar spinner)
    {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Passing parent with false gives the root layout params that fit the parent's type
        // without adding it, so the addView below runs at most once. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.component_placeholder, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentPlaceholderBinding bind(@NonNull View rootView)
    {
        ProgressBar spinner = rootView.findViewById(R.id.spinner);
        if (spinner == null)
        {
            throw new NullPointerException("Missing required view with ID: spinner");
        }
        return new ComponentPlaceholderBinding((FrameLayout) rootView, spinner);
    }
}
