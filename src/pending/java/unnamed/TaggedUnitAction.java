/*
 * Performs an action chosen by kind and returns its result. Most kinds only read a singleton or
 * static field and return Unit. Kinds 19 and 20 show a new settings fragment. Kind 21 shows an
 * invite screen for the current network, and kind 22 reports whether that network has the location
 * flag on. Kind 23 creates a view-model factory, and kind 26 subscribes to the application event
 * bus. The kind is fixed in the constructor, so a given instance does the same thing on every
 * call.
 */
package unnamed;

import androidx.compose.ui.tooling.ComposeViewAdapter;

import com.syrino.android.app.models.spaces.FeatureFlag;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.features.audio.compose.ComposableSingletons$VoiceNoteDraftComponentKt;
import com.syrino.android.features.invite.screens.InviteFragment;
import com.syrino.android.features.memberclusters.viewmodels.CohostSearchViewModel;
import com.syrino.android.features.members.compose.screens.ComposeGeneralMembersListFragment;
import com.syrino.android.features.members.compose.screens.ComposeMembersFragment;
import com.syrino.android.features.members.compose.screens.ComposeMembersScreenKt;
import com.syrino.android.features.members.compose.viewmodels.ComposeMembersViewModel;
import com.syrino.android.features.profile.screens.ComposableSingletons$YourProfileFragmentKt;
import com.syrino.android.features.settings.fragments.SettingsRootFragment;
import com.syrino.android.features.welcomechecklist.views.dialogs.ComposableSingletons$WelcomeChecklistCompleteDialogKt;
import com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoTransportOverlayKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument function whose action is chosen by {@code kind}.
 */
public final class TaggedUnitAction implements Function0
{
    /**
     * Selects the branch in invoke; any value outside 0 to 28, including negative bytes, falls to
     * the default branch.
     */
    public final byte kind;

    public TaggedUnitAction(byte kind)
    {
        this.kind = kind;
    }

    @Override
    public Object invoke()
    {
        // Every branch returns, and the result type depends on kind: Unit, Boolean, a factory or a
        // subscription. Callers must cast according to the kind they built.
        switch (this.kind)
        {
            // Kinds 0 and 1 read the overlay singleton, which triggers that class's static
            // initialization on first use, and then return Unit.
            case 0:
            {
                ComposableSingletons$VideoTransportOverlayKt videoTransportOverlayKt =
                        ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 1:
            {
                ComposableSingletons$VideoTransportOverlayKt videoTransportOverlayKt =
                        ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                return Unit.INSTANCE;
            }
            // Kinds 2 through 17 are identical: each reads the voice note singleton and returns
            // Unit, so callers cannot tell these kinds apart by their effect or result.
            case 2:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 3:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 4:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 5:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 6:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 7:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 8:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 9:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 10:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 11:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 12:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 13:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 14:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 15:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 16:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 17:
            {
                ComposableSingletons$VoiceNoteDraftComponentKt voiceNoteDraftComponentKt =
                        ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            }
            // Reads the checklist dialog singleton and returns Unit, like the kinds before it.
            case 18:
            {
                ComposableSingletons$WelcomeChecklistCompleteDialogKt welcomeChecklistCompleteDialogKt =
                        ComposableSingletons$WelcomeChecklistCompleteDialogKt.INSTANCE;
                return Unit.INSTANCE;
            }
            // Kinds 19 and 20 read the profile singleton, then create and show a new settings
            // fragment on every call, so repeated calls show repeated fragments.
            case 19:
            {
                ComposableSingletons$YourProfileFragmentKt yourProfileFragmentKt =
                        ComposableSingletons$YourProfileFragmentKt.INSTANCE;
                (new SettingsRootFragment()).show();
                return Unit.INSTANCE;
            }
            case 20:
            {
                ComposableSingletons$YourProfileFragmentKt yourProfileFragmentKt =
                        ComposableSingletons$YourProfileFragmentKt.INSTANCE;
                (new SettingsRootFragment()).show();
                return Unit.INSTANCE;
            }
            // The current network is looked up at each call, so the invite targets whichever space
            // is current when invoked, not when the action was built.
            case 21:
            {
                ComposeGeneralMembersListFragment.Companion companion =
                        ComposeGeneralMembersListFragment.Companion;
                InviteFragment.Companion.createForSpace(
                        (Network.Companion.current()).getId()).show();
                return Unit.INSTANCE;
            }
            // Returns a Boolean rather than Unit; it depends on the network that is current at
            // call time.
            case 22:
            {
                ComposeGeneralMembersListFragment.Companion companion =
                        ComposeGeneralMembersListFragment.Companion;
                return
                        (Network.Companion.current())
                                .isFeatureFlagEnabled(FeatureFlag.LOCATION);
            }
            case 23:
            {
                ComposeMembersFragment.Companion companion =
                        ComposeMembersFragment.Companion;
                // Returns a fresh factory on each call instead of Unit.
                return new CohostSearchViewModel.Factory(4);
            }
            case 24:
            {
                // Kinds 24 and 25 read the static member list and return Unit without changing it.
                List list = ComposeMembersScreenKt.memberItems;
                return Unit.INSTANCE;
            }
            case 25:
            {
                List list = ComposeMembersScreenKt.memberItems;
                return Unit.INSTANCE;
            }
            case 26:
            {
                ComposeMembersViewModel.Companion companion =
                        ComposeMembersViewModel.Companion;
                // Calls subscribe on the application event bus at every invocation and returns
                // what it gives back.
                return (MBApplication.Companion.getEventBus()).subscribe();
            }
            case 27:
            {
                // Kinds 27 and 28, and every unmatched kind, read a static int and return Unit.
                int i = ComposeViewAdapter.$stable;
                return Unit.INSTANCE;
            }
            case 28:
            {
                int i = ComposeViewAdapter.$stable;
                return Unit.INSTANCE;
            }
            default:
            {
                int i = ComposeViewAdapter.$stable;
                return Unit.INSTANCE;
            }
        }
    }
}
