package unnamed;

import com.google.common.base.Preconditions;
import java.util.function.Consumer;

/**
 * Consumer picked by a kind byte; kind 0 rejects null elements with a NullPointerException, as the
 * streams of {@link DispatchFunction} need.
 */
public final class ByteConsumer implements Consumer {
    public final byte kind;

    public ByteConsumer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Preconditions.checkNotNull(value);
    }
}
