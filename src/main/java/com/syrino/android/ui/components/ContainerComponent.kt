/*
 * Keeps an ordered list of child components and mirrors it in the inflated container view whenever
 * a view exists; children added earlier are attached in onCreateView. Adding, replacing and
 * clearing edit the list and the container at the same positions, so a list index and a view index
 * stay equal. Populating only sets the background, taken from the model's custom colour or from
 * the style.
 */
package com.syrino.android.ui.components

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.databinding.ComponentContainerBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A column of child components, plain, on a fill colour, or as a rounded card. */
class ContainerComponent(model: ContainerModel) : BaseComponent<ContainerModel, ContainerComponent>(model) {

    enum class Style { NONE, CARD, BACKGROUND_COLOR }

    private var style = Style.NONE
    private val children = mutableListOf<BaseComponent<*, *>>()

    val binding: ComponentContainerBinding
        get() = ComponentContainerBinding.bind(rootView)

    fun setStyle(style: Style): ContainerComponent {
        this.style = style
        renderAndPopulate()
        return this
    }

    fun addChild(child: BaseComponent<*, *>) {
        children.add(child)
        // Without a view the child is only listed, and onCreateView attaches it later.
        if (hasView) child.attachTo(binding.container)
    }

    /** Puts [replacements] where [child] was. */
    fun replaceChild(child: BaseComponent<*, *>, replacements: List<BaseComponent<*, *>>) {
        // For example, with children A, B and C, replacing B by X and Y gives A, X, Y, C: the view
        // at index 1 is removed, X goes in at 1 and Y at 2. A child that is not in the list
        // changes nothing.
        val index = children.indexOf(child)
        if (index < 0) return
        children.removeAt(index)
        children.addAll(index, replacements)
        if (hasView) {
            val container = binding.container
            container.removeViewAt(index)
            replacements.forEachIndexed { offset, replacement ->
                container.addView(replacement.createView(container), index + offset)
                replacement.applyMargins()
            }
        }
    }

    fun replaceChild(child: BaseComponent<*, *>, replacement: BaseComponent<*, *>) = replaceChild(child, listOf(replacement))

    fun clearChildren() {
        children.clear()
        if (hasView) binding.container.removeAllViews()
    }

    /** Shows [components] in place of the children. */
    fun replaceComponents(components: List<BaseComponent<*, *>>) {
        clearChildren()
        components.forEach(::addChild)
    }

    /**
     * Only flips the child's model flag, and it does not check that the child belongs to this
     * container.
     */
    fun showChild(child: BaseComponent<*, *>) {
        child.model.toggleVisible(true)
    }

    fun hideChild(child: BaseComponent<*, *>) {
        child.model.toggleGone(true)
    }

    /** Lays out and draws the children again. */
    fun invalidate() {
        if (!hasView) return
        rootView.requestLayout()
        rootView.invalidate()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = ComponentContainerBinding.inflate(inflater, parent, false)
        children.forEach { it.attachTo(binding.container) }
        return binding.root
    }

    override fun onPopulate() {
        val context = rootView.context
        // The custom colour wins over every style, NONE included. Otherwise CARD and
        // BACKGROUND_COLOR both take the fill colour, or the secondary fill colour when the model
        // asks for it.
        val fill = when {
            model.customBackgroundColor != MNColor.EMPTY -> model.customBackgroundColor
            style == Style.NONE -> null
            model.useSecondaryFillColor -> MNColor.fillSecondaryColor
            else -> MNColor.fillColor
        }
        rootView.background = fill?.let {
            GradientDrawable().apply {
                setColor(it.get(context))
                // Only CARD rounds its corners, by 8dp, which is 16 pixels at density 2.
                if (style == Style.CARD) cornerRadius = 8 * context.resources.displayMetrics.density
            }
        }
    }

    companion object {
        @JvmStatic
        fun create() = ContainerComponent(ContainerModel())
    }
}
