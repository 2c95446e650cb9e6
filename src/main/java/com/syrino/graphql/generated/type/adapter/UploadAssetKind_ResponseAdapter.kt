/*
 * Maps UploadAssetKind between JSON strings and values: fromJson passes the read string to
 * UploadAssetKind.safeValueOf, and toJson writes rawValue back out in the same form.
 */
package com.syrino.graphql.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.type.UploadAssetKind

object UploadAssetKind_ResponseAdapter : Adapter<UploadAssetKind> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UploadAssetKind {
    // A null string throws NullPointerException at this !! before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return UploadAssetKind.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UploadAssetKind
  ) {
    writer.value(value.rawValue)
  }
}
