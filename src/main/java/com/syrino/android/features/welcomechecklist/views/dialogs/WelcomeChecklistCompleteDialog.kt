/*
 * Shows a small popup telling the user the welcome checklist is complete: a centred check icon, a
 * title, a subtitle and one upper-cased action that closes the popup. createDialog places this
 * content in a SmallDialog with a blurred, dimmed background and passes onDismiss through.
 * showWelcomeChecklistCompleteDialog builds and shows the dialog in one call.
 */
package com.syrino.android.features.welcomechecklist.views.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.popups.PopupLayoutState
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

@Composable
fun SmallDialogScope.WelcomeChecklistCompleteContent() {
  // The icon has an empty content description, which marks it as decorative for accessibility
  // services.
  IconComponent(
    model = IconModel(
      resId = R.drawable.check_circle_fill_64,
      tint = MNTheme.colors.iconTheme,
      contentDescription = MNString.EMPTY
    ),
    modifier = Modifier.align(Alignment.CenterHorizontally)
      .padding(bottom = DefaultVerticalSpacing())
      .size(size = MNTheme.spaces.spacing800),
  )
  Title(MNString.fromStringRes(R.string.welcome_checklist_complete_title))
  Subtitle(MNString.fromStringRes(R.string.welcome_checklist_complete_subtitle_template))
  // No bottom spacer, because the action is the last element in the dialog.
  GutterActions(
    actionText = MNString.fromStringRes(id = R.string.keep_going).withUpperCase(),
    onClick = ::dismissSelf,
    addBottomSpacer = false
  )
}

fun createDialog(
  onDismiss: () -> Unit
) = SmallDialog(
  popupLayoutState = PopupLayoutState(
    blurBackground = true,
    dimBackground = true
  ),
  onDismiss = onDismiss,
  content = { WelcomeChecklistCompleteContent() }
)

/**
 * Each call builds and shows a new dialog instance.
 */
fun showWelcomeChecklistCompleteDialog(onDismiss: () -> Unit) = createDialog(onDismiss).show()
