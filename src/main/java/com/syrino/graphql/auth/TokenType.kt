package com.syrino.graphql.auth

/** Which token an operation is sent with. */
enum class TokenType {
    /** The signed-in user's token for the current network. */
    USER,
    /** The app's own token, for operations that need no user. */
    APP,
    /** The user's token when there is one, else the app token. */
    USER_WITH_APP_FALLBACK,
}
