package com.syrino.android.contexts

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.Rational
import androidx.activity.ComponentActivity

/**
 * An activity that shrinks into the system's picture-in-picture window when the user leaves the
 * app while [shouldEnterPip] holds.
 */
abstract class BasePipActivity : ComponentActivity() {

    /** Whether leaving the app now should keep this screen running in a small window. */
    protected abstract fun shouldEnterPip(): Boolean

    /** The window's width over height; the system's default shape when null. */
    protected open fun pipAspectRatio(): Rational? = null

    /** Called as the screen enters and leaves picture-in-picture. */
    protected open fun onPipModeChanged(isInPip: Boolean) = Unit

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (shouldEnterPip() && supportsPip()) enterPictureInPictureMode(pipParams())
    }

    /** Gives the system the window's current shape, e.g. once the video's size is known. */
    protected fun updatePipParams() {
        if (supportsPip()) setPictureInPictureParams(pipParams())
    }

    private fun supportsPip(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    private fun pipParams(): PictureInPictureParams =
        PictureInPictureParams.Builder().setAspectRatio(pipAspectRatio()).build()

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        onPipModeChanged(isInPictureInPictureMode)
    }
}
