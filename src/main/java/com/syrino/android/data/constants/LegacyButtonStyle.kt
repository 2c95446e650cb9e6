package com.syrino.android.data.constants

/** The looks of a legacy button. */
enum class LegacyButtonStyle {
    /** Filled with the theme colour. */
    FILL_SPACE,
    /** Text only. */
    TERTIARY,
    /** Filled with the error colour, for actions that can't be undone. */
    WARNING
}
