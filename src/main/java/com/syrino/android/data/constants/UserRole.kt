package com.syrino.android.data.constants

/** A member's role in a network. */
enum class UserRole { MEMBER, MODERATOR, HOST }
