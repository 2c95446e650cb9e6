package unnamed;

/**
 * The entry that a {@link CacheValueReference} belongs to; {@link ShapeSource} is one.
 */
public interface ShapeProviderBase {
}
