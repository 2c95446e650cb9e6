/*
 * One suspend-lambda class runs many unrelated two-argument bodies, chosen by kind. They range
 * from preference updates and websocket stop messages to swipe, text, media, reaction and
 * wallet-session callbacks. create builds a fresh instance per call, copying kind and captured; it
 * either takes the call's first argument as receiver or keeps the stored one. invoke then runs
 * invokeSuspend on that copy. Each branch casts receiver and captured to the types it expects, so
 * a kind paired with the wrong objects fails at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.MIGRATE_ALL_KEYS
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.network.websocket.internal.SubscribableWebSocket
import com.apollographql.apollo.network.websocket.internal.SubscribableWebSocketKt
import com.google.firebase.sessions.settings.SettingsCache
import com.syrino.android.app.events.Event
import com.syrino.android.data.constants.TargetableType
import com.syrino.android.features.audio.AudioPlaybackManager
import com.syrino.android.features.audio.compose.VoiceNoteTranscriptPopup
import com.syrino.android.features.course.compose.models.ContinueProgressModel
import com.syrino.android.features.course.compose.screens.TocScreenKt
import com.syrino.android.features.live.api.GlobalLiveSpacesEvent
import com.syrino.android.features.media.autoplay.QueueControls
import com.syrino.android.features.media.inline.VideoSessionService
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.reactions.data.UserReactionsRepository
import com.syrino.android.ui.compose.components.textfield.TextFieldModel
import dev.pinkroom.walletconnectkit.WalletConnectButton
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.walletconnect.Session

class SwitchedSuspendLambda(
  var receiver: Any?,
  val captured: Any?,
  continuation: Continuation<Any?>?,
  val kind: Byte,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
  /**
   * Leaves receiver null; create fills it in for the variants that take the call argument.
   */
  constructor(captured: Any?, continuation: Continuation<Any?>?, kind: Byte) : this(null, captured, continuation, kind)

  override fun create(v: Any?, c: Continuation<*>): Continuation<Unit> {
    val continuation = c as Continuation<Any?>
    return when (kind.toInt()) {
      // These variants receive the lambda's argument; the others reuse the receiver they were built with
      0, 1, 2, 3, 6, 9 -> SwitchedSuspendLambda(captured, continuation, kind).also { it.receiver = v }
      else -> SwitchedSuspendLambda(receiver, captured, continuation, kind)
    } as Continuation<Unit>
  }

  /**
   * The second argument must be the caller's Continuation, because it is cast before create.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {
    // Clears every preference before passing the same MutablePreferences to the SettingsCache
    // session-config update.
    0.toByte() -> (receiver as MutablePreferences).run {
      clear()
      SettingsCache.`_access$updateSessionConfigs`(captured as SettingsCache, this)
      Unit
    }
    // True when captured is the MIGRATE_ALL_KEYS set itself (identity check), otherwise true if
    // any captured name is missing locally. For example, captured {"a","b"} against keys {"a"}
    // gives true, and an empty set gives false.
    1.toByte() -> (captured as Set<String>).run {
      val localKeys = (receiver as Preferences).asMap().keys.map { it.name }
      if (this !== MIGRATE_ALL_KEYS) any { it !in localKeys } else true
    }
    // Compares by identity, so an equal but distinct state yields false, and so do non-matching or
    // skipped targets.
    2.toByte() -> (receiver as ObservedState).let { state ->
      val target = captured as ObservedState
      target !is NonMatchingObservedState && target !is SkippedObservedState && state === target
    }
    // Events other than GlobalLiveSpacesEvent are ignored.
    3.toByte() -> (receiver as Event).run {
      if (this is GlobalLiveSpacesEvent) {
        (captured as SpaceMembersFragment).onLiveSpacesChanged()
      }
      Unit
    }
    4.toByte() -> (receiver as SubscribableWebSocket).run {
      SubscribableWebSocketKt.`_access$send`(m, a.operationStop(captured as ApolloRequest<*>))
      Unit
    }
    // The callback gets the dismiss direction only once the state has settled somewhere other than
    // Settled.
    5.toByte() -> (receiver as SwipeToDismissBoxState).run {
      if (settledValue != SwipeToDismissBoxValue.Settled) {
        (captured as (SwipeToDismissBoxValue) -> Unit).invoke(dismissDirection)
      }
      Unit
    }
    // With no onTextChanged set, the text change is dropped.
    6.toByte() -> {
      val text = receiver as CharSequence
      (captured as TextFieldModel).onTextChanged?.invoke(text.toString())
      Unit
    }
    // A null progress leaves the captured state untouched.
    7.toByte() -> {
      val progress = receiver as ContinueProgressModel?
      if (progress != null) {
        TocScreenKt.`_access$ContinueProgressOverlay$lambda$2`(captured as MutableState<ContinueProgressModel?>, progress)
      }
      Unit
    }
    // getOrPut creates the list on first use. Clearing and refilling keeps that list instance, and
    // toList copies captured so later changes to it are not shared.
    8.toByte() -> {
      val reactions = UserReactionsRepository.`access$getReactions$p`() as MutableMap<TargetableType, MutableList<Any?>>
      val list = reactions.getOrPut(receiver as TargetableType) { ArrayList() }
      list.clear()
      list.addAll((captured as List<*>).toList())
      Unit
    }
    // Skipped when the service has no media session.
    9.toByte() -> {
      val controls = receiver as QueueControls
      val service = captured as VideoSessionService
      service.mediaSession?.setMediaButtonPreferences(service.buildMediaButtons(controls))
      Unit
    }
    10.toByte() -> {
      (receiver as AudioPlaybackManager).registerAudioAttachment((captured as VoiceNoteTranscriptPopup).viewModel.audioAttachment)
      Unit
    }
    11.toByte() -> {
      (receiver as WalletConnectButton).sessionCallback?.onMethodCall(captured as Session.MethodCall)
      Unit
    }
    else -> (captured as WalletConnectButton).run {
      val status = receiver as Session.Status
      when (status) {
        is Session.Status.Approved -> WalletConnectButton.`_access$onSessionApproved`(this)
        is Session.Status.Connected -> WalletConnectButton.`_access$onSessionConnected`(this)
        is Session.Status.Closed -> WalletConnectButton.`_access$onSessionDisconnected`(this)
        else -> {}
      }
      sessionCallback?.onStatus(status)
      Unit
    }
  }
}
