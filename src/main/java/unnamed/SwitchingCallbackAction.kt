/*
 * MNAction whose id picks one of many small callbacks. The fields first and second hold that
 * callback's two inputs and are cast to the types the chosen branch expects, so a mismatched
 * pairing throws ClassCastException when run. Branches cover checklist fetching, search refreshes,
 * composer and draft updates, pending-fetch countdowns, live-meeting dialog results, sign-out
 * flows and feed updates. Id 17 and the fallback hand their work to the UI thread or a coroutine
 * instead of doing it inline.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.contexts.ContextResolver
import com.syrino.android.data.json.FeedUpdateData
import com.syrino.android.data.models.Person
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.posts.moving.fragments.MovePostFragmentModel
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.content.shared.updatePromoCardState
import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel
import com.syrino.android.features.events.screens.RsvpMembersList
import com.syrino.android.features.feed.components.quickpost.QuickPostImagesWrapperModel
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.dialogs.ReadyToGoDialog
import com.syrino.android.features.media.universal.UploadController
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.settings.fragments.SettingsDeleteAccountFragment
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryItemModel
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import timber.log.Timber

class SwitchingCallbackAction(
    private val first: Any?,
    private val second: Any?,
    private val id: Byte,
) : MNAction, Serializable {

    override fun runThrows() {
        when (id) {
            0.toByte() -> (first as Network).run {
                val mainFragment = second as MainFragment

                // The fetch is triggered only while the checklist reports empty.
                if (welcomeChecklist.isEmpty) {
                    welcomeChecklist.triggerFetch(mainFragment)
                }
            }

            1.toByte() -> (first as MovePostFragmentModel).searchableListModel.applySearchTerm((second as SearchBarModel).searchTerm)
            2.toByte() -> (first as MNConsumer<OwnableSpace>).accept(second as OwnableSpace)
            3.toByte() -> {
                val pendingCounter = first as AtomicInteger
                val nextRunnable = second as MNAction
                // Acts as a countdown: each run decrements the shared counter, and the run that
                // brings it to zero invokes nextRunnable. Example: with the counter started at 3,
                // the third run fires it. Because the test is <= 0, any further run fires it
                // again.
                if (pendingCounter.decrementAndGet() <= 0) {
                    Timber.d("All pending data fetched.")
                    MNCallback.safeInvoke(nextRunnable)
                }
            }

            4.toByte() -> {
                val fragment = first as PostDetailFragment
                val runnable = second as MNAction
                fragment.selectCommentAtTopOfList()
                MNCallback.safeInvoke(runnable)
            }

            5.toByte() -> {
                val draft = first as DraftQuickPost
                val composerModel = second as ComposerComponentModel
                // The cropped-image flag is cleared before markDirty, so the draft is already
                // updated when the composer is marked dirty.
                draft.hasCroppedImage = false
                composerModel.markDirty()
            }

            6.toByte() -> {
                val composerModel = first as ComposerComponentModel
                val fragment: ContextResolver = second as PostFragment
                // The toast appears only for drafts holding an uploaded video asset, while
                // markDirty runs either way.
                if (composerModel.draftPost.hasUploadedVideoAsset) {
                    ToastUtil.showDefault(fragment.resolveString(R.string.video_processing_toast_message))
                }
                composerModel.markDirty()
            }

            7.toByte() -> (first as PersonCallback).invoke(second as Person)
            8.toByte() -> {
                val promoCardState = first as MutableState<*>
                val args = second as PromoCardArgs
                updatePromoCardState(promoCardState, args.value, false)
            }

            9.toByte() -> {
                val retryModel = first as MultiImageGalleryItemModel
                val imagesModel = second as QuickPostImagesWrapperModel
                Timber.d("Retry upload succeeded for asset: ${retryModel.id}")
                imagesModel.refreshAssetList()
            }

            10.toByte() -> {
                val dialog = first as ReadyToGoDialog
                val error = second as CommandError
                // The consumer is read through value at call time, and id 11 does the same with
                // meetingReadyConsumer for meeting data.
                dialog.errorConsumer.value.accept(error)
            }

            11.toByte() -> {
                val dialog = first as ReadyToGoDialog
                val data = second as ChimeMeetingData
                dialog.meetingReadyConsumer.value.accept(data)
            }

            12.toByte() -> {
                val action = second as MNAction
                (first as RsvpMembersList).apply {
                    // The same card.instanceIndex updates the instance and is passed to listener,
                    // and both the list refresh and the trailing action come after that
                    // notification.
                    updateInstance(card.instanceIndex)
                    MNCallback.safeInvoke(listener, card.instanceIndex)
                    refreshList()
                }
                MNCallback.safeInvoke(action)
            }

            13.toByte() -> {
                val searchBarModel = first as SearchBarModel
                val searchFragmentModel = second as SearchFragmentModel
                val listModel = searchFragmentModel.searchResults

                // isNotBlank treats whitespace-only terms as empty, so they clear the results
                // instead of searching. Badges, state and the dirty mark are refreshed in both
                // cases, with markDirty last after the new badges are set.
                if (searchBarModel.searchTerm.isNotBlank()) {
                    Timber.d("Refreshing Search Results to reflect current search arguments: ${searchBarModel.searchTerm}, ${searchFragmentModel.spaceId}")
                    listModel.setSearchTermAndSpaceId(
                        searchBarModel.searchTerm,
                        searchFragmentModel.spaceId
                    )
                } else {
                    listModel.clear()
                }
                searchFragmentModel.filterAndSortBadgeListModel.setBadges(searchFragmentModel.buildBadges())
                searchFragmentModel.refreshState()
                searchFragmentModel.filterAndSortBadgeListModel.markDirty()
            }

            // Both sign-out branches pass the fragment or popup itself as the first argument and
            // wrap the button model in the result callback.
            14.toByte() -> (first as SettingsDeleteAccountFragment).run {
                val buttonModel = second as ButtonModel
                App.signOut(this, ButtonModelCallback(buttonModel, 13))
            }

            15.toByte() -> (first as StrictPrivacyPopup).run {
                val button = second as ButtonModel
                App.signOut(this, SignOutResultHandler(button, this, 2))
            }

            16.toByte() -> {
                val action = first as MNAction
                val viewModel = second as TableOfContentsFragmentViewModel
                // The action runs first, and the table-of-contents seen update is sent only when
                // the space reports isMember.
                action.run()
                viewModel.space.run {
                    if (isMember) {
                        NetworkPresenter.updateSpaceTableOfContentsSeen(
                            FragmentNavigator.getCurrentFragmentNonDialog(),
                            id,
                            TableOfContentsSeenCallback(viewModel, 0),
                            IndexedCallback(10)
                        )
                    }
                }
            }

            17.toByte() -> {
                val cancelDetected = first as Ref.BooleanRef
                val controller = second as UploadController
                // The cancel flag and controller are handed to an action posted to the UI thread
                // rather than used here.
                AppUtil.runOnUiThread(UiThreadAction(cancelDetected, controller, 28))
            }
            else -> {
                // Any id above 17 lands here and launches FeedUpdateHandler on the event's own
                // coroutine scope. launch returns at once, so this call does not wait for it.
                val event = first as UserActivityEvent
                val data = second as FeedUpdateData
                event.coroutineScope.launch(block = FeedUpdateHandler(event, data, null))
            }
        }
    }
}
