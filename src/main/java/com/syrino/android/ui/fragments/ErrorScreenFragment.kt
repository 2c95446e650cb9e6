/*
 * Shows a full-screen error page: a heading, the error's message or a generic try-again text, and
 * a button that goes back. create stores the CommandError's message in the arguments, and
 * onCreateView reads it back when it builds the view. When there are no arguments, the generic
 * text shows.
 */
package com.syrino.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer200
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** A full screen telling that something failed, with the error's message and a way back. */
class ErrorScreenFragment : MBFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Read once for each view creation. Missing arguments or a missing key give an empty
            // string, which counts as blank below.
            val message = getArgumentSafe(ARG_MESSAGE, "")
            setContent {
                MNTheme {
                    // Centred both ways, with the theme's background and spacing400 padding on
                    // every side.
                    Column(
                        Modifier.fillMaxSize().background(MNTheme.colors.background).padding(MNTheme.spaces.spacing400),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        TextComponent(
                            model = TextModel(MNString.fromStringRes(R.string.error), textColor = MNTheme.colors.textPrimary),
                            style = MNTheme.typography.headingMedium,
                        )
                        VerticalSpacer200()
                        // A blank message, including one of only whitespace, shows the generic
                        // try-again text instead of an empty line.
                        TextComponent(
                            model = TextModel(
                                if (message.isBlank()) MNString.fromStringRes(R.string.error_try_again) else MNString.fromString(message),
                                textColor = MNTheme.colors.textSecondary,
                            ),
                            style = MNTheme.typography.body,
                        )
                        VerticalSpacer200()
                        // The label is resolved with the view's context during composition.
                        // Pressing the button hands the back press to FragmentNavigator rather
                        // than closing this fragment directly.
                        SimpleButtonComponent(
                            SimpleButtonModel(MNString.fromStringRes(R.string.go_back).get(context)) { FragmentNavigator.handleBackPressed() },
                            SimplePrimaryButtonStyle(SimpleButtonSize.Large),
                        )
                    }
                }
            }
        }

    companion object {
        private const val ARG_MESSAGE = "message"

        fun create(error: CommandError): ErrorScreenFragment = ErrorScreenFragment().apply {
            // A null message is stored as an empty string, so the screen falls back to the generic
            // text.
            arguments = Bundle().apply { putString(ARG_MESSAGE, error.message.orEmpty()) }
        }
    }
}
