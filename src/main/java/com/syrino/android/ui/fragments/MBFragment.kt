package com.syrino.android.ui.fragments

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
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

    /** The string resource, formatted with args. */
    fun resolveString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    /** The dimen resource in whole pixels. */
    fun resolveDimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

    companion object
}
