package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Makes a descriptor on demand with its factory; nothing is cached.
 */
public final class DescriptorProvider {
    public final Function0 factory;

    public DescriptorProvider(Function0 factory) {
        this.factory = factory;
    }
}
