/*
 * Pairs an etag string with an integer part number as one value.
 */
package com.syrino.graphql.generated.type

data class UploadReceiptInput(
  val etag: String,
  val partNumber: Int
)
