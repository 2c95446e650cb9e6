package unnamed;

import androidx.compose.runtime.Composer;

import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.ui.dialogs.compose.SecondGutterStyle;
import com.syrino.android.ui.dialogs.compose.SmallDialogScope;

import kotlin.jvm.functions.Function0;

/**
 * The SmallDialogScope building blocks as compiled composable calls, for lambda bodies written in
 * that compiled form (an explicit Composer and change flags), which Kotlin source can't call.
 */
public final class SmallDialogScopeCalls {
    private SmallDialogScopeCalls() {}

    public static void title(SmallDialogScope scope, MNString text, Composer composer, int changed) {
        scope.Title(text, composer, changed);
    }

    /**
     * The subtitle, in the form of a compiled call with defaults (text, a defaulted flag, the scope,
     * flags, defaults mask). The flag is not a parameter of this Subtitle and its change flags are
     * laid out for that other parameter list, so they are not carried over: it always runs.
     */
    public static void subtitleDefault(MNString text, boolean flag, SmallDialogScope scope, Composer composer,
                                       int changed, int defaults) {
        scope.Subtitle(text, composer, 0);
    }

    public static void gutterActions(SmallDialogScope scope, MNString first, Function0 onFirst, MNString second,
                                     Function0 onSecond, SecondGutterStyle style, Composer composer, int changed) {
        scope.GutterActions(first, onFirst, second, onSecond, style, composer, changed);
    }
}
