/*
 * Maps a small integer kind to one of several single-argument actions for Compose code. The
 * actions set semantics test tags or an indeterminate progress range, fill keyframe specs for
 * float animations, clip drawn content to y ≥ 0, switch a graphics layer to offscreen compositing,
 * create a pull-to-refresh state, or forward an answer click. The kind is fixed at construction.
 * invoke then casts its argument to the type that body expects, so a mismatched argument fails
 * with ClassCastException. Most bodies change the receiver and return Unit, but kinds 22 and 25
 * return what they compute.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.material3.tokens.MotionTokens
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.testTag
import com.syrino.android.data.models.Person
import io.intercom.android.sdk.survey.ui.components.QuestionComponentKt
import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData

// Several single-argument lambdas merged into one class; [kind] selects the body.
class ComposeActionLambda(val kind: Byte): (Any?) -> Any? {
    /**
     * The byte is compared as an Int. Any value without a branch, including negative bytes, falls
     * to else and returns Unit without touching p1.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                p1 as SemanticsPropertyReceiver
                // Anything that finds nodes by tag must use this exact string, so renaming it
                // changes what those lookups match.
                p1.testTag = "About Me Section"
                Unit
            }
            1 -> {
                p1 as SemanticsPropertyReceiver
                p1.testTag = "Ambassador Section"
                Unit
            }
            2 -> {
                p1 as SemanticsPropertyReceiver
                p1.testTag = "Referred By Section"
                Unit
            }
            3 -> {
                p1 as SemanticsPropertyReceiver
                p1.testTag = "Referred Members Section"
                Unit
            }
            4 -> {
                p1 as Person
                Unit
            }
            5 -> {
                // Keyframe bodies set durationMillis first and then add keyframes. The easing
                // given with using is attached to that keyframe, and other keyframes keep the
                // spec's default easing. Here the value goes from 0 at 0 ms to 1 at 1000 ms, then
                // holds at 1 until the 1750 ms end.
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 1750
                with(p1) { at(0f, 0) using ProgressIndicatorKt.e }
                p1.at(1f, 1000)
                Unit
            }
            6 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 1800
                with(p1) { at(0f, 0) using androidx.compose.material.ProgressIndicatorKt.d }
                // Reaches 1 at 750 ms of an 1800 ms spec, so the last 1050 ms hold at 1.
                p1.at(1f, 750)
                Unit
            }
            7 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 1800
                // Kinds 7 to 9 share the 1800 ms duration but start later. This one reaches 0 at
                // 333 ms and 1 at 1183 ms, an 850 ms rise.
                with(p1) { at(0f, 333) using androidx.compose.material.ProgressIndicatorKt.e }
                p1.at(1f, 1183)
                Unit
            }
            8 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 1800
                with(p1) { at(0f, 1000) using androidx.compose.material.ProgressIndicatorKt.f }
                p1.at(1f, 1567)
                Unit
            }
            9 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 1800
                // Ends exactly at the duration: 0 at 1267 ms to 1 at 1800 ms, a 533 ms rise.
                with(p1) { at(0f, 1267) using androidx.compose.material.ProgressIndicatorKt.g }
                p1.at(1f, 1800)
                Unit
            }
            10 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 1750
                with(p1) { at(0f, 250) using ProgressIndicatorKt.e }
                p1.at(1f, 1250)
                Unit
            }
            11 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 1332
                with(p1) { at(0f, 0) using androidx.compose.material.ProgressIndicatorKt.h }
                // Rises from 0 to 290 over the first 666 of 1332 ms and holds 290 for the second
                // half. Kind 16 covers the same span in the second half instead.
                p1.at(290f, 666)
                Unit
            }
            12 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 6000
                // There is no keyframe at 0 ms, so the first segment starts from the animation's
                // initial value. It reaches 0.87 at 3000 ms, then falls to 0.1 at the 6000 ms end.
                with(p1) { at(0.87f, 3000) using ProgressIndicatorKt.f }
                p1.at(0.1f, 6000)
                Unit
            }
            13 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 6000
                // Moves in steps of 90. Each 1500 ms block spends 300 ms moving and 1200 ms
                // holding, e.g. 180 is reached at 1800 ms and held to 3000 ms, ending at 360 at
                // 6000 ms. Easing is attached only to the 300 ms keyframe.
                with(p1) { at(90f, 300) using MotionTokens.EasingEmphasizedDecelerateCubicBezier }
                p1.at(90f, 1500)
                p1.at(180f, 1800)
                p1.at(180f, 3000)
                p1.at(270f, 3300)
                p1.at(270f, 4500)
                p1.at(360f, 4800)
                p1.at(360f, 6000)
                Unit
            }
            14 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 1750
                with(p1) { at(0f, 650) using ProgressIndicatorKt.e }
                p1.at(1f, 1500)
                Unit
            }
            15 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 1750
                with(p1) { at(0f, 900) using ProgressIndicatorKt.e }
                p1.at(1f, 1750)
                Unit
            }
            16 -> {
                p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                p1.durationMillis = 1332
                with(p1) { at(0f, 666) using androidx.compose.material.ProgressIndicatorKt.h }
                // durationMillis was just set to 1332, so this keyframe sits at the end: 0 at 666
                // ms rising to 290 at 1332 ms.
                p1.at(290f, p1.durationMillis)
                Unit
            }
            17 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            18 -> {
                p1 as SemanticsPropertyReceiver
                // Marks the node as an indeterminate progress bar, so accessibility services
                // report progress without a current value.
                p1.progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
                Unit
            }
            19 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            20 -> {
                p1 as ContentDrawScope
                // The clip spans every x and every y from 0 downward. Content drawn above the top
                // edge is cut, while overflow to the sides and below stays visible.
                val clipOp = ClipOp.Intersect
                val drawContext = p1.drawContext
                val previousSize = drawContext.size
                // Saving before clipping and restoring in finally keep the clip out of later
                // drawing even if drawContent throws. The size is put back in the same finally
                // block.
                drawContext.canvas.save()
                try {
                    drawContext.transform.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE, clipOp)
                    p1.drawContent()
                } finally {
                    drawContext.canvas.restore()
                    drawContext.size = previousSize
                }
            }
            21 -> {
                p1 as ContentDrawScope
                val clipOp = ClipOp.Intersect
                val drawContext = p1.drawContext
                val previousSize = drawContext.size
                drawContext.canvas.save()
                try {
                    drawContext.transform.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE, clipOp)
                    p1.drawContent()
                } finally {
                    drawContext.canvas.restore()
                    drawContext.size = previousSize
                }
            }
            22 -> {
                p1 as Float
                // Returns the new state instead of Unit. Its Animatable starts at the passed float
                // and uses the standard Float converter.
                PullToRefreshStateImpl(Animatable(p1, Float.VectorConverter))
            }
            23 -> {
                p1 as SemanticsPropertyReceiver
                p1.testTag = "QuadAvatar"
                Unit
            }
            24 -> {
                p1 as GraphicsLayerScope
                // Offscreen compositing renders the layer into its own buffer before drawing it to
                // the destination. Alpha and blending then apply to the layer's content as a
                // whole.
                p1.compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            // Returns whatever QuestionComponentKt.d returns for the answer click.
            25 -> QuestionComponentKt.d(p1 as AnswerClickData)
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
    }
}
