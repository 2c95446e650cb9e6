package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * The kind of an uploaded asset.
 */
public enum class UploadAssetKind(
  public val rawValue: String,
) {
  IMAGE("IMAGE"),
  VIDEO("VIDEO"),
  AUDIO("AUDIO"),
  FILE("FILE"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("UploadAssetKind", listOf("IMAGE", "VIDEO", "AUDIO", "FILE"))

    public fun knownEntries(): List<UploadAssetKind> = listOf(IMAGE, VIDEO, AUDIO, FILE)

    /**
     * Returns the [UploadAssetKind] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): UploadAssetKind = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
