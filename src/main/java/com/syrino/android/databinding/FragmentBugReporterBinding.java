/*
 * Binds the bug report form: a title field, a description field and a send button under a
 * LinearLayout root. Unlike the other bindings it has no bind method, so its views are only
 * reached by inflating the layout here.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/fragment_bug_reporter.xml. */
public final class FragmentBugReporterBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText titleEditText;

    @NonNull
    public final EditText descriptionEditText;

    @NonNull
    public final Button sendButton;

    private FragmentBugReporterBinding(@NonNull LinearLayout rootView, @NonNull EditText titleEditText, @NonNull EditText descriptionEditText, @NonNull Button sendButton)
    {
        this.rootView = rootView;
        this.titleEditText = titleEditText;
        this.descriptionEditText = descriptionEditText;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FragmentBugReporterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // parent only supplies layout params here. The root is added below when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bug_reporter, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        // findViewById is generic, so each result takes the constructor's parameter type. A view
        // of another type under these ids throws ClassCastException.
        return new FragmentBugReporterBinding((LinearLayout) root, root.findViewById(R.id.title_edit_text),
            root.findViewById(R.id.description_edit_text), root.findViewById(R.id.send_button));
    }
}
