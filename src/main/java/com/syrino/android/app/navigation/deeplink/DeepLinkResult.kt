package com.syrino.android.app.navigation.deeplink

/** Whether the app could open a link itself. */
data class DeepLinkResult(val handled: Boolean)
