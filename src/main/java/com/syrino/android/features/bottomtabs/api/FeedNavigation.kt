package com.syrino.android.features.bottomtabs.api

/** Marks a screen that belongs to the feed tab's navigation. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedNavigation
