/*
 * Forwards each popup window dismissal to the menu popup helper given at construction, letting
 * that helper run its own dismiss handling.
 */
package unnamed;

import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuPopupHelper;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper popupHelper;

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.popupHelper.onDismiss();
    }

    public PopupDismissListener(MenuPopupHelper menuPopupHelper) {
        this.popupHelper = menuPopupHelper;
    }

}
