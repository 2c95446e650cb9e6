package unnamed

/** An action of the design-time previews, by [tag]: a previewed button does nothing. */
class PreviewActionLambda(val tag: Int) : () -> Unit {
    override fun invoke() = Unit
}
