package com.syrino.android.features.drawer.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel

/** The drawer fragment's own model; the drawer's data lives in NavigationDrawerViewModel. */
class FlexSpaceDrawerFragmentModel : BaseComposeFragmentModel<FlexSpaceDrawerFragmentModel>()

/** The drawer's view model of this owner, made by NavigationDrawerViewModel.Factory. */
internal fun ViewModelStoreOwner.viewModelFactory(): NavigationDrawerViewModel =
    ViewModelProvider(this, NavigationDrawerViewModel.Factory)[NavigationDrawerViewModel::class.java]
