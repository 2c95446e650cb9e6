package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * Where an upload session stands.
 */
public enum class UploadSessionStatus(
  public val rawValue: String,
) {
  PENDING("PENDING"),
  UPLOADING("UPLOADING"),
  PROCESSING("PROCESSING"),
  COMPLETED("COMPLETED"),
  FAILED("FAILED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("UploadSessionStatus", listOf("PENDING", "UPLOADING", "PROCESSING", "COMPLETED", "FAILED"))

    public fun knownEntries(): List<UploadSessionStatus> = listOf(PENDING, UPLOADING, PROCESSING, COMPLETED, FAILED)

    /**
     * Returns the [UploadSessionStatus] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): UploadSessionStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
