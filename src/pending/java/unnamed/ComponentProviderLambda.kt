/*
 * Turns a captured target and a kind code into a value on demand. Most kinds cast the target to a
 * view component and bind a generated view binding to its root view. Others return the target
 * itself, a count, a system service or an OkHttp factory, and a few run a side effect and return
 * Unit. Every call repeats the work, and nothing is stored between calls. A target whose type does
 * not match its kind makes the cast throw ClassCastException.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.tooling.animation.ClockInfo
import com.syrino.android.data.models.User
import com.syrino.android.databinding.ComponentButtonBinding
import com.syrino.android.databinding.ComponentIconGroupBinding
import com.syrino.android.databinding.ComponentImageAttachmentBinding
import com.syrino.android.databinding.ComponentImageBinding
import com.syrino.android.databinding.ComponentImageBoxBinding
import com.syrino.android.databinding.ComponentInternalLinkAttachmentBinding
import com.syrino.android.databinding.ComponentInternalLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentInternalOnboardingFooterBinding
import com.syrino.android.databinding.ComponentInternalOnboardingHeaderBinding
import com.syrino.android.databinding.ComponentItemPreviewCardBinding
import com.syrino.android.databinding.ComponentMembershipStatusStepBinding
import com.syrino.android.databinding.ComponentSplitContainerBinding
import com.syrino.android.databinding.TitleGutterIconBinding
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.content.shared.ItemPreviewCardComponent
import com.syrino.android.features.leaderboard.models.LeaderboardState
import com.syrino.android.features.media.attachments.image.ImageAttachmentComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentSmallComponent
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.InlineVideoCourseCompletion
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components.InternalMembershipStatusStepComponent
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.adapters.GenericListAdapter
import com.syrino.android.ui.components.IconGroupComponent
import com.syrino.android.ui.components.ImageBoxComponent
import com.syrino.android.ui.components.ImageComponent
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.subcomponent.title.IconGutterItem
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource
import com.syrino.android.ui.dialogs.compose.ImageViewerState
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedChildListFragment
import com.syrino.android.R
import io.intercom.android.sdk.m5.inbox.InboxViewModel
import io.intercom.android.sdk.survey.ui.IntercomSurveyActivity
import io.intercom.android.sdk.ui.preview.ui.IntercomPreviewActivity
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.WebSocket
import timber.log.Timber

// Each kind produces a different lazily created value for the captured target.
class ComponentProviderLambda(private val target: Any, private val kind: Byte) : Function0<Any?> {
    /**
     * Kinds 0 to 28 have their own branch; every other value, negative ones included, falls
     * through to the button binding in else.
     */
    override operator fun invoke(): Any? {
        return when(this.kind) {
            0.toByte() -> {
                val component = this.target as HorizontalSplitContainerComponent
                // Binds to the child with id split_component when the root contains it, and
                // otherwise to the root view itself, so a layout without that id still binds.
                val view = component.rootView.findViewById<View>(R.id.split_component)
                ComponentSplitContainerBinding.bind(view ?: component.rootView)
            }
            // Kinds 1 to 5 differ only in component type and binding class; bind attaches to the
            // component's existing root view and inflates nothing.
            1.toByte() -> ComponentIconGroupBinding.bind((this.target as IconGroupComponent).rootView)
            2.toByte() -> TitleGutterIconBinding.bind((this.target as IconGutterItem).rootView)
            3.toByte() -> ComponentImageAttachmentBinding.bind((this.target as ImageAttachmentComponent).rootView)
            4.toByte() -> ComponentImageBoxBinding.bind((this.target as ImageBoxComponent).rootView)
            5.toByte() -> ComponentImageBinding.bind((this.target as ImageComponent).rootView)
            // Returns the captured File as is, with no check that it exists.
            6.toByte() -> this.target as File
            // Returns the image count as read at call time; kind 26 does the same for gift
            // leaderboards.
            7.toByte() -> (this.target as ImageViewerState).images.size
            // Kinds 8, 12 and 13 pass the target to a static helper on its own class and return
            // that helper's result unchanged.
            8.toByte() -> InboxViewModel.a(this.target as InboxViewModel)
            9.toByte() -> (this.target as ClockInfo).maxDurationPerIterationMillis
            10.toByte() -> {
                var v: VideoPlaybackSource = this.target as VideoPlaybackSource
                // The log line runs before the null checks, so null ids are logged too.
                Timber.d("Course %d lesson %d marked complete from inline playback.", v.courseId, v.sourcePostId)
                // Local copies let the null checks smart-cast. A completion event goes out only
                // when both the course id and the source post id are non-null; otherwise this
                // branch only logs.
                val courseId = v.courseId
                if (courseId != null) {
                    val sourcePostId = v.sourcePostId
                    if (sourcePostId != null) {
                        InlineVideoCenter.courseCompletionEvents.tryEmit(
                            InlineVideoCourseCompletion(courseId, sourcePostId)
                        )
                    }
                }
                // Side-effect kinds return Unit so the function still yields a value.
                Unit
            }
            // Looks up the service by the name "input_method" on the context reached through the
            // target. The cast to a non-null InputMethodManager throws if the lookup returns null.
            11.toByte() -> (this.target as InputMethodManagerImpl).a.context.getSystemService("input_method") as InputMethodManager
            12.toByte() -> IntercomPreviewActivity.d(this.target as IntercomPreviewActivity)
            13.toByte() -> IntercomSurveyActivity.f(this.target as IntercomSurveyActivity)
            14.toByte() -> {
                var handler: SubscriptionHandler = this.target as SubscriptionHandler
                // Records Intercom use on the current user, then commits that change with the
                // handler and two callback objects built fresh on each call.
                val user = User.current()
                user.trackUsedIntercom()
                user.commitChanges(handler, StatelessCallbackLambda(23), StatelessConsumerLambda(25))
                Unit
            }
            15.toByte() -> ComponentInternalLinkAttachmentBinding.bind((this.target as InternalLinkAttachmentDefaultComponent).rootView)
            16.toByte() -> ComponentInternalLinkSmallAttachmentBinding.bind((this.target as InternalLinkAttachmentSmallComponent).rootView)
            17.toByte() -> ComponentMembershipStatusStepBinding.bind((this.target as InternalMembershipStatusStepComponent).rootView)
            18.toByte() -> ComponentInternalOnboardingFooterBinding.bind((this.target as InternalOnboardingFooterComponent).rootView)
            19.toByte() -> ComponentInternalOnboardingHeaderBinding.bind((this.target as InternalOnboardingHeaderComponent).rootView)
            20.toByte() -> ComponentItemPreviewCardBinding.bind((this.target as ItemPreviewCardComponent).rootView)
            // Calls factoryProvider on every invocation, so whether the factory is new or shared
            // depends on that provider. A result of another type makes the cast throw.
            21.toByte() -> (this.target as CallFactoryHolder).factoryProvider.invoke() as Call.Factory
            // Kinds 22 and 23 return the target itself, typed as an OkHttp factory.
            22.toByte() -> this.target as Call.Factory
            23.toByte() -> this.target as WebSocket.Factory
            // Unwraps a Ref that holds a MutableState and returns the state's current value, which
            // may be null. A null element throws on the cast.
            24.toByte() -> ((this.target as Ref.ObjectRef<*>).element as MutableState<*>).value as LayoutCoordinates?
            25.toByte() -> {
                // Redraw is requested only when the node is present; a null field makes this
                // branch a no-op.
                var drawNode: DrawModifierNode? = (this.target as LazyLayoutItemAnimator<*>).j
                drawNode?.invalidateDraw()
                Unit
            }
            26.toByte() -> (this.target as LeaderboardState).giftLeaderboards.size
            27.toByte() -> {
                var fragment: LegacyBaseConversationDetailFragment = this.target as LegacyBaseConversationDetailFragment
                fragment.refresh()
                Unit
            }
            28.toByte() -> {
                val fragment = this.target as LegacyBaseTabbedChildListFragment
                // Builds a new adapter on each call and passes the fragment as both constructor
                // arguments.
                GenericListAdapter(fragment, fragment)
            }
            else -> ComponentButtonBinding.bind((this.target as LegacyButtonComponent).rootView)
        }
    }
}
