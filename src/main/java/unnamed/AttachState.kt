package unnamed

/** Whether the cohost chat screen is bound to a thread yet: EMPTY before its first message is sent. */
enum class AttachState { EMPTY, ATTACHED }
