/*
 * Bridges the platform insets callback to an androidx OnApplyWindowInsetsListener. Each
 * WindowInsets is wrapped as WindowInsetsCompat for the listener, and the listener's result is
 * unwrapped again. Below API 30 it also keeps the last insets it forwarded.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListenerWrapper implements View.OnApplyWindowInsetsListener {
   public final View view;
   public final OnApplyWindowInsetsListener listener;
   public WindowInsetsCompat lastInsets;

   public InsetsListenerWrapper(View view, OnApplyWindowInsetsListener listener) {
      this.view = view;
      this.listener = listener;
      this.lastInsets = null;
   }

   @Override
   public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
      WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view);
      // Below API 30, dispatchInsets runs first. Insets equal to lastInsets then go straight to
      // the listener, which skips both the lastInsets update and the requestApplyInsets call at
      // the end.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
         InsetsCompatHelper.dispatchInsets(windowInsets, this.view);
         if (compat.equals(this.lastInsets)) {
            return this.listener.onApplyWindowInsets(view, compat).toWindowInsets();
         }
      }
      this.lastInsets = compat;
      compat = this.listener.onApplyWindowInsets(view, compat);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         return compat.toWindowInsets();
      }
      // Reached only below API 30 with insets that differ from the last ones; a new apply-insets
      // pass is requested after the listener has run.
      ViewCompat.requestApplyInsets(view);
      return compat.toWindowInsets();
   }
}
