/*
 * Binds a header made of an image, a play icon, an avatar and a title, all inside a FrameLayout
 * root. inflate builds the tree and hands the root to bind. bind resolves the four children by id
 * and fails fast on the first one missing, so a finished binding always holds all four views.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_dynamic_title_header.xml. */
public final class ComponentDynamicTitleHeaderBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView title;

    private ComponentDynamicTitleHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView headerImage, @NonNull ImageView playIcon, @NonNull ImageView avatar, @NonNull TextView title)
    {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.playIcon = playIcon;
        this.avatar = avatar;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentDynamicTitleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating unattached keeps root as the layout's own FrameLayout, not the parent. The
        // parent is still passed for its layout params.
        View root = inflater.inflate(R.layout.component_dynamic_title_header, parent, false);
        if (attachToParent)
        {
            // The parent must be non-null here; passing null with attachToParent true throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentDynamicTitleHeaderBinding bind(@NonNull View rootView)
    {
        // The lookups run in a fixed order: header_image, play_icon, avatar, title. If both
        // play_icon and title are missing, the exception names only play_icon.
        ImageView headerImage = rootView.findViewById(R.id.header_image);
        if (headerImage == null)
        {
            throw new NullPointerException("Missing required view with ID: header_image");
        }
        ImageView playIcon = rootView.findViewById(R.id.play_icon);
        if (playIcon == null)
        {
            throw new NullPointerException("Missing required view with ID: play_icon");
        }
        ImageView avatar = rootView.findViewById(R.id.avatar);
        if (avatar == null)
        {
            throw new NullPointerException("Missing required view with ID: avatar");
        }
        TextView title = rootView.findViewById(R.id.title);
        if (title == null)
        {
            throw new NullPointerException("Missing required view with ID: title");
        }
        // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
        return new ComponentDynamicTitleHeaderBinding((FrameLayout) rootView, headerImage, playIcon, avatar, title);
    }
}
