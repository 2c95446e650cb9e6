/*
 * Collects flow values in one of two ways, chosen by the kind byte that each secondary constructor
 * fixes. Every field is stored untyped, and emit casts it back to the type its kind needs. Kind 0
 * reads each value as a number and treats a zero as arming a one-shot trigger. The next non-zero
 * value disarms it, starts loadConversation unless a load is already running, and calls the
 * optional callback. Kind 1 runs a CollectBlock for each value through withContextUndispatched in
 * the stored context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.MutableState
import com.syrino.android.features.chat.compose.loadConversation
import com.syrino.android.features.chat.compose.models.ChatConversationModel
import com.syrino.android.features.chat.data.Conversation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched

/**
 * The private constructor sets kind directly, so a field cast in emit only works if the fields
 * match what that kind expects; the two public constructors are the only places that pair them
 * correctly.
 */
internal class ChatConversationCollector private constructor(
    private val contextOrCallback: Any?,
    private val conversationState: Any?,
    private val channelState: Any?,
    private val visibilityState: Any?,
    private val conversation: Any?,
    private val model: Any?,
    private val kind: Byte
) : FlowCollector<Any?> {

    /**
     * Builds the kind 0 collector. Both flags are live Compose states that emit reads and writes
     * on every value, so a caller that shares them sees the changes.
     */
    constructor(
        contextOrCallback: (() -> Unit)?,
        conversationState: MutableState<Boolean>,
        channelState: MutableState<Boolean>,
        conversation: Conversation,
        model: ChatConversationModel,
        visibilityState: MutableState<Boolean>
    ) : this(
        contextOrCallback = contextOrCallback,
        conversationState = conversationState,
        channelState = channelState,
        visibilityState = visibilityState,
        conversation = conversation,
        model = model,
        kind = 0
    )

    /**
     * Builds the kind 1 collector. The job, channel, downstream collector and three-argument
     * function are handed unchanged to each CollectBlock.
     */
    constructor(
        contextOrCallback: CoroutineContext,
        conversationState: Any?,
        channelState: ReceiveChannel<*>,
        visibilityState: FlowCollector<*>,
        conversation: Function3<*, *, *, *>,
        model: CompletableJob
    ) : this(
        contextOrCallback = contextOrCallback,
        conversationState = conversationState,
        channelState = channelState,
        visibilityState = visibilityState,
        conversation = conversation,
        model = model,
        kind = 1
    )

    override suspend fun emit(value: Any?) {
        when (this.kind.toInt()) {
            0 -> {
                // A non-numeric value throws ClassCastException here, because kind 0 relies on an
                // integer signal.
                val i = (value as Number).toInt()
                // In this kind the channelState field is the loading flag given to
                // loadConversation, and the conversationState field is the armed flag.
                val isLoadingState = this.channelState as MutableState<Boolean>
                val armedState = this.conversationState as MutableState<Boolean>
                // Example: the values 0, 4, 7 arm the trigger, then fire it once on 4, then ignore
                // 7 because the trigger is no longer armed.
                if (i == 0) {
                    armedState.value = true
                } else if (armedState.value) {
                    // The flag is cleared before the load starts, so a repeated non-zero value
                    // cannot fire the trigger twice.
                    armedState.value = false
                    // Skipping the load while one is running keeps two loads from overlapping, yet
                    // the callback below still runs.
                    if (!isLoadingState.value) {
                        loadConversation(
                            conversation = this.conversation as Conversation,
                            model = this.model as ChatConversationModel,
                            visibilityState = this.visibilityState as MutableState<Boolean>,
                            isLoadingState = isLoadingState)
                    }

                    (this.contextOrCallback as (() -> Unit)?)?.invoke()
                }

            }
            else -> withContextUndispatched(
                this.contextOrCallback as CoroutineContext,
                Unit,
                this.conversationState as Any,
                CollectBlock(
                    this.channelState as ReceiveChannel<*>,
                    this.visibilityState as FlowCollector<*>,
                    this.conversation as Function3<*, *, *, *>,
                    value,
                    this.model as CompletableJob
                )
            )
        }
    }
}
