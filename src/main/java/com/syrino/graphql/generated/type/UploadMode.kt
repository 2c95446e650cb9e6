package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * Whether an upload goes in one request or in parts.
 */
public enum class UploadMode(
  public val rawValue: String,
) {
  SINGLE("SINGLE"),
  MULTIPART("MULTIPART"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("UploadMode", listOf("SINGLE", "MULTIPART"))

    public fun knownEntries(): List<UploadMode> = listOf(SINGLE, MULTIPART)

    /**
     * Returns the [UploadMode] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): UploadMode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
