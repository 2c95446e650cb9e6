package unnamed;

/** The exceptions the library copies throw. */
final class ExceptionHelper
{
    private ExceptionHelper() {}

    /** Throws an IllegalStateException saying [message]. */
    static void illegalState(String message)
    {
        throw new IllegalStateException(message);
    }
}
