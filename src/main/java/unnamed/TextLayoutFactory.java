/*
 * Static helpers that build Android text objects: a BoringLayout for single-line text and an empty
 * builder for editor bounds info.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class TextLayoutFactory {
    public static BoringLayout createBoringLayout(CharSequence text, TextPaint textPaint, int width, BoringLayout.Metrics metrics, Layout.Alignment alignment, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        // Fixes the spacing multiplier at 1.0 and the extra spacing at 0, so line height comes
        // from the metrics alone; the constructor wants its arguments in a different order from
        // this method's parameters.
        return new BoringLayout(text, textPaint, width, alignment, 1.0f, 0.0f, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
