package unnamed

import com.datadog.android.log.internal.logger.DatadogLogHandler
import com.datadog.android.v2.api.EventBatchWriter
import com.datadog.android.v2.api.context.DatadogContext

/**
 * Creates a log event from the captured log parameters and the given [DatadogContext],
 * and writes it with the given [EventBatchWriter] if one was created.
 */
internal class DatadogLogLambda(
    private val logHandler: DatadogLogHandler,
    private val level: Int,
    private val message: String,
    private val throwable: Throwable?,
    private val attributes: Map<String, Any?>,
    private val tags: Set<String>,
    private val loggerName: String,
    private val timestamp: Long,
) : Function2<DatadogContext, EventBatchWriter, Unit> {

    /**
     * All log fields are fixed at construction. Only the context and batch writer change from call
     * to call.
     */
    override fun invoke(context: DatadogContext, writer: EventBatchWriter) {
        val log = logHandler.createLog(
            level, context, message, throwable, attributes, tags,
            loggerName, timestamp,
        )
        // createLog may return null, and then nothing is written.
        log?.let { logHandler.writer.write(writer, it) }
    }
}
