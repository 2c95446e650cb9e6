/*
 * Guava DiscreteDomain over BigInteger values: next and previous step by one, offset adds a long
 * after Checks.checkDistance vets it, and distance reports the difference clamped to long.
 * getInstance and readResolve hand out one shared instance, while the public constructor can still
 * build others with its flag passed to the superclass.
 */
package unnamed;

import com.google.common.collect.DiscreteDomain;

import java.io.Serializable;
import java.math.BigInteger;

public final class BigIntegerDomain extends DiscreteDomain implements Serializable {
    private static final BigIntegerDomain INSTANCE = new BigIntegerDomain(true);
    private static final BigInteger MIN_LONG = BigInteger.valueOf(Long.MIN_VALUE);
    private static final BigInteger MAX_LONG = BigInteger.valueOf(Long.MAX_VALUE);
    private static final long serialVersionUID = 0L;

    public static BigIntegerDomain getInstance() {
        return INSTANCE;
    }

    public BigIntegerDomain(boolean flag) {
        super(flag);
    }

    private Object readResolve() {
        // A deserialized copy is swapped for INSTANCE, so readers get the shared object back.
        return INSTANCE;
    }

    @Override
    public final Comparable offset(Comparable comparable, long n) {
        BigInteger it = (BigInteger) comparable;
        Checks.checkDistance(n);
        return it.add(BigInteger.valueOf(n));
    }

    // Clamped to the range of a long
    @Override
    public final long distance(Comparable comparable, Comparable comparable2) {
        BigInteger start = (BigInteger) comparable;
        BigInteger end = (BigInteger) comparable2;
        // Example: start 5, end 3 gives -2 unchanged; a difference of 2^64 exceeds MAX_LONG and
        // comes back as Long.MAX_VALUE.
        return end.subtract(start)
                .max(MIN_LONG)
                .min(MAX_LONG)
                .longValue();
    }

    @Override
    public final Comparable next(Comparable comparable) {
        return ((BigInteger) comparable).add(BigInteger.ONE);
    }

    @Override
    public final Comparable previous(Comparable comparable) {
        return ((BigInteger) comparable).subtract(BigInteger.ONE);
    }

    @Override
    public final String toString() {
        return "DiscreteDomain.bigIntegers()";
    }
}
