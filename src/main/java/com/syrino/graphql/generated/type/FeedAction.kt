package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * What a member can do with a feed item.
 */
public enum class FeedAction(
  public val rawValue: String,
) {
  LIKE("LIKE"),
  COMMENT("COMMENT"),
  SHARE("SHARE"),
  FOLLOW("FOLLOW"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("FeedAction", listOf("LIKE", "COMMENT", "SHARE", "FOLLOW"))

    public fun knownEntries(): List<FeedAction> = listOf(LIKE, COMMENT, SHARE, FOLLOW)

    /**
     * Returns the [FeedAction] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): FeedAction = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
