package com.syrino.android.data.constants

/** What a reaction is given to. */
enum class TargetableType {
    POST,
    COMMENT,
}
