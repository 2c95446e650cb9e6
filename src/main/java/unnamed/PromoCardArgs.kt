package unnamed

/** What a promo card shows: whether it shows ([value]) and whether it is collapsed. */
data class PromoCardArgs(val value: Boolean, val collapsed: Boolean)
