/*
 * Handles UploadSessionStatus as a JSON string in both directions: fromJson resolves the read text
 * through UploadSessionStatus.safeValueOf, and toJson writes rawValue.
 */
package com.syrino.graphql.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.type.UploadSessionStatus

object UploadSessionStatus_ResponseAdapter : Adapter<UploadSessionStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UploadSessionStatus {
    // A null read throws NullPointerException here because of !!, before any lookup by
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return UploadSessionStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UploadSessionStatus
  ) {
    writer.value(value.rawValue)
  }
}
