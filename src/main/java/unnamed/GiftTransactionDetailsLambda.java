package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.gamification.models.GiftTransactionDetailsModel;
import com.syrino.android.features.gamification.screens.GiftTransactionDetailsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for the gift transaction details composables, selected by {@code tag}.
 */
@SuppressWarnings({"rawtypes", "KotlinInternalInJava"})
public final class GiftTransactionDetailsLambda implements Function2{
    // 0 calls GiftTransactionDetailsScreen; any other value calls GiftTransactionDetailsContent.
    public final byte tag;
    public final GiftTransactionDetailsModel model;
    // Both branches pass these captured flags with bit 1 set, not the value taken from changedArg.
    public final int $$changed;

    public GiftTransactionDetailsLambda(GiftTransactionDetailsModel model, int $$changed, byte tag) {
        this.tag = tag;
        this.model = model;
        this.$$changed = $$changed;
    }

    @SuppressWarnings({"KotlinInternalInJava", "unchecked", "rawtypes"})
    public Object invoke(Object composerArg, Object changedArg){
        // changedArg must be an Integer or this cast fails before any branch runs.
        int $changed = (Integer) changedArg;
        Composer composer = (Composer) composerArg;
        switch (tag){
            case 0 ->{
                GiftTransactionDetailsScreenKt.GiftTransactionDetailsScreen(this.model, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                return Unit.INSTANCE;
            }
            default -> {
                GiftTransactionDetailsScreenKt.GiftTransactionDetailsContent(this.model, composer, RecomposeScopeImplKt.updateChangedFlags(($$changed | 1)));
                return Unit.INSTANCE;
            }
        }

    }

}
