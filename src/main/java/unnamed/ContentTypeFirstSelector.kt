/*
 * Merges two content types by always keeping the first and discarding the second.
 */
package unnamed

import androidx.compose.ui.autofill.ContentType

object ContentTypeFirstSelector : (ContentType, ContentType) -> ContentType {
    override fun invoke(first: ContentType, second: ContentType): ContentType = first
}
