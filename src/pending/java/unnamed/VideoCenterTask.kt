/*
 * Gathers many small inline-video and app tasks behind one no-argument function, with the action
 * byte chosen at construction picking which runs. Some codes act, such as opening the drawer,
 * stopping the cast server, starting or stopping the session service or showing a dialog, and
 * return Unit. Others return a client, a scope, a flag or a configuration number. All of these
 * come back as Any?, so callers must know which type each code yields. Unlisted codes return null,
 * and code 0 throws.
 */
package unnamed

import android.content.Intent
import com.google.android.gms.cast.framework.CastContext
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.features.media.arbitration.MediaCenter
import com.syrino.android.features.media.arbitration.MediaKind
import com.syrino.android.features.media.arbitration.MediaSlot
import com.syrino.android.features.media.inline.`ComposableSingletons$InlineVideoCenterKt`
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.PlaybackSessionIdentity
import com.syrino.android.features.media.inline.VideoFullscreenActivity
import com.syrino.android.features.media.inline.VideoSessionService
import com.syrino.android.features.media.inline.cast.InlineVideoCast
import com.syrino.android.features.media.video.source.VideoPlayerEngine
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.ui.dialogs.compose.SmallDialog
import okhttp3.OkHttpClient
import timber.log.Timber

class VideoCenterTask(private val action: Byte) : () -> Any? {
    override fun invoke(): Any? {
        // Codes 11 and 20 both return MBApplication.scope, and 22 and 28 read the same feature
        // flag; 1, 2 and 3 return Unit with no effect.
        return when (action.toInt()) {
            0 -> throw IllegalStateException("CompositionLocal LocalHostDefaultProvider not present")
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> {
                MBApplication.mainActivity.openDrawer(true)
                Unit
            }
            // A new client is built on every call with this code.
            5 -> OkHttpClient()
            6 -> null
            7 -> FallbackIndication
            8 -> 0L
            9 -> {
                // The cast server is stopped only when present and alive, but the stored reference
                // is cleared in every case.
                val server = InlineVideoCast.initialized
                if (server != null && server.isAlive) {
                    server.stop()
                }
                InlineVideoCast.initialized = null
                Unit
            }
            10 -> {
                try {
                    // Only whether the shared cast context can be obtained matters: its value is
                    // dropped, and any exception becomes false after a warning log.
                    CastContext.getSharedInstance(MBApplication.context)
                    true
                } catch (e: Exception) {
                    Timber.w(e, "Cast unavailable \u2014 Google Play Services missing or outdated")
                    false
                }
            }
            11 -> MBApplication.scope
            12 -> {
                val slot: MediaSlot? = MediaCenter.current.value
                // With no current slot the safe call yields null, which is not equal to
                // INLINE_VIDEO, so the result is false.
                slot?.kind == MediaKind.INLINE_VIDEO
            }
            13 -> {
                Spaces.isAnyLiveSpaceInPip()
            }
            14 -> {
                InlineVideoCenter.isCastActive = false
                Unit
            }
            15 -> {
                val mainActivity = MBApplication.mainActivity
                mainActivity.startActivity(Intent(mainActivity, VideoFullscreenActivity::class.java))
                Unit
            }
            16 -> {
                AppConfig.getVideoCompletionTriggerPercentage()
            }
            17 -> {
                AppConfig.getVideoProgressFrequency()
            }
            18 -> {
                SmallDialog(content = `ComposableSingletons$InlineVideoCenterKt`.INSTANCE.`getLambda$410974501$app`()).show()
                Unit
            }
            19 -> {
                VideoPlayerEngine.buildPlayer(MBApplication.context)
            }
            20 -> {
                MBApplication.scope
            }
            21 -> {
                InlineVideoCast.playOnReceiver()
                Unit
            }
            22 -> {
                Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.CONTINUOUS_PLAYBACK)
            }
            23 -> {
                true
            }
            24 -> {
                SharedPrefUtil.getBoolean(SharedPrefsConfig.videoCaptionsEnabledKey)
            }
            // Pairs the current network's id with the current user's id.
            25 -> PlaybackSessionIdentity(Network.current().id, User.current().id)

            26 -> {
                val context = MBApplication.context
                try {
                    // Android throws IllegalStateException when the app may not start a background
                    // service; the failure is logged and the call still returns Unit.
                    context.startService(Intent(context, VideoSessionService::class.java))
                } catch (e: IllegalStateException) {
                    Timber.e(e, "VideoSessionService could not start; playback will not survive backgrounding")
                }
                Unit
            }
            27 -> {
                // The live session is released before the service is told to stop.
                VideoSessionService.releaseLiveSession()
                val context = MBApplication.context
                context.stopService(Intent(context, VideoSessionService::class.java))
                Unit
            }
            28 -> {
                Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.CONTINUOUS_PLAYBACK)
            }
            else -> null
        }
    }
}
