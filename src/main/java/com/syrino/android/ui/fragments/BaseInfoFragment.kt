package com.syrino.android.ui.fragments

/** A screen that tells the user about something, over the screen they were on. */
abstract class BaseInfoFragment : MBFragment() {
    companion object
}
