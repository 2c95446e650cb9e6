/*
 * Both constructors pass 0 to DefaultSpacer, ignoring any int argument.
 */
package unnamed;

public class ZeroCapacityBase extends DefaultSpacer {
    public ZeroCapacityBase() {
        super(0);
    }

    public ZeroCapacityBase(int i) {
        super(0);
    }
}
