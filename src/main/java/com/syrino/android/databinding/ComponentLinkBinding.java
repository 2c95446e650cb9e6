/*
 * Binds a link row, a LinearLayout root with a title and a subtitle text. inflate builds the row
 * and hands its root to bind, which finds both texts by id, throws on the first one missing, and
 * otherwise wraps them with the root.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_link.xml. */
public final class ComponentLinkBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private ComponentLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle)
    {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflated unattached, so root is the row's own LinearLayout rather than the parent.
        View root = inflater.inflate(R.layout.component_link, parent, false);
        if (attachToParent)
        {
            // The parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentLinkBinding bind(@NonNull View rootView)
    {
        // title is checked before subtitle, so if both are missing only title appears in the
        // message.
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
        // A root of any type other than LinearLayout throws ClassCastException.
        return new ComponentLinkBinding((LinearLayout) rootView, title, subtitle);
    }
}
