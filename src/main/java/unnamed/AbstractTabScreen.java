/*
 * Screen base class carrying a public tab host state for subclasses.
 */
package unnamed;

public abstract class AbstractTabScreen extends ScreenBase {
    public TabHostState tabState;
}
