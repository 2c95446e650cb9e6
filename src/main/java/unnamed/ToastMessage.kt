package unnamed

/** A toast's message; [ErrorType] is how it is marked. */
object ToastMessage {
    enum class ErrorType { WARNING }
}
