package unnamed

import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.awaitOrNull

/**
 * Continuation that re-enters [awaitOrNull] on [result] when resumed.
 */
class AwaitOrNullContinuation(private val result: LottieCompositionResult) {

    /**
     * The result comes back untyped as Any?.
     */
    suspend operator fun invoke(): Any? = result.awaitOrNull()
}
