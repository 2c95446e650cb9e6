/*
 * Converts LiveSpaceRecordingStatus between a JSON string and its Kotlin value: fromJson passes
 * the read text to LiveSpaceRecordingStatus.safeValueOf, and toJson writes the value's rawValue
 * string.
 */
package com.syrino.graphql.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.type.LiveSpaceRecordingStatus

object LiveSpaceRecordingStatus_ResponseAdapter : Adapter<LiveSpaceRecordingStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LiveSpaceRecordingStatus {
    // The !! throws NullPointerException when the reader returns null, so safeValueOf never
    // receives null.
    val rawValue = reader.nextString()!!
    return LiveSpaceRecordingStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LiveSpaceRecordingStatus
  ) {
    writer.value(value.rawValue)
  }
}
