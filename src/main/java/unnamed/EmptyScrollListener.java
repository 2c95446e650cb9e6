/*
 * Scroll-change listener whose callback does nothing, so scroll changes it receives are ignored.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public final class EmptyScrollListener implements NestedScrollView.OnScrollChangeListener {

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

}
