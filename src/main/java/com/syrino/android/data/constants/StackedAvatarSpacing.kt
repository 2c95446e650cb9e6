package com.syrino.android.data.constants

/** How much of each avatar in a stack the next one leaves uncovered (0.5 is half its width). */
enum class StackedAvatarSpacing(val visibleFraction: Float) { LOOSE(0.75f) }
