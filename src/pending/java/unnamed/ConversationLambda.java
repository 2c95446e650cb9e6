/*
 * Holds many small one-argument callbacks in one class and picks the body by the kind byte given
 * at construction. The callbacks serve conversation screens, the top bar, semantics, coroutine
 * contexts, course playback lookups and navigation arguments, and several simply return Unit.
 * Every kind above 28 runs the default body.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.navigation.NavArgumentBuilder;

import com.syrino.android.app.models.spaces.Spaces;
import com.syrino.android.app.models.spaces.api.FlexSpace;
import com.syrino.android.app.models.spaces.api.Segment;
import com.syrino.android.data.models.User;
import com.syrino.android.features.course.playback.CourseLessonQueueProvider;
import com.syrino.android.features.course.playback.CoursePlaybackController;

import io.intercom.android.sdk.blocks.lib.models.Block;
import io.intercom.android.sdk.m5.conversation.metrics.MetricData;
import io.intercom.android.sdk.m5.conversation.states.HeaderMenuItem;
import io.intercom.android.sdk.m5.conversation.ui.ConversationScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.components.ConversationTopAppBarKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposerInputType;
import io.intercom.android.sdk.m5.navigation.CreateTicketDestinationKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConversationLambda implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        // Cases 0 to 8 cast the argument to the type the target function takes and return that
        // function's result; an argument of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return ConversationScreenKt.D((MetricData) arg);
            case 1:
                return ConversationScreenKt.n((String) arg);
            case 2:
                return ConversationScreenKt.d0((String) arg);
            case 3:
                return ConversationScreenKt.f((ComposerInputType) arg);
            case 4:
                return ConversationScreenKt.T((Block) arg);
            case 5:
                return ConversationScreenKt.y((String) arg);
            case 6:
                return ConversationScreenKt.Q((List) arg);
            case 7:
                return ConversationTopAppBarKt.b((HeaderMenuItem) arg);
            case 8:
                return ConversationTopAppBarKt.e((MetricData) arg);
            case 9: {
                // Kinds 9, 10, 12 and 26 only cast the argument and return Unit, so a value of the
                // wrong type still fails.
                TextLayoutResult it = (TextLayoutResult) arg;
                return Unit.INSTANCE;
            }
            case 10: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) arg;
                return Unit.INSTANCE;
            }
            case 11: {
                CoroutineContext.Element element = (CoroutineContext.Element) arg;
                // Returns the element itself when it is a CoroutineDispatcher, and null for any
                // other element.
                return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
            }
            case 12: {
                String it = (String) arg;
                return Unit.INSTANCE;
            }
            case 13: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) arg;
                // Kinds 13 and 14 both mark the node as a heading.
                SemanticsPropertiesKt.heading(receiver);
                return Unit.INSTANCE;
            }
            case 14: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) arg;
                SemanticsPropertiesKt.heading(receiver);
                return Unit.INSTANCE;
            }
            case 15: {
                String it = (String) arg;
                // getClass() acts as a null check here: a null string throws NullPointerException
                // before Unit is returned.
                it.getClass();
                return Unit.INSTANCE;
            }
            case 16: {
                // Unboxing the Long argument throws NullPointerException on null; cases 16 and 17
                // both return FlexSpace.Companion.get for that id.
                long spaceId = (Long) arg;
                return FlexSpace.Companion.get(spaceId);
            }
            case 17: {
                long spaceId = (Long) arg;
                CoursePlaybackController controller = CoursePlaybackController.INSTANCE;
                return FlexSpace.Companion.get(spaceId);
            }
            case 18: {
                long spaceId = (Long) arg;
                CoursePlaybackController controller = CoursePlaybackController.INSTANCE;
                return Spaces.INSTANCE.get(spaceId);
            }
            case 19: {
                long spaceId = (Long) arg;
                CoursePlaybackController controller = CoursePlaybackController.INSTANCE;
                // True when the current user is host or moderator of the space with this id.
                return Boolean.valueOf(User.Companion.current().isHostOrModeratorOf(spaceId));
            }
            case 20: {
                FlexSpace courseSpace = (FlexSpace) arg;
                CoursePlaybackController controller = CoursePlaybackController.INSTANCE;
                courseSpace.getClass();
                // A null space throws NullPointerException at getClass() before the provider is
                // built.
                return new CourseLessonQueueProvider(courseSpace, null, null, null, 14, null);
            }
            case 21: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) arg;
                // Tags the node with the fixed test tag Cover Photo Dialog.
                SemanticsPropertiesKt.setTestTag(receiver, "Cover Photo Dialog");
                return Unit.INSTANCE;
            }
            case 22:
                // Cases 22 to 24 each configure the NavArgumentBuilder through their own helper
                // and return that helper's result.
                return CreateTicketDestinationKt.a((NavArgumentBuilder) arg);
            case 23:
                return CreateTicketDestinationKt.b((NavArgumentBuilder) arg);
            case 24:
                return CreateTicketDestinationKt.c((NavArgumentBuilder) arg);
            case 25: {
                Segment segment = (Segment) arg;
                segment.getClass();
                // Returns the segment's title, after getClass() has rejected a null segment.
                return segment.getTitle();
            }
            case 26: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) arg;
                return Unit.INSTANCE;
            }
            case 27: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) arg;
                // Kind 27 and every kind from 29 up mark the node as a semantics container.
                SemanticsPropertiesKt.setContainer(receiver, true);
                return Unit.INSTANCE;
            }
            case 28: {
                // Returns the Integer unchanged; any other boxed type throws ClassCastException.
                return (Integer) arg;
            }
            default: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) arg;
                SemanticsPropertiesKt.setContainer(receiver, true);
                return Unit.INSTANCE;
            }
        }
    }

    public ConversationLambda(byte kind) {
        this.kind = kind;
    }

    public final byte kind;
}
