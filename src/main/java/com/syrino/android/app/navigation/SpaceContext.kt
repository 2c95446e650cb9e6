package com.syrino.android.app.navigation

import com.syrino.android.app.models.spaces.api.OwnableSpace

/** A screen that acts within a space: what it creates or opens belongs to that space. */
interface SpaceContext {
    fun getPrimarySpaceContext(): OwnableSpace
}
