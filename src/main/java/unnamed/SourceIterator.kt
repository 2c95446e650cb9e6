package unnamed

/** Walks the items of [iterable]'s source, an array, in order (MultiIterable's other kinds). */
class SourceIterator(iterable: MultiIterable) : Iterator<Any?> by (iterable.source as Array<*>).iterator()
