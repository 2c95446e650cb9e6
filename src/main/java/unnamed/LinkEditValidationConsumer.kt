/*
 * Each call folds one component's state into a shared boolean flag, so applying it across several
 * components leaves the flag reflecting all of them.
 */
package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.ui.components.todo.base.BaseComponent

import java.io.Serializable

import kotlin.jvm.internal.Ref

/** Component checks that update a shared flag; [kind] selects the check. */
class LinkEditValidationConsumer(@JvmField val errorFlag: Ref.BooleanRef, @JvmField val kind: Byte) :
    MNConsumer<Any?>,
    Serializable {
    override fun acceptThrows(item: Any?) {
        when (kind.toInt()) {
            // Kind 0 can only clear the flag, and only when the component is busy; it never sets
            // it.
            0 -> {
                val component: BaseComponent<*, *> = item as BaseComponent<*, *>
                if (component.model.isBusy) {
                    errorFlag.element = false
                }
                return Unit
            }
            1 -> {
                val component: LinkEditComponent = item as LinkEditComponent
                if (component.model.hasError) {
                    errorFlag.element = true
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 or 1 lands here. The flag is set when text was typed but
                // no link resolved, so inputText "abc" with an empty resolvedLink sets it.
                val component: LinkEditComponent = item as LinkEditComponent
                if (component.model.resolvedLink.isEmpty() && component.inputText.length > 0) {
                    errorFlag.element = true
                }
                return Unit
            }
        }
    }
}
