package com.syrino.android.data.constants

/** The outline an avatar picture is cut to. */
enum class AvatarShape { CIRCLE, SQUARE }
