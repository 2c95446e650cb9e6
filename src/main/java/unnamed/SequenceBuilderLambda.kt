/*
 * Yields a running fold of the source, starting with the initial value, so an empty source yields
 * only that value.
 */
package unnamed

public suspend fun <T, R> SequenceScope<R>.SequenceBuilderLambda(
    initialValue: R,
    source: Sequence<T>,
    operation: (R, T) -> R,
) {
    var accumulator = initialValue
    yield(accumulator)
    val iterator = source.iterator()
    while (iterator.hasNext()) {
        // For initial 0, source 1, 2, 3 and addition, the yields are 0, 1, 3, 6.
        accumulator = operation(accumulator, iterator.next())
        yield(accumulator)
    }
}
