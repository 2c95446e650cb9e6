package com.syrino.android.app.navigation.bottom.containers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.syrino.android.R
import com.syrino.android.features.drawer.fragments.FlexSpaceDrawerFragment
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.screens.PlaceholderFragment
import kotlin.jvm.internal.Ref

/**
 * The screens of one tab, on their own back stack. The container first shows a PlaceholderFragment;
 * once the placeholder resumes with the network known, its root screen takes its place: for the
 * Home tab the network's spaces (FlexSpaceDrawerFragment).
 */
open class MainContainerFragment : MBFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.tab_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val restored = currentFragment as? PlaceholderFragment
        if (currentFragment == null || restored != null) {
            val placeholder = restored ?: PlaceholderFragment()
            // The placeholder hands over to the root once, when it resumes.
            childFragmentManager.registerFragmentLifecycleCallbacks(PlaceholderLifecycleListener(Ref.BooleanRef(), placeholder, this), false)
            if (restored == null) showFragment(placeholder, false)
        }
    }

    /** The screen on top of this tab. */
    val currentFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.tab_container)

    /**
     * Shows [fragment] on top of this tab, kept on its back stack when [addToBackStack] and a screen
     * other than the placeholder shows already; [clearStack] first takes every screen of the tab away.
     */
    @JvmOverloads
    fun showFragment(fragment: Fragment, addToBackStack: Boolean = true, clearStack: Boolean = false) {
        val manager = childFragmentManager
        if (clearStack) manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val tag = fragment.javaClass.name
        manager.beginTransaction()
            .replace(R.id.tab_container, fragment, tag)
            .apply { if (addToBackStack && currentFragment != null && currentFragment !is PlaceholderFragment) addToBackStack(tag) }
            .commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    /** Goes back one screen; false when the tab shows its root. */
    fun handleBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount == 0) return false
        childFragmentManager.popBackStackImmediate()
        return true
    }

    /** Goes back to the tab's root screen. */
    fun popToRoot() {
        childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Makes the tab's root screen and hands it to [onLoaded]. */
    protected open fun loadInitialDestination(onLoaded: (Fragment) -> Unit) {
        onLoaded(FlexSpaceDrawerFragment())
    }

    /** The root screen replaces the placeholder while it still shows, then [callback] runs. */
    private fun navigateToInitialDestination(placeholder: PlaceholderFragment, callback: () -> Unit) {
        loadInitialDestination { root ->
            if (currentFragment === placeholder) {
                showFragment(root, false, true)
                callback()
            }
        }
    }

    companion object {
        @Suppress("FunctionName")
        fun `_access$navigateToInitialDestination`(fragment: MainContainerFragment, placeholder: PlaceholderFragment, callback: () -> Unit) =
            fragment.navigateToInitialDestination(placeholder, callback)
    }
}
