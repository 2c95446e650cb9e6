/*
 * Renders text from a TextModel or an AnnotatedString in a theme text style. The model overload
 * first works out the shown string (uppercased for all-caps styles), the color (model color, else
 * LocalContentColor) and the font weight. It then branches: HTML models go to a TextView inside
 * AndroidView, whose update lambda is remembered against every value it captures, and other models
 * go to Compose Text with optional shadow, strikethrough and click handling. Both branches share
 * one semantics modifier carrying the description. The AnnotatedString overload applies only caps,
 * color, line limit and overflow.
 */
@file:JvmName("TextComponentKt")

package com.syrino.android.ui.compose.components.text

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.combinedClickable
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat

import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.extensions.toPx
import com.syrino.android.features.media.data.LinkInfo

/**
 * These dp values are converted to pixels with the current density when the shadow is built,
 * giving a blur of 2dp offset 1dp right and 1dp down.
 */
val shadowRadius = 2.dp
val shadowOffsetX = 1.dp
val shadowOffsetY = 1.dp

@Composable
fun TextComponent(
    model: TextModel,
    style: MNTextStyle,
    modifier: Modifier = Modifier,
    onLinkClick: ((LinkInfo) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // Uppercasing runs on the raw string, so in HTML mode it covers the markup as well as the
    // visible text.
    var text = model.text.get()
    if (style.isAllCaps) {
        text = text.uppercase()
    }
    val textColor = model.textColor ?: LocalContentColor.current
    // A model override wins; if both are null the weight stays unset in the copied style.
    val fontWeight = model.fontWeightOverride?.fontWeight ?: style.style.fontWeight
    val textStyle = style.style.copy(
        fontWeight = fontWeight,
    )

    // HTML is parsed here only to get plain text for the description; the TextView branch parses
    // it again to keep the spans.
    val annotatedText = AnnotatedString(
        if (model.isHtmlText) HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() else text
    )
    // The spoken description is the plain string, uppercased when isAllCaps. For HTML models that
    // is the rendered text with the markup removed.
    val textSemantics = modifier.semantics(mergeDescendants = false) {
        contentDescription = annotatedText.text
    }

    if (model.isHtmlText) {
        val themeColor = MNTheme.colors.theme
        // A value of 0 or less is not applied to the view below.
        val lineHeightPx = textStyle.lineHeight.toPx().toInt()

        // HTML content is rendered by a classic TextView
        val updateView = remember(
            textStyle, text, model, textColor, lineHeightPx, style, themeColor, onClick, onLongClick, onLinkClick
        ) {
            { view: TextView ->
                val html = SpannableString(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT))
                // A tapped link goes to the passed handler instead of opening by itself.
                if (onLinkClick != null) html.getSpans(0, html.length, URLSpan::class.java).forEach { span ->
                    html.setSpan(object : URLSpan(span.url) {
                        override fun onClick(widget: View) = onLinkClick(LinkInfo(url))
                    }, html.getSpanStart(span), html.getSpanEnd(span), html.getSpanFlags(span))
                    html.removeSpan(span)
                }
                view.text = html
                view.setTextColor(textColor.toArgb())
                // TextView.textSize takes scaled pixels, so an sp value maps across directly;
                // other units leave the view's current size.
                if (textStyle.fontSize.isSp) {
                    view.textSize = textStyle.fontSize.value
                }
                if (lineHeightPx > 0) {
                    TextViewCompat.setLineHeight(view, lineHeightPx)
                }
                // Links react to taps only when a handler exists and the model allows it;
                // otherwise the spans stay inert.
                view.movementMethod =
                    if (onLinkClick != null && model.isHtmlLinkClickEnabled) LinkMovementMethod.getInstance() else null
                if (onClick != null) {
                    view.setOnClickListener { onClick() }
                } else {
                    // setOnClickListener marks a view clickable, so clickability is set back to
                    // whether a movement method needs touches.
                    view.setOnClickListener(null)
                    view.isClickable = view.movementMethod != null
                }
                if (onLongClick != null) {
                    view.setOnLongClickListener {
                        onLongClick()
                        // Returning true consumes the long press.
                        true
                    }
                } else {
                    view.setOnLongClickListener(null)
                    view.isLongClickable = view.movementMethod != null
                }
            }
        }

        AndroidView(
            factory = { context ->
                TextView(context)
            },
            modifier = textSemantics,
            onReset = {},
            onRelease = {},
            update = updateView,
        )
    } else {
        // The shadow is the text color at half opacity.
        val shadowColor = textColor.copy(alpha = 0.5f)

        val density = LocalDensity.current
        val shadowTextStyle = if (model.hasShadow) {
            textStyle.copy(
                shadow = Shadow(
                    color = shadowColor,
                    offset = with(density) { Offset(shadowOffsetX.toPx(), shadowOffsetY.toPx()) },
                    blurRadius = with(density) { shadowRadius.toPx() },
                )
            )
        } else {
            textStyle
        }

        val textDecoration = if (model.isStrikeThrough) TextDecoration.LineThrough else null

        // Both wrapped lambdas are non-null, so once either handler exists taps and long presses
        // are both detected, and the missing one does nothing.
        val textModifier = if (onClick != null || onLongClick != null) {
            textSemantics.combinedClickable(
                onLongClick = { onLongClick?.invoke() },
                onClick = { onClick?.invoke() },
            )
        } else {
            textSemantics
        }

        // Line limits, wrapping, overflow, shadow and strikethrough are applied only on this
        // branch.
        Text(
            text = text,
            color = textColor,
            style = shadowTextStyle,
            textDecoration = textDecoration,
            overflow = model.overflow,
            softWrap = model.softWrap,
            maxLines = model.maxLines,
            minLines = model.minLines,
            modifier = textModifier
        )
    }
}

/**
 * Overload for a prebuilt AnnotatedString, with no HTML, shadow or clicks; the description uses
 * the processed text, so it matches the uppercased display.
 */
@Composable
fun TextComponent(
    string: AnnotatedString,
    style: MNTextStyle,
    modifier: Modifier = Modifier,
    color: Color? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    val processedString = if (style.isAllCaps) string.toUpperCase() else string
    val textColor = color ?: LocalContentColor.current

    Text(
        text = processedString,
        color = textColor,
        style = style.style,
        overflow = overflow,
        maxLines = maxLines,
        modifier = modifier.semantics(mergeDescendants = false) { contentDescription = processedString.text },
    )
}
