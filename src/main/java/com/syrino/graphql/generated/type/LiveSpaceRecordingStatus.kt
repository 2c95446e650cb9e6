package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * Where the recording of a live space stands.
 */
public enum class LiveSpaceRecordingStatus(
  public val rawValue: String,
) {
  NOT_RECORDED("NOT_RECORDED"),
  RECORDING("RECORDING"),
  PROCESSING("PROCESSING"),
  COMPLETED("COMPLETED"),
  FAILED("FAILED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("LiveSpaceRecordingStatus", listOf("NOT_RECORDED", "RECORDING", "PROCESSING", "COMPLETED", "FAILED"))

    public fun knownEntries(): List<LiveSpaceRecordingStatus> = listOf(NOT_RECORDED, RECORDING, PROCESSING, COMPLETED, FAILED)

    /**
     * Returns the [LiveSpaceRecordingStatus] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): LiveSpaceRecordingStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
