/*
 * Describes an unpaged query for one cluster's name and full member list, with hand-written
 * variable writing and response parsing. Parsing nests DataAdapter, NetworkAdapter and
 * ClusterAdapter. ClusterAdapter reads the members array straight into ClusterMemberCore values
 * through the fragment's adapter. A missing or null network or cluster yields null fields instead
 * of an error, while a cluster lacking resourceId, name or members throws.
 */
package com.syrino.graphql.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.syrino.graphql.generated.fragment.ClusterMemberCore

/** One member cluster of the network, by its [resourceId], with its members; null when the network has none such. */
public data class ClusterQuery(public val resourceId: String) : Query<ClusterQuery.Data> {

    public data class Data(public val network: Network?) : Query.Data

    public data class Network(public val cluster: Cluster?)

    public data class Cluster(public val resourceId: String, public val name: String, public val members: List<ClusterMemberCore>)

    /**
     * The name doubles as the id sent with the request.
     */
    override fun id(): String = OPERATION_NAME

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Only resourceId is written; the query takes no paging variables, so members comes back as
     * one list.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("resourceId")
        writer.value(resourceId)
    }

    /**
     * obj() begins and ends the data object around DataAdapter, so its loop starts at the first
     * key.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    public companion object {
        public const val OPERATION_NAME: String = "Cluster"
        public val OPERATION_DOCUMENT: String
            get() = "query Cluster(\$resourceId: ID!) { network { __typename cluster(resourceId: \$resourceId) { " +
                "__typename resourceId name members { __typename ...ClusterMemberCore } } } } " + ClusterMemberCore.FRAGMENT_DEFINITION
    }

    private object DataAdapter : ReadOnlyAdapter<Data>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var network: Network? = null
            // A JSON null network is accepted through nullable() and gives Data(null); a missing
            // network key gives the same.
            while (reader.selectName(listOf("network")) == 0) network = NetworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            return Data(network)
        }
    }

    private object NetworkAdapter : ReadOnlyAdapter<Network>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Network {
            var cluster: Cluster? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "cluster"))) {
                    // __typename is read and dropped at each level, since the document selects it
                    // but the data classes have no field for it.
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
            var resourceId: String? = null
            var name: String? = null
            var members: List<ClusterMemberCore>? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "resourceId", "name", "members"))) {
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> resourceId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj().list() parses each array element as an object with the fragment
                    // adapter, so a three-member cluster gives a three-item list.
                    3 -> members = ClusterMemberCore.ResponseAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All three are non-null in Cluster, so a cluster object lacking any of them fails
            // here with NullPointerException.
            return Cluster(resourceId!!, name!!, members!!)
        }
    }

    /** The app only reads this operation's answers; nothing writes them back to JSON. */
    private abstract class ReadOnlyAdapter<T> : Adapter<T> {
        /**
         * These adapters only parse: toJson always throws, so they cannot serialise a Data back to
         * JSON.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
            throw UnsupportedOperationException("Cluster answers are only read")
    }
}
