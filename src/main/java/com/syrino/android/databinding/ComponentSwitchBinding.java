/*
 * Binds a title and a switch inside a LinearLayout row. bind checks each view before building,
 * title first and then the switch, and the first missing one is named in the thrown exception.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_switch.xml. */
public final class ComponentSwitchBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final Switch toggle;

    private ComponentSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull Switch toggle)
    {
        this.rootView = rootView;
        this.title = title;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The root is inflated unattached, with parent used only for layout params, then added
        // once when attachToParent is true. That case needs parent to be non-null.
        View root = inflater.inflate(R.layout.component_switch, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentSwitchBinding bind(@NonNull View rootView)
    {
        TextView title = rootView.findViewById(R.id.title);
        // A missing title stops here with a NullPointerException naming the id, so the private
        // constructor never receives null.
        if (title == null)
        {
            throw new NullPointerException("Missing required view with ID: title");
        }
        Switch toggle = rootView.findViewById(R.id.toggle);
        if (toggle == null)
        {
            throw new NullPointerException("Missing required view with ID: toggle");
        }
        return new ComponentSwitchBinding((LinearLayout) rootView, title, toggle);
    }
}
