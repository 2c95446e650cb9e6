package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * Who wrote a chat message.
 */
public enum class ChatActorType(
  public val rawValue: String,
) {
  USER("USER"),
  ASSISTANT("ASSISTANT"),
  SYSTEM("SYSTEM"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ChatActorType", listOf("USER", "ASSISTANT", "SYSTEM"))

    public fun knownEntries(): List<ChatActorType> = listOf(USER, ASSISTANT, SYSTEM)

    /**
     * Returns the [ChatActorType] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): ChatActorType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
