/*
 * Maps a KotlinPoet Import to its toString() text.
 */
package unnamed

import com.squareup.kotlinpoet.Import

object ImportToStringFunction : (Import) -> String {
    override fun invoke(importEntry: Import): String {
        return importEntry.toString()
    }
}
