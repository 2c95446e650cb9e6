package unnamed

/** Runs when an error dialog closes ([ErrorDialogAction] of kind 29: a settings step failed). */
typealias DialogCallbackDispatcher = ErrorDialogAction
