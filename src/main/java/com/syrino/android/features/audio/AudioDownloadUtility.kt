/*
 * Streams an HTTP response body to a file through OkHttp on the IO dispatcher and reports the
 * outcome as a sealed result instead of throwing. `download` writes into a uniquely named `.part`
 * sibling and reports progress after each buffer. Only the final rename makes the target appear.
 * Cancellation and I/O errors delete the partial file and map to `Cancelled` or `Error`.
 */
package com.syrino.android.features.audio

import java.io.File
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads audio files with progress. */
object AudioDownloadUtility {

    sealed class DownloadResult {
        data class Success(val file: File) : DownloadResult()
        data class Error(val message: String) : DownloadResult()
        object Cancelled : DownloadResult()
    }

    /**
     * One lazily created client serves every download.
     */
    private val client by lazy { OkHttpClient() }

    /**
     * Writes [url] to [target] through a temporary file of its own, so a failed or cancelled download
     * leaves no partial file and removes none of another download of the same target. Progress is
     * reported in 0..1 when the server sends a length.
     */
    suspend fun download(url: String, target: File, onProgress: (Float) -> Unit): DownloadResult {
        val partial = File(target.parentFile, "${target.name}.${UUID.randomUUID()}.part")
        return try {
            withContext(Dispatchers.IO) {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return@withContext DownloadResult.Error("HTTP ${response.code}")
                    val body = response.body ?: return@withContext DownloadResult.Error("Empty response")
                    val total = body.contentLength()
                    var read = 0L
                    body.byteStream().use { input ->
                        partial.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                // Cancellation is checked between reads, so a cancelled caller
                                // stops the copy before the next buffer is written.
                                ensureActive()
                                val count = input.read(buffer)
                                if (count < 0) break
                                output.write(buffer, 0, count)
                                read += count
                                // Progress is reported only when the length is known, because
                                // `contentLength` is -1 otherwise. Example: 4096 of 16384 bytes
                                // reports 0.25.
                                if (total > 0) onProgress(read.toFloat() / total)
                            }
                        }
                    }
                    // `renameTo` reports failure by returning false rather than throwing, so its
                    // result is checked here.
                    if (!partial.renameTo(target)) return@withContext DownloadResult.Error("Could not store ${target.name}")
                    onProgress(1f)
                    DownloadResult.Success(target)
                }
            }
        } catch (e: CancellationException) {
            partial.delete()
            DownloadResult.Cancelled
        } catch (e: IOException) {
            partial.delete()
            DownloadResult.Error(e.message ?: e.javaClass.simpleName)
        } catch (e: IllegalArgumentException) {
            // `Request.Builder.url` throws this for a malformed URL, before any byte is written.
            DownloadResult.Error(e.message ?: "Invalid URL")
        }
    }
}
