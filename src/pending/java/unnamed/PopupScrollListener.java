/*
 * Scroll listener for a ListPopupWindow's list: when a touch scroll starts, a runnable held by the
 * popup is taken off the popup's handler and run at once, unless the check below returns early.
 */
package unnamed;

import android.os.Handler;
import android.widget.AbsListView;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final ListPopupWindow popup;

    public PopupScrollListener(ListPopupWindow listPopupWindow) {
        this.popup = listPopupWindow;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        SelectorHider selectorHider;
        // 1 is SCROLL_STATE_TOUCH_SCROLL
        if (scrollState == 1) {
            ListPopupWindow listPopupWindow = this.popup;
            // Returns early when isInputMethodNotNeeded is true or getContentView returns null.
            if (listPopupWindow.isInputMethodNotNeeded() || listPopupWindow.F.getContentView() == null) {
                return;
            }
            Handler handler = listPopupWindow.B;
            selectorHider = listPopupWindow.w;
            // Removing it first keeps a queued run of the same runnable from happening again
            // later.
            handler.removeCallbacks(selectorHider);
            selectorHider.run();
        }
    }
}
