package unnamed;

/** Argument checks of the library copies: each fails with the library's message. */
final class Checks
{
    private Checks() {}

    /** [value] when it is zero or more, else an IllegalArgumentException naming it. */
    static int checkNonnegative(int value, String name)
    {
        if (value < 0)
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        return value;
    }
}
