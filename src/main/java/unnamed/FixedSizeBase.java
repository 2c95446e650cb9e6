package unnamed;

/**
 * Base of {@link DefaultSpacer}: keeps the size its subclass gives it.
 */
public class FixedSizeBase {
    public final int size;

    public FixedSizeBase(int size) {
        this.size = size;
    }
}
