/*
 * Gives a view the outline of the path held in a shared ShapeHolder, reading that path again on
 * each getOutline call.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class PathOutlineProvider extends ViewOutlineProvider {
    public final ShapeHolder shapeHolder;

    public PathOutlineProvider(ShapeHolder shapeHolder) {
        this.shapeHolder = shapeHolder;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        Path path = this.shapeHolder.path;
        // An empty path leaves the outline as it was passed in.
        if (!path.isEmpty()) {
            outline.setPath(path);
        }
    }
}
