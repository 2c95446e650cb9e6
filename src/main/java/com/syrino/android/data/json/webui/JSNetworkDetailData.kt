package com.syrino.android.data.json.webui

import com.syrino.android.data.json.ValidatableData

/** A discovery page's request to open a network's listing: its page and the network it shows. */
data class JSNetworkDetailData(
    val listingUrl: String = "",
    val networkId: Long = -1L,
) : ValidatableData {
    override fun isValid(): Boolean = listingUrl.isNotBlank()
}
