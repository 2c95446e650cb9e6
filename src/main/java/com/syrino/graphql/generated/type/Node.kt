package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.InterfaceType

/**
 * An object with a global id.
 */
public class Node {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "Node").build()
  }
}
