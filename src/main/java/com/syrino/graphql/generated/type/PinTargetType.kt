package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * What a pin points at.
 */
public enum class PinTargetType(
  public val rawValue: String,
) {
  USER("USER"),
  POST("POST"),
  SPACE("SPACE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PinTargetType", listOf("USER", "POST", "SPACE"))

    public fun knownEntries(): List<PinTargetType> = listOf(USER, POST, SPACE)

    /**
     * Returns the [PinTargetType] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): PinTargetType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
