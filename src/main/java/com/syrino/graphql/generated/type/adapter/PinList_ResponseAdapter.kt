/*
 * Handles PinList as a JSON string: fromJson hands the read text to PinList.safeValueOf, and
 * toJson writes the value's rawValue.
 */
package com.syrino.graphql.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.type.PinList

object PinList_ResponseAdapter : Adapter<PinList> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinList {
    // Because of !!, a null read throws NullPointerException here.
    val rawValue = reader.nextString()!!
    return PinList.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinList
  ) {
    writer.value(value.rawValue)
  }
}
