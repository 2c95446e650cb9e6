package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * The order of feed items.
 */
public enum class FeedSortOrder(
  public val rawValue: String,
) {
  NEWEST("NEWEST"),
  RECENT_ACTIVITY("RECENT_ACTIVITY"),
  POPULAR("POPULAR"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("FeedSortOrder", listOf("NEWEST", "RECENT_ACTIVITY", "POPULAR"))

    public fun knownEntries(): List<FeedSortOrder> = listOf(NEWEST, RECENT_ACTIVITY, POPULAR)

    /**
     * Returns the [FeedSortOrder] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): FeedSortOrder = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
