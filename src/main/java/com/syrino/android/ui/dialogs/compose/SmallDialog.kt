package com.syrino.android.ui.dialogs.compose

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.popups.PopupLayoutState

/**
 * A small dialog: a card over MainActivity holding content composed in a SmallDialogScope.
 * isCancelable false keeps it open on back and on taps outside it. onDismiss runs once when it
 * closes, however it closes.
 */
class SmallDialog(
    popupLayoutState: PopupLayoutState = PopupLayoutState(),
    isCancelable: Boolean = true,
    private val onDismiss: (() -> Unit)? = null,
    private val content: @Composable SmallDialogScope.() -> Unit,
) : BaseSmallDialog(popupLayoutState) {

    private var runsDismissCallback = true

    init {
        this.isCancelable = isCancelable
    }

    /** What the fragment manager makes when it restores the activity: the content is gone, so it closes (onCreate). */
    constructor() : this(content = {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    @Composable
    override fun DialogContent() {
        Column(
            Modifier
                .padding(horizontal = MNTheme.spaces.spacing300)
                .fillMaxWidth()
                .clip(MNTheme.shapes.large)
                .background(MNTheme.colors.surface)
                .padding(MNTheme.spaces.spacing300),
        ) {
            SmallDialogScopeImpl(this@SmallDialog, this).content()
        }
    }

    /** Closes the dialog without running onDismiss. */
    internal fun dismissWithoutCallback() {
        runsDismissCallback = false
        dismissOnce()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (runsDismissCallback) {
            runsDismissCallback = false
            onDismiss?.invoke()
        }
    }

    companion object {
        /** Shows [error]'s message with an OK button. */
        @JvmStatic
        fun showError(error: Throwable) = SmallDialog {
            Title(error.message?.let(MNString::fromString) ?: MNString.fromStringRes(R.string.oops_something_wrong))
            GutterActions(MNString.fromStringRes(R.string.ok), { dismissSelf() })
        }.show()
    }
}
