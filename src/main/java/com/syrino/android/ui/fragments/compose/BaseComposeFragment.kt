package com.syrino.android.ui.fragments.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.fragments.MBFragment

/**
 * A screen drawn with Compose. Its view is Screen, handed the default scaffold (the title slot at
 * the top) as content, to place or replace.
 */
abstract class BaseComposeFragment<VM : BaseComposeFragmentModel<VM>> : MBFragment() {

    abstract val viewModel: VM

    @Composable
    open fun Screen(content: @Composable () -> Unit) {
        MNTheme { content() }
    }

    /** The screen's title bar; none by default. */
    @Composable
    open fun TitleComponentSlot() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Screen {
                    Column(Modifier.fillMaxSize()) { TitleComponentSlot() }
                }
            }
        }
}
