package com.syrino.android.ui.components.recycler

import android.content.Context
import androidx.fragment.app.Fragment

/** A [ComponentAdapter] whose source can be swapped for another list. */
class LegacyComponentAdapter private constructor(source: List<*>) : ComponentAdapter(source) {

    /** Shows [source] in place of the current items. */
    fun setComponentDataSet(source: List<*>) {
        this.source = source
        refresh()
    }

    companion object {
        /** An adapter over [source] for the screen [fragment]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(fragment: Fragment, source: List<*>, context: Context) = LegacyComponentAdapter(source)
    }
}
