package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * The kind of a chat message as sent over the wire.
 */
public enum class ChatWireMessageType(
  public val rawValue: String,
) {
  TEXT("TEXT"),
  ATTACHMENT("ATTACHMENT"),
  SYSTEM("SYSTEM"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ChatWireMessageType", listOf("TEXT", "ATTACHMENT", "SYSTEM"))

    public fun knownEntries(): List<ChatWireMessageType> = listOf(TEXT, ATTACHMENT, SYSTEM)

    /**
     * Returns the [ChatWireMessageType] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): ChatWireMessageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
