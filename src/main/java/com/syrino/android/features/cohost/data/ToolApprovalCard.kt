package com.syrino.android.features.cohost.data

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.chat.CohostCardActionType
import com.syrino.android.data.json.deserializeInto

/**
 * A cohost card asking the user to approve something the assistant wants to do (send a message,
 * publish a post): what it will do, the document it will use, links to look at, and the answer
 * given, if any. [entityId] names what is approved; a card without one can't be answered.
 */
data class ToolApprovalCard(
    @SerializedName("entity_id")
    val entityId: Long? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("document")
    val document: String = "",
    @SerializedName("links")
    val links: List<ExternalUrl> = emptyList(),
    @SerializedName("status")
    val status: CohostCardActionType? = null,
) {
    /** A link the card points to, opened outside the app. */
    data class ExternalUrl(
        @SerializedName("url")
        val url: String = "",
        @SerializedName("title")
        val title: String = "",
    )

    companion object {
        /** The card of a message's raw card JSON; null when it is not a tool-approval card. */
        fun from(card: CohostCard): ToolApprovalCard? = deserializeInto(card.raw, ToolApprovalCard::class.java)
    }
}
