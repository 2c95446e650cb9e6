package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * The list a pin belongs to.
 */
public enum class PinList(
  public val rawValue: String,
) {
  FEATURED_MEMBERS("FEATURED_MEMBERS"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PinList", listOf("FEATURED_MEMBERS"))

    public fun knownEntries(): List<PinList> = listOf(FEATURED_MEMBERS)

    /**
     * Returns the [PinList] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): PinList = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
