/*
 * Runs one of several callbacks against a bound PostFragment, chosen by the byte id fixed at
 * construction, on the input given to acceptThrows. Branches set the fragment's background,
 * confirm an image warning, start publishing, attach local media files, apply realtime asset
 * updates read from a Bundle, or pass on text-enhancement types. Several branches build further
 * callback objects with their own tags, and ids 7 and 8 forward to a new instance with id 9. Any
 * unmatched id takes the else branch.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.data.json.AudioTranscodingFinishedData
import com.syrino.android.data.json.VideoThumbnailCapturedData
import com.syrino.android.data.json.VideoTranscodingFinishedData
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog

import androidx.compose.runtime.internal.composableLambdaInstance

// handlerId selects which of the bundled callbacks runs against the fragment
class PostFragmentEventConsumer(private val fragment :PostFragment, private val handlerId :Byte) : com.syrino.android.app.callbacks.MNConsumer, java.io.Serializable {
    override fun acceptThrows(input: Any?) {
        when(handlerId) {
            0.toByte() -> {
                val assetData = input as com.syrino.android.data.json.AssetData;
                // The background image comes from the asset URL, and then a fixed tint colour
                // resource is applied.
                fragment.withContainerBackgroundImage(assetData.assetUrl);
                fragment.withContainerBackgroundTintRes(R.color.fill_on_image_emphasis)
            }
            1.toByte() -> {
                val confirmed = input as Boolean;
                // A false answer leaves the fragment unchanged; id 4 sets the same flag but calls
                // resumeSubmit instead of preparing and dismissing the dialog.
                if (confirmed) {
                    fragment.imageWarningShown = true;
                    fragment.prepareForSubmit();
                    FullScreenContainerDialog.dismissIfShowing()
                }
            }
            2.toByte() -> {
                val it = input as com.syrino.android.ui.components.subcomponent.title.IconGutterModel;
                val clickEvent = com.syrino.android.app.analytics.ClickAnalyticsEventModel(
            action = com.syrino.android.app.analytics.ClickEvent.PUBLISH_POST,
            objectType = com.syrino.android.app.analytics.ObjectType.BUTTON
        )
                // The click event carries the owning space id of the current draft and is logged
                // before submission starts.
                clickEvent.withSpaceId(fragment.currentDraft().owningSpaceTag.id);
                clickEvent.logEvent();
                fragment.prepareForSubmit();
                // Nothing in this branch closes the dark loading dialog. handlePostMoved receives
                // the tag-3 success callback wrapped in a tag-26 DispatchAction, and the tag-4
                // error callback unwrapped.
                LoadingDialog.showDark();
                val successCallback =
                unnamed.PostAction(
                        fragment,
                        3);
                val errorCallback =
                unnamed.PostAction(
                        fragment,
                        4);
                fragment.currentDraft().handlePostMoved(unnamed.DispatchAction(successCallback, 26), errorCallback)
            }
            3.toByte() -> {
                val it = input as com.syrino.android.ui.components.subcomponent.title.IconGutterModel;
                // The dialog's content is a ComposableContent bound to the fragment with tag 27.
                val dialog = SmallDialog(content = composableLambdaInstance(531712664, true, ComposableContent(fragment, 27)))
                dialog.show()
            }
            4.toByte() -> {
                val confirmed = input as Boolean;
                if (confirmed) {
                    fragment.imageWarningShown = true;
                    fragment.resumeSubmit()
                }
            }
            5.toByte() -> {
                val key = input as String;
                LoadingDialog.close();
                // The loading dialog is closed in both cases; an empty key calls handleEmptyKey
                // and leaves pendingKey as it was.
                if (key.isEmpty()) {
                    fragment.handleEmptyKey()
                } else {
                    fragment.pendingKey = key
                }
            }
            6.toByte() -> {
                val path = input as com.syrino.android.features.media.data.LocalFileInfo;
                val postComponent = fragment.currentDraft();
                // Only quick-post drafts attach the file; any other draft type ignores it.
                if (postComponent is DraftQuickPost) {
                    val model = fragment.composerComponent.model;
                    val onAssetProgressChangedCallback =
                    unnamed.ComposerModelCallback(
                            model,
                            1);
                    model.attachAsset(
                fragment,
                unnamed.SwitchingCallbackAction(postComponent, model, 5),
                onAssetProgressChangedCallback,
                path
            )
                }
            }
            7.toByte() -> {
                val event = input as com.syrino.android.app.callbacks.MNOptional<*>;
                // A null value does nothing; a present value must be a LocalFileInfo and is
                // handled right away by a new id-9 consumer. Id 8 does the same.
                event.value?.let {
        val file = it as com.syrino.android.features.media.data.LocalFileInfo;
        unnamed.PostFragmentEventConsumer(fragment,
                9).accept(file)
    }
            }
            8.toByte() -> {
                val event = input as com.syrino.android.app.callbacks.MNOptional<*>;
                event.value?.let {
        val file = it as com.syrino.android.features.media.data.LocalFileInfo;
        unnamed.PostFragmentEventConsumer(fragment,
                9).accept(file)
    }
            }
            9.toByte() -> {
                val file = input as com.syrino.android.features.media.data.LocalFileInfo;
                val model = fragment.composerComponent.model;
                // Unlike id 6, this branch attaches the file whatever the draft type, and it uses
                // callback tags 2 and 6.
                val statisticsCallback = unnamed.ComposerModelCallback(
            model,
            2)
                model.attachAsset(
            fragment,
            unnamed.SwitchingCallbackAction(model, fragment, 6),
            statisticsCallback,
            file
       )
            }
            10.toByte() -> {
                val dataBundle = input as android.os.Bundle;
                // A missing key or a value of another type leaves the draft untouched.
                val result = dataBundle.get("Key::thumbnail_data")
if (result is VideoThumbnailCapturedData) {
    fragment.currentDraft().realtimeAssetUpdate(result)
}
            }
            11.toByte() -> {
                val dataBundle = input as android.os.Bundle;
                // As in ids 10 and 12, a missing or wrongly typed value is skipped.
                dataBundle.get("Key::video_transcoding_finished_data")?.let { it as? VideoTranscodingFinishedData }
                    ?.let {
        fragment.currentDraft().updateAssetStatusByRealtimeEvent(it)
    }
            }
            12.toByte() -> {
                val dataBundle = input as android.os.Bundle;
                dataBundle.get("Key::audio_transcoding_finished_data")?.let { it as? AudioTranscodingFinishedData }
                    ?.let {
        fragment.currentDraft().updateAudioAssetStatusByRealtimeEvent(it)
    }
            }
            else -> {
                // The cast checks only that the input is a List, not its elements; with no
                // textSelectionCallback set, nothing happens.
                val enhancementTypes = input as List<String>;
                fragment.textSelectionCallback?.setEnhancementTypes(enhancementTypes)
            }
        }
    }

}
