package unnamed

/** The type of AbstractTabScreen.tabState; the first commit gives it no members. */
class TabHostState
