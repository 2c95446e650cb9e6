package com.syrino.android.features.drawer.components.quickcreate

/** What a quick-create row of the drawer creates. */
enum class QuickCreateItemType {
    Collection,
    FlexSpace,
}
