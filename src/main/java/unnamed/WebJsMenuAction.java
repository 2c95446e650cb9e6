/*
 * Menu callback for the web UI hooks: kind 0 tells the hooks' listener an alert completed, and
 * every other kind logs a debug line and tells it the menu was cancelled.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.features.webui.WebJSHooks;

import java.io.Serializable;

import timber.log.Timber;

public final class WebJsMenuAction implements MNAction, Serializable {
	public final byte kind;

	public final WebJSHooks hooks;

	public WebJsMenuAction(WebJSHooks hooks, byte kind) {
		this.kind = kind;

		this.hooks = hooks;
	}

	@Override
	 public final void runThrows() {
		switch (this.kind) {
		case 0:
			this.hooks.listener.alertComplete();
			return;
		default:
			Timber.Forest.d("Menu-Item Menu Canceled");
			this.hooks.listener.multiMenuCancel();
			return;
		}
	}
}
