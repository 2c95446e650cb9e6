package com.syrino.android.app.models.spaces

import com.syrino.android.app.models.spaces.api.Space
import java.util.concurrent.ConcurrentHashMap

/** The spaces the app has seen, by id: screens cache the spaces they load, others look them up. */
object Spaces {

    private val spaces = ConcurrentHashMap<Long, Space>()

    /** The space [id], or null when the app hasn't seen it. */
    @JvmStatic
    fun get(id: Long): Space? = spaces[id]

    /** Keeps [space] so later look-ups by its id find it. */
    @JvmStatic
    fun cache(space: Space) {
        spaces[space.id] = space
    }
}
