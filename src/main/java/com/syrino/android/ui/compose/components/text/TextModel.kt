/*
 * Holds the text source and per-instance display options that TextComponent reads, with defaults
 * for plain, unclipped text.
 */
package com.syrino.android.ui.compose.components.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.FontWeights

/**
 * As a data class, an equal copy compares equal, so it does not renew the remembered TextView
 * update.
 */
data class TextModel(
    val text: MNString,
    val fontWeightOverride: FontWeights? = null,
    val textColor: Color? = null,
    val isHtmlText: Boolean = false,
    val isHtmlLinkClickEnabled: Boolean = true,
    val useThemeForLinks: Boolean = true,
    val underlineLinks: Boolean = false,
    val maxLines: Int = Int.MAX_VALUE,
    val minLines: Int = 1,
    val hasShadow: Boolean = false,
    val isStrikeThrough: Boolean = false,
    val softWrap: Boolean = true,
    val overflow: TextOverflow = TextOverflow.Clip,
)
