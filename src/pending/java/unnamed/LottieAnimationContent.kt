/*
 * Re-runs LottieAnimation with every argument captured at construction and takes only the Composer
 * from the caller, so a Compose group can draw the same animation again later. Both kind branches
 * make the identical call, so kind has no effect on the result. The first flag word gets bit 0 set
 * before updateChangedFlags, the second goes through updateChangedFlags as it is, and defaultFlags
 * is passed directly.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieDynamicProperties

public class LottieAnimationContent(
    private val composition: LottieComposition?,
    private val clipProvider: () -> Float,
    private val modifier: Modifier,
    private val isPlaying: Boolean,
    private val restartOnPlay: Boolean,
    private val clipToBounds: Boolean,
    private val useCompositionBounds: Boolean,
    private val renderMode: RenderMode,
    private val enableMergePaths: Boolean,
    private val dynamicProperties: LottieDynamicProperties?,
    private val alignment: Alignment,
    private val contentScale: ContentScale,
    private val maintainAspectRatio: Boolean,
    private val dynamicSize: Boolean,
    private val imageAssets: Map<String, Any>,
    private val asyncUpdates: AsyncUpdates,
    private val isReversed: Boolean,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int,
    public val kind: Byte,
) : (Composer, Int) -> Unit {
    /**
     * Arguments reach LottieAnimation in the order they were captured, from composition through
     * isReversed, followed by the composer and the three flag words.
     */
    override fun invoke(composer: Composer, changed: Int) {
        return when (kind) {
            // With changedFlags 6, the first flag word passed on is 6 or 1, which is 7; with
            // changedFlags 7 it stays 7, since the bit is already set.
            0.toByte() -> LottieAnimation(
                composition,
                clipProvider,
                modifier,
                isPlaying,
                restartOnPlay,
                clipToBounds,
                useCompositionBounds,
                renderMode,
                enableMergePaths,
                dynamicProperties,
                alignment,
                contentScale,
                maintainAspectRatio,
                dynamicSize,
                imageAssets,
                asyncUpdates,
                isReversed,
                composer,
                updateChangedFlags(changedFlags or 1),
                updateChangedFlags(changedFlags2),
                defaultFlags,
            )
            else -> LottieAnimation(
                composition,
                clipProvider,
                modifier,
                isPlaying,
                restartOnPlay,
                clipToBounds,
                useCompositionBounds,
                renderMode,
                enableMergePaths,
                dynamicProperties,
                alignment,
                contentScale,
                maintainAspectRatio,
                dynamicSize,
                imageAssets,
                asyncUpdates,
                isReversed,
                composer,
                updateChangedFlags(changedFlags or 1),
                updateChangedFlags(changedFlags2),
                defaultFlags,
            )
        }
    }
}
