package com.syrino.graphql.generated.type

import com.apollographql.apollo.api.InterfaceType

/**
 * A record stored with an id and timestamps.
 */
public class DatabaseRecord {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "DatabaseRecord").build()
  }
}
