/*
 * Shows one collection of spaces. create stores the collection id in the arguments, and
 * onViewCreated reads it back and asks the server for the navigation. The matching collection goes
 * into the Model's Compose state, and Screen draws from it. Until that state is set, Screen draws
 * nothing. Tapping a space sends a NavigateToSpace command with its id.
 */
package com.syrino.android.features.drawer.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.NavigationCollectionData
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import com.syrino.android.utils.sendNavigationCommand
import timber.log.Timber

/** One of the network's collections of spaces, as the drawer lists them: its name, then its spaces; a space opens on a tap. */
class FlexSpaceCollectionFragment : BaseComposeFragment<FlexSpaceCollectionFragment.Model>() {

    /**
     * The model is scoped to this fragment. onViewCreated loads again each time a view is made and
     * replaces the collection on success.
     */
    override val viewModel: Model by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments, so build it with create.
        val id = requireArguments().getLong(ARG_COLLECTION_ID)
        // If no collection in the reply has this id, collection is set to null and the screen
        // stays empty. On failure it only logs, so whatever was shown before stays.
        NetworkPresenter.getNavigation(this, { data -> viewModel.collection = data.collections.firstOrNull { it.id == id } },
            { Timber.w("Collection %d not loaded: %s", id, it.message) })
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) = MNTheme {
        // Returns before drawing anything until the collection is loaded.
        val collection = viewModel.collection ?: return@MNTheme
        LazyColumn(Modifier.fillMaxSize()) {
            item { TextComponent(AnnotatedString(collection.name), MNTheme.typography.headingSmall, Modifier.padding(MNTheme.spaces.spacing300)) }
            // Rows are keyed by space id, and LazyColumn rejects duplicate keys, so the ids must
            // be unique within the collection.
            items(collection.spaces, key = { it.id }) { space ->
                TextComponent(
                    AnnotatedString(space.name),
                    MNTheme.typography.body,
                    Modifier.fillMaxWidth().clickable { sendNavigationCommand(NavigateToSpace(space.id)) }
                        .padding(horizontal = MNTheme.spaces.spacing300, vertical = MNTheme.spaces.spacing200),
                )
            }
        }
    }

    /** The collection once the server's navigation answered. */
    class Model : BaseComposeFragmentModel<Model>() {
        /**
         * Compose state, so setting it from the server callback recomposes Screen.
         */
        var collection by mutableStateOf<NavigationCollectionData?>(null)
    }

    companion object {
        private const val ARG_COLLECTION_ID = "collection_id"

        /**
         * The only place the id argument is set; Screen depends on it.
         */
        fun create(collectionId: Long) = FlexSpaceCollectionFragment().apply {
            arguments = Bundle().apply { putLong(ARG_COLLECTION_ID, collectionId) }
        }
    }
}
