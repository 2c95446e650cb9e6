/*
 * Runs one zero-argument call against a stored target, with a byte kind choosing what the call
 * does, so one class serves many different callbacks. The constructor fixes the target and the
 * kind, and invoke casts the target to the type its branch needs. Depending on the branch, invoke
 * builds a view binding from a component's root view, fires a callback stored on a state object,
 * navigates, logs analytics, reads fragment arguments, or saves and restores state. Branches that
 * only have side effects return Unit, and the others return the binding or value they compute. The
 * only state that lasts between calls is what a branch writes onto its target: the model's
 * location result, the view model's streak flag, or the holder's entered flag.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.compose.foundation.gestures.Scrollable2DNode;
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper;
import androidx.compose.runtime.saveable.Saver;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateReader;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.SavedStateWriter;

import com.syrino.android.app.analytics.ObjectType;
import com.syrino.android.app.analytics.ViewScreenAnalyticsEventModel;
import com.syrino.android.app.analytics.ViewScreenEvent;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.navigation.commands.NavigateToProfile;
import com.syrino.android.app.scope.MNNetworkScope;
import com.syrino.android.app.scope.MNUserScope;
import com.syrino.android.data.json.MemberData;
import com.syrino.android.data.json.PersonThinData;
import com.syrino.android.data.json.PersonTinyData;
import com.syrino.android.databinding.ComponentPostChecklistBinding;
import com.syrino.android.databinding.ComponentPostNavigationCardBinding;
import com.syrino.android.databinding.ComponentPriceBinding;
import com.syrino.android.databinding.ComponentProductListItemBinding;
import com.syrino.android.databinding.ComponentProductListItemPriceBinding;
import com.syrino.android.databinding.ComponentProgressBarBinding;
import com.syrino.android.databinding.ComponentQuizAnswerBinding;
import com.syrino.android.databinding.ComponentRewardStatusBinding;
import com.syrino.android.databinding.TitleGutterRichBinding;
import com.syrino.android.features.content.shared.ProductListItemComponent;
import com.syrino.android.features.content.shared.ProductListItemPriceComponent;
import com.syrino.android.features.detail.components.PostNavigationCardComponent;
import com.syrino.android.features.invite.components.RewardStatusComponent;
import com.syrino.android.features.invite.screens.InviteFragment;
import com.syrino.android.features.invite.screens.ReferredUserJoinedFragment;
import com.syrino.android.features.location.screens.LocationDrilldownFragment;
import com.syrino.android.features.media.progress.ProgressBarComponent;
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget;
import com.syrino.android.features.profile.models.PersonState;
import com.syrino.android.features.profile.models.SimilaritiesState;
import com.syrino.android.features.profile.models.SupplementalDataState;
import com.syrino.android.features.profile.screens.ProfileFragment;
import com.syrino.android.features.profile.screens.ProfileScreenKt;
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel;
import com.syrino.android.features.quiz.components.QuizAnswerComponent;
import com.syrino.android.features.quiz.components.QuizResultsItemComponent;
import com.syrino.android.features.quiz.screens.QuizFragment;
import com.syrino.android.features.quiz.screens.QuizQuestionFragment;
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistComponent;
import com.syrino.android.ui.components.PriceComponent;
import com.syrino.android.ui.components.ViewComponent;
import com.syrino.android.ui.components.subcomponent.title.RichGutterItem;
import com.syrino.android.ui.components.todo.base.BaseComponent;
import com.syrino.android.ui.compose.components.avatar.AvatarSize;
import com.syrino.android.ui.fragments.MBFragment;
import com.syrino.android.ui.views.IconView;
import com.syrino.android.utils.NavigationUtilsKt;

import io.intercom.android.sdk.survey.QuestionState;
import io.intercom.android.sdk.ui.preview.model.PreviewUiState;
import io.intercom.android.sdk.ui.preview.ui.PreviewRootScreenKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * This zero-argument function chooses its branch from kind. The target must have the type that
 * branch casts to, or invoke throws ClassCastException. Kinds 0 to 5, 14, 16, 23 and 24 build a
 * view binding over the component's root view.
 */
public final class ComponentInvoker implements Function0 {
    /**
     * Picks the branch in invoke. Because it is final, an instance runs the same branch on every
     * call; byte values without their own case, negative ones included, reach the default branch.
     */
    public final byte kind;
    /**
     * The object each branch casts and acts on. Its required type depends on kind, and a mismatch
     * shows up only when invoke runs, not when the instance is built.
     */
    public final Object target;

    /**
     * Both values are stored without checks, so a target of the wrong type, or a null one, is
     * noticed no earlier than invoke.
     */
    public ComponentInvoker(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each call runs the chosen branch again from scratch; no result is remembered between calls.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BaseComponent component = (PostChecklistComponent) target;
                PostChecklistComponent.Companion companion = PostChecklistComponent.Companion;
                // A new binding is made from the root view on every call. Nothing is cached here.
                return ComponentPostChecklistBinding.bind(component.getRootView());
            }
            // Works like kind 0: a new navigation-card binding is made over the component's
            // current root view each time.
            case 1: {
                BaseComponent component = (PostNavigationCardComponent) target;
                KProperty[] properties = PostNavigationCardComponent.delegatedProperties;
                return ComponentPostNavigationCardBinding.bind(component.getRootView());
            }
            // This branch does nothing of its own: it passes the preview state on and returns
            // whatever that call yields.
            case 2: {
                return PreviewRootScreenKt.c((PreviewUiState) target);
            }
            // The price binding is rebuilt from the root view on each call, so callers that want
            // one binding should keep the first result.
            case 3: {
                BaseComponent priceComponent = (PriceComponent) target;
                KProperty[] properties = PriceComponent.delegatedProperties;
                return ComponentPriceBinding.bind(priceComponent.getRootView());
            }
            case 4: {
                BaseComponent component = (ProductListItemComponent) target;
                KProperty[] properties = ProductListItemComponent.delegatedProperties;
                return ComponentProductListItemBinding.bind(component.getRootView());
            }
            case 5: {
                BaseComponent priceComponent = (ProductListItemPriceComponent) target;
                KProperty[] properties = ProductListItemPriceComponent.delegatedProperties;
                return ComponentProductListItemPriceBinding.bind(priceComponent.getRootView());
            }
            case 6: {
                // The cast requires the profile edit model itself; another view model type throws
                // ClassCastException before any navigation happens.
                ProfileEditFragmentModel model = (ProfileEditFragmentModel) target;
                // The result handle from the location drilldown is kept on the model. Any handle
                // stored earlier is replaced.
                model.locationResult = FragmentNavigator.showFragmentForResult(new LocationDrilldownFragment());
                return Unit.INSTANCE;
            }
            case 7: {
                // The seen flag lives on the fragment's view model, so it lasts as long as that
                // view model, not just this fragment instance.
                ProfileFragment fragment = (ProfileFragment) target;
                ProfileFragment.Companion companion = ProfileFragment.Companion;
                // Logs the streak calendar view only the first time it is shown
                if (!fragment.getViewModel().getStreakCalendarSeen()) {
                    new ViewScreenAnalyticsEventModel(ViewScreenEvent.PROFILE_STREAK_CALENDAR, ObjectType.STREAK_CALENDAR, "daily_visit_streak_calendar", null, null, 24, null).logEvent();
                    // The flag is set only after logging, so later calls log nothing for this view
                    // model.
                    fragment.getViewModel().setStreakCalendarSeen(true);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Here the target is cast straight to Success, so a Loading or Error state fails
                // at this line.
                PersonState.Success success = (PersonState.Success) target;
                AvatarSize avatarSize = ProfileScreenKt.avatarSize;
                // This opens the profile editor scrolled to the location section.
                success.getOnEditClick().invoke(ProfileEditScrollTarget.Location.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9: {
                PersonState state = (PersonState) target;
                AvatarSize avatarSize = ProfileScreenKt.avatarSize;
                ((PersonState.Success) state).getOnEditClick().invoke(ProfileEditScrollTarget.None.INSTANCE);
                return Unit.INSTANCE;
            }
            case 10: {
                SimilaritiesState state = (SimilaritiesState) target;
                AvatarSize avatarSize = ProfileScreenKt.avatarSize;
                ((SimilaritiesState.Error) state).getOnRetry().invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                SupplementalDataState.Error error = (SupplementalDataState.Error) target;
                AvatarSize avatarSize = ProfileScreenKt.avatarSize;
                // The retry callback runs once per invoke, and its result is discarded in favor of
                // Unit.
                error.getOnRetry().invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                // The target must be an MNUserScope, even though only the network lookup from
                // MNNetworkScope is used below.
                MNNetworkScope scope = (MNUserScope) target;
                AvatarSize avatarSize = ProfileScreenKt.avatarSize;
                // The invite is built for the id of the scope's current network and shown
                // immediately.
                InviteFragment.Companion.createForSpace(scope.getNetwork().getId()).show();
                return Unit.INSTANCE;
            }
            case 13: {
                // Only the id is read, yet the cast demands PersonThinData; a plain PersonTinyData
                // target throws ClassCastException.
                PersonTinyData person = (PersonThinData) target;
                AvatarSize avatarSize = ProfileScreenKt.avatarSize;
                // This navigates to the person's profile by id. Every other navigation argument is
                // left at its default.
                NavigationUtilsKt.sendNavigationCommand(new NavigateToProfile(person.id, null, false, null, null, null, 62, null));
                return Unit.INSTANCE;
            }
            case 14: {
                // Works like the other binding branches: the progress bar binding is built over
                // the component's root view.
                BaseComponent progressBarComponent = (ProgressBarComponent) target;
                KProperty[] properties = ProgressBarComponent.delegatedProperties;
                return ComponentProgressBarBinding.bind(progressBarComponent.getRootView());
            }
            case 15: {
                return QuestionState.a((QuestionState) target);
            }
            case 16: {
                // A quiz answer binding is built fresh from the root view; repeated calls give
                // separate binding objects over the same views.
                BaseComponent component = (QuizAnswerComponent) target;
                KProperty[] properties = QuizAnswerComponent.delegatedProperties;
                return ComponentQuizAnswerBinding.bind(component.getRootView());
            }
            case 17: {
                MNAction action = (MNAction) target;
                // Kinds 17 and 18 behave the same: each runs the given action once and returns
                // Unit.
                QuizFragment.Companion companion = QuizFragment.Companion;
                action.run();
                return Unit.INSTANCE;
            }
            case 18: {
                // Kind 18 repeats kind 17. Any exception from the action propagates out of invoke
                // unchanged.
                MNAction action = (MNAction) target;
                QuizFragment.Companion companion = QuizFragment.Companion;
                action.run();
                return Unit.INSTANCE;
            }
            case 19: {
                Fragment fragment = (QuizQuestionFragment) target;
                QuizQuestionFragment.Companion companion = QuizQuestionFragment.Companion;
                // Fragment arguments may be null. In that case, or when "position" is absent, the
                // position is 0.
                BaseBundle arguments = fragment.getArguments();
                int position = 0;
                if (arguments != null) {
                    position = arguments.getInt("position");
                }
                // The int is boxed to an Integer because invoke returns Object; for example,
                // arguments holding position 3 give 3.
                return position;
            }
            case 20: {
                BaseComponent component = (QuizResultsItemComponent) target;
                int stable = QuizResultsItemComponent.$stable;
                // A new IconView is made on every call. requireNonNull throws NullPointerException
                // when getViewContext returns null, so this branch works only while the component
                // has a view context.
                return new ViewComponent<IconView>(
                        new IconView(
                                Objects.requireNonNull(component.getViewContext()),
                                null, 0, 6, null
                        )
                );
            }
            case 21: {
                MBFragment fragment = (ReferredUserJoinedFragment) target;
                ReferredUserJoinedFragment.Companion companion = ReferredUserJoinedFragment.Companion;
                // A fresh MemberData is passed as the fallback value for the "user" argument.
                return (MemberData) fragment.getArgumentSafe("user", new MemberData());
            }
            case 22: {
                ContentCompositionHolder holder = (ContentCompositionHolder) target;
                // The entered flag is set before the callback runs, so the callback already sees
                // the holder marked as entered.
                holder.entered = true;
                // The flag is set but never tested, so each invoke runs the callback again, even
                // when the holder is already marked as entered.
                holder.callback.onContentEnteredComposition();
                return Unit.INSTANCE;
            }
            case 23: {
                // The reward status binding is built over the component's root view, in the same
                // way as the other binding kinds.
                BaseComponent statusComponent = (RewardStatusComponent) target;
                KProperty[] properties = RewardStatusComponent.delegatedProperties;
                return ComponentRewardStatusBinding.bind(statusComponent.getRootView());
            }
            case 24: {
                // The gutter item is treated as a BaseComponent, so its root view supplies the
                // views that the rich title gutter binding looks up.
                BaseComponent gutterItem = (RichGutterItem) target;
                KProperty[] properties = RichGutterItem.delegatedProperties;
                return TitleGutterRichBinding.bind(gutterItem.getRootView());
            }
            case 25: {
                androidx.compose.runtime.saveable.a_2 holder = (androidx.compose.runtime.saveable.a_2) target;
                Saver saver = holder.a;
                Object value = holder.d;
                Object saved = null;
                // Only a non-null value reaches the saver. A null value goes to Checks.error
                // instead.
                if (value != null) {
                    // The holder itself is passed as the save scope, so the saver can query the
                    // holder while converting the value.
                    saved = saver.save(holder, value);
                } else {
                    // If Checks.error returns instead of throwing, saved is still null and the
                    // branch returns null.
                    Checks.error("Value should be initialized");
                }
                return saved;
            }
            case 26: {
                // The controller read from the wrapper may be null, and the branch checks for that
                // before doing any work.
                SavedStateRegistryController controller = ((SaveableStateRegistryWrapper) target).c;
                Object savedState = null;
                // With no controller, nothing is saved and null is returned.
                if (controller != null) {
                    Map map = CollectionMaps.emptyMap();
                    Pair[] pairs;
                    // An empty map gives a zero-length array, so bundleOf starts from an empty
                    // bundle; for example, no entries means only what the controller writes ends
                    // up in it.
                    if (map.isEmpty()) {
                        pairs = new Pair[0];
                    } else {
                        // Each map entry becomes a pair that seeds the bundle before the
                        // controller writes its own state into it.
                        ArrayList list = new ArrayList<>(map.size());
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            // Each entry's key is passed as a String, so a map whose keys are not
                            // strings fails with ClassCastException here.
                            EntryPairs.addPair(entry, (String) entry.getKey(), list);
                        }
                        // Passing a zero-length array lets toArray allocate an array of exactly
                        // list.size() pairs.
                        pairs = (Pair[]) list.toArray(new Pair[0]);
                    }
                    // bundleOf takes varargs, so the copied array supplies the initial key-value
                    // pairs.
                    Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
                    SavedStateWriter.constructor_impl(bundle);
                    // The controller writes into the same bundle that is returned below.
                    controller.performSave(bundle);
                    // An empty bundle is reported as nothing saved
                    if (!SavedStateReader.isEmpty_impl(SavedStateReader.constructor_impl(bundle))) {
                        savedState = bundle;
                    }
                }
                return savedState;
            }
            case 27: {
                // The owner is passed through unchanged, and the lifecycle library's saved-state
                // handles view model for it is the result.
                return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) target);
            }
            case 28: {
                SavedStateRegistryOwner owner = (SavedStateRegistryOwner) target;
                // A Recreator is registered as an observer on the owner's lifecycle.
                owner.getLifecycle().addObserver(new Recreator(owner));
                return Unit.INSTANCE;
            }
            default: {
                // Every kind above 28 lands here and reports whether the node is attached.
                return ((Scrollable2DNode) target).isAttached();
            }
        }
    }
}
