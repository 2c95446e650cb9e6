/*
 * Shows images in a full-screen dialog fragment whose whole UI is a ComposeView: a black-backed
 * horizontal pager with a close label over it. createUsingUrl stores a one-element URL list in the
 * fragment's arguments under the view model's key, and the pager shows whatever list the view
 * model exposes as images. show hands the dialog to FragmentNavigator. The companion's tags let UI
 * tests find the gallery, each page by its index, and the close label.
 */
package com.syrino.android.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.toMNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.dialogs.compose.ViewImageGalleryDialogModel

/** A full-screen viewer over MainActivity paging through images, whole on a dark backdrop. */
class ViewImageGalleryDialog : DialogFragment() {

    /**
     * The view model is scoped to this fragment and built by the factory from createFactory, so it
     * outlives configuration changes along with the fragment.
     */
    private val viewModel: ViewImageGalleryDialogModel by viewModels { ViewImageGalleryDialogModel.createFactory() }

    /** Shows the viewer over MainActivity. */
    fun show() = FragmentNavigator.showDialog(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, so that the full-screen theme
        // without a title bar applies to its window.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view tree lifecycle is destroyed,
            // not merely when the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MNTheme {
                    val images = viewModel.images
                    Box(Modifier.fillMaxSize().background(Color.Black).testTag(GALLERY_TAG)) {
                        // The page count is read from images.size, so page runs from 0 to size
                        // minus one, and each page indexes images with it.
                        HorizontalPager(rememberPagerState { images.size }, Modifier.fillMaxSize()) { page ->
                            Box(Modifier.fillMaxSize().testTag("$IMAGE_TAG$page"), contentAlignment = Alignment.Center) {
                                // FIT shows the whole image inside the page, and MNString.EMPTY is
                                // its content description.
                                ImageComponent(ImageModel(UrlImage(images[page].imageUrl, ImageScale.FIT, contentDescription = MNString.EMPTY)))
                            }
                        }
                        // This is composed after the pager in the same Box, so the close label
                        // draws on top of the images. It dismisses with state loss allowed, so a
                        // tap that comes after the state is saved does not throw.
                        TextComponent(
                            model = TextModel(text = stringResource(R.string.gallery_close).toMNString(), textColor = Color.White),
                            style = MNTheme.typography.labelMedium,
                            modifier = Modifier.align(Alignment.TopEnd).padding(MNTheme.spaces.spacing200).testTag(CLOSE_TAG),
                            onClick = ::dismissAllowingStateLoss,
                        )
                    }
                }
            }
        }

    companion object {
        const val GALLERY_TAG = "image_gallery"
        /**
         * Used as a prefix with the page index appended, so the second page is tagged
         * image_gallery_page_1.
         */
        const val IMAGE_TAG = "image_gallery_page_"
        const val CLOSE_TAG = "image_gallery_close"

        /** A viewer of the one image at [url]. */
        @JvmStatic
        fun createUsingUrl(url: String): ViewImageGalleryDialog = ViewImageGalleryDialog().apply {
            arguments = bundleOf(ViewImageGalleryDialogModel.ARG_IMAGE_URLS to arrayListOf(url))
        }
    }
}
