/*
 * Builds a GraphQL mutation that marks one cluster as viewed, sending only its resourceId, and
 * parses a reply holding the cluster with its members, a list of error messages, or both. Parsing
 * runs from DataAdapter to ViewedAdapter, which hands the cluster object to ClusterAdapter and
 * each error to ErrorAdapter. ClusterAdapter in turn parses each member with MemberAdapter. Every
 * nested adapter lists __typename as index 0 and reads its value only to move past it. All
 * adapters inherit ReadOnlyAdapter and so cannot write JSON.
 */
package com.syrino.graphql.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/** Records that the signed-in member looked at the cluster [resourceId]; answers the cluster, or the errors. */
public data class MarkClusterViewedMutation(
    public val resourceId: String,
) : Mutation<MarkClusterViewedMutation.Data> {

    public data class Data(public val markClusterViewed: MarkClusterViewed?) : Mutation.Data

    /**
     * cluster is null when the reply sends null or omits it. errors is never null, because a
     * missing errors field becomes an empty list.
     */
    public data class MarkClusterViewed(public val cluster: Cluster?, public val errors: List<Error>)

    public data class Cluster(public val resourceId: String, public val name: String, public val members: List<Member>)

    public data class Member(public val id: String, public val name: String, public val avatarUrl: String?)

    public data class Error(public val message: String)

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Only resourceId is written, as a JSON string matching $resourceId in OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("resourceId")
        writer.value(resourceId)
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    public companion object {
        public const val OPERATION_ID: String = "MarkClusterViewed"
        public const val OPERATION_NAME: String = "MarkClusterViewed"
        public val OPERATION_DOCUMENT: String
            get() = "mutation MarkClusterViewed(\$resourceId: ID!) { markClusterViewed(resourceId: \$resourceId) { __typename " +
                "cluster { __typename resourceId name members { __typename id name avatarUrl } } errors { __typename message } } }"
    }

    private object DataAdapter : ReadOnlyAdapter<Data>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var viewed: MarkClusterViewed? = null
            // The loop runs while selectName matches markClusterViewed (index 0) and stops on any
            // other result. A JSON null object stays null through nullable().
            while (reader.selectName(listOf("markClusterViewed")) == 0) viewed = ViewedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            return Data(viewed)
        }
    }

    private object ViewedAdapter : ReadOnlyAdapter<MarkClusterViewed>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkClusterViewed {
            var cluster: Cluster? = null
            var errors: List<Error>? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "cluster", "errors"))) {
                    // The __typename value is read and dropped so the reader moves on to the next
                    // name.
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cluster = ClusterAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // errors is read with list() alone, not wrapped in nullable(), and each
                    // element goes to ErrorAdapter as an object.
                    2 -> errors = ErrorAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: a reply with cluster null and errors [{"message":"m"}] gives
            // MarkClusterViewed(null, [Error("m")]). A reply with neither field gives
            // MarkClusterViewed(null, []).
            return MarkClusterViewed(cluster, errors.orEmpty())
        }
    }

    private object ClusterAdapter : ReadOnlyAdapter<Cluster>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cluster {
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
            // resourceId, name and members are required: a missing one stays null and !! throws
            // NullPointerException. An empty members array gives an empty list.
            return Cluster(resourceId!!, name!!, members!!)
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
                    // NullableStringAdapter turns a JSON null into null. avatarUrl also stays null
                    // if the field is missing, and it is the only member field allowed to be.
                    3 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Member(id!!, name!!, avatarUrl)
        }
    }

    private object ErrorAdapter : ReadOnlyAdapter<Error>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Error {
            var message: String? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "message"))) {
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // message must be present, or !! throws NullPointerException.
            return Error(message!!)
        }
    }

    /** The app only reads this operation's answers; nothing writes them back to JSON. */
    private abstract class ReadOnlyAdapter<T> : Adapter<T> {
        /**
         * Calling toJson on any adapter here throws UnsupportedOperationException.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
            throw UnsupportedOperationException("MarkClusterViewed answers are only read")
    }
}
