package unnamed;

/**
 * A node of a parsed SVG document that an {@link SvgContainer} holds among its children.
 */
public interface SvgElement {
}
