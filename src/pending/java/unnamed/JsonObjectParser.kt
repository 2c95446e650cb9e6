package unnamed

import com.datadog.android.sessionreplay.gson.safeGetAsJsonObject
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import kotlin.text.Charsets

/**
 * Transforms the raw body as [ByteArray] into a [JsonObject],
 * or null when the body is not a valid JSON object.
 */
object JsonObjectParser : (ByteArray) -> Any? {
    override fun invoke(body: ByteArray): Any? {
        // Malformed JSON and state errors during conversion both yield null instead of
        // propagating.
        return try {
            // The String constructor replaces invalid UTF-8 sequences rather than throwing.
            val jsonElement = JsonParser.parseString(String(body, Charsets.UTF_8))
            jsonElement.safeGetAsJsonObject()
        } catch (e: JsonParseException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
    }
}
