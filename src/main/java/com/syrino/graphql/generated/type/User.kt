/*
 * Builds the User object type descriptor, listing DatabaseRecord, Member and Node as its
 * interfaces.
 */
package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.ObjectType

class User {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("User").interfaces(listOf(DatabaseRecord.type, Member.type, Node.type))
        .build()
  }
}
