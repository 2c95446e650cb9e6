/*
 * Holds the arguments of one composable call so the call can be replayed with a fresh Composer.
 * Each of the five constructors fixes a tag from 0 to 4 and spreads its arguments over shared
 * slots. invoke then uses the tag to cast those slots back and call the matching composable. Slot
 * names do not follow argument order, and a slot holds different kinds of value per tag, so a
 * constructor and its branch in invoke must be changed together. Tags 0, 3 and 4 return Unit after
 * the call; tags 1 and 2 return whatever the survey function returns.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.features.chat.compose.UnreadDividerItemKt;
import com.syrino.android.ui.components.todo.base.BaseComponent;
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackModel;
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackStyle;
import com.syrino.android.ui.compose.components.avatar.stack.StaticAvatarStackComponentKt;
import com.syrino.android.ui.compose.components.wrappers.WrappersKt;

import io.intercom.android.sdk.survey.SurveyState;
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that re-invokes one of several composables with its captured
 * arguments, selected by {@code tag}.
 */
@SuppressWarnings({"rawtypes", "KotlinInternalInJava"})
public final class ComposeLambdaWrapper implements Function2{
    // Set only by the constructors, to 0 through 4; tag 4 is served by the default branch.
    @SuppressWarnings({"KotlinInternalInJava", "rawtypes"})
    public final byte tag;

    // Holds a Modifier for every tag except 2, where it holds the onClickBack callback.
    @SuppressWarnings({"KotlinInternalInJava", "rawtypes"})
    public final Object modifier;

    // Holds the main data argument: the avatar model, the survey state, the divider text or the
    // component.
    @SuppressWarnings({"KotlinInternalInJava", "rawtypes"})
    public final Object third;

    // second, fourth and first hold callbacks, colors or padding depending on the tag, and their
    // names do not give parameter positions; in tag 0, for example, first feeds the last
    // composable argument.
    @SuppressWarnings({"KotlinInternalInJava", "rawtypes"})
    public final Object second;

    @SuppressWarnings({"KotlinInternalInJava", "rawtypes"})
    public final Object fourth;

    @SuppressWarnings({"KotlinInternalInJava", "rawtypes"})
    public final Object first;

    // Tags 0, 3 and 4 set bit 0 before passing these flags through updateChangedFlags, so 6
    // becomes 7. Tags 1 and 2 hand them unaltered to the survey functions.
    @SuppressWarnings({"KotlinInternalInJava", "rawtypes"})
    public final int $$changed;

    // Passed unchanged to every callee.
    @SuppressWarnings({"KotlinInternalInJava", "rawtypes"})
    public final int $$default;

    @SuppressWarnings({"KotlinInternalInJava", "rawtypes", "unchecked"})
    @Override
    public Object invoke(Object p1, Object p2) {
        switch (tag){
            case 0 -> {
                AvatarStackModel model = (AvatarStackModel) this.third;
                AvatarStackStyle style = (AvatarStackStyle) this.second;
                Modifier modifier = (Modifier) this.modifier;
                Function1 onStackOverflowClicked = (Function1) this.fourth;
                Function2 onAvatarClicked = (Function2) this.first;
                StaticAvatarStackComponentKt.StaticAvatarStackComponent(model, style, modifier, onStackOverflowClicked, onAvatarClicked, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
                return Unit.INSTANCE;
            }
            case 1 -> {
                SurveyState.Content content = (SurveyState.Content) this.third;
                Function1 onClickAnswer = (Function1) this.fourth;
                Function1 onClickNextOrSubmit = (Function1) this.second;
                Function1 onClickBack = (Function1) this.first;
                Modifier modifier = (Modifier) this.modifier;
                // Unlike tags 0, 3 and 4, the flags and p2 go to f unprocessed, and f's return
                // value becomes the result.
                return SurveyComponentKt.f(content, onClickAnswer, onClickNextOrSubmit, onClickBack, modifier, this.$$changed, $$default, (Composer) p1, (Integer) p2);
            }
            case 2 -> {
                SurveyState state = (SurveyState) this.third;
                Function1 onClickAnswer = (Function1) this.fourth;
                Function0 onClickNextOrSubmit = (Function0) this.second;
                // Here the modifier slot carries onClickBack, matching how the tag-2 constructor
                // stores it.
                Function1 onClickBack = (Function1) this.modifier;
                Function1 onSelectAnswer = (Function1) this.first;
                return SurveyComponentKt.c(state, onClickAnswer, onClickNextOrSubmit, onClickBack, onSelectAnswer, this.$$changed, $$default, (Composer) p1, (Integer) p2);
            }
            case 3 -> {
                Modifier modifier = (Modifier) this.modifier;
                MNString text = (MNString) this.third;
                Color lineColor = (Color) this.second;
                Color contentColor = (Color) this.fourth;
                PaddingValues padding = (PaddingValues) this.first;
                UnreadDividerItemKt.UnreadDividerItem_3tXnx4A(modifier, text, lineColor, contentColor, padding, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
                return Unit.INSTANCE;
            }
            default -> {
                BaseComponent component = (BaseComponent) this.third;
                Modifier modifier = (Modifier) this.modifier;
                Function1 onCompositionChanged = (Function1) this.fourth;
                Function1 onViewImpression = (Function1) this.second;
                Function1 onViewClick = (Function1) this.first;
                WrappersKt.ViewComponentWrapper(component, modifier, onCompositionChanged, onViewImpression, onViewClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$default);
                return Unit.INSTANCE;
            }
        }


    }


    // Tag 0, the avatar stack; onAvatarClicked takes two arguments, so first holds a Function2
    // here.
    public ComposeLambdaWrapper(AvatarStackModel $model, AvatarStackStyle $style, Modifier $modifier, Function1 $onStackOverflowClicked, Function2 $onAvatarClicked, int $$changed, int $$default) {
        this.tag = 0;
        this.third = $model;
        this.second = $style;
        this.modifier = $modifier;
        this.fourth = $onStackOverflowClicked;
        this.first = $onAvatarClicked;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    public ComposeLambdaWrapper(SurveyState.Content $state, Function1 $onClickAnswer, Function1 $onClickNextOrSubmit, Function1 $onClickBack, Modifier $modifier, int $$changed, int $$default) {
        this.tag = 1;
        this.third = $state;
        this.fourth = $onClickAnswer;
        this.second = $onClickNextOrSubmit;
        this.first = $onClickBack;
        this.modifier = $modifier;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    // Tag 2 differs from tag 1 in taking the whole SurveyState and a no-argument
    // onClickNextOrSubmit, and in storing onClickBack in the modifier slot.
    public ComposeLambdaWrapper(SurveyState $state, Function1 $onClickAnswer, Function0 $onClickNextOrSubmit, Function1 $onClickBack, Function1 $onSelectAnswer, int $$changed, int $$default) {
        this.tag = 2;
        this.third = $state;
        this.fourth = $onClickAnswer;
        this.second = $onClickNextOrSubmit;
        this.modifier = $onClickBack;
        this.first = $onSelectAnswer;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    public ComposeLambdaWrapper(Modifier $modifier, MNString $text, Color $lineColor, Color $contentColor, PaddingValues $padding, int $$changed, int $$default) {
        this.tag = 3;
        this.modifier = $modifier;
        this.third = $text;
        this.second = $lineColor;
        this.fourth = $contentColor;
        this.first = $padding;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    // Tag 4, which invoke reaches through its default branch.
    public ComposeLambdaWrapper(BaseComponent $component, Modifier $modifier, Function1 $onCompositionChanged, Function1 $onViewImpression, Function1 $onViewClick, int $$changed, int $$default) {
        this.tag = 4;
        this.third = $component;
        this.modifier = $modifier;
        this.fourth = $onCompositionChanged;
        this.second = $onViewImpression;
        this.first = $onViewClick;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }
}
