package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A bundle on sale, as a product list shows it: its name and price. */
data class BundleThinData(
    @SerializedName("id") val id: Long = -1L,
    @SerializedName("name") val name: String = "",
    @SerializedName("price") val price: String = "",
) : Serializable
