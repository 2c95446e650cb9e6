/*
 * Acts as one Function2 for many composable calls: each instance stores a case id, a receiver, an
 * argument and an int, and invoke picks the call by the case id. The Compose runtime supplies the
 * Composer and the changed-flags integer. Most cases cast the receiver and argument to the types
 * that case needs and pass the stored int through updateChangedFlags with bit 0 set. Case 24
 * instead decides for itself whether to skip. Case 25 returns the callee's own result rather than
 * Unit. The fields are set once in a constructor, and a receiver or argument of the wrong type for
 * its case fails with ClassCastException at invoke.
 */
package unnamed;

import androidx.compose.foundation.layout.FlowLineInfo;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.material3.DefaultNavigationBarOverride;
import androidx.compose.material3.DefaultNavigationRailOverride;
import androidx.compose.material3.DefaultShortNavigationBarOverride;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.DefaultWideNavigationRailOverride;
import androidx.compose.material3.NavigationBarOverrideScope;
import androidx.compose.material3.NavigationRailOverrideScope;
import androidx.compose.material3.ShortNavigationBarOverrideScope;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope;
import androidx.compose.material3.WideNavigationRailOverrideScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.DialogHostKt;

import com.syrino.android.data.json.SearchResultData;
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment;
import com.syrino.android.features.drawer.fragments.FlexSpaceDrawerFragment;
import com.syrino.android.features.events.api.RsvpResponse;
import com.syrino.android.features.events.components.eventheader.EventHeaderComponentKt;
import com.syrino.android.features.events.screens.EventDeletePopup;
import com.syrino.android.features.events.screens.compose.EventDetailsScreenKt;
import com.syrino.android.features.events.screens.compose.EventDetailsScreenModel;
import com.syrino.android.features.feed.compose.screens.shared.FeedCardListKt;
import com.syrino.android.features.flexspaces.components.FlexSpaceCollectionListKt;
import com.syrino.android.features.flexspaces.fragments.FeaturePageEmptyStateFragment;
import com.syrino.android.features.flexspaces.fragments.FeaturesEmptyStateFragment;
import com.syrino.android.features.gamification.screens.GiftTransactionDialog;
import com.syrino.android.features.gamification.screens.GiftTransactionsFragment;
import com.syrino.android.features.onboarding.external.screens.ExternalChooserComposeFragment;
import com.syrino.android.features.onboarding.external.screens.ExternalSplashComposeFragment;
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.ExternalNetworkSearchFragment;
import com.syrino.android.features.payments.screens.ExpiredSubscriptionPopup;
import com.syrino.android.features.reactions.screens.EmojiPickerDialog;
import com.syrino.android.ui.compose.components.emptystate.FeatureEmptyStateComponentKt;
import com.syrino.android.ui.compose.components.emptystate.FeatureEmptyStateModel;
import com.syrino.android.ui.dialogs.compose.SmallDialogScope;

import io.intercom.android.sdk.m5.components.FooterNoticeKt;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Invokes one of several composable calls, chosen by the case id, with the stored receiver and argument. */
public final class ComposableLambdaDispatcher2 implements Function2 {
    /**
     * Ids 0 through 28 have their own branch. Any other byte value, including 29 and negative
     * values, reaches the default branch, which calls GlobalCreationFragment.Content.
     */
    public final byte caseId;
    public final Object receiver;
    public final Object argument;
    /**
     * Most cases treat this as recorded changed flags. Case 24 passes it to the layout's l
     * function as an index. Case 25 passes it to FooterNoticeKt.b as a plain int argument.
     */
    public final int value;

    public ComposableLambdaDispatcher2(Object receiver, Object argument, int value, byte caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
        this.value = value;
    }

    /**
     * Fixes the case id at 24, so this instance always takes the flow-layout branch. The index
     * becomes value and the FlowLineInfo becomes the argument.
     */
    public ComposableLambdaDispatcher2(androidx.compose.foundation.layout.k layout, int index, FlowLineInfo flowLineInfo) {
        this.caseId = (byte) 24;
        this.receiver = layout;
        this.value = index;
        this.argument = flowLineInfo;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int value = this.value;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.caseId) {
            case 0:
                ((DefaultNavigationBarOverride) receiver).NavigationBar((NavigationBarOverrideScope) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 1:
                ((DefaultNavigationRailOverride) receiver).NavigationRail((NavigationRailOverrideScope) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 2:
                ((DefaultShortNavigationBarOverride) receiver).ShortNavigationBar((ShortNavigationBarOverrideScope) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 3:
                ((DefaultSingleRowTopAppBarOverride) receiver).SingleRowTopAppBar((SingleRowTopAppBarOverrideScope) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 4:
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) receiver;
                // The session is passed as the first argument and the TextContextMenuData as the
                // second, along with the composer and the adjusted flags.
                DefaultTextContextMenuDropdownProvider_androidKt.a(textContextMenuSession, (TextContextMenuData) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 5:
                ((DefaultTwoRowsTopAppBarOverride) receiver).TwoRowsTopAppBar((TwoRowsTopAppBarOverrideScope) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 6:
                ((DefaultWideNavigationRailOverride) receiver).WideNavigationRail((WideNavigationRailOverrideScope) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 7:
                // Here the receiver is a List and the argument is any Collection, passed in that
                // order to PopulateVisibleList.
                DialogHostKt.PopulateVisibleList((List) receiver, (Collection) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 8:
                ((EmojiPickerDialog) receiver).Body((SmallDialogScope) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 9:
                EventDeletePopup eventDeletePopup = (EventDeletePopup) receiver;
                // Like the other Screen branches (12, 13, 17, 19, 20, 23, 27 and 28), this expects
                // the argument to be a composable Function2 that the screen receives as its
                // content.
                eventDeletePopup.Screen((Function2) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 10:
                EventDetailsScreenKt.EventDetailsContent((EventDetailsScreenModel) receiver, (PaddingValues) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 11:
                RsvpResponse rsvpResponse = (RsvpResponse) receiver;
                Function1 function1 = (Function1) argument;
                Composer composer = (Composer) composerArg;
                // Reads this.value directly, which is the same number as the local value copied at
                // the top of invoke.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                float f = EventHeaderComponentKt.headerDimension;
                // The RsvpResponse and the Function1 callback are passed unchanged, together with
                // the composer and the flags computed above.
                EventHeaderComponentKt.RsvpControl(rsvpResponse, function1, composer, changed);
                return Unit.INSTANCE;
            case 12:
                ((ExpiredSubscriptionPopup) receiver).Screen((Function2) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 13:
                ((ExternalChooserComposeFragment) receiver).Screen((Function2) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 14:
                ((ExternalChooserComposeFragment) receiver).Body((PaddingValues) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 15:
                ((ExternalNetworkSearchFragment) receiver).Body((PaddingValues) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 16:
                ((ExternalSplashComposeFragment) receiver).Body((PaddingValues) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 17:
                ((ExternalSplashComposeFragment) receiver).Screen((Function2) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 18:
                // The receiver holds the empty-state model and the argument is the Modifier
                // applied to it; cases 18 and 22 share this model-plus-Modifier shape.
                FeatureEmptyStateComponentKt.FeatureEmptyStateContent((FeatureEmptyStateModel) receiver, (Modifier) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 19:
                ((FeaturePageEmptyStateFragment) receiver).Screen((Function2) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 20:
                ((FeaturesEmptyStateFragment) receiver).Screen((Function2) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 21:
                // The LazyListState comes from the receiver and the list from the argument, in
                // that order.
                FeedCardListKt.ImpressionEffect((LazyListState) receiver, (List) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 22:
                FlexSpaceCollectionListKt.CollectionResultItem((SearchResultData) receiver, (Modifier) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 23:
                ((FlexSpaceDrawerFragment) receiver).Screen((Function2) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 24:
                Composer composer2 = (Composer) composerArg;
                // The first argument to shouldExecute is true when the low two bits of changedArg
                // are anything but 2, and the second argument is bit 0. For example, changedArg 2
                // gives 2 & 3 = 2 and bit 0 = 0, which lets the composer skip. changedArg 3 gives
                // 3 & 3 = 3, so it counts as changed.
                if (!composer2.shouldExecute((((Integer) changedArg).intValue() & 3) != 2, ((Number) changedArg).intValue() & 1)) {
                    // When shouldExecute returns false, the body is skipped: the l function is not
                    // called and no trace events are emitted.
                    composer2.skipToGroupEnd();
                } else {
                    // Trace start and end are emitted only while a Compose trace is running, and
                    // the end is guarded by the same check so the two stay paired. The key and
                    // label are fixed trace identifiers.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-195060736, ((Number) changedArg).intValue(), -1, "androidx.compose.foundation.layout.FlowMeasureLazyPolicy.measure.<anonymous>.<anonymous> (ContextualFlowLayout.kt:486)");
                    }
                    ((androidx.compose.foundation.layout.k) receiver).l.invoke(value, (FlowLineInfo) argument, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 25:
                // Unlike the other cases, this returns whatever FooterNoticeKt.b returns. It also
                // passes the raw changedArg integer, without updateChangedFlags, and passes the
                // stored value as an ordinary int argument.
                return FooterNoticeKt.b((String) receiver, (List) argument, value, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 26:
                ((GiftTransactionDialog) receiver).Body((SmallDialogScope) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 27:
                ((GiftTransactionsFragment) receiver).Screen((Function2) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            case 28:
                ((GlobalCreationFragment) receiver).Screen((Function2) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
            default:
                ((GlobalCreationFragment) receiver).Content((PaddingValues) argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(value | 1));
                return Unit.INSTANCE;
        }
    }
}
