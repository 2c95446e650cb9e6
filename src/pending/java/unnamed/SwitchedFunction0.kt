/*
 * Dispatches on a byte tag to one of many unrelated zero-argument bodies, each of which casts the
 * single stored reference to the type that tag expects and works on it. Many cases only bind a
 * generated view binding to a component's root view or build a view-model factory from fragment
 * arguments. Others apply realtime payloads to cards held by Feed, show toasts or dialogs, or
 * decode a GIF into an animated drawable. The result depends on the tag: bindings, factories,
 * arguments or a decode result come back as values, while most side-effect cases yield Unit. A
 * reference of the wrong type for its tag fails at the cast.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Movie

import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.ui.node.requireView

import coil.decode.DecodeResult
import coil.decode.FrameDelayRewritingSource
import coil.decode.GifDecoder
import coil.drawable.MovieDrawable
import coil.request.animatedTransformation
import coil.request.animationEndCallback
import coil.request.animationStartCallback
import coil.request.repeatCount
import coil.util.animatable2CompatCallbackOf
import coil.util.isHardware

import com.syrino.android.R
import com.syrino.android.app.analytics.AnalyticsContext
import com.syrino.android.app.component.floatingactionbutton.FloatingActionButtonComponent
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.AudioTranscodingFinishedData
import com.syrino.android.data.json.VideoThumbnailCapturedData
import com.syrino.android.data.json.VideoTranscodingFinishedData
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.databinding.ComponentFileAttachmentBinding
import com.syrino.android.databinding.ComponentFloatingActionButtonBinding
import com.syrino.android.databinding.ComponentFrameBinding
import com.syrino.android.databinding.ComponentGifPickerItemBinding
import com.syrino.android.databinding.ComponentGlobalLiveGalleryBinding
import com.syrino.android.databinding.ComponentGlobalLiveItemBinding
import com.syrino.android.databinding.ComponentHashtagListItemBinding
import com.syrino.android.databinding.SplashFragmentBinding
import com.syrino.android.databinding.SplashFragmentMightyBinding
import com.syrino.android.features.about.screens.FullTableOfContentsPopup
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragmentModel
import com.syrino.android.features.drawer.components.collections.FlexSpaceCollectionOverflowItem
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.FeedInstance
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.flexspaces.fragments.FeaturePageEmptyStateFragment
import com.syrino.android.features.flexspaces.fragments.FeaturesEmptyStateFragment
import com.syrino.android.features.flexspaces.models.FeaturePageEmptyStateModel
import com.syrino.android.features.flexspaces.models.FeaturesEmptyStateModel
import com.syrino.android.features.flexspaces.models.PageFeature
import com.syrino.android.features.gamification.data.GamificationSummaryUpdatedData
import com.syrino.android.features.hashtags.components.HashtagListItemComponent
import com.syrino.android.features.hashtags.fragments.HashtabFragment
import com.syrino.android.features.hashtags.models.HashtabModel
import com.syrino.android.features.hashtags.service.HashtagsServiceImpl
import com.syrino.android.features.hashtags.usecases.GetHighlightedHashtagsUseCaseImpl
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.media.attachments.file.FileAttachmentComponent
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalSplashComposeFragment
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashMightyComponent
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashProComponent
import com.syrino.android.features.reactions.data.UpdatedReactionsData
import com.syrino.android.features.reactions.events.PostReactionsChangedEvent
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.containers.FrameComponent
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.utils.DialogUtil

import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel

import okio.buffer

import timber.log.Timber

// Several unrelated lambda bodies share this class; [order] selects which one runs.
class SwitchedFunction0 (
    private val ref: Any,
    private val order: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The whole when is the return value, so a caller using the result gets a different type
        // per tag and must know which tag the instance was built with; tags outside 0..28,
        // negatives included, all reach the last branch.
        return when (order) {
            0.toByte() -> {
                val fragment = ref as ExternalSplashComposeFragment
                // Onboarding only moves forward when the strategy is the multi-tenant launch one
                // and its current screen is still this fragment's screen, so a call that arrives
                // after the user has already moved on does not push past a different screen.
                if (
                    fragment.viewModel.strategyType == ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT &&
                    fragment.viewModel.strategy.currentScreenType == fragment.viewModel.screen
                ) {
                    Timber.d("Continuing Onboarding after some delay...")
                    fragment.viewModel.strategy.goForward()
                }
                // The if has no else, so Unit is given explicitly as the branch value.
                Unit
            }
            1.toByte() -> {
                val component = ref as ExternalSplashMightyComponent
                // Binds to the component's existing root view rather than inflating a new one; the
                // other component cases below follow the same pattern with their own binding
                // class.
                SplashFragmentMightyBinding.bind(component.rootView)
            }
            2.toByte() -> {
                val component = ref as ExternalSplashProComponent
                SplashFragmentBinding.bind(component.rootView)
            }
            3.toByte() -> {
                val fragment = ref as FeaturePageEmptyStateFragment
                // Both arguments are read with defaults, OwnableSpace.EMPTY for the space key and
                // PageFeature.SPACE_PAGE for the page key, and the factory is returned rather than
                // a model.
                FeaturePageEmptyStateModel.Factory(
                    space = fragment.getArgumentSafe("space", OwnableSpace.EMPTY),
                    page = fragment.getArgumentSafe("page", PageFeature.SPACE_PAGE)
                )
            }
            4.toByte() -> {
                val fragment = ref as FeaturesEmptyStateFragment
                FeaturesEmptyStateModel.Factory(
                    space = fragment.getArgumentSafe("space", OwnableSpace.EMPTY)
                )
            }
            5.toByte() -> {
                val data = ref as VideoThumbnailCapturedData
                val externalAssetId = data.externalAssetId
                // The payload carries an external asset id, not a post id, so every card in
                // Feed.cards is scanned; zero matches does nothing, and several PostCards sharing
                // the same main video asset are all updated.
                Feed.cards.values.filterIsInstance<PostCard>()
                    .filter { it.mainVideoExternalAssetId == externalAssetId }
                    .forEach { it.updateFromRealtime(data) }
            }
            6.toByte() -> {
                val data = ref as VideoTranscodingFinishedData
                val postId = data.postId
                // An unknown post id returns Unit from invoke at once, so no toast or refresh
                // happens for cards not in the feed.
                val post = Feed.findCard(postId) ?: return Unit
                if (post.hasPrimaryVideoAttachment) {
                    // Only the exact status "failed" marks the transcode as failed; any other
                    // status leads to a full refresh of the post instead.
                    if (data.assetStatus == "failed") {
                        post.markPrimaryVideoTranscodeFailed()
                        Feed.refreshCard(post)
                    } else {
                        // On success the card is redrawn through Feed.refreshCard; on failure only
                        // a verbose log is written and the card keeps its old state.
                        post.refresh(
                            FragmentNavigator.subscriptionHandler,
                            { Feed.refreshCard(post) },
                            {
                                Timber.v("Failed to refresh post ${data.postId}")
                            }
                        )
                    }
                } else {
                    // Posts without a primary video attachment take the payload directly, with no
                    // network refresh.
                    post.updateFromRealtime(data)
                    val currentUser = User.current()
                    // The toast needs both conditions: for example creatorId equal to the current
                    // user's id with status "complete" shows it, while the same user with any
                    // other status, or another creator, updates silently.
                    if (data.creatorId == currentUser.id && data.assetStatus == "complete") {
                        ToastUtil.showSuccess(R.string.video_processing_done_toast_message)
                    }
                }
                Unit
            }
            7.toByte() -> {
                val data = ref as AudioTranscodingFinishedData
                val postId = data.postId
                val post = Feed.findCard(postId) ?: return Unit
                // Unlike the video case, audio posts always refresh whatever the payload's status,
                // and a failed refresh is only logged.
                post.refresh(
                    FragmentNavigator.subscriptionHandler,
                    {
                        Timber.d("Refreshed audio post ${data.postId}")
                        Feed.refreshCard(post)
                    },
                    {
                        Timber.v("Failed to refresh audio post ${data.postId}")
                    }
                )
                Unit
            }
            8.toByte() -> {
                val data = ref as UpdatedReactionsData
                val postId = data.targetableId
                val postCard = Feed.findCard(postId)

                if (postCard != null) {
                    // Reactions are compared by equality, so a payload equal to what the card
                    // already holds skips the redraw and the event; this keeps repeated realtime
                    // messages from sending duplicate PostReactionsChangedEvents.
                    if (postCard.post.reactions != data.reactions) {
                        postCard.post.reactions = data.reactions

                        Timber.d("Updated reactions for PostCard ${postCard.id} (Post ID: ${data.targetableId}) from realtime event.")

                        // The card is redrawn before the event goes out, so listeners reacting to
                        // the event see the card already holding the new reactions.
                        Feed.refreshCard(postCard)

                        // Inside with, eventBus and scope resolve on MBApplication, so the event
                        // is sent on the application's scope rather than one tied to a screen.
                        with(MBApplication) {
                            eventBus.send(PostReactionsChangedEvent(data.targetableId), scope)
                            Timber.d("Sent PostReactionsChangedEvent for PostId ${data.targetableId}")
                        }
                    } else {
                        Timber.d("Reactions for PostCard ${postCard.id} (Post ID: ${data.targetableId}) are already up-to-date.")
                    }
                } else {
                    // A missing card is only logged; the update is dropped, not queued for later.
                    Timber.w("PostCard not found for reaction update. Targetable ID: ${data.targetableId}")
                }
            }
            9.toByte() -> {
                val card = ref as PollCard
                // The dialog text fills the string template with the owning space tag's name.
                DialogUtil.showInfo(
                    MNString.fromStringRes(
                        R.string.public_responses_description_template,
                        card.owningSpaceTag.name
                    )
                )
                Unit
            }
            10.toByte() -> {
                FeedInstance.process(ref as FeedInstance)
            }
            11.toByte() -> {
                val component = ref as FileAttachmentComponent
                ComponentFileAttachmentBinding.bind(component.rootView)
            }
            12.toByte() -> {
                (ref as FlexSpaceCollectionOverflowItem).clickHandler.invoke()
            }
            13.toByte() -> {
                val component = ref as FloatingActionButtonComponent
                ComponentFloatingActionButtonBinding.bind(component.rootView)
            }
            14.toByte() -> {
                val component = ref as FrameComponent
                ComponentFrameBinding.bind(component.rootView)
            }
            15.toByte() -> {
                val dialog = ref as FullScreenContainerDialog
                dialog.currentFragment.let { currentFragment ->
                    if (currentFragment?.canNavigate() != false) {
                        dialog.dismiss()
                        // Further dismissal is turned off right after this dismiss, so a later
                        // dismiss request through the dialog's own path is blocked.
                        dialog.enableDismiss(false)
                    }
                }
                // The branch returns null whether or not the dialog was dismissed.
                null
            }
            16.toByte() -> {
                val fragment = ref as FullTableOfContentsPopup
                // Returns the course argument, or Course.EMPTY as its default.
                fragment.getArgumentSafe("course", Course.EMPTY)
            }
            17.toByte() -> {
                val data = ref as GamificationSummaryUpdatedData
                // The last argument is a lambda that runs FragmentNavigator.handleBackPressed,
                // passed along with the message and the two colors.
                ToastUtil.showCustom(
                    data.message,
                    MNColor.textSecondaryColor,
                    MNColor.fillColor,
                    { FragmentNavigator.handleBackPressed() }
                )
                Unit
            }
            18.toByte() -> {
                val gifDecoder = ref as GifDecoder
                // Depending on gifDecoder.c, the source is wrapped in FrameDelayRewritingSource
                // and buffered, or used as it is.
                val source = if (gifDecoder.c) {
                    FrameDelayRewritingSource(gifDecoder.a.source()).buffer()
                } else {
                    gifDecoder.a.source()
                }

                // use closes the source once decodeStream returns or throws, so the stream is
                // never left open.
                val movie = source.use { BufferedSource ->
                    Movie.decodeStream(BufferedSource.inputStream())
                }
                // A null movie or one with a zero or negative width or height falls to the failure
                // branch instead of building a drawable.
                if (movie != null && movie.width() > 0 && movie.height() > 0) {
                    val drawable = MovieDrawable(
                        movie,
                        when {
                            // The first match wins: an opaque GIF with RGB_565 allowed gets
                            // RGB_565 even when a hardware config was requested; otherwise a
                            // hardware config becomes ARGB_8888 because a Canvas cannot draw into
                            // a hardware bitmap; any other config is kept.
                            movie.isOpaque && gifDecoder.b.allowRgb565 -> Bitmap.Config.RGB_565
                            gifDecoder.b.config.isHardware -> Bitmap.Config.ARGB_8888
                            else -> gifDecoder.b.config
                        },
                        gifDecoder.b.scale
                    ).apply {
                        // A missing repeat count becomes -1, which Coil's MovieDrawable treats as
                        // repeating forever.
                        setRepeatCount(gifDecoder.b.parameters.repeatCount() ?: -1)
                        val startCallback = gifDecoder.b.parameters.animationStartCallback()
                        val endCallback = gifDecoder.b.parameters.animationEndCallback()
                        // A callback is registered only when at least one of start or end is set,
                        // so nothing is attached when neither is given.
                        if (startCallback != null || endCallback != null) {
                            registerAnimationCallback(
                                animatable2CompatCallbackOf(
                                    startCallback,
                                    endCallback
                                )
                            )
                        }
                        setAnimatedTransformation(gifDecoder.b.parameters.animatedTransformation())
                    }
                    // The result is reported as not sampled.
                    DecodeResult(drawable, false)
                } else {
                    Checks.fail("Failed to decode GIF.")
                    // If Checks.fail returns, the branch yields null instead of a DecodeResult.
                    null
                }
            }
            19.toByte() -> {
                val component = ref as GifPickerItemComponent
                ComponentGifPickerItemBinding.bind(component.rootView)
            }
            20.toByte() -> {
                val fragment = ref as GifPickerPopup
                // A new empty AnalyticsContext is the default when the argument is absent.
                fragment.getArgumentSafe("analytics_context", AnalyticsContext())
            }
            21.toByte() -> {
                val fragment = ref as GlobalCreationFragment
                // This works in two steps: the first call, with selectingSpace false, only sets it
                // to true; a second call, with it now true, goes back through the navigator.
                if (fragment.viewModel.selectingSpace) {
                    FragmentNavigator.handleBackPressed()
                } else {
                    fragment.viewModel.selectingSpace = true
                }
                Unit
            }
            22.toByte() -> {
                (ref as GlobalCreationFragmentModel).selectingSpace = true
                Unit
            }
            23.toByte() -> {
                // The bare cast smart-casts ref to Tag for the next line, which looks up the space
                // by the tag's id and starts a broadcast as caster.
                ref as Tag
                LiveBroadcastActivity.startForCaster(OwnableSpace.get(ref.id))
                Unit
            }
            24.toByte() -> {
                val component = ref as GlobalLiveGalleryComponent
                ComponentGlobalLiveGalleryBinding.bind(component.rootView)
            }
            25.toByte() -> {
                val component = ref as GlobalLiveItemComponent
                ComponentGlobalLiveItemBinding.bind(component.rootView)
            }
            26.toByte() -> {
                ComposeInputMethodManager(
                    (ref as InputMethodNode).requireView()
                )
            }
            27.toByte() -> {
                val hashtabFragment = ref as HashtabFragment
                // Each call builds a new HashtagsServiceImpl and use case, so no service instance
                // is shared between factories.
                HashtabModel.Factory(
                    space = hashtabFragment.getArgumentSafe("space", OwnableSpace.EMPTY),
                    getHighlightedHashtagsUseCase = GetHighlightedHashtagsUseCaseImpl(HashtagsServiceImpl())
                )
            }
            28.toByte() -> {
                val component = ref as HashtagListItemComponent
                ComponentHashtagListItemBinding.bind(component.rootView)
            }
            else -> {
                // Any unmatched tag is passed to HelpCenterViewModel.a with ref cast to
                // HelpCenterViewModel, and its result is returned.
                HelpCenterViewModel.a(ref as HelpCenterViewModel)
            }
        }
    }
}
