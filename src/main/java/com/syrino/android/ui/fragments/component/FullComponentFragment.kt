package com.syrino.android.ui.fragments.component

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * A screen made of legacy view components: a title, header components, a scrolling body of the
 * components added in [onSetupComponents], and footer components under it. The components are
 * built into views when the screen's view is created and can be rebuilt when asked.
 */
open class FullComponentFragment : MBFragment() {

    private val headerComponents = mutableListOf<BaseComponent<*, *>>()
    private val bodyComponents = mutableListOf<BaseComponent<*, *>>()
    private val footerComponents = mutableListOf<BaseComponent<*, *>>()
    private var titleComponent: BaseComponent<*, *>? = null

    private var rootLayout: FrameLayout? = null
    private var titleLayout: FrameLayout? = null
    private var headerLayout: LinearLayout? = null
    private var bodyScroller: ViewGroup? = null
    private var bodyLayout: LinearLayout? = null
    private var footerLayout: LinearLayout? = null

    private var backgroundColor: MNColor? = null
    @ColorInt private var headerBackgroundColor: Int? = null
    @ColorRes private var containerBackgroundColorRes: Int? = null
    private val bodyMarginsRes = arrayOfNulls<Int>(4)

    private val navigationLock = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = Unit
    }

    open var canSwipeToDismiss: Boolean = true

    /** The Context that the components' views are built in. */
    val viewContext: Context
        get() = requireContext()

    /** Adds the screen's components; runs each time the view is created and on each rebuild. */
    open fun onSetupComponents() = Unit

    /** Runs once the screen's layout exists, before [onSetupComponents]. */
    open fun onSetupContainer() = Unit

    /** False keeps the body from scrolling, for bodies that scroll themselves (lists). */
    open fun canBodyScroll(): Boolean = true

    override fun canScrollUp(): Boolean = bodyScroller?.canScrollVertically(-1) == true

    override fun canScrollDown(): Boolean = bodyScroller?.canScrollVertically(1) == true

    /** Asked to show new state, e.g. after an intent reached the screen: shows every model again. */
    override fun onUpdateFragmentView(intent: Intent) {
        updateView()
    }

    /** A screen opened from this one sent back a result under [key]. */
    open fun onFragmentResult(key: String, data: Serializable?) = Unit

    /** The screen came back to the front of the main container. */
    open fun onMainFragmentResume() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        fun column() = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = FrameLayout(context)
        val header = column()
        val body = column()
        // A body shorter than the screen is stretched to fill it, so a list matching its parent's
        // height gets the screen's height and scrolls itself.
        val scroller: ViewGroup = if (canBodyScroll()) NestedScrollView(context).apply { isFillViewport = true } else FrameLayout(context)
        scroller.addView(body, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            if (canBodyScroll()) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT))
        val footer = column()
        val page = column().apply {
            addView(title)
            addView(header)
            addView(scroller, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(footer)
        }
        val root = FrameLayout(context).apply { addView(page) }
        rootLayout = root
        titleLayout = title
        headerLayout = header
        bodyScroller = scroller
        bodyLayout = body
        footerLayout = footer
        onSetupContainer()
        buildComponents()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, navigationLock)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootLayout = null
        titleLayout = null
        headerLayout = null
        bodyScroller = null
        bodyLayout = null
        footerLayout = null
    }

    private fun buildComponents() {
        headerComponents.clear()
        bodyComponents.clear()
        footerComponents.clear()
        titleComponent = null
        listOfNotNull(titleLayout, headerLayout, bodyLayout, footerLayout).forEach { it.removeAllViews() }
        onSetupComponents()
        applyColors()
    }

    /** Clears every component and sets them up again from [onSetupComponents]. */
    fun rebuild() {
        if (rootLayout != null) buildComponents()
    }

    /** Shows every component's model again. */
    fun updateView() {
        listOfNotNull(titleComponent).plus(headerComponents).plus(bodyComponents).plus(footerComponents)
            .forEach { it.renderAndPopulate() }
    }

    fun renderAndPopulate() = updateView()

    private fun add(list: MutableList<BaseComponent<*, *>>, layout: LinearLayout?, components: Array<out BaseComponent<*, *>>) {
        for (component in components) {
            list.add(component)
            layout?.let { component.attachTo(it) }
        }
    }

    fun addHeaderComponent(vararg components: BaseComponent<*, *>) = add(headerComponents, headerLayout, components)

    fun addBodyComponent(vararg components: BaseComponent<*, *>) = add(bodyComponents, bodyLayout, components)

    /** One component; callable by reference (`.also(::addBodyComponent)`). */
    fun addBodyComponent(component: BaseComponent<*, *>) = add(bodyComponents, bodyLayout, arrayOf(component))

    fun addFooterComponent(vararg components: BaseComponent<*, *>) = add(footerComponents, footerLayout, components)

    fun clearBodyComponents() {
        bodyComponents.clear()
        bodyLayout?.removeAllViews()
    }

    /** Shows [component] as the screen's title, in place of any earlier one. */
    fun setTitleComponent(component: BaseComponent<*, *>) {
        titleComponent = component
        titleLayout?.let {
            it.removeAllViews()
            component.attachTo(it)
        }
    }

    fun setBackgroundColor(color: MNColor) {
        backgroundColor = color
        applyColors()
    }

    fun setBackgroundColorRes(@ColorRes id: Int) = setBackgroundColor(MNColor.fromColorRes(id))

    fun withHeaderBackgroundColor(@ColorInt color: Int) {
        headerBackgroundColor = color
        applyColors()
    }

    fun withContainerBackgroundColorRes(@ColorRes id: Int) {
        containerBackgroundColorRes = id
        applyColors()
    }

    /** Margins around the body, from dimen resources: left, right, top, bottom; null keeps 0. */
    fun withBodyMarginsRes(@DimenRes left: Int?, @DimenRes right: Int?, @DimenRes top: Int?, @DimenRes bottom: Int?) {
        listOf(left, right, top, bottom).forEachIndexed { side, id -> bodyMarginsRes[side] = id }
        applyColors()
    }

    private fun applyColors() {
        val root = rootLayout ?: return
        val context = root.context
        backgroundColor?.let { root.background = ColorDrawable(it.get(context)) }
        headerBackgroundColor?.let { headerLayout?.background = ColorDrawable(it) }
        containerBackgroundColorRes?.let { bodyScroller?.background = ColorDrawable(ContextCompat.getColor(context, it)) }
        val px = bodyMarginsRes.map { id -> id?.let { context.resources.getDimensionPixelSize(it) } ?: 0 }
        bodyLayout?.setPadding(px[0], px[2], px[1], px[3])
    }

    /** False keeps the user on this screen: back does nothing until it is set true again. */
    fun setCanNavigate(canNavigate: Boolean) {
        navigationLock.isEnabled = !canNavigate
    }

    /** Closes this screen. */
    fun dismiss() {
        if (FullScreenContainerDialog.getInstance()?.currentFragment === this) {
            FullScreenContainerDialog.forceDismissIfShowing()
            return
        }
        val manager = parentFragmentManager
        if (manager.backStackEntryCount > 0 && FragmentNavigator.getCurrentFragment() === this) {
            manager.popBackStack()
        } else {
            manager.beginTransaction().remove(this).commit()
        }
    }

    /** Opens [fragment] in the main container, above this screen. */
    fun replaceFragment(fragment: MBFragment) {
        FragmentNavigator.showFragment(fragment)
    }

    fun runWithDelay(delayMillis: Long, action: MNAction) {
        rootLayout?.postDelayed({ if (view != null) action.run() }, delayMillis)
    }

    fun startEnterSharedAnimation() {
        startPostponedEnterTransition()
    }

    /** Collects [flow] while the view's lifecycle is at least [state]. */
    fun <T> collectOnLifecycle(flow: Flow<T>, state: Lifecycle.State, collector: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) { flow.collect { collector(it) } }
        }
    }
}
