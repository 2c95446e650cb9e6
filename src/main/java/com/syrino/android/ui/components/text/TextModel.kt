package com.syrino.android.ui.components.text

import androidx.annotation.StyleRes
import com.syrino.android.R
import com.syrino.android.app.component.HorizontalAlignment
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A block of text for [TextComponent]: the text, its style and colour, and how it sits. */
class TextModel : BaseComponentModel<TextModel>() {

    var text: MNString = MNString.EMPTY
        @JvmSynthetic set

    @StyleRes
    var styleResourceId: Int = R.style.TextStyle_Body
        @JvmSynthetic set

    /** EMPTY keeps the colour of the style. */
    var color: MNColor = MNColor.EMPTY
        @JvmSynthetic set

    var horizontalAnchor: HorizontalAlignment = HorizontalAlignment.START
        @JvmSynthetic set

    /** The text is HTML: its markup is shown and its links open. */
    var isHtmlText = false
        private set

    /** Text that doesn't fit ends in an ellipsis. */
    var useEllipsisOverflow = false
        private set

    fun setText(text: MNString): TextModel = apply { this.text = text }

    fun setStyleResourceId(@StyleRes id: Int): TextModel = apply { styleResourceId = id }

    fun setColor(color: MNColor): TextModel = apply { this.color = color }

    fun setHorizontalAnchor(anchor: HorizontalAlignment): TextModel = apply { horizontalAnchor = anchor }

    fun setHtmlText(html: Boolean): TextModel = apply { isHtmlText = html }

    fun setUseEllipsisOverflow(ellipsis: Boolean): TextModel = apply { useEllipsisOverflow = ellipsis }
}
