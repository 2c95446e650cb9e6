package unnamed

public suspend fun <T, R> SequenceScope<R>.SequenceBuilderLambda(
    initialValue: R,
    source: Sequence<T>,
    operation: (R, T) -> R,
) {
    var accumulator = initialValue
    // Yields initialValue first. For example, 0 with 1, 2, 3 under + gives 0, 1, 3, 6.
    yield(accumulator)
    val sequence = source
    val i = sequence.iterator()
    while (i.hasNext()) {
        accumulator = operation(accumulator, i.next())
        yield(accumulator)
    }
}
