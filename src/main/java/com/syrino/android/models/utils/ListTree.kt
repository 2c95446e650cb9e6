package com.syrino.android.models.utils

import unnamed.ListTreeNode

/** A tree kept as a list: its nodes in depth-first order, each knowing its parent and its number of children. */
class ListTree<T>(private val nodes: List<ListTreeNode>) {

    val size: Int
        get() = nodes.size

    /** The value of the node at [index] in depth-first order. */
    @Suppress("UNCHECKED_CAST")
    operator fun get(index: Int): T = nodes[index].value as T
}
