package unnamed;

/**
 * The input session that a {@link TextInputRequestHolder} couples with its request.
 */
public interface RectBoundsProvider {
}
