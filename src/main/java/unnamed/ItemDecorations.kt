package unnamed

import com.syrino.android.features.course.constants.TableOfContentItemRoundedBorders

/** How a table-of-contents row joins its neighbours: its rounded corners and a gap above it. */
data class ItemDecorations(
    val roundedBorders: TableOfContentItemRoundedBorders,
    val showTopPadding: Boolean,
)
