/*
 * Holds a fraction as a long numerator and denominator, built directly or from a double by
 * continued fraction expansion, and prints as "n/d". A zero denominator is replaced by 0/1.
 */
package unnamed;

public final class Rational {
    public final long numerator;

    public final long denominator;

    public Rational(long numerator, long denominator) {
        if (denominator == 0) {
            this.numerator = 0L;
            this.denominator = 1L;
        } else {
            this.numerator = numerator;
            this.denominator = denominator;
        }
    }

    // Approximates the value with continued fraction convergents to a relative tolerance of 1e-8.
    public static Rational fromDouble(double value) {
        long numerator = 1L;
        // NaN passes this test and converges on the first pass to 0/1, as does 0.0. Values at or
        // beyond about ±9.22e18 take the else branch.
        if (!(value >= 9.223372036854775807E18D) && !(value <= -9.223372036854775807E18D)) {
            double absValue = Math.abs(value);
            double tolerance = 1.0E-8D * absValue;
            long denominator = 0L;
            long prevDenominator = 1L;
            double remainder = absValue;
            long prevNumerator = 0L;

            while (true) {
                double fraction = remainder % 1.0D;
                long term = (long) (remainder - fraction);
                // This is the convergent recurrence applied to the absolute value. For 0.75 the
                // steps give 0/1, then 1/1, then 3/4, which meets the tolerance and is returned.
                long nextNumerator = prevNumerator + term * numerator;
                long nextDenominator = term * denominator + prevDenominator;
                remainder = 1.0D / fraction;
                prevNumerator = numerator;
                if (!(Math.abs(absValue - (double) nextNumerator / nextDenominator) > tolerance)) {
                    // The sign is restored on the numerator only, so the denominator is always
                    // positive.
                    return new Rational(value < 0.0D ? -nextNumerator : nextNumerator, nextDenominator);
                }

                prevDenominator = denominator;
                numerator = nextNumerator;
                denominator = nextDenominator;
            }
        } else {
            return new Rational(value > 0.0D ? Long.MAX_VALUE : Long.MIN_VALUE, 1L);
        }
    }

    @Override
    public String toString() {
        return this.numerator + "/" + this.denominator;
    }
}
