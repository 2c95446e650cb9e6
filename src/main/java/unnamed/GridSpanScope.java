/*
 * Single shared span scope that reports whatever values were last written into two static fields,
 * so all users see the same limits.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

public final class GridSpanScope implements LazyGridItemSpanScope {
    /**
     * Both limits start at 0 until some code assigns them.
     */
    public static int maxCurrentLineSpanValue;
    public static int maxLineSpanValue;
    public static final GridSpanScope INSTANCE = new GridSpanScope();

    @Override // androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
    public final int getMaxCurrentLineSpan() {
        return maxCurrentLineSpanValue;
    }

    @Override // androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
    public final int getMaxLineSpan() {
        return maxLineSpanValue;
    }
}
