package com.syrino.android.models.utils

/** What a more menu hands back to its caller when it closes. */
class MoreMenuResult
