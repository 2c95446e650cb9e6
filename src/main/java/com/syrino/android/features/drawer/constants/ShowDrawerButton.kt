package com.syrino.android.features.drawer.constants

/** Marks a screen whose title bar shows the button that opens the drawer. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ShowDrawerButton
