/*
 * Reduces a 16-bit PCM WAV file to at most 200 peak amplitudes. `generateWaveform` reads the whole
 * file on the IO dispatcher and asks `pcmData` to walk the RIFF chunks for the sample bytes. It
 * spreads the samples evenly over the buckets, keeps each bucket's largest magnitude, then divides
 * every bucket by the loudest one.
 */
package com.syrino.android.features.audio

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads amplitudes from audio files: 16-bit PCM WAV files give [SAMPLES] peaks scaled to 0..1
 * against the loudest; other containers give an empty waveform.
 */
class WaveformGenerator {

    suspend fun generateWaveform(file: File): FloatArray = withContext(Dispatchers.IO) {
        val bytes = file.readBytes()
        val data = pcmData(bytes) ?: return@withContext FloatArray(0)
        val samples = data.remaining() / 2
        if (samples == 0) return@withContext FloatArray(0)
        val buckets = minOf(SAMPLES, samples)
        val peaks = FloatArray(buckets)
        for (i in 0 until samples) {
            // Sample i maps to a bucket in proportion to its position, and Long arithmetic keeps i
            // * buckets from overflowing. Example: with 1000 samples and 200 buckets, samples 0..4
            // fill bucket 0 and samples 995..999 fill bucket 199.
            val bucket = (i.toLong() * buckets / samples).toInt()
            peaks[bucket] = maxOf(peaks[bucket], abs(data.getShort(data.position() + i * 2).toFloat()))
        }
        val loudest = peaks.maxOrNull() ?: 0f
        // A silent file stays all zeros instead of being divided by zero.
        if (loudest == 0f) peaks else FloatArray(buckets) { peaks[it] / loudest }
    }

    /** The "data" chunk of a 16-bit PCM RIFF/WAVE file, or null for anything else. */
    private fun pcmData(bytes: ByteArray): ByteBuffer? {
        if (bytes.size < 12 || String(bytes, 0, 4) != "RIFF" || String(bytes, 8, 4) != "WAVE") return null
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        var offset = 12
        var bitsPerSample = 0
        while (offset + 8 <= bytes.size) {
            val id = String(bytes, offset, 4)
            // The chunk size is a little-endian int that follows the four-byte id.
            val size = buffer.getInt(offset + 4)
            val start = offset + 8
            when (id) {
                "fmt " -> bitsPerSample = buffer.getShort(start + 14).toInt()
                "data" -> {
                    if (bitsPerSample != 16) return null
                    // A data chunk whose declared size runs past the end is cut to the bytes
                    // actually present.
                    val end = minOf(bytes.size, start + size)
                    return ByteBuffer.wrap(bytes, start, end - start).slice().order(ByteOrder.LITTLE_ENDIAN)
                }
            }
            // RIFF chunks are padded to an even length, so an odd size skips one extra byte.
            offset = start + size + (size and 1)
        }
        return null
    }

    private companion object {
        const val SAMPLES = 200
    }
}
