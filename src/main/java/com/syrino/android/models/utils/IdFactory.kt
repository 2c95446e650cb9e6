package com.syrino.android.models.utils

import kotlin.random.Random

/** Makes the ids the app hands to Android. */
object IdFactory {

    /** A request code for an activity started for its result: random, within the 16 bits Android keeps. */
    @JvmStatic
    fun generateActivityResultRequestCode(): Int = Random.nextInt(1, 0xFFFF)
}
