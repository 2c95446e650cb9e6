/*
 * Packs many unrelated one-argument Compose, media and navigation callbacks into one Function1,
 * chosen by the variant byte fixed at construction. invoke casts its argument to the type the
 * chosen case expects, so the wrong argument type for a variant throws ClassCastException. Most
 * cases set a semantics test tag or a button role. Several accept a placement, typeface or other
 * value and only return Unit. The rest map their input to a key, a negated number, an inflated
 * PlayerView or a new ViewModel, or act on a media session or a creation screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.material.FloatingActionButtonKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.session.MediaSession;
import androidx.media3.ui.PlayerView;
import androidx.navigation.fragment.FragmentNavigator;

import com.syrino.android.R;
import com.syrino.android.app.analytics.ClickAnalyticsEventModel;
import com.syrino.android.app.analytics.ClickEvent;
import com.syrino.android.app.analytics.ObjectType;
import com.syrino.android.app.component.floatingactionbutton.FloatingActionButtonModel;
import com.syrino.android.data.contracts.PageLoadResult;
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment;
import com.syrino.android.features.gamification.data.GiftTransactionData;
import com.syrino.android.features.gamification.managers.GiftTransactionsPageableModel;
import com.syrino.android.features.gamification.screens.GiftTransactionsFragment;
import com.syrino.android.features.media.inline.compose.FullscreenVideoControlsKt;
import com.syrino.android.features.media.video.session.FullscreenVideoSessionService;
import com.syrino.android.features.memberclusters.models.Cluster;
import com.syrino.android.ui.compose.components.floatingactionbar.FloatingActionBarComponentKt;
import com.syrino.android.ui.compose.components.floatingbadge.FloatingBadgeComponentKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiCallbackFunction implements Function1 {
    public final byte variant;

    public UiCallbackFunction(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.variant) {
            case 0:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p0;
                // getClass acts as a null check: a null receiver throws NullPointerException
                // before the tag is set, and several later cases use the same pattern.
                semantics.getClass();
                SemanticsPropertiesKt.setTestTag(semantics, "filter_dropdown");
                return Unit.INSTANCE;
            // Places nothing and returns Unit, so a layout using this as its placement block
            // positions no children.
            case 1:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p0;
                return Unit.INSTANCE;
            case 2:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) p0;
                semantics2.getClass();
                SemanticsPropertiesKt.setTestTag(semantics2, "Overflow Item");
                return Unit.INSTANCE;
            case 3:
                SemanticsPropertyReceiver semantics3 = (SemanticsPropertyReceiver) p0;
                semantics3.getClass();
                SemanticsPropertiesKt.setTestTag(semantics3, "Flex Space Collection Item");
                return Unit.INSTANCE;
            case 4:
                SemanticsPropertyReceiver semantics4 = (SemanticsPropertyReceiver) p0;
                semantics4.getClass();
                SemanticsPropertiesKt.setTestTag(semantics4, "Flex Space Navigation Item");
                return Unit.INSTANCE;
            case 5:
                SemanticsPropertyReceiver semantics5 = (SemanticsPropertyReceiver) p0;
                float barDimension = FloatingActionBarComponentKt.BarDimension;
                semantics5.getClass();
                SemanticsPropertiesKt.setTestTag(semantics5, "Floating Action Bar Component");
                return Unit.INSTANCE;
            case 6:
                SemanticsPropertyReceiver semantics6 = (SemanticsPropertyReceiver) p0;
                float barDimension2 = FloatingActionBarComponentKt.BarDimension;
                semantics6.getClass();
                SemanticsPropertiesKt.setTestTag(semantics6, "Floating Action Bar Row");
                return Unit.INSTANCE;
            case 7:
                SemanticsPropertyReceiver semantics7 = (SemanticsPropertyReceiver) p0;
                float fabDimension = FloatingActionButtonKt.a;
                // Marks the node with the button role for accessibility and sets no test tag.
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics7, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            case 8:
                SemanticsPropertyReceiver semantics8 = (SemanticsPropertyReceiver) p0;
                float fabDimension2 = androidx.compose.material3.FloatingActionButtonKt.a;
                SemanticsPropertiesKt.setRole_kuIjeqM(semantics8, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            case 9:
                SemanticsPropertyReceiver semantics9 = (SemanticsPropertyReceiver) p0;
                return Unit.INSTANCE;
            case 10:
                // Unboxes and negates, so 8 gives -8. Integer.MIN_VALUE overflows and comes back
                // unchanged, and null throws NullPointerException on unboxing.
                int value = (Integer) p0;
                String badgeTag = FloatingBadgeComponentKt.FLOATING_BADGE_TEST_TAG;
                return -value;
            case 11:
                int value2 = (Integer) p0;
                String badgeTag2 = FloatingBadgeComponentKt.FLOATING_BADGE_TEST_TAG;
                return -value2;
            case 12:
                SemanticsPropertyReceiver semantics10 = (SemanticsPropertyReceiver) p0;
                String badgeTag3 = FloatingBadgeComponentKt.FLOATING_BADGE_TEST_TAG;
                semantics10.getClass();
                SemanticsPropertiesKt.setTestTag(semantics10, "floating_badge");
                return Unit.INSTANCE;
            case 13:
                Context context = (Context) p0;
                context.getClass();
                // Inflated with no parent, so the root view gets no layout params from one. The
                // cast throws ClassCastException if the layout's root is not a PlayerView.
                View inflate = LayoutInflater.from(context).inflate(R.layout.inline_video_player_view, (ViewGroup) null);
                inflate.getClass();
                return (PlayerView) inflate;
            case 14:
                Throwable throwable = (Throwable) p0;
                // Returns true for every throwable, ignoring its value.
                return Boolean.TRUE;
            case 15:
                Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) p0;
                return Unit.INSTANCE;
            case 16:
                Placeable.PlacementScope placementScope3 = (Placeable.PlacementScope) p0;
                return Unit.INSTANCE;
            case 17:
                Placeable.PlacementScope placementScope4 = (Placeable.PlacementScope) p0;
                return Unit.INSTANCE;
            case 18:
                TypefaceResult.Immutable immutable = (TypefaceResult.Immutable) p0;
                return Unit.INSTANCE;
            case 19:
                TypefaceResult.Immutable immutable2 = (TypefaceResult.Immutable) p0;
                return Unit.INSTANCE;
            case 20:
                TypefaceRequest typefaceRequest = (TypefaceRequest) p0;
                FontListFontFamilyTypefaceAdapter.Companion companion = FontListFontFamilyTypefaceAdapter.Companion;
                return Unit.INSTANCE;
            case 21:
                Cluster it = (Cluster) p0;
                it.getClass();
                // Maps a non-null cluster to its resource id.
                return it.getResourceId_AiCKLdg();
            case 22:
                Pair pair = (Pair) p0;
                pair.getClass();
                // The cast throws ClassCastException when the first element is not a String; a
                // null first element passes through.
                return (String) pair.getFirst();
            case 23:
                ((CreationExtras) p0).getClass();
                // Ignores the extras and builds a fresh ViewModel on every call.
                return new FragmentNavigator.ClearEntryStateViewModel();
            case 24:
                ((Float) p0).getClass();
                float controlsDimension = FullscreenVideoControlsKt.ControlsDimension;
                return Unit.INSTANCE;
            case 25:
                MediaSession session = (MediaSession) p0;
                session.getClass();
                // Hands the non-null session to dropLiveSession$app on the service companion.
                FullscreenVideoSessionService.Companion.dropLiveSession$app(session);
                return Unit.INSTANCE;
            case 26:
                GiftTransactionData it2 = (GiftTransactionData) p0;
                GiftTransactionsFragment.Companion companion2 = GiftTransactionsFragment.Companion;
                it2.getClass();
                // Maps a non-null transaction to its id.
                return it2.getId();
            case 27:
                PageLoadResult pageLoadResult = (PageLoadResult) p0;
                GiftTransactionsPageableModel.Companion companion3 = GiftTransactionsPageableModel.Companion;
                pageLoadResult.getClass();
                return Unit.INSTANCE;
            case 28:
                ((FloatingActionButtonModel) p0).getClass();
                // The click event is logged before the creation screen is shown, and both happen
                // on every invocation.
                new ClickAnalyticsEventModel(ClickEvent.GLOBAL_FLOATING_ACTION_BUTTON, null, null, ObjectType.BUTTON, null, null, null, 118, null).logEvent();
                new GlobalCreationFragment().show();
                return Unit.INSTANCE;
            default:
                ((String) p0).getClass();
                return Unit.INSTANCE;
        }
    }
}
