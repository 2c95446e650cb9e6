/*
 * Wraps a layout whose root is itself a TextView, so the root view and the text field are the same
 * object.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_text.xml. */
public final class ComponentTextBinding implements ViewBinding
{
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private ComponentTextBinding(@NonNull TextView rootView, @NonNull TextView text)
    {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflated unattached so the parent only supplies layout params. The root is added at most
        // once, below, and only with a non-null parent.
        View root = inflater.inflate(R.layout.component_text, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentTextBinding bind(@NonNull View rootView)
    {
        // No lookup is needed because the root is cast for both fields. text and getRoot return
        // the same TextView, so a change made through one shows through the other.
        return new ComponentTextBinding((TextView) rootView, (TextView) rootView);
    }
}
