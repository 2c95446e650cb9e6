package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * Whether a feed filter takes one option or several.
 */
public enum class FeedFilterSelectionMode(
  public val rawValue: String,
) {
  SINGLE("SINGLE"),
  MULTIPLE("MULTIPLE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("FeedFilterSelectionMode", listOf("SINGLE", "MULTIPLE"))

    public fun knownEntries(): List<FeedFilterSelectionMode> = listOf(SINGLE, MULTIPLE)

    /**
     * Returns the [FeedFilterSelectionMode] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): FeedFilterSelectionMode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
