package unnamed;

import com.syrino.android.features.gamification.models.GiftTransactionsFragmentModel;
import com.syrino.android.features.gamification.screens.GiftTransactionsFragment;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 supplies the user id from the arguments. Any other mode builds the model factory from the
 * userId delegate.
 */
public final class GiftTransactionsProvider implements Function0 {
    public final byte mode;
    public final GiftTransactionsFragment fragment;

    public GiftTransactionsProvider(GiftTransactionsFragment giftTransactionsFragment, byte b) {
        this.mode = b;
        this.fragment = giftTransactionsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.mode;
        GiftTransactionsFragment giftTransactionsFragment = this.fragment;
        switch (b) {
            case 0:
                GiftTransactionsFragment.Companion companion = GiftTransactionsFragment.Companion;
                // requireArguments throws IllegalStateException without arguments. A missing
                // "user_id" key yields 0.
                return giftTransactionsFragment.requireArguments().getLong("user_id");
            default:
                GiftTransactionsFragment.Companion companion2 = GiftTransactionsFragment.Companion;
                // The delegate's value is unboxed through Number, so it must not be null.
                return new GiftTransactionsFragmentModel.Factory(giftTransactionsFragment.getUserId());
        }
    }
}
