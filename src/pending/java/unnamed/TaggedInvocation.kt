package unnamed

import android.content.Context
import android.view.View

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import androidx.window.layout.WindowInfoTrackerImpl

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.network.websocket.internal.SubscribableWebSocket
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.data.constants.SpaceType
import com.syrino.android.data.json.chat.ChatUnreadCountData
import com.syrino.android.data.json.webui.JSConfirmDialogData
import com.syrino.android.data.json.webui.JSHeaderAttributionData
import com.syrino.android.data.json.webui.JSMultiItemMenuData
import com.syrino.android.data.json.webui.JSReturnToAppData
import com.syrino.android.data.models.Person
import com.syrino.android.extensions.getIfNotBlank
import com.syrino.android.extensions.isNull
import com.syrino.android.features.audio.AudioPlaybackManager
import com.syrino.android.features.audio.compose.VoiceNoteTranscriptPopup
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.media.video.players.VimeoPlayerProxy
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.models.json.body.CreateWalletBody
import com.syrino.android.features.webui.WebInterface
import com.syrino.android.features.webui.WebJSHooks
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.models.utils.images.ImgUtil
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.subcomponent.title.BaseGutterModel
import com.syrino.android.ui.components.subcomponent.title.RichGutterModel
import com.syrino.android.ui.dialogs.compose.ImageViewerImageModel
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.dialogs.compose.ViewImageGalleryDialogModel
import com.syrino.android.ui.utils.DialogUtil

import io.intercom.android.sdk.survey.block.a

import kotlinx.coroutines.launch

import org.walletconnect.Session

import timber.log.Timber

import kotlin.jvm.internal.Ref

/**
 * Zero-argument function that runs one of several actions on two captured values, chosen by [kind].
 */
class TaggedInvocation(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Byte
) : Function0<Any?> {
    /**
     * first and second are cast to the types each kind expects, so a mismatched pair throws
     * ClassCastException. Only kinds 2 and 16 return something other than Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> {
                // ref.element is read when invoked, not when this object is built, so later writes
                // to the ref are seen.
                val settingsConsumer = first as SettingsConsumer
                val ref = second as Ref.BooleanRef
                settingsConsumer.accept(ref.element)
                return Unit
            }
            1 -> {
                val it = first as String
                val event = second as UserActivityEvent
                // A payload that does not deserialize gives null and returns before anything is
                // updated.
                val chatUnreadCountData = JsonConverter.deserializeInto(
                    it,
                    ChatUnreadCountData::class.java
                ) ?: return Unit
                Conversations.updateFromRealtime(chatUnreadCountData)
                // Conversations are always updated. The unread indicator changes only for flex
                // spaces.
                if (chatUnreadCountData.spaceType == SpaceType.FLEX_SPACE) {
                    IndicatorsRepository.updateUnreadMessagesIndicator(
                        chatUnreadCountData.conversationId,
                        chatUnreadCountData.unreadConversationMessageCount
                    )
                }
                if (chatUnreadCountData.isCohostConversation) {
                    // The launched work runs in the event's scope; invoke returns without waiting
                    // for it.
                    event.coroutineScope.launch(
                        block = CohostConversationAction(2, null, 16)
                    )
                    return Unit
                }
                return Unit
            }
            2 -> {
                val it = first as String
                return a(
                    second as Context,
                    it
                )
            }
            3 -> {
                val imageViewerImageModel = first as ImageViewerImageModel
                val viewModel = second as ViewImageGalleryDialogModel
                // Images whose format supports conversion show a dialog first. Others go straight
                // to processing in the view model's scope.
                if (ImgUtil.supportsFormatConversion(imageViewerImageModel.imageUrl)) {
                    SmallDialog(
                        content = composableLambdaInstance(
                            1350747676,
                            true,
                            ImageFormatConversionDialogContent(viewModel, imageViewerImageModel)
                        )
                    ).show()
                } else {
                    viewModel.viewModelScope.launch(
                        block = ImageProcessingCoroutine(imageViewerImageModel, null)
                    )
                }
                return Unit
            }
            4 -> {
                val function = first as (View) -> Any?
                val view = second as View
                function(view)
                return Unit
            }
            5 -> {
                val it = first as String
                val proxy = second as VimeoPlayerProxy
                // Any other status string leaves the proxy unchanged.
                when (it) {
                    "paused" -> {
                        proxy.updateStatusState(12)
                    }
                    "playing" -> {
                        proxy.updateStatusState(11)
                    }
                    "ended" -> {
                        proxy.updateStatusState(20)
                    }
                }
                return Unit
            }
            6 -> {
                val playbackManager = first as AudioPlaybackManager
                val popup = second as VoiceNoteTranscriptPopup
                playbackManager.retryDownload(popup.viewModel.audioAttachment)
                return Unit
            }
            7 -> {
                val list = first as WalletsListComposite
                val body = second as CreateWalletBody
                // The title is marked busy even when no add-wallet handler is set.
                list.titleComponent.model.markBusy()
                val onAddWalletHandler = list.handlers.onAddWalletHandler
                if (onAddWalletHandler != null) {
                    onAddWalletHandler.accept(body, UiActionDispatcher(list, 16))
                    return Unit
                }
                return Unit
            }
            8 -> {
                val sessionCallback = first as Session.Callback
                val error = second as Throwable
                sessionCallback.onStatus(Session.Status.Error(error))
                return Unit
            }
            9 -> {
                val it = first as WebFragment
                val runnable = second as MNAction
                // A pending action takes precedence over runnable and is cleared after it runs, so
                // it runs once. runnable runs only when nothing is pending.
                if (it.pendingAction.isNull()) {
                    MNCallback.safeInvoke(runnable)
                    return Unit
                }
                val pendingAction: MNAction? = it.pendingAction
                pendingAction?.run()
                // Cleared only after run returns; if run throws, the action stays pending.
                it.pendingAction = null
                return Unit
            }
            10 -> {
                val uri = first as String
                val it = second as WebFragment
                DeepLinkManager.handleLink(uri, true, DeepLinkResultCallback(it, 4))
                return Unit
            }
            11 -> {
                val data = first as JSReturnToAppData
                val hooks = second as WebJSHooks
                val webInterface: WebInterface = hooks.webInterface
                // Checked in the order empty, link, data. Anything else falls back to plain back
                // navigation with a warning.
                if (data.isEmpty()) {
                    Timber.d("Navigating Back...")
                    webInterface.exitBack()
                } else if (data.isLink()) {
                    Timber.d("Navigating Forward with Deep Link...")
                    webInterface.exitForward(data.asLink())
                } else if (data.isData()) {
                    Timber.d("Navigating Back with Result Payload...")
                    webInterface.exitBack(data.asDataJson())
                } else {
                    Timber.w("Unknown Return To App Directive. Navigating Back...")
                    webInterface.exitBack()
                }
                return Unit
            }
            12 -> {
                val data = first as JSMultiItemMenuData
                val webJSHooks = second as WebJSHooks
                DialogUtil.showMultiItemMenuDialog(
                    data,
                    WebJSHooksCallback(webJSHooks, 6),
                    WebJSHooksAction(webJSHooks, 1)
                )
                return Unit
            }
            13 -> {
                val webJSHooks = first as WebJSHooks
                val data = second as JSHeaderAttributionData
                val model: TitleModel = webJSHooks.webInterface.primaryTitle.model
                val leftItem: BaseGutterModel? = model.getLeftItem("ID:Left_Title")
                // Only a left item that is a RichGutterModel gets the supertitle, title and
                // avatar; any other item is left as is.
                val richGutterModel = leftItem as? RichGutterModel
                if (richGutterModel != null) {
                    richGutterModel.superTitle = MNString.fromString(data.superTitle.getIfNotBlank())
                    richGutterModel.title = MNString.fromString(data.title.getIfNotBlank())
                    richGutterModel.avatarUrl = data.avatarUrl.getIfNotBlank()
                }
                val lineColor = data.lineColor
                // A null line color keeps the current divider color. The model is marked dirty
                // either way.
                if (lineColor != null) {
                    model.customBottomDividerColor = MNColor.fromString(lineColor)
                }
                model.markDirty()
                return Unit
            }
            14 -> {
                val data = first as JSConfirmDialogData
                val webJSHooks = second as WebJSHooks
                DialogUtil.showConfirmationDialog(data, WebJSHooksCallback(webJSHooks, 1))
                return Unit
            }
            15 -> {
                val webSocket = first as SubscribableWebSocket
                val request = second as ApolloRequest<*>
                webSocket.stopOperation(request)
                return Unit
            }
            16 -> {
                val value = first as WideNavigationRailValue
                val positionalAnimationSpec = second as FiniteAnimationSpec<Float>
                return WideNavigationRailStateImpl(value, positionalAnimationSpec)
            }
            17 -> {
                // Kinds 17 and 18 do the same unregistration.
                val tracker = first as WindowInfoTrackerImpl
                val callback = second as LayoutChangeCallback
                tracker.windowBackend.unregisterLayoutChangeCallback(callback)
                return Unit
            }
            18 -> {
                val tracker = first as WindowInfoTrackerImpl
                val callback = second as LayoutChangeCallback
                tracker.windowBackend.unregisterLayoutChangeCallback(callback)
                return Unit
            }
            else -> {
                // Catches every kind not listed above, including negative values.
                val yourProfileFragmentModel = first as YourProfileFragmentModel
                val person = second as Person
                yourProfileFragmentModel.onPersonUpdated(person)
                return Unit
            }
        }
    }
}
