package unnamed

/** The base of AbstractTabScreen; the first commit gives it no members. */
abstract class ScreenBase
