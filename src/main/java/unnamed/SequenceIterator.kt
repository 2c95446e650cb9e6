package unnamed

/** Walks the items of [iterable]'s source, a sequence (MultiIterable kind 0). */
class SequenceIterator(iterable: MultiIterable) : Iterator<Any?> by (iterable.source as Sequence<*>).iterator()
