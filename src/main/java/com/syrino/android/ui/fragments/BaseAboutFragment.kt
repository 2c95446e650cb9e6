/*
 * Builds an about page in Compose: a scrolling, padded column with the space's name as a large
 * title, followed by the details that each subclass draws in Details. Subclasses supply the space,
 * and it also becomes the screen's primary space context.
 */
package com.syrino.android.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.theme.MNTheme

/** The about page of a space or network: its name, then what the page of its kind adds ([Details]). */
abstract class BaseAboutFragment : MBFragment() {

    abstract val space: OwnableSpace

    /**
     * Anything this screen creates or opens belongs to the space it describes, not to the current
     * network.
     */
    override fun getPrimarySpaceContext(): OwnableSpace = space

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MNTheme {
                    // Scrolling is applied before padding, so the 16dp inset scrolls with the
                    // content.
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                        // Only a Space gives a name; an OwnableSpace that is not a Space shows an
                        // empty title.
                        Text((space as? Space)?.name.orEmpty(), style = MaterialTheme.typography.titleLarge)
                        Details()
                    }
                }
            }
        }

    @Composable
    protected abstract fun ColumnScope.Details()

    companion object
}
