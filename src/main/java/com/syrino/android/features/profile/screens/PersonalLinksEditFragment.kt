package com.syrino.android.features.profile.screens

import com.syrino.android.ui.fragments.MBFragment

/** The editor of the user's personal links; the first commit's files only reach its companion (the link collector). */
class PersonalLinksEditFragment : MBFragment() {
    companion object
}
