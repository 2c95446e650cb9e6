/*
 * Binds the onboarding footer, a FrameLayout root holding a layout that wraps the action button.
 * bind looks up both views before checking either of them. It throws one exception that names the
 * first missing id, and otherwise stores both views with the root.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_internal_onboarding_footer.xml. */
public final class ComponentInternalOnboardingFooterBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout actionButtonLayout;

    @NonNull
    public final Button actionButton;

    private ComponentInternalOnboardingFooterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionButtonLayout, @NonNull Button actionButton)
    {
        this.rootView = rootView;
        this.actionButtonLayout = actionButtonLayout;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentInternalOnboardingFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The view is inflated unattached so that the view passed to bind is the footer's root,
        // not the parent.
        View root = inflater.inflate(R.layout.component_internal_onboarding_footer, parent, false);
        if (attachToParent)
        {
            // Requires a non-null parent when attaching.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentInternalOnboardingFooterBinding bind(@NonNull View rootView)
    {
        FrameLayout actionButtonLayout = rootView.findViewById(R.id.action_button_layout);
        Button actionButton = rootView.findViewById(R.id.action_button);
        // One combined check covers both lookups, made only after both have run, unlike the
        // one-by-one checks elsewhere.
        if (actionButtonLayout == null || actionButton == null)
        {
            // If both ids are missing, the message names only action_button_layout. If just the
            // button is missing, it reads "Missing required view with ID: action_button".
            throw new NullPointerException("Missing required view with ID: " + (actionButtonLayout == null ? "action_button_layout" : "action_button"));
        }
        // The cast assumes the root is a FrameLayout; any other type throws ClassCastException.
        return new ComponentInternalOnboardingFooterBinding((FrameLayout) rootView, actionButtonLayout, actionButton);
    }
}
