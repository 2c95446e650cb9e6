package com.syrino.android.features.indicators.api

import java.util.concurrent.ConcurrentHashMap

/** The "something new" markers the app shows; here, which spaces have coursework the user hasn't seen. */
object IndicatorsRepository {

    private val spacesWithNewCoursework = ConcurrentHashMap.newKeySet<Long>()

    @JvmStatic
    fun updateNewCourseworkIndicator(spaceId: Long, hasNewCoursework: Boolean) {
        if (hasNewCoursework) spacesWithNewCoursework.add(spaceId) else spacesWithNewCoursework.remove(spaceId)
    }
}
