package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.feed.compose.screens.shared.FeedCardItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ArticleHeroImage. Both kinds make the identical call, so kind only tells
 * instances apart.
 */
public final class ArticleHeroImageRenderer implements Function2 {
    public final byte kind;
    public final String imageUrl;
    public final boolean isCompact;
    public final Function0 onClick;
    public final boolean isEnabled;
    public final int changed;
    public final int defaults;

    public ArticleHeroImageRenderer(String str, boolean z, Function0 function0, boolean z2, int changed, int defaults, byte kind) {
        this.kind = kind;
        this.imageUrl = str;
        this.isCompact = z;
        this.onClick = function0;
        this.isEnabled = z2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Reading cardSpacing initialises FeedCardItemKt before ArticleHeroImage runs.
                float spacing = FeedCardItemKt.cardSpacing;
                FeedCardItemKt.ArticleHeroImage(this.imageUrl, this.isCompact, this.onClick, this.isEnabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float spacing2 = FeedCardItemKt.cardSpacing;
                FeedCardItemKt.ArticleHeroImage(this.imageUrl, this.isCompact, this.onClick, this.isEnabled, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
