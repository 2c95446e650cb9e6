/*
 * Sends a single argument through one of many small behaviours, chosen by the classId given at
 * construction. Some branches cast the argument and read a value from it. Others trigger a side
 * effect, such as starting an onboarding strategy or launching video playback. Many branches
 * ignore the argument and return Unit. Any classId not matched, including negative bytes, treats
 * the argument as a list for FileActionSheetKt.b.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.popup
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.VideoSource
import com.syrino.android.features.media.video.VideoManager
import com.syrino.android.features.memberclusters.models.FeaturedMembersItem
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.graphql.generated.NetworkFeedOptionsQuery
import com.syrino.graphql.generated.SpaceFeedOptionsQuery
import io.intercom.android.sdk.survey.ui.questiontype.files.FileActionSheetKt
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

// Single-argument callback whose behaviour is selected by classId.
class SwitchFunction1(val classId: Byte) : Function1<Any?, Any?> {

    /**
     * Branches that use obj cast it to the type they expect, so an argument of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(obj: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val element = obj as CoroutineContext.Element
                // The element is returned only when it is an executor-backed dispatcher and null
                // otherwise, which picks that dispatcher out of a context's elements.
                return if (element is ExecutorCoroutineDispatcher) element else null
            }
            1 -> return 0.0f
            2 -> return Unit
            3 -> {
                (obj as SemanticsPropertyReceiver).popup()
                return Unit
            }
            4 -> return Unit
            5 -> return Unit
            6 -> {
                val strategy = obj as ExternalOnboardingStrategy
                // This side effect hands the strategy to the shared onboarding navigator.
                ExternalOnboarding.navigator.beginStrategy(strategy)
                return Unit
            }
            7 -> return Unit
            8 -> {
                val item = obj as FeaturedMembersItem
                // Returns the runtime class, so items of different subclasses give different
                // values.
                return item::class
            }
            9 -> {
                val item = obj as FeaturedMembersItem
                return item.key
            }
            10 -> return Unit
            11 -> return Unit
            12 -> return Unit
            13 -> return Unit
            14 -> return Unit
            15 -> return Unit
            16 -> return Unit
            17 -> return Unit
            18 -> return Unit
            19 -> return Unit
            20 -> return Unit
            21 -> return Unit
            22 -> return Unit
            23 -> return Unit
            24 -> return Unit
            25 -> return Unit
            26 -> {
                val data = obj as NetworkFeedOptionsQuery.Data
                return data.network.feedOptions.feedOptionsCore
            }
            27 -> {
                val data = obj as SpaceFeedOptionsQuery.Data
                // The space and its feed options may be null, so unlike branch 26 this branch can
                // return null.
                return data.network.space?.feedOptions?.feedOptionsCore
            }
            28 -> {
                val source = obj as VideoSource
                // Playback is launched against the application's current main activity.
                VideoManager.launch(MBApplication.mainActivity, source)
                return Unit
            }
            else -> return FileActionSheetKt.b(obj as List<*>)
        }
    }
}
