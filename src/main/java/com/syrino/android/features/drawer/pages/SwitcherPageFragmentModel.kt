package com.syrino.android.features.drawer.pages

import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel

/** The switcher page's own model; the page's data lives in NetworkSwitcherViewModel. */
class SwitcherPageFragmentModel : BaseComposeFragmentModel<SwitcherPageFragmentModel>()
