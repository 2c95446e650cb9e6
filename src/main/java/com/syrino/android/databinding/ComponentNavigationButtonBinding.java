/*
 * Binds a navigation button row: a title, a subtitle, a badge, a chevron and an avatar in a
 * LinearLayout root. inflate builds the row and passes its root to bind, which resolves all five
 * children by id and stops at the first one missing. A binding therefore exists only when every
 * view was found, and its fields then stay fixed for its lifetime.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_navigation_button.xml. */
public final class ComponentNavigationButtonBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView badge;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final ImageView avatar;

    private ComponentNavigationButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView badge, @NonNull ImageView chevron, @NonNull ImageView avatar)
    {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.chevron = chevron;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentNavigationButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The row is inflated unattached so that root is its own LinearLayout; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.component_navigation_button, parent, false);
        if (attachToParent)
        {
            // When attaching, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentNavigationButtonBinding bind(@NonNull View rootView)
    {
        // The checks run in field order: title, subtitle, badge, chevron, avatar. With several ids
        // missing, only the first in that order is named.
        TextView title = rootView.findViewById(R.id.title);
        if (title == null)
        {
            throw new NullPointerException("Missing required view with ID: title");
        }
        TextView subtitle = rootView.findViewById(R.id.subtitle);
        if (subtitle == null)
        {
            throw new NullPointerException("Missing required view with ID: subtitle");
        }
        TextView badge = rootView.findViewById(R.id.badge);
        if (badge == null)
        {
            throw new NullPointerException("Missing required view with ID: badge");
        }
        ImageView chevron = rootView.findViewById(R.id.chevron);
        if (chevron == null)
        {
            throw new NullPointerException("Missing required view with ID: chevron");
        }
        ImageView avatar = rootView.findViewById(R.id.avatar);
        if (avatar == null)
        {
            throw new NullPointerException("Missing required view with ID: avatar");
        }
        // The root must be a LinearLayout; any other type throws ClassCastException.
        return new ComponentNavigationButtonBinding((LinearLayout) rootView, title, subtitle, badge, chevron, avatar);
    }
}
