package com.syrino.android.data.constants

/** The kinds of content a member can react to. */
enum class TargetableType { POST, COMMENT }
