package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * Where a live space stands.
 */
public enum class LiveSpaceStatus(
  public val rawValue: String,
) {
  SCHEDULED("SCHEDULED"),
  LIVE("LIVE"),
  ENDED("ENDED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("LiveSpaceStatus", listOf("SCHEDULED", "LIVE", "ENDED"))

    public fun knownEntries(): List<LiveSpaceStatus> = listOf(SCHEDULED, LIVE, ENDED)

    /**
     * Returns the [LiveSpaceStatus] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): LiveSpaceStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
