package com.syrino.android.ui.fragments

import com.syrino.android.ui.fragments.component.FullComponentFragment

/** The base of the about screens of a network or space. */
abstract class BaseAboutFragment : FullComponentFragment() {
    companion object
}
