package unnamed;

/** String building of the library copies' toString methods. */
final class StringHelper
{
    private StringHelper() {}

    /** Appends [value] and then [tail] to [builder] and returns the whole text. */
    static String appendAndBuild(StringBuilder builder, Object value, String tail)
    {
        return builder.append(value).append(tail).toString();
    }
}
