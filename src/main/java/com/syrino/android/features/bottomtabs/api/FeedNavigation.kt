package com.syrino.android.features.bottomtabs.api

/** Marks a screen opened within the feed tab: it stays in that tab's navigation. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedNavigation
