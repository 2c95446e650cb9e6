package com.syrino.android.ui.dialogs

import androidx.fragment.app.DialogFragment

/** A dialog over the app whose screens stack in it, each added to its back stack under its tag. */
open class MBDialog : DialogFragment() {

    /** Closes the screens stacked over the one added under [tag]. */
    fun popToFragment(tag: String?) {
        childFragmentManager.popBackStack(tag, 0)
    }
}
