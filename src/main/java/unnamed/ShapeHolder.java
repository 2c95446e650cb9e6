package unnamed;

import android.graphics.Path;

/**
 * Holds the path of a view's shape, which {@link PathOutlineProvider} reads as the outline.
 */
public class ShapeHolder {
    public final Path path = new Path();
}
