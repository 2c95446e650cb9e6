package com.syrino.android.data.models

/** The signed-in member. Only the members its callers use are here so far. */
class User(val id: Long) {

    companion object {
        /** Nobody is signed in yet. */
        private val SIGNED_OUT = User(-1L)

        @Volatile
        private var current: User = SIGNED_OUT

        /** The signed-in user, or a user with id -1 before sign-in. */
        @JvmStatic
        fun current(): User = current

        /** Records who signed in; sign-in calls this with the user the server sent. */
        @JvmStatic
        fun setCurrent(user: User) {
            current = user
        }
    }

    // welcomechecklist
    /** Hosts and moderators run the network: they see its settings. */
    var isHostOrModerator: Boolean = false

    /** Whether the user finished the network's welcome checklist. */
    var isWelcomeChecklistComplete: Boolean = false

    /** Limited members see only part of the network and have no welcome checklist. */
    var isLimitedMember: Boolean = false
}
