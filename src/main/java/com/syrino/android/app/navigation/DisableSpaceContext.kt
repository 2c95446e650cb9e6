package com.syrino.android.app.navigation

/**
 * Marks a screen that stands outside any space: while it shows, the app keeps no space as the
 * current context.
 */
interface DisableSpaceContext
