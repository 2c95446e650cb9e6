/*
 * Passes 0 to FixedSizeBase from both constructors; the int argument is ignored.
 */
package unnamed;

public class DefaultSpacer extends FixedSizeBase {
    public DefaultSpacer() {
        super(0);
    }

    public DefaultSpacer(int i) {
        super(0);
    }
}
