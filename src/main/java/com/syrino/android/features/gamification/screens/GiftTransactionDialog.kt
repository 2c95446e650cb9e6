/*
 * Shows one gift's details in a small dialog whose body depends on a showing flag. show sets the
 * flag before opening the dialog, and dismissing the dialog clears it, after which the body
 * composes nothing.
 */
package com.syrino.android.features.gamification.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.gamification.models.GiftTransactionDetailsModel
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import unnamed.DismissDialogAction

/** A gift's details in a small dialog, closed by its button. */
class GiftTransactionDialog(private val model: GiftTransactionDetailsModel) {

    /** Whether the details show; cleared as the dialog closes. */
    val showing: MutableState<Boolean> = mutableStateOf(false)

    fun show() {
        // The flag is set before the dialog is built so that its first composition already has
        // content.
        setShowing(showing, true)
        SmallDialog(onDismiss = { setShowing(showing, false) }) { Body(this) }.show()
    }

    @Composable
    fun Body(scope: SmallDialogScope) {
        // Once the flag is cleared, by dismissal or by the close action, the body renders empty.
        if (!showing.value) return
        GiftTransactionDetailsScreen(model)
        scope.GutterActions(MNString.fromStringRes(R.string.close), { DismissDialogAction(scope, showing, 0).invoke() }, addBottomSpacer = false)
    }

    companion object {
        @JvmStatic
        fun setShowing(state: MutableState<Boolean>, showing: Boolean) {
            state.value = showing
        }
    }
}
