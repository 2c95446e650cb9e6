package unnamed

import java.util.Locale

/**
Converts a string to upper case using the default locale.
 */
class UppercaseLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): String {
        val text: String = p1 as String
        // The result depends on the device locale. Under Turkish, for example, "i" becomes dotted
        // "İ".
        return text.uppercase(Locale.getDefault())
    }
}
