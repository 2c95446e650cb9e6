/*
 * Shows the server's GIFs in a three-column grid inside a popup and, on a tap, logs an analytics
 * event, puts the tapped GIF's URL on the comment draft found under the draft key argument, and
 * navigates back. The GIF list lives in Compose state, so the grid recomposes once the fetch
 * started in onViewCreated fills it, and shows only the title until then. The draft key and
 * analytics context come from the arguments that create stores, and pick reads them at tap time.
 */
package com.syrino.android.features.content.gifs.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import com.syrino.android.R
import com.syrino.android.app.analytics.AnalyticsContext
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.data.json.GifData
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.content.shared.data.DraftComment
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** Picks a GIF from the server's for the comment draft kept under its key: a tap puts it in the draft and closes. */
class GifPickerPopup : MBFragment() {

    /**
     * Compose state, so replacing the list from the fetch callback recomposes the grid; it starts
     * empty until the fetch answers.
     */
    private var gifs by mutableStateOf<List<GifData>>(emptyList())

    override fun isPopupNavigation(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than on window
            // detach, so the grid lives exactly as long as the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MNTheme {
                    Column(Modifier.fillMaxSize().background(MNTheme.colors.surface).padding(MNTheme.spaces.spacing200)) {
                        TextComponent(model = TextModel(text = stringResource(R.string.gif_picker_title).toMNString()), style = MNTheme.typography.headingSmall)
                        LazyVerticalGrid(GridCells.Fixed(COLUMNS)) {
                            // Keying cells by GIF id keeps each cell tied to its GIF when the list
                            // is replaced; Compose's lazy grid rejects duplicate keys, so ids must
                            // be unique in the fetched list.
                            items(gifs, key = { it.id }) { gif ->
                                ImageComponent(
                                    ImageModel(UrlImage(gif.url, ImageScale.CROP, contentDescription = MNString.fromString(gif.title))),
                                    Modifier.padding(MNTheme.spaces.spacing050).aspectRatio(1f).testTag("gif_${gif.id}").clickable { pick(gif) },
                                )
                            }
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fetches on each view creation; success replaces the whole list, and failure shows an
        // error dialog and leaves the current list as it is.
        NetworkPresenter.getGifs(this, { gifs = it }, { DialogUtil.showError(it) })
    }

    private fun pick(gif: GifData) {
        // Sent before the draft changes; the screen name comes from the stored analytics context,
        // or from a default AnalyticsContext when the argument is absent.
        LegacyAnalytics.sendEvent("select gif", "click", "gif_picker", getArgumentSafe(ARG_ANALYTICS_CONTEXT, AnalyticsContext()).screenName)
        // When no draft matches the key, forKey yields null and the attachment is skipped, but the
        // popup still closes.
        DraftComment.forKey(getArgumentSafe(ARG_DRAFT_KEY, ""))?.setAttachment(GIF_TYPE, gif.url)
        // Runs after the draft is updated, so the screen returned to already holds the attachment.
        FragmentNavigator.handleBackPressed()
    }

    companion object {
        private const val ARG_DRAFT_KEY = "draft_key"
        private const val ARG_ANALYTICS_CONTEXT = "analytics_context"
        /**
         * Cells per grid row; each cell is kept square by aspectRatio(1f).
         */
        private const val COLUMNS = 3
        /** The draft's attachment type of a GIF, an image. */
        private const val GIF_TYPE = 2

        /**
         * Builds the popup with the two arguments that pick reads back through getArgumentSafe.
         */
        fun create(draftKey: String, analyticsContext: AnalyticsContext): GifPickerPopup =
            GifPickerPopup().apply { arguments = bundleOf(ARG_DRAFT_KEY to draftKey, ARG_ANALYTICS_CONTEXT to analyticsContext) }
    }
}
