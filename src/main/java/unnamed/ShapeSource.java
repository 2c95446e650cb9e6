/*
 * Declares a getter that returns a CacheValueReference for the shape appearance.
 */
package unnamed;

public interface ShapeSource extends ShapeProviderBase {
    CacheValueReference getShapeAppearance();
}
