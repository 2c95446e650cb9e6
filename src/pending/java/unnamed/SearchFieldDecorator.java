/*
 * Draws the search field as a Compose Box that aligns its children to the center start. While the
 * field's text is blank it shows a hint text, followed by the inner text field supplied by the
 * caller. Decoration follows the Compose restart-group protocol: it merges the caller's change
 * flags with its own checks, skips the body when nothing changed, and registers a lambda so the
 * composer can rerun it. The blank check reads the SearchModel's TextFieldState text on every run,
 * so typing a non-space character removes the hint on the next recomposition.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;

import com.syrino.android.app.theme.MNTheme;
import com.syrino.android.ui.components.search.SearchModel;
import com.syrino.android.ui.compose.components.text.TextComponentKt;
import com.syrino.android.ui.compose.components.text.TextModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt__StringsKt;

// Decoration applied to search text input field
public final class SearchFieldDecorator implements TextFieldDecorator {
    public final SearchModel searchModel;

    public SearchFieldDecorator(SearchModel searchModel) {
        this.searchModel = searchModel;
    }

    /**
     * In changed, 2 or 4 reports function2 as same or changed, and 16 or 32 does the same for
     * this. When neither bit of a pair is set, the method checks that value itself and records the
     * result in dirty.
     */
    @Override
    public void Decoration(Function2<? super Composer, ? super Integer, Unit> function2, Composer composer, int changed) {
        // Throws NullPointerException if function2 is null, before any group is opened.
        function2.getClass();
        int dirty = changed;
        Composer $composer = composer.startRestartGroup(89049361);
        if ((changed & 6) == 0) {
            dirty |= $composer.changedInstance(function2) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= $composer.changed(this) ? 32 : 16;
        }
        // 19 masks the force bit and the two "same" bits. The body is skipped only when the result
        // is exactly 18, meaning both values are the same and there is no forced run. For example,
        // dirty 2|16 = 18 skips, while 4|16 = 20 runs.
        if ($composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(89049361, dirty, -1, "com.syrino.android.ui.components.search.SearchComponent.<anonymous>.<anonymous>.<no name provided>.Decoration (SearchComponent.kt:134)");
            }
            // Box aligning the hint and the inner text field at the start
            Alignment centerStart = Alignment.Companion.getCenterStart();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier($composer, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // A new node is created only on first insertion; on recomposition the existing Box
            // node is reused.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer updater = Updater.constructor_impl($composer);
            NodeUpdaterHelper.applyMeasurePolicyAndLocals(nodeCompanion, updater, measurePolicy, updater, localMap);
            Updater.set_impl_2(updater, modifier, ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, updater, compositeKeyHash, updater));
            SearchModel searchModel = this.searchModel;
            // isBlank is true for empty or whitespace-only text, so a field holding only spaces
            // still shows the hint.
            if (StringsKt__StringsKt.isBlank(searchModel.getTextFieldState().getText())) {
                // The two branches use different group keys so the composer can tell the
                // hint-shown layout from the hint-absent one and replace its slots when the text
                // flips between blank and filled.
                $composer.startReplaceGroup(-1668216275);
                Modifier hintModifier = TestTagKt.testTag(modifierCompanion, "Search Component Hint");
                MNTheme theme;
                TextComponentKt.TextComponent(new TextModel(searchModel.getSearchHint(), null,
                        ThemeTextColors.hintColor(theme = MNTheme.INSTANCE, $composer, 6), false, false, false, false, 0, 0, false, false,
                        false, 0, 8186, null), theme.getTypography($composer, 6).getBody(), hintModifier, null, null, null,
                        $composer, 384, 56);
            } else {
                $composer.startReplaceGroup(-1675133429);
            }
            $composer.endReplaceGroup();
            // Only function2's change bits (dirty & 0xe) are passed on, so the inner field can skip on
            // its own.
            if (ComposeNodeHelper.emitContentAndEndNode($composer, dirty & 0xe, function2)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // Only when the composer returns a scope is the rerun lambda registered, letting this
        // decoration recompose on its own.
        ScopeUpdateScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Recomposition reruns this with the original changed, not with the merged flags.
            scopeUpdateScope.updateScope(new ScreenUpdateLambda(this, function2, changed, (byte) 0));
        }
    }
}
