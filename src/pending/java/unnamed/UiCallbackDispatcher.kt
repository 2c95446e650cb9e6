/*
 * A single function type whose kind byte selects one of many unrelated callbacks: reading
 * animation values, inflating the inline video player, seeking, opening posts, drawing a shadow,
 * setting semantics, reading preview ViewInfo, formatting bytes as hex, reporting exceptions and
 * choosing window insets. The expected input type depends on kind, and a wrong type throws
 * ClassCastException at the cast. Kinds that only cast and then return Unit act as type checks
 * with no other effect.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.tooling.ViewInfo
import androidx.media3.ui.PlayerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syrino.android.R
import com.syrino.android.app.analytics.media.PlaybackOrigin
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.data.json.webui.JSToastData
import com.syrino.android.features.feed.navigation.PostNavigationBuilder
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.compose.openVideoSourcePost
import java.lang.ref.WeakReference

class UiCallbackDispatcher(
  private val kind: Byte,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      // Returns the single float held by the one-dimensional animation vector.
      0.toByte() -> return (p1 as AnimationVector1D).value
      // Inflating with a null parent applies no parent layout params; the cast requires the
      // layout's root to be a PlayerView. Kinds 1, 2 and 8 do the same thing.
      1.toByte() -> return LayoutInflater.from(p1 as Context).inflate(R.layout.inline_video_player_view, null) as PlayerView
      2.toByte() -> return LayoutInflater.from(p1 as Context).inflate(R.layout.inline_video_player_view, null) as PlayerView
      // This only casts the input; kinds 9, 11, 12 and 17 do the same with their own types.
      3.toByte() -> { p1 as Long
        return Unit }
      // Seeks the inline player to the given position, tagged with the floating playback origin.
      4.toByte() -> { InlineVideoCenter.seekTo(p1 as Long, PlaybackOrigin.FLOATING)
        return Unit }
      5.toByte() -> { p1 as Long
        openVideoSourcePost(p1)
        return Unit }
      // Builds navigation for the post with this id and starts it.
      6.toByte() -> { PostNavigationBuilder().withPostId(p1 as Long).go()
        return Unit }
      // The radius equals the full height. For example, on a 100 by 40 area the centre is (50, 20)
      // and the shadow is fully transparent 40 px away, so the left and right ends get none.
      7.toByte() -> { val scope = p1 as DrawScope
        // Radial shadow centred in the glyph, fading from translucent black to transparent
        scope.drawRect(
          brush = Brush.radialGradient(
            colors = listOf(Color.Black.copy(alpha = 0.35f), Color.Transparent),
            center = Offset(scope.size.width / 2f, scope.size.height / 2f),
            radius = scope.size.height,
          ),
        )
        return Unit }
      8.toByte() -> return LayoutInflater.from(p1 as Context).inflate(R.layout.inline_video_player_view, null) as PlayerView
      9.toByte() -> { p1 as Long
        return Unit }
      10.toByte() -> { p1 as SemanticsPropertyReceiver
        // A polite live region has its changes announced without interrupting current speech.
        p1.liveRegion = LiveRegionMode.Polite
        return Unit }
      11.toByte() -> { p1 as Float
        return Unit }
      12.toByte() -> { p1 as Float
        return Unit }
      // Kinds 13 to 15 read source file, line and total descendant count from preview tooling
      // data.
      13.toByte() -> return (p1 as ViewInfo).fileName
      14.toByte() -> return (p1 as ViewInfo).lineNumber
      15.toByte() -> return (p1 as ViewInfo).allChildren().size
      16.toByte() -> return true
      17.toByte() -> { p1 as View
        return Unit }
      18.toByte() -> return Unit
      // Returns true once the referent has been collected.
      19.toByte() -> return (p1 as WeakReference<*>).get() == null
      // Wraps the toast data in a kind 5 JSToastTask and hands it to AppUtil.runOnUiThread.
      20.toByte() -> { AppUtil.runOnUiThread(JSToastTask(p1 as JSToastData, 5.toByte()))
        return Unit }
      // Formats as two lowercase hex digits, for example 10 becomes "0a" and -1 becomes "ff";
      // kinds 21 and 22 are identical.
      21.toByte() -> return java.lang.String.format("%02x", p1 as Byte)
      22.toByte() -> return java.lang.String.format("%02x", p1 as Byte)
      // Sends the throwable to Firebase Crashlytics as a recorded exception.
      23.toByte() -> { FirebaseCrashlytics.getInstance().recordException(p1 as Throwable)
        return Unit }
      24.toByte() -> { p1 as SemanticsPropertyReceiver
        // Makes the node a traversal group, so accessibility visits its children together.
        p1.isTraversalGroup = true
        return Unit }
      25.toByte() -> return Unit
      26.toByte() -> { p1 as SemanticsPropertyReceiver
        p1.dialog()
        return Unit }
      // Kinds 27 and 28 pick the named insets; any kind beyond 28 falls through to waterfall.
      27.toByte() -> return (p1 as WindowInsetsHolder).safeDrawing
      28.toByte() -> return (p1 as WindowInsetsHolder).captionBar
      else -> return (p1 as WindowInsetsHolder).waterfall
    }
  }
}
