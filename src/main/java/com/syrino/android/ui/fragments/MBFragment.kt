package com.syrino.android.ui.fragments

import androidx.fragment.app.Fragment
import com.syrino.android.app.navigation.FragmentNavigator

/** The base of the app's screens. */
open class MBFragment : Fragment() {

    /** Names this screen in logs: its class and identity. */
    val fragmentTag: String
        get() = "${javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"

    /** Opens this screen in MainActivity. */
    open fun show() {
        FragmentNavigator.showFragment(this)
    }

    /** The argument under key, or default when there are no arguments or no such key. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, default: T): T = (arguments?.get(key) as? T) ?: default

    companion object
}
