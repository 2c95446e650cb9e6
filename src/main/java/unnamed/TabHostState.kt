package unnamed

/** The type of AbstractTabScreen.tabState; it has no members. */
class TabHostState
