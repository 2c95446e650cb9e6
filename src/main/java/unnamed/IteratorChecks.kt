package unnamed

/** The failures an iterator raises when it is used past its end. */
internal object IteratorChecks {
    fun noNextElement(): Nothing = throw NoSuchElementException()
}
