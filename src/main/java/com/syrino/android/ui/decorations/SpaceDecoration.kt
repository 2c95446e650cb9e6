package com.syrino.android.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a gap as tall as the dimen resource [space] between the rows of a list; with
 * [includeEdges] also above the first row and below the last.
 */
class SpaceDecoration(@DimenRes private val space: Int, private val includeEdges: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = view.resources.getDimensionPixelSize(space)
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.top = if (position == 0 && !includeEdges) 0 else gap
        outRect.bottom = if (position == last && includeEdges) gap else 0
    }
}
