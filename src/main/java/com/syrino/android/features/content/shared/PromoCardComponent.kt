package com.syrino.android.features.content.shared

import androidx.compose.runtime.MutableState
import unnamed.PromoCardArgs

/** Sets the promo card of [state] to show [value], expanded unless [collapsed]. */
@Suppress("UNCHECKED_CAST")
fun updatePromoCardState(state: MutableState<*>, value: Boolean, collapsed: Boolean) {
    (state as MutableState<PromoCardArgs>).value = PromoCardArgs(value, collapsed)
}
