/*
 * Serializes UploadAssetStyle as a JSON string: fromJson resolves the text through
 * UploadAssetStyle.safeValueOf, and toJson emits the value's rawValue for the matching output.
 */
package com.syrino.graphql.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.type.UploadAssetStyle

object UploadAssetStyle_ResponseAdapter : Adapter<UploadAssetStyle> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UploadAssetStyle {
    // The !! turns a JSON null into a NullPointerException right here.
    val rawValue = reader.nextString()!!
    return UploadAssetStyle.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UploadAssetStyle
  ) {
    writer.value(value.rawValue)
  }
}
