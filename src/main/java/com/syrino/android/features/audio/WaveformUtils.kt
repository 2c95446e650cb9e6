package com.syrino.android.features.audio

/** Waveform arithmetic. */
object WaveformUtils {
    /**
     * Resamples amplitudes to [count] bars: each bar is the peak of the samples it covers, or, when
     * there are fewer samples than bars, the nearest sample.
     */
    fun resampleWaveform(samples: FloatArray, count: Int): FloatArray {
        if (count <= 0 || samples.isEmpty()) return FloatArray(0)
        return FloatArray(count) { bar ->
            val start = bar * samples.size / count
            val end = maxOf(start + 1, (bar + 1) * samples.size / count)
            var peak = 0f
            for (i in start until minOf(end, samples.size)) peak = maxOf(peak, samples[i])
            peak.coerceIn(0f, 1f)
        }
    }
}
