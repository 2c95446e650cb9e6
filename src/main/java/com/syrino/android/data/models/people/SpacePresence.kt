package com.syrino.android.data.models.people

import com.syrino.android.data.contracts.PageLoadStrategy

/**
 * The people present in a space, in display order, loaded page by page with
 * [nextPageLoadStrategy]. It reads as a list, so an adapter can show it directly.
 */
abstract class SpacePresence<T> : AbstractList<T>() {

    /** The loaded items; subclasses add, move and remove them. */
    protected val memberList: MutableList<T> = mutableListOf()

    abstract val nextPageLoadStrategy: PageLoadStrategy

    override val size: Int
        get() = memberList.size

    override fun get(index: Int): T = memberList[index]

    /** Empties the list; its pages load again from the first. */
    open fun clear() {
        memberList.clear()
        nextPageLoadStrategy.clear()
    }
}
