/*
 * Builds draggable anchors or checks feature flags, depending on kind. Kind 0, kind 2 and every
 * other kind take a packed size and constraints, and return a pair of anchors and the state's
 * target value. Kind 1 takes two feature flags and looks them up in a map. The public constructor
 * with the navigation rail state always sets kind 2.
 */
package unnamed;

import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.material3.ModalWideNavigationRailState;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

import com.syrino.android.app.models.spaces.FeatureFlag;
import com.syrino.android.data.models.Tag;
import com.syrino.android.extensions.MapKt;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument function whose behaviour is chosen by {@code kind}, using the
 * captured {@code state} and two flags.
 */
public final class TaggedPairFunction implements Function2
{
    public final byte kind;
    public final Object state;
    /**
     * The meaning depends on kind: it gates the offset for kind 2 and the default, it
     * short-circuits the second lookup for kind 1, and it is passed into the anchor function for
     * kind 0.
     */
    public final boolean open;
    public final boolean forward;

    public TaggedPairFunction(boolean open, boolean forward, ModalWideNavigationRailState state)
    {
        this.kind = 2;
        this.open = open;
        this.forward = forward;
        this.state = state;
    }

    @Override
    public Object invoke(Object first, Object second)
    {
        switch (this.kind)
        {
            case 0:
            {
                SwipeToDismissBoxState swipeToDismissBoxState = (SwipeToDismissBoxState) this.state;
                IntSize intSize = (IntSize) first;
                Constraints constraints = (Constraints) second;
                float ignoredValue = SwipeToDismissBoxKt.a;
                // The size and both flags are passed into a separate anchor function, which builds
                // the anchors from them.
                return (TuplesKt.to(AnchoredDraggableKt.DraggableAnchors(new TaggedSizeFunction((byte) 2, intSize,
                                                this.open, this.forward)),
                        swipeToDismissBoxState.getTargetValue()));
            }
            case 1:
            {
                Map map = (Map) this.state;
                FeatureFlag firstFlag = (FeatureFlag) first;
                FeatureFlag secondFlag = (FeatureFlag) second;
                Tag.Companion companion = Tag.Companion;
                // getClass makes a null flag throw NullPointerException before the map is read.
                firstFlag.getClass();
                secondFlag.getClass();
                // Because && binds tighter than ||, the first flag must be on; after that, open
                // alone is enough, or else forward and the second flag must both be on. For
                // example, with open false and forward true, the result is true only if both flags
                // are on; with forward false as well, it is false.
                return MapKt.getOrFallback(map, firstFlag) &&
                        (this.open || this.forward &&
                                MapKt.getOrFallback(map, secondFlag));
            }
            default:
            {
                ModalWideNavigationRailState modalWideNavigationRailState = (ModalWideNavigationRailState) this.state;
                IntSize intSize = (IntSize) first;
                Constraints constraints = (Constraints) second;
                float ignoredValue = WideNavigationRailKt.a;
                // Width from the packed size; negated unless forward, zero when not open
                float offset = (int) (intSize.unbox_impl() >> 32);
                // For example, a size of width 300 in the high 32 bits gives 300 when open and
                // forward, -300 when open but not forward, and 0 when not open.
                offset = (this.open ? (this.forward ? offset : (-offset)) : 0.0F);
                return (TuplesKt.to(androidx.compose.material3.internal.AnchoredDraggableKt.DraggableAnchors(new TaggedFloatFunction((byte) 11,
                                offset)), modalWideNavigationRailState.getTargetValue()));
            }
        }
    }

    /**
     * The state must match kind: kind 0 casts it to a swipe-to-dismiss state and kind 1 to a map,
     * so a mismatch throws ClassCastException in invoke.
     */
    public TaggedPairFunction(byte kind, Object state, boolean open, boolean forward)
    {
        this.kind = kind;
        this.state = state;
        this.open = open;
        this.forward = forward;
    }
}
