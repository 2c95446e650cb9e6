package com.syrino.android.app.navigation.bottom.containers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.syrino.android.app.managers.AppSession
import com.syrino.android.ui.screens.PlaceholderFragment
import kotlin.jvm.internal.Ref

/**
 * Watches the screens of [fragment]'s tab: the first time [placeholder] resumes with the network
 * known, the tab's root takes its place ([handled] records that it did) and the watch ends. Before the
 * app knows its network the placeholder stays; the home made once the network is known replaces it.
 */
class PlaceholderLifecycleListener(
    private val handled: Ref.BooleanRef,
    private val placeholder: PlaceholderFragment,
    private val fragment: MainContainerFragment,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f !== placeholder || handled.element || AppSession.getActiveNetworkId() == -1L) return
        handled.element = true
        // Posted: the tab's screens change once the manager's running transaction ends.
        fragment.requireView().post {
            MainContainerFragment.`_access$navigateToInitialDestination`(fragment, placeholder) {
                fragment.childFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }
}
