/*
 * Reads and writes FeedAction as a plain JSON string: fromJson turns the text into a value through
 * FeedAction.safeValueOf, and toJson writes rawValue.
 */
package com.syrino.graphql.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.type.FeedAction

object FeedAction_ResponseAdapter : Adapter<FeedAction> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedAction {
    // With !! a JSON null ends in NullPointerException instead of reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return FeedAction.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedAction
  ) {
    writer.value(value.rawValue)
  }
}
