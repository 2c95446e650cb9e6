package com.syrino.android.features.audio

/** Why audio could not be loaded or played. */
sealed class AudioError(val message: String) {
    sealed class NetworkError(message: String) : AudioError(message) {
        class Generic(message: String) : NetworkError(message)
    }

    sealed class PlaybackError(message: String) : AudioError(message) {
        class Unknown(message: String) : PlaybackError(message)
    }

    override fun toString(): String = "${javaClass.simpleName}($message)"
}

/** The outcome of an audio request. */
sealed class AudioResult<out T> {
    data class Success<T>(val value: T) : AudioResult<T>()
    data class Failure(val error: AudioError) : AudioResult<Nothing>()
}
