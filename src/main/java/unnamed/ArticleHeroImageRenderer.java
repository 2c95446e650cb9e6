/*
 * Lambda holding stored arguments that redraws FeedCardItemKt.ArticleHeroImage. The constructor
 * captures the image URL, the video flag, the click callback, the sponsored-label flag and two
 * Compose bitmasks. When invoke is given a Composer and an Integer, it replays the call with those
 * values and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.feed.compose.screens.shared.FeedCardItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArticleHeroImageRenderer implements Function2 {
    /**
     * Switch selector in invoke. Kind 0 and every other value run the same call, so the value does
     * not change behaviour.
     */
    public final byte kind;
    public final String imageUrl;
    public final boolean hasVideo;
    public final Function0 onClick;
    public final boolean showSponsoredLabel;
    public final int changed;
    /**
     * Default-argument mask, passed to ArticleHeroImage unchanged.
     */
    public final int defaults;

    /**
     * kind is the last constructor argument even though it is the first field.
     */
    public ArticleHeroImageRenderer(String imageUrl, boolean hasVideo, Function0 onClick, boolean showSponsoredLabel, int changed, int defaults, byte kind) {
        this.kind = kind;
        this.imageUrl = imageUrl;
        this.hasVideo = hasVideo;
        this.onClick = onClick;
        this.showSponsoredLabel = showSponsoredLabel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float spacing = FeedCardItemKt.cardSpacing;
                // changed | 1 sets bit 0, which Compose reads as the force flag, before
                // updateChangedFlags runs; for example, a stored 4 goes in as 5. The Integer
                // argument is unboxed, but its value plays no part in the flags.
                FeedCardItemKt.ArticleHeroImage(this.imageUrl, this.hasVideo, this.onClick, this.showSponsoredLabel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float spacing2 = FeedCardItemKt.cardSpacing;
                FeedCardItemKt.ArticleHeroImage(this.imageUrl, this.hasVideo, this.onClick, this.showSponsoredLabel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
