/*
 * Runs one of many small zero-argument actions, chosen by kind, against one untyped target that is
 * cast to the type that kind expects. The results fall into a few groups. Some kinds act only for
 * their side effect and return Unit: closing a session, running callbacks, or starting sign-in or
 * email verification. Others return a Float for app bars and drawers, a split-support status, a
 * view binding bound to a component's root view, or an analytics model or null. Each kind must be
 * paired with a target of the matching type, and a mismatch only throws ClassCastException when
 * invoke runs.
 */
package unnamed

import android.os.Build
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.material.DrawerKt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitController
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.OnboardingViewScreenAnalyticsEventModel
import com.syrino.android.app.analytics.ViewScreenEvent
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNResult
import com.syrino.android.app.component.edit.EditComponent
import com.syrino.android.databinding.ComponentDropdownBinding
import com.syrino.android.databinding.ComponentDynamicTitleHeaderBinding
import com.syrino.android.databinding.ComponentEditBinding
import com.syrino.android.databinding.ComponentEventLinkAttachmentBinding
import com.syrino.android.databinding.ComponentEventLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentExternalLinkAttachmentBinding
import com.syrino.android.databinding.ComponentExternalLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentExternalOnboardingFooterBinding
import com.syrino.android.databinding.ComponentExternalOnboardingHeaderBinding
import com.syrino.android.databinding.ComponentMembershipStatusStepBinding
import com.syrino.android.databinding.ComponentNetworkListItemBinding
import com.syrino.android.databinding.ComponentSignedInAsBinding
import com.syrino.android.databinding.ComponentSocialSigninButtonBinding
import com.syrino.android.databinding.SplashFragmentBrandedBinding
import com.syrino.android.databinding.SplashFragmentBrandedMightyBinding
import com.syrino.android.features.emailverification.models.EmailVerificationViewModel
import com.syrino.android.features.emailverification.screens.EmailUpdateFragment
import com.syrino.android.features.events.components.eventheader.EventHeaderVideoModel
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentSmallComponent
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsComponent
import com.syrino.android.features.onboarding.external.component.ExternalSocialSignInButtonComponent
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.signin.ExternalSignInFragment
import com.syrino.android.features.onboarding.external.screens.authentication.signin.ExternalSignInFragmentModel
import com.syrino.android.features.onboarding.external.screens.selectnetwork.ExternalAddANetworkComponent
import com.syrino.android.features.onboarding.external.screens.selectnetwork.ExternalNetworkListItemComponent
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashBrandedMightyComponent
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashBrandedProComponent
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepComponent
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalScreeningQuestionsFragmentModel
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.components.DropdownComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import timber.log.Timber

// Single generic Function0 parametrized by (target, kind). Centralizes many
// trivial 0-arg lambdas; kind selects the body.
class KindedInvoker(
    val target: Any,
    val kind: Byte
) : Function0<Any?> {
    /**
     * The return type is Any? because the branches yield Unit, Float, status values, bindings or
     * null. The concrete type depends on kind alone.
     */
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                val session = target as TextContextMenuSession
                // Closing the session is the whole action. Unit is returned so the branch fits the
                // shared Any? result.
                session.close()
                Unit
            }
            1 -> {
                val scope = target as TwoRowsTopAppBarOverrideScope
                // If either the scroll behavior or its state is null, the result is a collapsed
                // fraction of 0.0f instead of throwing.
                val behavior = scope.scrollBehavior as TopAppBarScrollBehavior?
                if (behavior != null) {
                    val state = behavior.state
                    if (state != null) state.collapsedFraction else 0.0f
                } else 0.0f
            }
            2 -> {
                val result = target as MNResult
                // safeInvoke receives the result and true, and its return is cast to Boolean. A
                // null or non-Boolean return makes the cast throw. The billing upgrade screen
                // opens only on true.
                val allowed = MNCallback.safeInvoke(result, true) as Boolean
                if (allowed) {
                    WebUiNavigator.Companion.inNetwork().settingsBillingUpgrade().show()
                }
                Unit
            }
            3 -> {
                // Kinds 3 and 11 just run their target. The target must be a
                // PostCommentsToggleCallback or a PendingAction respectively.
                val toggle = target as PostCommentsToggleCallback
                toggle.run()
                Unit
            }
            4 -> {
                val drawerState = target as DrawerState
                // The density stays null until it has been set on the drawer state. Without it no
                // pixel value can be computed, so the error branch runs.
                val density = drawerState.density
                if (density != null) {
                    // Converts inside the density scope, so the returned Float changes with screen
                    // density.
                    with(density) { NavigationDrawerKt.a.toPx() }
                } else {
                    // The message is passed in three parts with the drawer state in the middle. If
                    // fail returns, this branch yields null instead of a Float.
                    ErrorReporting.fail(
                        "The density on DrawerState (",
                        drawerState,
                        ") was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?"
                    )
                    null
                }
            }
            5 -> {
                val drawerState = target as androidx.compose.material.DrawerState
                // Unlike kind 4, this branch has no null check before the pixel conversion, so the
                // result is always a Float when the call succeeds.
                with(drawerState.a()) { DrawerKt.c.toPx() }
            }
            6 -> {
                val component = target as DropdownComponent
                // Binding kinds (6 to 8, 13, 14, 16 to 22, and 26 onward) look up views in the
                // component's existing root view rather than inflating a layout. bind throws if a
                // view id the binding requires is missing from that view.
                val binding = ComponentDropdownBinding.bind(component.getRootView())
                binding
            }
            7 -> {
                val component = target as DynamicTitleHeaderComponent
                val binding = ComponentDynamicTitleHeaderBinding.bind(component.getRootView())
                binding
            }
            8 -> {
                val component = target as EditComponent
                val binding = ComponentEditBinding.bind(component.getRootView())
                binding
            }
            9 -> {
                val fragment = target as EmailUpdateFragment
                val vm = fragment.getViewModel()
                // The view model receives its own onVerifyEmail as the success step and
                // ActionCallback(9) as the error step. This invoker itself only starts the flow.
                vm.startEmailVerification(
                    onVerifyEmail = vm::onVerifyEmail,
                    onError = ActionCallback(9)
                )
                Unit
            }
            10 -> {
                val vm = target as EmailVerificationViewModel
                // Only forwards the success signal. Any state change happens inside the view
                // model.
                vm.processVerificationSuccess()
                Unit
            }
            11 -> {
                val action = target as PendingAction
                action.run()
                Unit
            }
            12 -> {
                val model = target as EventHeaderVideoModel
                // getOnClick is read on every invoke, so whichever handler the model holds at that
                // moment is the one that runs.
                model.getOnClick().invoke()
                Unit
            }
            13 -> {
                val component = target as EventLinkAttachmentDefaultComponent
                val binding = ComponentEventLinkAttachmentBinding.bind(component.getRootView())
                binding
            }
            14 -> {
                val component = target as EventLinkAttachmentSmallComponent
                val binding = ComponentEventLinkSmallAttachmentBinding.bind(component.getRootView())
                binding
            }
            15 -> {
                val backend = target as ExtensionEmbeddingBackend
                // There are three outcomes. A null backend.b gives SPLIT_UNAVAILABLE. Otherwise,
                // API 31 and higher take the status from androidx.window.embedding.c.a with the
                // application context, and lower API levels report SPLIT_AVAILABLE.
                if (backend.b != null) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        androidx.window.embedding.c.a(backend.applicationContext)
                    } else {
                        SplitController.SplitSupportStatus.SPLIT_AVAILABLE
                    }
                } else {
                    SplitController.SplitSupportStatus.SPLIT_UNAVAILABLE
                }
            }
            16 -> {
                val component = target as ExternalAddANetworkComponent
                // Uses the same binding class as kind 20, so the root views of both components
                // must contain that layout's view ids.
                val binding = ComponentNetworkListItemBinding.bind(component.getRootView())
                binding
            }
            17 -> {
                val component = target as ExternalLinkAttachmentDefaultComponent
                val binding = ComponentExternalLinkAttachmentBinding.bind(component.getRootView())
                binding
            }
            18 -> {
                val component = target as ExternalLinkAttachmentSmallComponent
                val binding = ComponentExternalLinkSmallAttachmentBinding.bind(component.getRootView())
                binding
            }
            19 -> {
                val component = target as ExternalMembershipStatusStepComponent
                val binding = ComponentMembershipStatusStepBinding.bind(component.getRootView())
                binding
            }
            20 -> {
                val component = target as ExternalNetworkListItemComponent
                val binding = ComponentNetworkListItemBinding.bind(component.getRootView())
                binding
            }
            21 -> {
                val component = target as ExternalOnboardingFooterComponent
                val binding = ComponentExternalOnboardingFooterBinding.bind(component.getRootView())
                binding
            }
            22 -> {
                val component = target as ExternalOnboardingHeaderComponent
                val binding = ComponentExternalOnboardingHeaderBinding.bind(component.getRootView())
                binding
            }
            23 -> {
                val model = target as ExternalScreeningQuestionsFragmentModel
                // Maps three onboarding strategies to screen events. For example, QUESTIONS_GATE
                // gives PAID_SCREENING_QUESTIONS. Any other strategy, or a null strategy, falls to
                // else.
                val screenEvent = when (model.getStrategyType()) {
                    ExternalOnboardingStrategy.PAID_QUESTIONS_AND_APPROVAL -> ViewScreenEvent.PAID_SCREENING_QUESTIONS_WITH_APPROVAL
                    ExternalOnboardingStrategy.PRIVATE_QUESTIONS_AND_APPROVAL -> ViewScreenEvent.PRIVATE_SCREENING_QUESTIONS
                    ExternalOnboardingStrategy.QUESTIONS_GATE -> ViewScreenEvent.PAID_SCREENING_QUESTIONS
                    else -> null
                }
                if (screenEvent != null) {
                    // Every built model carries ObjectType.MEMBER_FUNNEL, whichever of the three
                    // events was chosen.
                    OnboardingViewScreenAnalyticsEventModel(screenEvent, ObjectType.MEMBER_FUNNEL)
                } else {
                    // An unmatched strategy only logs an error. The null returned means no
                    // analytics model is produced, and nothing is thrown.
                    Timber.Forest.e("Unexpected strategy when determining ViewScreenEvent for analytics.")
                    null
                }
            }
            24 -> {
                val fragment = target as ExternalSignInFragment
                // Sign-in is started directly on the fragment. This branch adds no checks before
                // it.
                fragment.performSignIn()
                Unit
            }
            25 -> {
                val model = target as ExternalSignInFragmentModel
                // Only clears the automatic sign-in flag on the model and returns Unit.
                model.autoSignInMember = false
                Unit
            }
            26 -> {
                val component = target as ExternalSignedInAsComponent
                val binding = ComponentSignedInAsBinding.bind(component.getRootView())
                binding
            }
            27 -> {
                val component = target as ExternalSocialSignInButtonComponent
                val binding = ComponentSocialSigninButtonBinding.bind(component.getRootView())
                binding
            }
            28 -> {
                val component = target as ExternalSplashBrandedMightyComponent
                // Kinds 28 and the final branch bind different splash layouts, one for each
                // branded splash component.
                val binding = SplashFragmentBrandedMightyBinding.bind(component.getRootView())
                binding
            }
            else -> {
                // This branch is reached by kind 29 and by every other unmatched value, including
                // negative bytes. An unexpected kind therefore fails here with ClassCastException
                // unless the target happens to be this component.
                val component = target as ExternalSplashBrandedProComponent
                val binding = SplashFragmentBrandedBinding.bind(component.getRootView())
                binding
            }
        }
    }
}
