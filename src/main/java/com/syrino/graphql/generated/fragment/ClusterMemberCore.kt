/*
 * Reads a cluster member's id, name and optional avatar URL from JSON into ClusterMemberCore.
 * ResponseAdapter matches keys by name in any order, reads and drops __typename, and throws when
 * id or name never arrives; writing back to JSON throws.
 */
package com.syrino.graphql.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/** fragment ClusterMemberCore on ClusterMember { id name avatarUrl } */
data class ClusterMemberCore(val id: String, val name: String, val avatarUrl: String?) : Fragment.Data {
    companion object {
        const val FRAGMENT_DEFINITION: String = "fragment ClusterMemberCore on ClusterMember { id name avatarUrl }"
    }

    /** Reads the fragment's fields of a member; the app only reads them. */
    object ResponseAdapter : Adapter<ClusterMemberCore> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClusterMemberCore {
            var id: String? = null
            var name: String? = null
            var avatarUrl: String? = null
            while (true) {
                // selectName skips keys not in the list and returns -1 at the end of the object,
                // which ends the loop.
                when (reader.selectName(listOf("__typename", "id", "name", "avatarUrl"))) {
                    // __typename is consumed and dropped; the class keeps no field for it.
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // {"id":"m1","name":"n1"} gives ClusterMemberCore("m1", "n1", null); without id or
            // name this throws.
            return ClusterMemberCore(id!!, name!!, avatarUrl)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClusterMemberCore): Unit =
            throw UnsupportedOperationException("ClusterMemberCore is only read")
    }
}
