/*
 * Holds three untyped captures whose meaning depends on kind. Each branch casts them, and both
 * arguments, to the types it needs, so a mismatched combination fails with a ClassCastException
 * when invoked. Kind 0 reads one batch and hands it to DataUploadRunnable, and releases the latch
 * whether that succeeds or throws. Kind 1 turns a SendTelemetry raw event into a telemetry event
 * and writes it. Other kinds remember two launched effects keyed on the owner, then render the
 * content inside the provided composition locals.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.ComposeViewContext
import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.telemetry.internal.TelemetryEventHandler
import com.datadog.android.telemetry.internal.TelemetryType
import com.datadog.android.v2.api.EventBatchWriter
import com.datadog.android.v2.api.context.DatadogContext
import com.datadog.android.v2.core.internal.data.upload.DataUploadRunnable
import com.datadog.android.v2.core.internal.storage.BatchId
import com.datadog.android.v2.core.internal.storage.BatchReader
import com.datadog.android.v2.core.internal.storage.DataWriter
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope

/**
 * Two-argument callback whose behaviour is selected by [kind]:
 * 0 consumes an upload batch, 1 writes a telemetry event, anything else
 * renders the content of a wrapped composition.
 */
class TaskLambda(
    private val source: Any?,
    private val environment: Any?,
    private val sink: Any?,
    private val kind: Byte
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                // For kind 0, source is the DataUploadRunnable, environment is the DatadogContext
                // and sink is the CountDownLatch.
                val batchId = p1 as BatchId
                val reader = p2 as BatchReader
                val taskLatch = sink as CountDownLatch
                try {
                    val batch = reader.read()
                    val metadata = reader.currentMetadata()
                    DataUploadRunnable.`access$consumeBatch`(source as DataUploadRunnable, environment as DatadogContext, batchId, batch, metadata)
                } finally {
                    // Counting down in finally releases a waiting thread even when reading or
                    // consuming the batch throws.
                    taskLatch.countDown()
                }
                return Unit
            }

            1 -> {
                // For kind 1, environment is the TelemetryEventHandler, source is the raw event
                // and sink is the DataWriter.
                val datadogContext = p1 as DatadogContext
                val eventBatchWriter = p2 as EventBatchWriter
                val telemetryHandler = environment as TelemetryEventHandler
                val rawEvent = source as RumRawEvent.SendTelemetry
                val actualTimestamp = rawEvent.eventTime.timestamp
                // The event time is shifted by the server time offset; e.g. a timestamp of 1000 ms
                // with an offset of 250 ms gives 1250.
                val messageTime = datadogContext.time.serverTimeOffsetMs + actualTimestamp

                val event: Any? = when (rawEvent.type) {
                    TelemetryType.DEBUG -> TelemetryEventHandler.`access$createDebugEvent`(telemetryHandler, datadogContext, messageTime, rawEvent.message)

                    TelemetryType.ERROR ->
                        TelemetryEventHandler.`access$createErrorEvent`(telemetryHandler, datadogContext, messageTime, rawEvent.message, rawEvent.stack, rawEvent.kind)

                    TelemetryType.CONFIGURATION -> {
                        val config = rawEvent.configuration
                        // A configuration event without a config is not dropped; it becomes an
                        // error event with a fixed message.
                        if (config == null) {
                            TelemetryEventHandler.`access$createErrorEvent`(telemetryHandler, datadogContext, messageTime, "Trying to send configuration event with null config", null, null)
                        } else {
                            TelemetryEventHandler.`access$createConfigurationEvent`(telemetryHandler, datadogContext, messageTime, config)
                        }
                    }

                    TelemetryType.INTERCEPTOR_SETUP -> {
                        // This type only sets field e on the handler and produces no event, so
                        // nothing is written.
                        telemetryHandler.e = true
                        null
                    }

                    else -> {
                        // Any other type makes invoke return null rather than Unit.
                        ErrorReporter.noWhenBranchMatched()
                        return null
                    }
                }
                // Null events are skipped, and any other event is written through the batch writer
                // passed as p2.
                if (event != null) {
                    @Suppress("UNCHECKED_CAST")
                    (sink as DataWriter<Any>).write(eventBatchWriter, event)
                }
                return Unit
            }

            else -> {
                // For other kinds, source is the WrappedComposition, environment is the
                // ComposeViewContext and sink is the content lambda.
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val composition = source as WrappedComposition
                // A changed value of 2 in the low bits means the inputs are unchanged, so the
                // composer may skip the whole group.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1723985096, changed, -1, "androidx.compose.ui.platform.WrappedComposition.setContent.<anonymous>.<anonymous> (Wrapper.android.kt:126)")
                    }
                    val owner = composition.owner
                    // Each effect is recreated only when the composition instance changed or
                    // nothing was remembered yet, and the two lookups must stay in this order
                    // because remembered slots are read in sequence.
                    val firstChanged = composer.changedInstance(composition)
                    var firstEffect = composer.rememberedValue()
                    if (firstChanged || firstEffect === Composer.Empty) {
                        firstEffect = SetContentEffectLambda(composition, null, 0.toByte())
                        composer.updateRememberedValue(firstEffect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    LaunchedEffect(owner, firstEffect as suspend CoroutineScope.() -> Unit, composer, 0)
                    val secondChanged = composer.changedInstance(composition)
                    var secondEffect = composer.rememberedValue()
                    if (secondChanged || secondEffect === Composer.Empty) {
                        secondEffect = SetContentEffectLambda(composition, null, 1.toByte())
                        composer.updateRememberedValue(secondEffect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    LaunchedEffect(owner, secondEffect as suspend CoroutineScope.() -> Unit, composer, 0)
                    @Suppress("UNCHECKED_CAST")
                    (environment as ComposeViewContext).`ProvideCompositionLocals$ui`(owner, sink as Function2<Composer, Int, Unit>, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
