package unnamed

/**
 * Holds no state, so one shared instance serves every caller; (3f, 7f) yields 3f.
 */
object FloatPassThroughFunction : Function2<Float, Float, Float> {

    /**
     * Returns the first value unchanged; the second one is ignored.
     */
    override fun invoke(p1: Float, p2: Float): Float = p1
}
