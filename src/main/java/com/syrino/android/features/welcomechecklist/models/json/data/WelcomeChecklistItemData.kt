package com.syrino.android.features.welcomechecklist.models.json.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.PostData
import com.syrino.android.features.flexspaces.data.FlexSpaceTinyData
import com.syrino.android.features.welcomechecklist.models.data.ItemType
import com.syrino.android.presenters.utils.JsonConverter

/**
 * A welcome checklist item as the server sends it: whether it is done, and the post, space or
 * suggested step it points at, by [itemType]. Events come as EventData, hosts' own suggestions as
 * CustomSuggestionData. A missing part reads as an empty one.
 */
class WelcomeChecklistItemData {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("completed")
    var completed: Boolean = false

    @SerializedName("item_type")
    var itemType: String = ""

    @SerializedName("post")
    private var postJson: JsonObject? = null

    @SerializedName("flex_space")
    private var flexSpaceData: FlexSpaceTinyData? = null

    @SerializedName("suggestion")
    private var suggestionJson: JsonObject? = null

    val isPost: Boolean
        get() = itemType == ItemType.POST.type

    val isFlexSpace: Boolean
        get() = itemType == ItemType.SPACE.type

    val isSuggestion: Boolean
        get() = itemType == ItemType.ONBOARDING_POINTER.type || itemType == ItemType.CUSTOM_ONBOARDING_POINTER.type

    @delegate:Transient
    val post: PostData by lazy {
        val type = postJson?.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val kind = if (type == "event" || type == "event_page") EventData::class.java else PostData::class.java
        postJson?.let { JsonConverter.gson.fromJson(it, kind) } ?: PostData()
    }

    val flexSpace: FlexSpaceTinyData
        get() = flexSpaceData ?: FlexSpaceTinyData()

    @delegate:Transient
    val suggestion: SuggestionData by lazy {
        val kind = if (itemType == ItemType.CUSTOM_ONBOARDING_POINTER.type) CustomSuggestionData::class.java else SuggestionData::class.java
        suggestionJson?.let { JsonConverter.gson.fromJson(it, kind) } ?: SuggestionData()
    }

    /** The space this item points at. */
    fun toSpace(): FlexSpace = flexSpace.let { FlexSpace(it.id, it.name, it.description, it.imageUrl) }
}
