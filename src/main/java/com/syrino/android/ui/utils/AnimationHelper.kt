package com.syrino.android.ui.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import com.syrino.android.app.callbacks.MNAction

/** Short view animations: fades, and a view animation resource with an action once it ends. */
object AnimationHelper {

    private const val FADE_MILLIS = 200L

    /** Makes the view shown but transparent, ready to fade in. */
    @JvmStatic
    fun fadeInSetup(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun fadeIn(view: View) {
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_MILLIS).start()
    }

    /** Fades the view out, then takes it out of the layout. */
    @JvmStatic
    fun fadeOut(view: View) {
        view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction { view.visibility = View.GONE }.start()
    }

    /** Plays the animation [animRes] on the view for [duration] ms, then runs [onEnd]. */
    @JvmStatic
    fun runAnimation(view: View, onEnd: MNAction?, @AnimRes animRes: Int, duration: Long) {
        val animation = AnimationUtils.loadAnimation(view.context, animRes)
        animation.duration = duration
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                onEnd?.run()
            }
        })
        view.startAnimation(animation)
    }
}
