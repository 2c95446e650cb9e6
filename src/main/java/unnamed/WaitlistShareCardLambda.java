/*
 * Holds the arguments of one WaitlistShareCardComponent call, which are the share parameters,
 * title, modifier and two int masks, and draws that card again when invoked with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.features.chat.compose.WaitlistShareCardComponentKt;
import com.syrino.android.features.cohost.data.CohostCardParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WaitlistShareCardLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        byte kind = this.kind;
        // Case 0 falls through to default, so the kind byte never changes the result.
        switch (kind) {
            case 0:
            default:
                Composer composer = (Composer)composerArg;
                // changedFlags is ORed with 1 and run through updateChangedFlags, while flags is
                // passed unchanged as the last argument; the changed argument of invoke is not
                // read.
                WaitlistShareCardComponentKt.WaitlistShareCardComponent(this.share, this.title, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.flags);
                return Unit.INSTANCE;
        }
    }

    public WaitlistShareCardLambda(CohostCardParameters.WaitlistShare share, MNString title, Modifier modifier, int changedFlags, int flags, byte kind) {
        this.kind = kind;
        this.share = share;
        this.title = title;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    public final byte kind;
    public final CohostCardParameters.WaitlistShare share;
    public final MNString title;
    public final Modifier modifier;
    public final int changedFlags;
    public final int flags;
}
