package unnamed

/** What a promo card shows: whether it shows ([value]) and whether it is collapsed. */
data class PromoCardArgs(val value: Boolean = false, val collapsed: Boolean = false)
