/*
 * Fetches the signed-in member's recently viewed clusters with a GraphQL query that takes no
 * variables, and turns the JSON answer into the nested Data, Network, RecentlyViewedClusters, Node
 * and Member classes. adapter() hands out DataAdapter, which reads network through NetworkAdapter,
 * then ClustersAdapter, NodeAdapter and MemberAdapter, each wrapped by obj() so the reader enters
 * and leaves the JSON object around it. Every adapter matches keys by name, so fields may come in
 * any order, and a required field that never arrives throws at its !! when the object is built.
 */
package com.syrino.graphql.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/** The member clusters the signed-in member looked at last, most recent first. */
public class RecentlyViewedClustersQuery : Query<RecentlyViewedClustersQuery.Data> {

    public data class Data(public val network: Network) : Query.Data

    public data class Network(public val recentlyViewedClusters: RecentlyViewedClusters)

    /**
     * Both levels are nullable: a null or missing nodes key gives null, and each entry may be
     * null, unlike the members list inside Node, which must be present and hold no nulls.
     */
    public data class RecentlyViewedClusters(public val nodes: List<Node?>?)

    public data class Node(public val resourceId: String, public val name: String, public val members: List<Member>)

    public data class Member(public val id: String, public val name: String, public val avatarUrl: String?)

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * The query declares no variables, so nothing is written, whatever withDefaultValues says.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = Unit

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    public companion object {
        public const val OPERATION_ID: String = "RecentlyViewedClusters"
        public const val OPERATION_NAME: String = "RecentlyViewedClusters"
        // The text asks for __typename on network, on each node and on each member, so the
        // matching adapters list that key to consume and drop it.
        public val OPERATION_DOCUMENT: String
            get() = "query RecentlyViewedClusters { network { __typename recentlyViewedClusters { " +
                "nodes { __typename resourceId name members { __typename id name avatarUrl } } } } }"
    }

    private object DataAdapter : ReadOnlyAdapter<Data>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var network: Network? = null
            // selectName returns 0 only for network, skips other keys and returns -1 at the end of
            // the object, so a missing network leaves null and the !! below throws.
            while (reader.selectName(listOf("network")) == 0) network = NetworkAdapter.obj().fromJson(reader, customScalarAdapters)
            return Data(network!!)
        }
    }

    private object NetworkAdapter : ReadOnlyAdapter<Network>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Network {
            var clusters: RecentlyViewedClusters? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "recentlyViewedClusters"))) {
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> clusters = ClustersAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Network(clusters!!)
        }
    }

    private object ClustersAdapter : ReadOnlyAdapter<RecentlyViewedClusters>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentlyViewedClusters {
            var nodes: List<Node?>? = null
            // The outer nullable() lets the whole value be JSON null, list() reads the array, and
            // the inner nullable() lets single entries be null: [null, {...}] gives a list whose
            // first Node is null.
            while (reader.selectName(listOf("nodes")) == 0) nodes = NodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
            return RecentlyViewedClusters(nodes)
        }
    }

    private object NodeAdapter : ReadOnlyAdapter<Node>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
            var resourceId: String? = null
            var name: String? = null
            var members: List<Member>? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "resourceId", "name", "members"))) {
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> resourceId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> members = MemberAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A key seen twice keeps its later value; a missing resourceId, name or members throws
            // here, and a null members entry fails inside list().
            return Node(resourceId!!, name!!, members!!)
        }
    }

    private object MemberAdapter : ReadOnlyAdapter<Member>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Member {
            var id: String? = null
            var name: String? = null
            var avatarUrl: String? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "id", "name", "avatarUrl"))) {
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // avatarUrl is the only member field allowed to be null or absent.
                    3 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Member(id!!, name!!, avatarUrl)
        }
    }

    /** The app only reads this operation's answers; nothing writes them back to JSON. */
    private abstract class ReadOnlyAdapter<T> : Adapter<T> {
        /**
         * Any attempt to serialize Data, or a part of it, through these adapters throws.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
            throw UnsupportedOperationException("RecentlyViewedClusters answers are only read")
    }
}
