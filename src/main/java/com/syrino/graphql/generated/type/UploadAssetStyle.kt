package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.EnumType
import kotlin.String

/**
 * How an uploaded image is used.
 */
public enum class UploadAssetStyle(
  public val rawValue: String,
) {
  ATTACHMENT("ATTACHMENT"),
  AVATAR("AVATAR"),
  COVER("COVER"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("UploadAssetStyle", listOf("ATTACHMENT", "AVATAR", "COVER"))

    public fun knownEntries(): List<UploadAssetStyle> = listOf(ATTACHMENT, AVATAR, COVER)

    /**
     * Returns the [UploadAssetStyle] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this function directly.
     */
    public fun safeValueOf(rawValue: String): UploadAssetStyle = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
