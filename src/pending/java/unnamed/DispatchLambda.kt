/*
 * Routes one argument to one of many small actions, chosen by the kind byte fixed at construction,
 * so a single class can serve as many one-argument lambdas. invoke casts the untyped argument to
 * the type its branch expects and returns that branch's result or Unit. A kind paired with the
 * wrong argument type throws ClassCastException. Any kind outside 0 to 28 falls through to the
 * notification-permission request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.webkit.WebView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.indirect.IndirectPointerInputChange
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.navigation.NavArgumentBuilder

import com.apollographql.apollo.network.http.HttpInterceptor
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.cast.InlineVideoCast
import com.syrino.android.features.media.video.cast.CastController
import com.syrino.android.features.media.video.cast.MNCastButton
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.ui.compose.components.infiniteloading.`ComposableSingletons$InfiniteLoadingComponentKt`

import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.m5.components.HomeItemKt
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterScreenKt
import io.intercom.android.sdk.m5.home.ui.HomeContentScreenKt
import io.intercom.android.sdk.models.Conversation

// Shared body for several small lambdas, selected by kind.
class DispatchLambda(val kind: Byte) : Function1<Any?, Any?> {
  /**
   * The return type varies by branch (Boolean, Float, a view, a controller or Unit), so callers
   * must know which kind they built.
   */
  override fun invoke(it: Any?): Any? {
    when (kind.toInt()) {
      0 -> return HelpCenterScreenKt.b(it as NavArgumentBuilder)
      1 -> return HelpCenterScreenKt.d(it as NavArgumentBuilder)
      2 -> return HomeContentScreenKt.g(it as String)
      3 -> return HomeContentScreenKt.d(it as Conversation)
      4 -> return HomeContentScreenKt.b(it as TicketType)
      5 -> return HomeItemKt.a(it as DrawScope)
      6 -> { it as WebView; return Unit }
      7 -> { it as WebView; return Unit }
      // Returns true only for an InternalHttpInterceptor, so this kind works as a predicate over
      // interceptors.
      8 -> return (it as HttpInterceptor) is InternalHttpInterceptor
      // Kinds 9, 10, 12 and 13 set the same Checkbox role, and kind 11 sets a Button role.
      9 -> { (it as SemanticsPropertyReceiver).role = Role.Checkbox; return Unit }
      10 -> { (it as SemanticsPropertyReceiver).role = Role.Checkbox; return Unit }
      11 -> { (it as SemanticsPropertyReceiver).role = Role.Button; return Unit }
      12 -> { (it as SemanticsPropertyReceiver).role = Role.Checkbox; return Unit }
      13 -> { (it as SemanticsPropertyReceiver).role = Role.Checkbox; return Unit }
      // Draws the wrapped content unchanged and adds nothing before or after it.
      14 -> { (it as ContentDrawScope).drawContent(); return Unit }
      15 -> { (it as SemanticsPropertyReceiver).testTag = "Image Component"; return Unit }
      16 -> { it as Placeable.PlacementScope?; return Unit }
      17 -> { (it as TextFieldBuffer).commitComposition(); return Unit }
      // Kinds 18 and 19 each return one coordinate of the change's position as a Float.
      18 -> return (it as IndirectPointerInputChange).position.x
      19 -> return (it as IndirectPointerInputChange).position.y
      // Kinds 20 to 23 each add one fixed item to the lazy list. They differ only in which
      // composable content the item shows.
      20 -> { (it as LazyListScope).item(content = `ComposableSingletons$InfiniteLoadingComponentKt`.`lambda$868969099`); return Unit }
      21 -> { (it as LazyListScope).item(content = `ComposableSingletons$InfiniteLoadingComponentKt`.`lambda$990837582`); return Unit }
      22 -> { (it as LazyListScope).item(content = `ComposableSingletons$InfiniteLoadingComponentKt`.`lambda$-1728793836`); return Unit }
      23 -> { (it as LazyListScope).item(content = `ComposableSingletons$InfiniteLoadingComponentKt`.`lambda$-2140504591`); return Unit }
      // The controller gets the application context from MBApplication rather than from the
      // caller, while its callbacks come from the argument.
      24 -> return CastController(MBApplication.Companion.getContext(), it as CastController.Callbacks)
      25 -> {
        val button = MNCastButton(it as Context)
        // The button is attached to InlineVideoCast before it is returned.
        InlineVideoCast.attachButton(button)
        return button
      }
      26 -> return InlineVideoCast.isCasting(it as String)
      // Kind 27 persists the captions flag, while kind 28 only logs the toggle, so storing and
      // logging need separate calls.
      27 -> { SharedPrefUtil.putBoolean(SharedPrefsConfig.Companion.getVideoCaptionsEnabledKey(), it as Boolean); return Unit }
      28 -> { InlineVideoCenter.logCaptionsToggle((it as Boolean)); return Unit }
      else -> {
        // The argument must be a Function0. It is wrapped in a kind-1 CallbackDispatchLambda and
        // handed to the permission handler with false as the first flag.
        DevicePermissionHandler.handlePermission(false, CallbackDispatchLambda(it as Function0<*>, 1.toByte()),
          DevicePermissionHandler.Permission.NOTIFICATIONS)
        return Unit
      }
    }
  }
}
