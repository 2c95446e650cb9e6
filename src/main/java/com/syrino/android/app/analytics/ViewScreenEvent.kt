package com.syrino.android.app.analytics

/** The screens whose showing the app reports; the backend records each under [eventName]. */
enum class ViewScreenEvent {
    PAID_SCREENING_QUESTIONS,
    PAID_SCREENING_QUESTIONS_WITH_APPROVAL,
    PRIVATE_SCREENING_QUESTIONS,
    PROFILE_STREAK_CALENDAR,
    GIFT_LEADERBOARD_VIEWED;

    val eventName: String
        get() = name.lowercase()
}
