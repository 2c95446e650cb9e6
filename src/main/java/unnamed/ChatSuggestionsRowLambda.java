/*
 * Captures the arguments of one ChatSuggestionsRow call so the Compose runtime can run that
 * composable again later by invoking this object with a Composer and a changed mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syrino.android.features.chat.compose.ChatSuggestionsRowKt;
import com.syrino.android.features.chat.compose.models.ChatSuggestionsModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatSuggestionsRowLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Only case 0 exists, and it shares its body with default, so every kind value renders the
        // same row.
        byte kind = this.kind;
        switch (kind) {
            case 0:
            default:
                Composer composer = (Composer)composerArg;
                // Bit 0 is ORed into the captured flags before updateChangedFlags, so changedFlags
                // 4 becomes 5; the changed argument of invoke is not read.
                ChatSuggestionsRowKt.ChatSuggestionsRow(this.model, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.flags);
                return Unit.INSTANCE;
        }
    }

    public ChatSuggestionsRowLambda(ChatSuggestionsModel model, Modifier modifier, int changedFlags, int flags, byte kind) {
        this.kind = kind;
        this.model = model;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    public final byte kind;
    public final ChatSuggestionsModel model;
    public final Modifier modifier;
    public final int changedFlags;
    public final int flags;
}
