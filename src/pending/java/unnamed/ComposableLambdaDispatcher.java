/*
 * Composable lambda that Compose calls with a composer and a changed-flags integer. Depending on
 * the variant byte it calls one of two snackbar layout functions or the tool approval card,
 * passing the values stored at construction. The first constructor serves the snackbar variants
 * and takes the variant from its last parameter; the second always sets variant 2. The four object
 * fields hold different types for each variant, so each branch casts them back to what its
 * constructor stored.
 */
package unnamed;

import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.syrino.android.features.chat.compose.ToolApprovalCardComponentKt;
import com.syrino.android.features.cohost.data.ToolApprovalDocument;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaDispatcher implements Function2 {
    // Selects the composable to call: 0 and 1 are the two snackbar layouts, 2 is the tool approval card.
    public final byte variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Function thirdArg;
    /**
     * The two longs are passed through unchanged: after the text style for the snackbars and after
     * the callback for the card.
     */
    public final long firstLong;
    public final long secondLong;
    public final Object fourthArg;
    /**
     * Changed flags captured from the calling composition and sent on with the lowest bit set on
     * every call.
     */
    public final int changed;

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (variant) {
            case 0: {
                Function2 firstContent = (Function2) firstArg;
                Function2 secondContent = (Function2) secondArg;
                Function2 thirdContent = (Function2) thirdArg;
                TextStyle textStyle = (TextStyle) fourthArg;
                // The second argument is unboxed, but the flags passed on come from the stored
                // field instead.
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                float dimension = SnackbarKt.a;
                // changed | 1 forces the lowest bit on, so 6 becomes 7, before updateChangedFlags
                // processes it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Variant 0 calls SnackbarKt.b and variant 1 calls SnackbarKt.a, with the same
                // arguments in the same order.
                SnackbarKt.b(firstContent, secondContent, thirdContent, textStyle, firstLong, secondLong, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 firstContent = (Function2) firstArg;
                Function2 secondContent = (Function2) secondArg;
                Function2 thirdContent = (Function2) thirdArg;
                TextStyle textStyle = (TextStyle) fourthArg;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                float dimension = SnackbarKt.a;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SnackbarKt.a(firstContent, secondContent, thirdContent, textStyle, firstLong, secondLong, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Variant 2 keeps the image list, document, callback and modifier in the same
                // generic fields, so these casts only hold for objects built by the second
                // constructor.
                List imageUrls = (List) firstArg;
                ToolApprovalDocument approvalDocument = (ToolApprovalDocument) secondArg;
                Function1 onAllow = (Function1) thirdArg;
                Modifier mod = (Modifier) fourthArg;
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                float padding = ToolApprovalCardComponentKt.CardPadding;
                // The two longs sit between the callback and the modifier here, and the flags
                // again get the lowest bit set.
                ToolApprovalCardComponentKt.ToolApprovalCard(imageUrls, approvalDocument, onAllow, firstLong, secondLong, mod, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The caller chooses variant 0 or 1 here; any other value reaches the tool approval branch,
     * and its first cast fails on a Function2.
     */
    public ComposableLambdaDispatcher(Function2 lambda, Function2 lambda2, Function2 lambda3, TextStyle typography, long firstColor, long secondColor, int changedFlags, byte classIndex) {
        variant = classIndex;
        firstArg = lambda;
        secondArg = lambda2;
        thirdArg = lambda3;
        fourthArg = typography;
        firstLong = firstColor;
        secondLong = secondColor;
        changed = changedFlags;
    }

    /**
     * Always selects variant 2, which the switch handles in its default branch.
     */
    public ComposableLambdaDispatcher(List imageUrls, ToolApprovalDocument approvalDocument, Function1 onAllow, long firstValue, long secondValue, Modifier mod, int changedFlags) {
        variant = (byte) 2;
        firstArg = imageUrls;
        secondArg = approvalDocument;
        thirdArg = onAllow;
        firstLong = firstValue;
        secondLong = secondValue;
        fourthArg = mod;
        changed = changedFlags;
    }
}
