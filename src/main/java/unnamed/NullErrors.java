package unnamed;

/** Rejects a null argument of the library copies. */
final class NullErrors {
    private NullErrors() {
    }

    static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
