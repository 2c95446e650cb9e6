package com.syrino.android.features.audio

import android.content.Context
import com.syrino.android.contexts.MBApplication

/** The speeds voice notes and audio play at, cycled in this order; the choice is kept between launches. */
enum class AudioPlaybackSpeed(val speed: Float) {
    NORMAL(1f),
    FAST(1.5f),
    FASTEST(2f);

    /** The speed after this one, back to normal after the fastest. */
    fun next(): AudioPlaybackSpeed = entries[(ordinal + 1) % entries.size]

    companion object {
        private const val PREFERENCES = "audio_playback"
        private const val KEY_SPEED = "playback_speed"

        val DEFAULT = NORMAL

        /** The entry for a player speed; speeds that are not an entry count as normal. */
        fun fromSpeed(speed: Float): AudioPlaybackSpeed = entries.firstOrNull { it.speed == speed } ?: DEFAULT

        /** The speed saved last, or the default. */
        fun load(): AudioPlaybackSpeed =
            preferences().getString(KEY_SPEED, null)?.let { name -> entries.firstOrNull { it.name == name } } ?: DEFAULT

        fun save(speed: AudioPlaybackSpeed) {
            preferences().edit().putString(KEY_SPEED, speed.name).apply()
        }

        private fun preferences() = MBApplication.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }
}
