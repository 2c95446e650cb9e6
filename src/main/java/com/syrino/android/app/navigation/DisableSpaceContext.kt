package com.syrino.android.app.navigation

/** Marks a screen that belongs to no space: it takes on no space's theme. */
interface DisableSpaceContext
