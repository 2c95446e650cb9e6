/*
 * Converts PinTargetType to and from JSON text: reading resolves the string through
 * PinTargetType.safeValueOf, and writing emits rawValue.
 */
package com.syrino.graphql.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.type.PinTargetType

object PinTargetType_ResponseAdapter : Adapter<PinTargetType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinTargetType {
    // Any null from the reader stops here with NullPointerException, raised by !!.
    val rawValue = reader.nextString()!!
    return PinTargetType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinTargetType
  ) {
    writer.value(value.rawValue)
  }
}
