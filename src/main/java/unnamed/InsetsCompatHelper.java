package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Before API 30, hands new insets to the inset animation callback that androidx.core keeps in the view's tag.
 */
public final class InsetsCompatHelper {
    private InsetsCompatHelper() {
    }

    public static void dispatchInsets(WindowInsets insets, View view) {
        View.OnApplyWindowInsetsListener callback =
                (View.OnApplyWindowInsetsListener) view.getTag(androidx.core.R.id.tag_window_insets_animation_callback);
        if (callback != null) {
            callback.onApplyWindowInsets(view, insets);
        }
    }
}
