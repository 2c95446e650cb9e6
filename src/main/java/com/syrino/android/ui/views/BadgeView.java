/*
 * Draws a single-line text label on a rounded GradientDrawable that the view keeps as its
 * background, so later colour changes repaint that same drawable instead of replacing the
 * background. The constructor and setTitle both apply the muted fill and secondary text colour.
 * setBadgeModel resolves its three values against the view's context and replaces those colours; a
 * later setTitle puts the muted colours back.
 */
package com.syrino.android.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syrino.android.R;
import com.syrino.android.models.view.BadgeModel;

/**
 * A small rounded pill with a label: a plain title in the muted badge colours, or a BadgeModel's
 * text in its own colours.
 */
public class BadgeView extends TextView
{
    /**
     * Kept as a field because setTitle and setBadgeModel recolour this same drawable after the
     * constructor installs it as the background.
     */
    private final GradientDrawable pill = new GradientDrawable();

    public BadgeView(Context context)
    {
        this(context, null);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp scaled by density: at density 2.0 the corner radius is 32 px and the
        // padding 24 px at the sides and 12 px at top and bottom.
        pill.setCornerRadius(16 * density);
        pill.setColor(ContextCompat.getColor(context, R.color.fill));
        setBackground(pill);
        setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        setPadding(Math.round(12 * density), Math.round(6 * density), Math.round(12 * density), Math.round(6 * density));
        setSingleLine(true);
    }

    @Nullable
    public String getTitle()
    {
        CharSequence text = getText();
        return text == null ? null : text.toString();
    }

    public void setTitle(@Nullable String title)
    {
        setText(title);
        // Both colours are reset along with the text, so a view first given a BadgeModel and then
        // a plain title does not keep the model's colours.
        pill.setColor(ContextCompat.getColor(getContext(), R.color.fill));
        setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
    }

    /** Shows the model's text in its text and background colours. */
    public void setBadgeModel(BadgeModel model)
    {
        Context context = getContext();
        setText(model.getText().get(context));
        setTextColor(model.getTextColor().get(context));
        pill.setColor(model.getBackgroundColor().get(context));
    }
}
