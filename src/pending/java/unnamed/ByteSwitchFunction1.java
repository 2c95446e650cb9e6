/*
 * Function1 that dispatches on a kind byte fixed at construction; each case casts the argument to
 * its own type. Many cases take a semantics receiver and set scroll axis ranges, container or
 * traversal-group flags, or test tags, or do nothing. Others negate a debug-probe check, format a
 * value with integer bracketing, or build a PagerStateHolder from a list. The rest ignore their
 * argument and return Unit or TRUE. The DefaultFakeResolver constructor always selects kind 9.
 */
package unnamed;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.gestures.Draggable2DElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.DismissState;
import androidx.compose.material.DismissValue;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Velocity;

import com.apollographql.apollo.api.DefaultFakeResolver;
import com.apollographql.apollo.api.json.JsonWriter;
import com.syrino.android.features.networkdiscovery.screens.compose.DiscoveryWebViewKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class ByteSwitchFunction1 implements Function1 {
    public final byte kind;

    @Override
    public final Object invoke(Object p) {

        // The cast happens even in cases that otherwise ignore the argument, so passing the wrong
        // type throws ClassCastException.
        switch(kind) {
            case 0:
        
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) p;
        return Unit.INSTANCE;
            case 1:
        
        SemanticsPropertyReceiver receiver1 = (SemanticsPropertyReceiver) p;
        // The value and the maximum come from two ScrollValueFunction instances with kinds 21 and
        // 22. The mask 4 marks the third argument as defaulted, so the false passed is replaced by
        // the parameter's own default.
        ScrollValueFunction value = new ScrollValueFunction((byte) 21);
        ScrollValueFunction maxValue = new ScrollValueFunction((byte) 22);
        SemanticsPropertiesKt.setHorizontalScrollAxisRange(receiver1, new ScrollAxisRange(value, maxValue, false, 4, null));
        return Unit.INSTANCE;
            case 2:
        
        SemanticsPropertyReceiver receiver2 = (SemanticsPropertyReceiver) p;
        return Unit.INSTANCE;
            case 3:
        
        SemanticsPropertyReceiver receiver3 = (SemanticsPropertyReceiver) p;
        return Unit.INSTANCE;
            case 4:
        
        SemanticsPropertyReceiver receiver4 = (SemanticsPropertyReceiver) p;
        return Unit.INSTANCE;
            case 5:
        
        SemanticsPropertyReceiver receiver5 = (SemanticsPropertyReceiver) p;
        PaddingValues padding = DateRangePickerKt.a;
        SemanticsPropertiesKt.setContainer(receiver5, true);
        return Unit.INSTANCE;
            case 6:
        
        SemanticsPropertyReceiver receiver6 = (SemanticsPropertyReceiver) p;
        ScrollValueFunction value_1 = new ScrollValueFunction((byte) 24);
        ScrollValueFunction maxValue_1 = new ScrollValueFunction((byte) 25);
        // Same pattern as case 1 but for the vertical axis, using ScrollValueFunction kinds 24 and
        // 25.
        SemanticsPropertiesKt.setVerticalScrollAxisRange(receiver6, new ScrollAxisRange(value_1, maxValue_1, false, 4, null));
        return Unit.INSTANCE;
            case 7:
        
        SemanticsPropertyReceiver receiver7 = (SemanticsPropertyReceiver) p;
        // UI tests that match on this tag must use this exact string.
        SemanticsPropertiesKt.setTestTag(receiver7, "Mini Event Card Component Date Tile");
        return Unit.INSTANCE;
            case 8:
        
        DebugProbesImpl.CoroutineOwner owner = (DebugProbesImpl.CoroutineOwner) p;
        return !DebugProbesImpl.d(owner);
            case 9:
        // Integers are bracketed, so 3 becomes "[3]". Any other value uses its toString, and null
        // throws NullPointerException.
        return (p instanceof Integer) ? "[" + p + ']' : p.toString();
            case 10:
        JsonWriter value_2 = (JsonWriter) p;
        return Unit.INSTANCE;
            case 11:
        // Cases 11, 13 and 14 all mark the node as a traversal group, so accessibility traversal
        // visits its children together.
        SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) p, true);
        return Unit.INSTANCE;
            case 12:
        // Expects a list whose element 0 is an Integer and element 1 is a Float. A shorter list
        // throws IndexOutOfBoundsException, and other element types throw ClassCastException.
        List args = (List) p;
        Object pagerCompanion = PagerStateHolder.Companion;
        Object instance = args.get(0);
        int value_3 = ((Integer) instance).intValue();
        Object instance_1 = args.get(1);
        float activeDotScale = ((Float) instance_1).floatValue();
        // The whole list goes to a SerializerLookupFunction of kind 2, which becomes the holder's
        // third constructor argument.
        SerializerLookupFunction lookup = new SerializerLookupFunction(args, (byte) 2);
        return new PagerStateHolder(value_3, activeDotScale, lookup);
            case 13:
        SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) p, true);
        return Unit.INSTANCE;
            case 14:
        SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) p, true);
        return Unit.INSTANCE;
            case 15:
        // Cases 15 to 17, 19, 21 to 26, 28 and the default only cast their argument and return
        // Unit, as do cases 0, 2 to 4 and 10.
        Placeable.PlacementScope scope = (Placeable.PlacementScope) p;
        return Unit.INSTANCE;
            case 16:
        scope = (Placeable.PlacementScope) p;
        return Unit.INSTANCE;
            case 17:
        String it = (String) p;
        return Unit.INSTANCE;
            case 18:
        SemanticsPropertyReceiver receiver8 = (SemanticsPropertyReceiver) p;
        Set permissionSet = DiscoveryWebViewKt.permissions;
        SemanticsPropertiesKt.setTestTag(receiver8, "Network Discovery Load Error");
        return Unit.INSTANCE;
            case 19:
        Offset it_1 = (Offset) p;
        return Unit.INSTANCE;
            case 20:
        DismissValue it_2 = (DismissValue) p;
        DismissState.Companion dismissCompanion = DismissState.Companion;
        // Cases 20 and 27 accept every input of their type by always returning TRUE.
        return Boolean.TRUE;
            case 21:
        PointerInputChange change = (PointerInputChange) p;
        return Unit.INSTANCE;
            case 22:
        Offset it_3 = (Offset) p;
        float dragConstant = DragGestureDetectorKt.a;
        return Unit.INSTANCE;
            case 23:
        it_3 = (Offset) p;
        dragConstant = DragGestureDetectorKt.a;
        return Unit.INSTANCE;
            case 24:
        it_3 = (Offset) p;
        dragConstant = DragGestureDetectorKt.a;
        return Unit.INSTANCE;
            case 25:
        change = (PointerInputChange) p;
        dragConstant = DragGestureDetectorKt.a;
        return Unit.INSTANCE;
            case 26:
        it_3 = (Offset) p;
        dragConstant = DragGestureDetectorKt.a;
        return Unit.INSTANCE;
            case 27:
        PointerType pointerType = (PointerType) p;
        Draggable2DElement.Companion draggableCompanion = Draggable2DElement.Companion;
        return Boolean.TRUE;
            case 28:
        it_3 = (Offset) p;
        return Unit.INSTANCE;
            default:
        // Any kind not listed, including values above 28 and negative bytes, lands here and
        // requires a Velocity.
        Velocity velocity = (Velocity) p;
        return Unit.INSTANCE;
            }
    }

    public ByteSwitchFunction1(DefaultFakeResolver obj) {
        // The resolver argument is ignored; kind 9 selects the integer-bracketing formatter.
        this.kind = 9;
    }

    public ByteSwitchFunction1(byte kind) {
        this.kind = kind;
    }

}
