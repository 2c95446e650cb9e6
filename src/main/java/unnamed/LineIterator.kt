package unnamed

/**
 * An [Iterator] over the lines of a [CharSequence], split at `\n`, `\r` or `\r\n`.
 */
class LineIterator(
    val text: CharSequence
) : Iterator<String?> {

    private companion object {
        /** We don't know what state we are in. We need to know more about the next line. */
        private const val UNKNOWN = 0

        /** We know there are no more lines. */
        private const val EXHAUSTED = 2

        /** We know the next line. */
        private const val HAS_NEXT = 1
    }

    /**
     * Starts as UNKNOWN, so the first hasNext call scans for a line.
     */
    var nextState: Byte = UNKNOWN.toByte()
    var index = 0
    var lineEndIndex = 0
    var missingDelimiterLength = 0

    override fun hasNext(): Boolean {
        if (nextState.toInt() == UNKNOWN) {
            // A negative value means the last line found had no delimiter, so it was the final
            // line.
            if (missingDelimiterLength < 0) {
                nextState = EXHAUSTED.toByte()
            } else {
                val length = text.length
                var i = index
                // -1 marks the final line. Text ending in a delimiter still yields one empty last
                // line, so "a\n" gives "a" then "", and empty text gives one "".
                var delimiterLength = -1 // Assume no delimiter.
                var endIndex = length
                while (i < length) {
                    val char = text[i]
                    if (char == '\n' || char == '\r') {
                        delimiterLength =
                            if (char == '\r' && i + 1 < length && text[i + 1] == '\n') 2 else 1
                        endIndex = i
                        break
                    }
                    i++
                }
                nextState = HAS_NEXT.toByte()
                missingDelimiterLength = delimiterLength
                lineEndIndex = endIndex
            }
        }
        return nextState.toInt() == HAS_NEXT
    }

    override fun next(): String? {
        if (!hasNext()) {
            IteratorChecks.noNextElement()
            return null
        } else {
            nextState = UNKNOWN.toByte()
            val endIndex = lineEndIndex
            val startIndex = index
            // The next line starts after the delimiter. For "a\r\nb", the first line ends at 1 and
            // index becomes 3. On the final line, index ends one below the end, but it is never
            // read again.
            index = missingDelimiterLength + endIndex
            return text.subSequence(startIndex, endIndex).toString()
        }
    }
}
