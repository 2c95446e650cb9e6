package unnamed

/** What a `when` over every value of an enum reaches when none matched: it throws. */
object ErrorReporter {
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
