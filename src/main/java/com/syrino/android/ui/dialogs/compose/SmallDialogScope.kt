package com.syrino.android.ui.dialogs.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * What a SmallDialog's content is composed in: a column inside the dialog's card, with the
 * dialog's building blocks (centred title and subtitle, the actions at the bottom) and a way to
 * close the dialog.
 */
interface SmallDialogScope : ColumnScope {

    /** Closes the dialog, running its dismiss callback. */
    fun dismissSelf()

    /** Closes the dialog (the first commit's callers' name for dismissSelf). */
    fun dismiss() = dismissSelf()

    /** The gap between the dialog's blocks. */
    @Composable
    fun DefaultVerticalSpacing(): Dp = MNTheme.spaces.spacing200

    @Composable
    fun Title(text: MNString) {
        TextComponent(
            model = TextModel(text = text, textColor = MNTheme.colors.textPrimary),
            style = MNTheme.typography.headingSmall.copyWithAlignment(TextAlign.Center),
            modifier = Modifier.fillMaxWidth().padding(bottom = DefaultVerticalSpacing()),
        )
    }

    @Composable
    fun Subtitle(text: MNString) {
        TextComponent(
            model = TextModel(text = text, textColor = MNTheme.colors.textSecondary),
            style = MNTheme.typography.body.copyWithAlignment(TextAlign.Center),
            modifier = Modifier.fillMaxWidth().padding(bottom = DefaultVerticalSpacing()),
        )
    }

    /** One full-width action; addBottomSpacer leaves the default gap under it. */
    @Composable
    fun GutterActions(actionText: MNString, onClick: () -> Unit, addBottomSpacer: Boolean = true) {
        Spacer(Modifier.height(DefaultVerticalSpacing()))
        SimpleButtonComponent(
            model = SimpleButtonModel(text = actionText.get(), onClick = onClick),
            style = SimplePrimaryButtonStyle(SimpleButtonSize.Large),
            modifier = Modifier.fillMaxWidth(),
        )
        if (addBottomSpacer) {
            Spacer(Modifier.height(DefaultVerticalSpacing()))
        }
    }

    /** Two actions side by side: the first (e.g. cancel) plain, the second in secondStyle. */
    @Composable
    fun GutterActions(
        firstActionText: MNString,
        onFirstAction: () -> Unit,
        secondActionText: MNString,
        onSecondAction: () -> Unit,
        secondStyle: SecondGutterStyle = SecondGutterStyle.Primary,
    ) {
        Spacer(Modifier.height(DefaultVerticalSpacing()))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
            SimpleButtonComponent(
                model = SimpleButtonModel(text = firstActionText.get(), onClick = onFirstAction),
                style = SimpleSecondaryButtonStyle(SimpleButtonSize.Large),
                modifier = Modifier.weight(1f),
            )
            SimpleButtonComponent(
                model = SimpleButtonModel(text = secondActionText.get(), onClick = onSecondAction),
                style = secondStyle.buttonStyle(),
                modifier = Modifier.weight(1f),
            )
        }
    }
}
