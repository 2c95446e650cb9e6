/*
 * Uploads in two steps: the mutation callback stores the session, and only then are the file's
 * bytes read and sent with PUT to the session link on the IO dispatcher. A missing uri, a missing
 * session, a failed transfer or a view that is gone each give null.
 */
package com.syrino.android.features.media.universal

import com.syrino.android.contexts.MBApplication
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.Config
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.graphql.generated.CreateUploadSessionMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.UploadMutationCoroutine

/**
 * Sends a picked file to the server: the upload mutation opens a session, then the file's bytes go
 * to the session's link. Answers the session's id once stored; null after a failure, which
 * [onError] hears, or when [handler]'s view is gone.
 */
object UniversalUpload {

    /**
     * Returns null without calling onError itself when the file has no uri, when no session was
     * stored, or when the view is gone after the transfer.
     */
    suspend fun upload(handler: SubscriptionHandler, file: LocalFileInfo, onError: MNConsumer<CommandError>): String? {
        val uri = file.uri ?: return null
        // Files without a type are sent as generic binary.
        val contentType = file.mimeType ?: "application/octet-stream"
        var session: CreateUploadSessionMutation.UploadSession? = null
        // Only the success callback sets session; any other outcome leaves it null for the check
        // below.
        UploadMutationCoroutine(
            CreateUploadSessionMutation(uri.lastPathSegment ?: "file", contentType),
            handler,
            { data -> session = (data as CreateUploadSessionMutation.Data).createUploadSession },
            onError,
        ).invoke()
        val target = session ?: return null
        // Both the stream read and the blocking call run off the main thread.
        val stored = withContext(Dispatchers.IO) {
            // Any exception in this block, such as a stream that will not open, a link that cannot
            // be resolved or a network error, becomes false.
            runCatching {
                // The whole file is read into memory before it is sent.
                val bytes = MBApplication.context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                // The session url is resolved against the server url, so a relative path lands on
                // that host while an absolute link stays as given.
                val request = Request.Builder()
                    .url(Config.getServerUrl().toHttpUrl().resolve(target.url)!!)
                    .put(bytes.toRequestBody(contentType.toMediaType()))
                    .build()
                // True only for a 2xx status; use closes the response.
                CommandExecutor.baseHttpClient.newCall(request).execute().use { it.isSuccessful }
            }.getOrDefault(false)
        }
        // Checked after the transfer, so a screen closed in the meantime gets neither an id nor an
        // error.
        if (!handler.isViewAvailable()) return null
        if (!stored) onError.accept(CommandError.badResponse())
        return if (stored) target.id else null
    }
}
