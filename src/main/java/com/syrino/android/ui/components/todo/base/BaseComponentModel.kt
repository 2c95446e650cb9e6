package com.syrino.android.ui.components.todo.base

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.SpaceTheme
import com.syrino.android.app.models.spaces.api.OwnableSpace

/**
 * The state of a legacy view component. Setters return the model itself (T) so they chain;
 * [markDirty] shows the changes in the component the model is bound to.
 */
abstract class BaseComponentModel<T : BaseComponentModel<T>> {

    @Suppress("UNCHECKED_CAST")
    protected val self: T
        get() = this as T

    /** The component showing this model, set when the component is built. */
    internal var component: BaseComponent<*, *>? = null

    /** Run with this model when the component is clicked; a busy model ignores clicks. */
    @set:JvmSynthetic
    var onClickHandler: ((T) -> Unit)? = null

    var isVisible = true
        private set

    var isSelected = false

    /** True between [markBusy] and [markIdle]: the component waits on work and takes no clicks. */
    var isBusy = false
        private set

    fun setOnClickHandler(handler: MNConsumer<T>?): T {
        onClickHandler = handler?.let { h -> { model: T -> h.accept(model) } }
        return self
    }

    /** Shows the component, or hides it (gone) when [visible] is false. */
    @JvmOverloads
    fun toggleVisible(visible: Boolean = true): T {
        isVisible = visible
        markDirty()
        return self
    }

    /** Hides the component (gone), or shows it when [gone] is false. */
    @JvmOverloads
    fun toggleGone(gone: Boolean = true): T = toggleVisible(!gone)

    // onboarding: showing and hiding by name
    fun show(): T = toggleVisible(true)

    fun gone(): T = toggleGone(true)

    fun markBusy() {
        isBusy = true
        markDirty()
    }

    fun markIdle() {
        isBusy = false
        markDirty()
    }

    /** Shows the model's current state in its component, once that component has a view. */
    fun markDirty() {
        component?.renderAndPopulate()
    }

    fun updateView() = markDirty()

    // ui: the entry of a row just added takes the input focus
    /** Gives the component's view the input focus, once it has a view. */
    fun requestFocus() {
        component?.takeIf { it.hasView }?.rootView?.requestFocus()
    }

    internal fun performClick() {
        if (!isBusy) onClickHandler?.invoke(self)
    }

    // content: components drawn in a space's colours

    /** The theme of the space the component shows in; null draws it in the app's theme. */
    var themeContext: SpaceTheme? = null
        private set

    open fun setThemeContext(theme: SpaceTheme): T {
        themeContext = theme
        markDirty()
        return self
    }

    // course: a component drawn in the theme of the space it shows
    /** Takes the theme of [space]; null keeps the one it has. */
    fun setThemeContext(space: OwnableSpace?): T = space?.let { setThemeContext(it.theme) } ?: self
}
