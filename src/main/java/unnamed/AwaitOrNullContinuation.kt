package unnamed

import com.airbnb.lottie.compose.awaitOrNull

/**
 * Continuation that re-enters [awaitOrNull] when resumed.
 */
class AwaitOrNullContinuation {

    /**
     * The argument is always null, and the result comes back untyped as Any?.
     */
    suspend operator fun invoke(): Any? = (com.airbnb.lottie.compose.LottieCompositionResult::awaitOrNull as suspend (com.airbnb.lottie.compose.LottieCompositionResult?) -> Any?)(null)
}
