/*
 * Implements one-argument Kotlin functions that only check their argument and return Unit. Each
 * case casts the argument to the type its group expects, so a wrong type throws
 * ClassCastException. Most cases then call getClass(), so null throws NullPointerException. The
 * two String cases only cast, so they accept null. Each case also reads the INSTANCE field of a
 * ComposableSingletons holder, which initializes that holder class if needed. Any kind outside 0
 * to 28, including negative ones, takes the default branch, which behaves like case 28.
 */
package unnamed;

import com.syrino.android.data.models.Tag;
import com.syrino.android.features.audio.compose.ComposableSingletons$VoiceNoteDraftComponentKt;
import com.syrino.android.features.content.composer.component.ComposableSingletons$TypeSwitcherFabMenuKt;
import com.syrino.android.features.content.posts.global.components.ComposableSingletons$SpaceSelectionScreenKt;
import com.syrino.android.features.content.posts.global.data.SelectableFeature;
import com.syrino.android.features.course.compose.screens.ComposableSingletons$TableOfContentsScreenKt;
import com.syrino.android.features.customfields.components.ComposableSingletons$UrlCustomFieldInputKt;
import com.syrino.android.features.events.components.upcomingevents.ComposableSingletons$UpcomingEventsComponentKt;
import com.syrino.android.features.spaces.components.fab.ComposableSingletons$SpaceFabMenuKt;
import com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoTransportOverlayKt;
import com.syrino.android.ui.compose.components.tabs.ComposableSingletons$TabsComponentKt;
import com.syrino.android.ui.compose.components.toggle.ComposableSingletons$ToggleComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingletonAccessFunction implements Function1 {

    // Selects which no-op lambda this instance stands for
    public final byte kind;

    /**
     * Any byte is accepted here; values with no matching case are not rejected but fall to the
     * default branch.
     */
    public SingletonAccessFunction(byte kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Example: with kind 3, a Long 5L passes the cast and null check and Unit is returned,
        // while an Integer 5 throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                // Case 0 reads its holder before the null check, so a null argument still
                // initializes the holder before failing.
                SelectableFeature it = (SelectableFeature) obj;
                ComposableSingletons$SpaceFabMenuKt composableSingletons$SpaceFabMenuKt = ComposableSingletons$SpaceFabMenuKt.INSTANCE;
                it.getClass();
                // Unit.INSTANCE is the value a Kotlin lambda returning Unit yields, so callers get
                // a proper result.
                return Unit.INSTANCE;
            // Cases 1 and 2 behave the same way: a Tag argument, with the holder read before the
            // null check, as in case 0.
            case 1:
                Tag it2 = (Tag) obj;
                ComposableSingletons$SpaceSelectionScreenKt composableSingletons$SpaceSelectionScreenKt = ComposableSingletons$SpaceSelectionScreenKt.INSTANCE;
                it2.getClass();
                return Unit.INSTANCE;
            case 2:
                Tag it3 = (Tag) obj;
                ComposableSingletons$SpaceSelectionScreenKt composableSingletons$SpaceSelectionScreenKt2 = ComposableSingletons$SpaceSelectionScreenKt.INSTANCE;
                it3.getClass();
                return Unit.INSTANCE;
            // Cases 3 to 10 take a Long and check it before reading the holder, so a bad argument
            // fails without touching the holder.
            case 3:
                ((Long) obj).getClass();
                ComposableSingletons$TableOfContentsScreenKt composableSingletons$TableOfContentsScreenKt = ComposableSingletons$TableOfContentsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 4:
                ((Long) obj).getClass();
                ComposableSingletons$TableOfContentsScreenKt composableSingletons$TableOfContentsScreenKt2 = ComposableSingletons$TableOfContentsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 5:
                ((Long) obj).getClass();
                ComposableSingletons$TableOfContentsScreenKt composableSingletons$TableOfContentsScreenKt3 = ComposableSingletons$TableOfContentsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 6:
                ((Long) obj).getClass();
                ComposableSingletons$TableOfContentsScreenKt composableSingletons$TableOfContentsScreenKt4 = ComposableSingletons$TableOfContentsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 7:
                ((Long) obj).getClass();
                ComposableSingletons$TableOfContentsScreenKt composableSingletons$TableOfContentsScreenKt5 = ComposableSingletons$TableOfContentsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 8:
                ((Long) obj).getClass();
                ComposableSingletons$TableOfContentsScreenKt composableSingletons$TableOfContentsScreenKt6 = ComposableSingletons$TableOfContentsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 9:
                ((Long) obj).getClass();
                ComposableSingletons$TableOfContentsScreenKt composableSingletons$TableOfContentsScreenKt7 = ComposableSingletons$TableOfContentsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 10:
                ((Long) obj).getClass();
                ComposableSingletons$TableOfContentsScreenKt composableSingletons$TableOfContentsScreenKt8 = ComposableSingletons$TableOfContentsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            // Cases 11 to 15 take an Integer; a boxed Long such as 1L throws ClassCastException
            // even though its value would fit.
            case 11:
                ((Integer) obj).getClass();
                ComposableSingletons$TabsComponentKt composableSingletons$TabsComponentKt = ComposableSingletons$TabsComponentKt.INSTANCE;
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj).getClass();
                ComposableSingletons$TabsComponentKt composableSingletons$TabsComponentKt2 = ComposableSingletons$TabsComponentKt.INSTANCE;
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj).getClass();
                ComposableSingletons$TabsComponentKt composableSingletons$TabsComponentKt3 = ComposableSingletons$TabsComponentKt.INSTANCE;
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj).getClass();
                ComposableSingletons$TabsComponentKt composableSingletons$TabsComponentKt4 = ComposableSingletons$TabsComponentKt.INSTANCE;
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj).getClass();
                ComposableSingletons$TabsComponentKt composableSingletons$TabsComponentKt5 = ComposableSingletons$TabsComponentKt.INSTANCE;
                return Unit.INSTANCE;
            // Cases 16 to 19 take a Boolean; FALSE passes just like TRUE, since only the type and
            // nullness are checked.
            case 16:
                ((Boolean) obj).getClass();
                ComposableSingletons$ToggleComponentKt composableSingletons$ToggleComponentKt = ComposableSingletons$ToggleComponentKt.INSTANCE;
                return Unit.INSTANCE;
            case 17:
                ((Boolean) obj).getClass();
                ComposableSingletons$ToggleComponentKt composableSingletons$ToggleComponentKt2 = ComposableSingletons$ToggleComponentKt.INSTANCE;
                return Unit.INSTANCE;
            case 18:
                ((Boolean) obj).getClass();
                ComposableSingletons$ToggleComponentKt composableSingletons$ToggleComponentKt3 = ComposableSingletons$ToggleComponentKt.INSTANCE;
                return Unit.INSTANCE;
            case 19:
                ((Boolean) obj).getClass();
                ComposableSingletons$ToggleComponentKt composableSingletons$ToggleComponentKt4 = ComposableSingletons$ToggleComponentKt.INSTANCE;
                return Unit.INSTANCE;
            // Cases 20 and 21 mirror case 0: a SelectableFeature argument, with the holder read
            // before the null check.
            case 20:
                SelectableFeature it4 = (SelectableFeature) obj;
                ComposableSingletons$TypeSwitcherFabMenuKt composableSingletons$TypeSwitcherFabMenuKt = ComposableSingletons$TypeSwitcherFabMenuKt.INSTANCE;
                it4.getClass();
                return Unit.INSTANCE;
            case 21:
                SelectableFeature it5 = (SelectableFeature) obj;
                ComposableSingletons$TypeSwitcherFabMenuKt composableSingletons$TypeSwitcherFabMenuKt2 = ComposableSingletons$TypeSwitcherFabMenuKt.INSTANCE;
                it5.getClass();
                return Unit.INSTANCE;
            // Case 22 takes a Long and checks it before reading its holder, in the same order as
            // cases 3 to 10.
            case 22:
                ((Long) obj).getClass();
                ComposableSingletons$UpcomingEventsComponentKt composableSingletons$UpcomingEventsComponentKt = ComposableSingletons$UpcomingEventsComponentKt.INSTANCE;
                return Unit.INSTANCE;
            // Cases 23 and 24 never call getClass, so null returns Unit normally; an empty string
            // passes as well.
            case 23:
                String it6 = (String) obj;
                ComposableSingletons$UrlCustomFieldInputKt composableSingletons$UrlCustomFieldInputKt = ComposableSingletons$UrlCustomFieldInputKt.INSTANCE;
                return Unit.INSTANCE;
            case 24:
                String it7 = (String) obj;
                ComposableSingletons$UrlCustomFieldInputKt composableSingletons$UrlCustomFieldInputKt2 = ComposableSingletons$UrlCustomFieldInputKt.INSTANCE;
                return Unit.INSTANCE;
            // Cases 25 to 27 take a Float; a boxed Double such as 0.5 fails the cast, while 0.5f
            // passes.
            case 25:
                ((Float) obj).getClass();
                ComposableSingletons$VideoTransportOverlayKt composableSingletons$VideoTransportOverlayKt = ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                return Unit.INSTANCE;
            case 26:
                ((Float) obj).getClass();
                ComposableSingletons$VideoTransportOverlayKt composableSingletons$VideoTransportOverlayKt2 = ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                return Unit.INSTANCE;
            case 27:
                ((Float) obj).getClass();
                ComposableSingletons$VideoTransportOverlayKt composableSingletons$VideoTransportOverlayKt3 = ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                return Unit.INSTANCE;
            // Case 28 takes a Long and checks it before reading the voice note holder.
            case 28:
                ((Long) obj).getClass();
                ComposableSingletons$VoiceNoteDraftComponentKt composableSingletons$VoiceNoteDraftComponentKt = ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
            // Example: kinds 29, 100 and -1 all arrive here and need a non-null Long, exactly as
            // kind 28 does.
            default:
                ((Long) obj).getClass();
                ComposableSingletons$VoiceNoteDraftComponentKt composableSingletons$VoiceNoteDraftComponentKt2 = ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                return Unit.INSTANCE;
        }
    }
}
