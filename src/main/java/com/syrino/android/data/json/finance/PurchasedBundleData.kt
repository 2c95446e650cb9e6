package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import com.syrino.android.app.network.PlanData
import java.io.Serializable

/** A bundle the user bought: the plans it offers, the one they are on, and whether it was canceled. */
data class PurchasedBundleData(
    @SerializedName("id") val id: Long = -1L,
    @SerializedName("name") val name: String = "",
    @SerializedName("plan_id") val planId: Long = -1L,
    @SerializedName("canceled") val isCanceled: Boolean = false,
    @SerializedName("plans") val plans: List<PlanData> = emptyList(),
) : Serializable {
    val currentPlan: PlanData? get() = plans.firstOrNull { it.id == planId }
}
