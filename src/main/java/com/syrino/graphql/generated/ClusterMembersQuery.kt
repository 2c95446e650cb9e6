/*
 * Describes a paged query for one cluster's members and hand-writes both its variable writer and
 * its response parsing. DataAdapter walks down through network, cluster, members, nodes and
 * pageInfo. Each level is an object adapter that loops on selectName until it gets an index it
 * does not handle. Each member node is parsed whole by the ClusterMemberCore fragment adapter.
 * network and cluster may be null, but a present cluster must carry totalCount and members, and
 * members must carry nodes and pageInfo, or parsing throws.
 */
package com.syrino.graphql.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.syrino.graphql.generated.fragment.ClusterMemberCore

/** A page of the members of the cluster [resourceId], [first] at a time after [after], with the cluster's member count. */
public data class ClusterMembersQuery(
    public val resourceId: String,
    public val first: Int,
    public val after: Optional<String?> = Optional.Absent,
) : Query<ClusterMembersQuery.Data> {

    public data class Data(public val network: Network?) : Query.Data

    public data class Network(public val cluster: Cluster?)

    public data class Cluster(public val totalCount: Int, public val members: Members)

    public data class Members(public val nodes: List<Node>, public val pageInfo: PageInfo)

    public data class Node(public val clusterMemberCore: ClusterMemberCore)

    public data class PageInfo(public val endCursor: String?, public val hasNextPage: Boolean)

    override fun id(): String = OPERATION_NAME

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Variables go out in the order resourceId, first, after. after is written only when Present,
     * so Absent leaves the key out while Present(null) sends an explicit JSON null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("resourceId")
        writer.value(resourceId)
        writer.name("first")
        writer.value(first)
        if (after is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.toJson(writer, customScalarAdapters, after.value)
        }
    }

    /**
     * obj() has the wrapper begin and end the JSON object, so each fromJson below starts at the
     * object's first key.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    public companion object {
        public const val OPERATION_NAME: String = "ClusterMembers"
        // network, cluster and members each select __typename, which is why the adapters below
        // list that key and skip its value.
        public val OPERATION_DOCUMENT: String
            get() = "query ClusterMembers(\$resourceId: ID!, \$first: Int!, \$after: String) { network { __typename " +
                "cluster(resourceId: \$resourceId) { __typename totalCount members(first: \$first, after: \$after) { " +
                "nodes { __typename ...ClusterMemberCore } pageInfo { endCursor hasNextPage } } } } } " +
                ClusterMemberCore.FRAGMENT_DEFINITION
    }

    private object DataAdapter : ReadOnlyAdapter<Data>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var network: Network? = null
            // The loop ends once selectName gives anything but 0; network keeps the last value
            // read, and nullable() turns a JSON null into Data(null), as does a missing key.
            while (reader.selectName(listOf("network")) == 0) network = NetworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            return Data(network)
        }
    }

    private object NetworkAdapter : ReadOnlyAdapter<Network>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Network {
            var cluster: Cluster? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "cluster"))) {
                    // __typename is read only to move past its value; the result is dropped.
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cluster = ClusterAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Network(cluster)
        }
    }

    private object ClusterAdapter : ReadOnlyAdapter<Cluster>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cluster {
            var totalCount: Int? = null
            var members: Members? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "totalCount", "members"))) {
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> members = MembersAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are non-null in Cluster, so a cluster object lacking totalCount or
            // members fails here with NullPointerException.
            return Cluster(totalCount!!, members!!)
        }
    }

    private object MembersAdapter : ReadOnlyAdapter<Members>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Members {
            var nodes: List<Node>? = null
            var pageInfo: PageInfo? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "nodes", "pageInfo"))) {
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array, and obj() opens each element's object before
                    // NodeAdapter reads it.
                    1 -> nodes = NodeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    2 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Members(nodes!!, pageInfo!!)
        }
    }

    private object NodeAdapter : ReadOnlyAdapter<Node>() {
        /**
         * MembersAdapter has already opened the node's object through obj(), so the fragment
         * adapter reads the node's keys directly.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node =
            Node(ClusterMemberCore.ResponseAdapter.fromJson(reader, customScalarAdapters))
    }

    private object PageInfoAdapter : ReadOnlyAdapter<PageInfo>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
            var endCursor: String? = null
            var hasNextPage: Boolean? = null
            while (true) {
                // No __typename is listed here, matching the document, which selects none inside
                // pageInfo.
                when (reader.selectName(listOf("endCursor", "hasNextPage"))) {
                    0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // endCursor may stay null; hasNextPage is required, and its absence throws.
            return PageInfo(endCursor, hasNextPage!!)
        }
    }

    /** The app only reads this operation's answers; nothing writes them back to JSON. */
    private abstract class ReadOnlyAdapter<T> : Adapter<T> {
        /**
         * Any call to toJson on these adapters fails with UnsupportedOperationException rather
         * than writing JSON.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
            throw UnsupportedOperationException("ClusterMembers answers are only read")
    }
}
