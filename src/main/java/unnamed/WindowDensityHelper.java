/*
 * Stateless DensityCompatHelper that reads density from WindowMetrics and ignores the
 * Configuration argument. The Context overload fetches the current window metrics first.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.window.layout.util.DensityCompatHelper;

public final class WindowDensityHelper implements DensityCompatHelper {
    public static final WindowDensityHelper INSTANCE = new WindowDensityHelper();

    @Override // androidx.window.layout.util.DensityCompatHelper
    public final float density(Configuration configuration, WindowMetrics windowMetrics) {
        return windowMetrics.getDensity();
    }

    @Override // androidx.window.layout.util.DensityCompatHelper
    public final float density(Context context) {
        // getSystemService can return null when the Context has no WindowManager, and the next
        // line would then throw NullPointerException.
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        return windowManager.getCurrentWindowMetrics().getDensity();
    }
}
