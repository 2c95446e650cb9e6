/*
 * Converts ChatActorType to and from JSON: fromJson reads one string and passes it to
 * ChatActorType.safeValueOf, and toJson writes the value's rawValue string back out.
 */
package com.syrino.graphql.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.type.ChatActorType

object ChatActorType_ResponseAdapter : Adapter<ChatActorType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatActorType {
    // The !! makes a JSON null throw NullPointerException before any lookup happens.
    val rawValue = reader.nextString()!!
    return ChatActorType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatActorType
  ) {
    writer.value(value.rawValue)
  }
}
