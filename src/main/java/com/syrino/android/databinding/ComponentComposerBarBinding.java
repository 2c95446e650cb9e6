/*
 * Holds the composer bar's twelve child views, from the context row and input field to the
 * attachment buttons. bind only casts the root to a LinearLayout, and the constructor then looks
 * up every child by id on that root. Code that uses the bar reaches each view through these
 * fields, which are set once and never change.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** The views of layout/component_composer_bar.xml. */
public final class ComponentComposerBarBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contextLayout;

    @NonNull
    public final TextView contextText;

    @NonNull
    public final Button contextClose;

    @NonNull
    public final Button attachmentsToggle;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final Button commitButton;

    @NonNull
    public final LinearLayout attachmentsTray;

    @NonNull
    public final Button attachMedia;

    @NonNull
    public final Button attachPhoto;

    @NonNull
    public final Button attachFile;

    @NonNull
    public final Button attachGif;

    @NonNull
    public final Button attachVoiceNote;

    private ComponentComposerBarBinding(@NonNull LinearLayout rootView)
    {
        this.rootView = rootView;
        // Each field takes whatever findViewById returns for its id. Nothing checks the result, so
        // an id the layout lacks leaves that field null and does not fail here.
        contextLayout = rootView.findViewById(R.id.context_layout);
        contextText = rootView.findViewById(R.id.context_text);
        contextClose = rootView.findViewById(R.id.context_close);
        attachmentsToggle = rootView.findViewById(R.id.attachments_toggle);
        inputEdit = rootView.findViewById(R.id.input_edit);
        commitButton = rootView.findViewById(R.id.commit_button);
        attachmentsTray = rootView.findViewById(R.id.attachments_tray);
        attachMedia = rootView.findViewById(R.id.attach_media);
        attachPhoto = rootView.findViewById(R.id.attach_photo);
        attachFile = rootView.findViewById(R.id.attach_file);
        attachGif = rootView.findViewById(R.id.attach_gif);
        attachVoiceNote = rootView.findViewById(R.id.attach_voice_note);
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ComponentComposerBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The view is inflated unattached so that root is the layout's own root view. Passing the
        // parent still gives the root layout params that fit that parent.
        View root = inflater.inflate(R.layout.component_composer_bar, parent, false);
        if (attachToParent)
        {
            // This path requires a non-null parent; a null parent with attachToParent true throws
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentComposerBarBinding bind(@NonNull View rootView)
    {
        // A root that is not a LinearLayout throws ClassCastException before any lookup runs.
        return new ComponentComposerBarBinding((LinearLayout) rootView);
    }
}
