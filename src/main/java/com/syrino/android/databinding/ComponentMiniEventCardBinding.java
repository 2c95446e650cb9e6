/*
 * Binds a small event card: a title, a description and a check box in a LinearLayout root. bind
 * finds the three children by id, casts each to its field's type, and builds the holder in one
 * step.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_mini_event_card.xml. */
public final class ComponentMiniEventCardBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final CheckBox check;

    private ComponentMiniEventCardBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull CheckBox check)
    {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.check = check;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentMiniEventCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating unattached gives bind the card's own root view, not the parent.
        View root = inflater.inflate(R.layout.component_mini_event_card, parent, false);
        if (attachToParent)
        {
            // This line needs a non-null parent; a null parent with attachToParent true throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentMiniEventCardBinding bind(@NonNull View rootView)
    {
        // The lookups are not checked for null, so an id the layout lacks yields a null field. A
        // child of the wrong type throws ClassCastException.
        return new ComponentMiniEventCardBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.title),
            (TextView) rootView.findViewById(R.id.description), (CheckBox) rootView.findViewById(R.id.check));
    }
}
