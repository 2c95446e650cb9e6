package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * The storage an upload goes to.
 */
public enum class UploadProvider(
  public val rawValue: String,
) {
  S3("S3"),
  MUX("MUX"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("UploadProvider", listOf("S3", "MUX"))

    public fun knownEntries(): List<UploadProvider> = listOf(S3, MUX)

    /**
     * Returns the [UploadProvider] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): UploadProvider = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
