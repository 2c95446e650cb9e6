package unnamed

/** The base of AbstractTabScreen; it has no members. */
abstract class ScreenBase
