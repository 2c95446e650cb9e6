/*
 * Supplies gift-transaction screen inputs from its fragment, chosen by mode: the user id argument,
 * or a view model factory.
 */
package unnamed;

import com.syrino.android.features.gamification.models.GiftTransactionsFragmentModel;
import com.syrino.android.features.gamification.screens.GiftTransactionsFragment;

import kotlin.jvm.functions.Function0;

public final class GiftTransactionsProvider implements Function0 {
    public final byte mode;
    public final GiftTransactionsFragment fragment;

    public GiftTransactionsProvider(GiftTransactionsFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 returns a boxed long; a missing user_id key reads as 0, and a fragment
                // without arguments throws.
                return this.fragment.requireArguments().getLong("user_id");
            default:
                return new GiftTransactionsFragmentModel.Factory(this.fragment.getUserId());
        }
    }
}
