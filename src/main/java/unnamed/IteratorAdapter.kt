package unnamed

/** Hands on the items of [iterator] unchanged; [kind] 3 is MultiIterable's view of an iterable. */
class IteratorAdapter(iterator: Iterator<*>, val kind: Byte) : Iterator<Any?> by iterator
