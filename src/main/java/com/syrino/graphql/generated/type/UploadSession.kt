package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.ObjectType

/**
 * Exposes the GraphQL object type descriptor UploadSession, built with no declared interfaces.
 */
class UploadSession {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("UploadSession").build()
  }
}
