/*
 * Turns a shared Ref.ObjectRef into a one-argument function, so that a callback can write into or
 * test a value that its caller reads afterwards. Codes 0 and 1 and any unlisted code store the
 * argument and return Unit. Code 2 writes into a MutableState held in the ref, code 3 tests a
 * Bundle for a key, and code 4 collects prefetch states while traversing nodes.
 */
package unnamed

import android.os.Bundle

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.savedstate.read

import kotlinx.serialization.json.JsonElement

import kotlin.jvm.internal.Ref

/** Stores or reads the value held by [ref], in the way chosen by [action]. */
class ObjectRefAction(
    private val ref: Ref.ObjectRef<Any?>,
    private val action: Byte,
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return when (action.toInt()) {
            0 -> {
                // Codes 0 and 1 perform the same store.
                ref.element = param as Placeable
                Unit
            }
            1 -> {
                ref.element = param as Placeable
                Unit
            }
            2 -> {
                (ref.element as MutableState<LayoutCoordinates?>).value = param as LayoutCoordinates?
                Unit
            }
            3 -> {
                val key = param as String
                // The result is true when no bundle is stored or when the stored bundle lacks the
                // key. With an empty ref, every key gives true.
                ref.element == null || !(ref.element as Bundle).read { contains(key) }
            }
            4 -> {
                val node = param as TraversableNode
                // Every node visited must be a PrefetchNode, or the cast throws.
                val name = (node as PrefetchNode).prefetchState
                // The first call starts a new list and later calls append to it.
                // SkipSubtreeAndContinueTraversal then skips this node's descendants while the
                // traversal continues elsewhere.
                val states = ref.element as MutableList<LazyLayoutPrefetchState?>?
                val newList: MutableList<LazyLayoutPrefetchState?> =
                    if (states != null) states.also { it.add(name) } else mutableListOf(name)
                ref.element = newList
                TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            else -> {
                // Any code other than 0 to 4 stores a JsonElement argument.
                ref.element = param as JsonElement
                Unit
            }
        }
    }
}
