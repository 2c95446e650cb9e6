package com.syrino.android.features.quiz.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Which question of a quiz shows, and whether a save is running (the buttons wait meanwhile). */
class QuizPagerViewModel {

    var currentItem by mutableIntStateOf(0)

    private var busyState by mutableStateOf(false)

    val isBusy: Boolean
        get() = busyState

    fun setBusy(busy: Boolean) {
        busyState = busy
    }
}
