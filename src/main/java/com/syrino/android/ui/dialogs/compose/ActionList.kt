/*
 * Lists a SmallDialog's actions as full-width tappable text rows, one for each ActionWithTitle in
 * list order. A tap calls the scope's dismissSelf first and then runs the chosen action.
 */
package com.syrino.android.ui.dialogs.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** The actions as a list of rows; choosing one closes the dialog and then runs it. */
@Composable
fun SmallDialogScope.ActionList(actions: List<ActionWithTitle>) {
    // An empty list composes no rows.
    for (action in actions) {
        TextComponent(
            model = TextModel(text = action.title, textColor = MNTheme.colors.textPrimary),
            style = MNTheme.typography.labelLarge,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(role = Role.Button) {
                    // The dismissal is requested before the action runs, so an action that opens
                    // another dialog does so after this one was asked to close.
                    dismissSelf()
                    action.action()
                }
                .padding(vertical = MNTheme.spaces.spacing150),
        )
    }
}
