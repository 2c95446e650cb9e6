package unnamed;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects elements where exactly one is expected; further elements are kept only to build the
 * error message, which lists at most four of them.
 */
public final class SingleElementCollector {

    public Object value;
    public List extras;

    public final void add(Object object) {
        Preconditions.checkNotNull(object);
        // The first element is kept in value; later ones go to extras.
        if (value == null) {
            this.value = object;
        } else if (extras == null) {
            extras = new ArrayList<>(4);
            extras.add(object);
        } else if (extras.size() < 4) {
            extras.add(object);
        } else {
            // A further element beyond the four kept extras throws at once, with the message
            // ending in ", ...".
            throwTooMany(true);
        }
    }

    public final void throwTooMany(boolean exceptionEncountered) {
        StringBuilder sb = new StringBuilder("expected one element but was: <").append(value);
        for (Object unexpected : extras) {
            sb.append(", ").append(unexpected);
        }
        if (exceptionEncountered) {
            sb.append(", ...");
        }
        sb.append('>');
        throw new IllegalArgumentException(sb.toString());
    }
}
