/*
 * Returns Build.BRAND with its first character title-cased under the US locale, so "google" gives
 * "Google"; an empty brand comes back unchanged.
 */
package unnamed

import android.os.Build
import java.util.Locale

object BrandNameSupplier : (() -> String) {
    override operator fun invoke(): String {
        val brandName = Build.BRAND
        if (brandName.isNotEmpty()) {
            val first = brandName[0]
            val prefix = if (first.isLowerCase()) first.titlecase(Locale.US) else first.toString()
            return "${prefix}${brandName.substring(1)}"
        }
        return brandName
    }
}
