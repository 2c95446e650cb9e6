/*
 * Pointer-input callback for a player progress bar that turns a pointer position into a scrub
 * fraction. Each call reads the current PlayerScrubCallbacks from the State, so callbacks swapped
 * after construction are still used. A null callbacks value makes that step a no-op instead of an
 * error.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import com.syrino.android.ui.compose.components.attachments.player.PlayerProgressBarKt;
import com.syrino.android.ui.compose.components.attachments.player.PlayerScrubCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerScrubHandler implements Function1 {
    public final byte kind;
    /**
     * Forwarded to toFraction so that the fraction accounts for layout direction.
     */
    public final boolean isRtl;
    public final PointerInputScope scope;
    public final State callbacksState;

    public PlayerScrubHandler(PointerInputScope pointerInputScope, boolean isRtl, State state, byte kind) {
        this.kind = kind;
        this.scope = pointerInputScope;
        this.isRtl = isRtl;
        this.callbacksState = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Tap: scrub to the tapped position, then end scrubbing.
                Offset tapOffset = (Offset) obj;
                PlayerScrubCallbacks playerScrubCallbacks_onDrag = PlayerProgressBarKt._access$progressModifier$lambda$1(this.callbacksState);
                if (playerScrubCallbacks_onDrag != null) {
                    // Offset packs x as float bits in its upper 32 bits, so shifting right by 32
                    // and applying intBitsToFloat recovers x. The scope size packs the width as an
                    // int in its upper 32 bits. For example, x 50 px on a 200 px bar passes 50 and
                    // 200 to toFraction, and y is ignored.
                    playerScrubCallbacks_onDrag.getOnScrub().invoke(Float.valueOf(PlayerProgressBarKt._access$toFraction(Float.intBitsToFloat((int) (tapOffset.unbox_impl() >> 32)), (int) (this.scope.getSize_YbymL2g() >> 32), this.isRtl)));
                }
                // The State is read again here, so onScrubEnd goes to whatever callbacks are
                // current after onScrub ran, or is skipped if that value is null.
                PlayerScrubCallbacks playerScrubCallbacks_onTap = PlayerProgressBarKt._access$progressModifier$lambda$1(this.callbacksState);
                if (playerScrubCallbacks_onTap != null) {
                    playerScrubCallbacks_onTap.getOnScrubEnd().invoke();
                }
                return Unit.INSTANCE;
            default:
                // Drag: scrub to the current position only.
                Offset dragOffset = (Offset) obj;
                PlayerScrubCallbacks playerScrubCallbacks_onDragEnd = PlayerProgressBarKt._access$progressModifier$lambda$1(this.callbacksState);
                if (playerScrubCallbacks_onDragEnd != null) {
                    playerScrubCallbacks_onDragEnd.getOnScrub().invoke(Float.valueOf(PlayerProgressBarKt._access$toFraction(Float.intBitsToFloat((int) (dragOffset.unbox_impl() >> 32)), (int) (this.scope.getSize_YbymL2g() >> 32), this.isRtl)));
                }
                return Unit.INSTANCE;
        }
    }
}
