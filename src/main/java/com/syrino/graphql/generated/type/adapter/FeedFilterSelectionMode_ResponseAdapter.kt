/*
 * Serializes FeedFilterSelectionMode as a JSON string: fromJson resolves the read text through
 * FeedFilterSelectionMode.safeValueOf, and toJson writes the value's rawValue, keeping reading and
 * writing symmetric.
 */
package com.syrino.graphql.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.type.FeedFilterSelectionMode

object FeedFilterSelectionMode_ResponseAdapter : Adapter<FeedFilterSelectionMode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedFilterSelectionMode {
    // If the reader yields null, the !! throws NullPointerException at this point.
    val rawValue = reader.nextString()!!
    return FeedFilterSelectionMode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedFilterSelectionMode
  ) {
    writer.value(value.rawValue)
  }
}
