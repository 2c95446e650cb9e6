package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.InterfaceType

/**
 * A member of a network.
 */
public class Member {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "Member").build()
  }
}
