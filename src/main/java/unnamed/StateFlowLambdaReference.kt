package unnamed

import com.syrino.android.features.media.inline.InlineVideoNowPlaying

/**
 * Pairs each now-playing value with its string, in that order.
 */
object StateFlowLambdaReference {
  // Suspend-adapted reference to the Pair constructor
  val function: suspend (InlineVideoNowPlaying, String) -> Pair<InlineVideoNowPlaying, String> =
      ::Pair
}
