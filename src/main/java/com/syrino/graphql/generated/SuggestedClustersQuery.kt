/*
 * Requests one page of the clusters suggested to the signed-in member and parses the answer into
 * Data, Network, SuggestedClusters, Node, Member and PageInfo. The first and after properties
 * become the query's variables through serializeVariables, and as a data class two queries with
 * equal first and after are equal. Parsing runs from DataAdapter through NetworkAdapter and
 * SuggestedClustersAdapter down to NodeAdapter, MemberAdapter and PageInfoAdapter; each matches
 * keys by name, skips keys it does not list and throws at a !! when a required field is missing.
 * pageInfo returns the endCursor and hasNextPage that go with the after argument.
 */
package com.syrino.graphql.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

/** The member clusters suggested to the signed-in member, [first] at a time after [after]. */
public data class SuggestedClustersQuery(
    public val first: Int,
    public val after: Optional<String?> = Optional.Absent,
) : Query<SuggestedClustersQuery.Data> {

    public data class Data(public val network: Network) : Query.Data

    public data class Network(public val suggestedClusters: SuggestedClusters)

    /**
     * Unlike the recently viewed query, nodes is a non-null list of non-null nodes, so a null list
     * or a null entry makes the read fail.
     */
    public data class SuggestedClusters(public val nodes: List<Node>, public val pageInfo: PageInfo)

    public data class Node(public val resourceId: String, public val name: String, public val members: List<Member>)

    public data class Member(public val id: String, public val name: String, public val avatarUrl: String?)

    public data class PageInfo(public val endCursor: String?, public val hasNextPage: Boolean)

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Writes first always and after only when it is Optional.Present: SuggestedClustersQuery(10)
     * writes {"first":10}, after = Optional.Present("c1") adds "after":"c1", and
     * Optional.Present(null) writes "after":null through NullableStringAdapter, while Absent
     * leaves the key out. withDefaultValues is not consulted.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("first")
        writer.value(first)
        if (after is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.toJson(writer, customScalarAdapters, after.value)
        }
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    public companion object {
        public const val OPERATION_ID: String = "SuggestedClusters"
        public const val OPERATION_NAME: String = "SuggestedClusters"
        // The text declares $first as a required Int and $after as an optional String, which
        // matches serializeVariables always writing first and sometimes leaving after out.
        public val OPERATION_DOCUMENT: String
            get() = "query SuggestedClusters(\$first: Int!, \$after: String) { network { __typename " +
                "suggestedClusters(first: \$first, after: \$after) { " +
                "nodes { __typename resourceId name members { __typename id name avatarUrl } } " +
                "pageInfo { endCursor hasNextPage } } } }"
    }

    private object DataAdapter : ReadOnlyAdapter<Data>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var network: Network? = null
            // selectName returns 0 only for network and -1 at the end of the object, so a missing
            // network leaves null and the !! throws.
            while (reader.selectName(listOf("network")) == 0) network = NetworkAdapter.obj().fromJson(reader, customScalarAdapters)
            return Data(network!!)
        }
    }

    private object NetworkAdapter : ReadOnlyAdapter<Network>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Network {
            var clusters: SuggestedClusters? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "suggestedClusters"))) {
                    // __typename is read only to move past it; Network keeps no field for it.
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> clusters = SuggestedClustersAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Network(clusters!!)
        }
    }

    private object SuggestedClustersAdapter : ReadOnlyAdapter<SuggestedClusters>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestedClusters {
            var nodes: List<Node>? = null
            var pageInfo: PageInfo? = null
            while (true) {
                // The query asks for no __typename on suggestedClusters, so only nodes and
                // pageInfo are listed.
                when (reader.selectName(listOf("nodes", "pageInfo"))) {
                    0 -> nodes = NodeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    1 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both nodes and pageInfo are required; either one missing throws here.
            return SuggestedClusters(nodes!!, pageInfo!!)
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
                    // members uses list() without nullable(), so a null array or a null member
                    // entry fails the read.
                    3 -> members = MemberAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A key seen twice keeps its later value; a missing resourceId, name or members throws
            // here.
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
                    3 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // avatarUrl may be null or absent; a missing id or name throws here.
            return Member(id!!, name!!, avatarUrl)
        }
    }

    private object PageInfoAdapter : ReadOnlyAdapter<PageInfo>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
            var endCursor: String? = null
            var hasNextPage: Boolean? = null
            while (true) {
                when (reader.selectName(listOf("endCursor", "hasNextPage"))) {
                    0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // endCursor may be null or absent, but a missing hasNextPage throws:
            // {"endCursor":null,"hasNextPage":false} gives PageInfo(null, false), and
            // {"hasNextPage":true} gives PageInfo(null, true).
            return PageInfo(endCursor, hasNextPage!!)
        }
    }

    /** The app only reads this operation's answers; nothing writes them back to JSON. */
    private abstract class ReadOnlyAdapter<T> : Adapter<T> {
        /**
         * Serializing Data through any adapter of this query throws.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
            throw UnsupportedOperationException("SuggestedClusters answers are only read")
    }
}
