/*
 * Plays a Lottie animation by writing every playback parameter into the receiver's state and then
 * running animateIterations. A null composition or an infinite speed ends at once without
 * animating. Otherwise the running flag is set for the whole run and cleared in finally, whether
 * the iterations finish, throw or are cancelled.
 */
package unnamed

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal suspend fun LottiePlaybackState.animateLottie(
        newIteration: Int,
        newIterations: Int,
        newReverseOnRepeat: Boolean,
        newSpeed: Float,
        newClipSpec: LottieClipSpec?,
        newComposition: LottieComposition?,
        newProgress: Float,
        newUseCompositionFrameRate: Boolean,
        continueFromPreviousAnimate: Boolean,
        cancellationBehavior: LottieCancellationBehavior
    ) {
        iteration.value = newIteration
        iterations.value = newIterations
        reverseOnRepeat.value = newReverseOnRepeat
        speed.value = newSpeed
        clipSpec.value = newClipSpec
        composition.value = newComposition
        progress = newProgress
        useCompositionFrameRate.value = newUseCompositionFrameRate
        // Unless the call continues a previous one, lastFrameNanos is reset to Long.MIN_VALUE,
        // which drops the frame time kept from an earlier call.
        if (!continueFromPreviousAnimate) {
            lastFrameNanos.value = Long.MIN_VALUE
        }

        // There's nothing to play if there's no composition
        if (newComposition == null) {
            setRunning(false)
            return
        }

        if (newSpeed.isInfinite()) {
            // Infinite speed finishes at once: apply the final progress and set the iteration to
            // the iteration count.
            progress = endProgress.value
            setRunning(false)
            iteration.value = newIterations
            return
        }

        setRunning(true)
        try {
            // With OnIterationFinish, NonCancellable shields animateIterations from cancellation
            // of the caller, and the caller's job is still passed in as coroutine. Immediately
            // adds nothing to the context, so cancellation stops the run at once.
            val context = when (cancellationBehavior) {
                LottieCancellationBehavior.OnIterationFinish -> NonCancellable
                LottieCancellationBehavior.Immediately -> EmptyCoroutineContext
            }
            val coroutine = coroutineContext.job
            withContext(context) {
                animateIterations(
                    cancellationBehavior = cancellationBehavior,
                    coroutine = coroutine,
                    iterations = newIterations,
                    iteration = newIteration
                )
            }
            // Because the NonCancellable block can finish after the caller was cancelled, this
            // rethrows that cancellation here instead of returning normally.
            coroutineContext.ensureActive()
        } finally {
            setRunning(false)
        }
}
