/*
 * Reads LiveSpaceStatus from a JSON string through LiveSpaceStatus.safeValueOf and writes it back
 * as its rawValue, so both directions share one string form.
 */
package com.syrino.graphql.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.type.LiveSpaceStatus

object LiveSpaceStatus_ResponseAdapter : Adapter<LiveSpaceStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LiveSpaceStatus {
    // A JSON null makes this !! throw NullPointerException before the lookup.
    val rawValue = reader.nextString()!!
    return LiveSpaceStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LiveSpaceStatus
  ) {
    writer.value(value.rawValue)
  }
}
