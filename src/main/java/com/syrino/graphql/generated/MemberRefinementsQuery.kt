/*
 * Builds a GraphQL query for the network's member refinements, each a label with a prompt, with
 * the count capped by the first argument. serializeVariables writes first. DataAdapter parses the
 * reply and hands the network object to NetworkAdapter, which parses each list element with
 * RefinementAdapter. The nested adapters read and drop __typename. All adapters inherit
 * ReadOnlyAdapter, so they parse but do not write JSON.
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

/** The first [first] suggestions the assistant offers for searching the network's members; null when it has none. */
public data class MemberRefinementsQuery(
    public val first: Int,
) : Query<MemberRefinementsQuery.Data> {

    public data class Data(public val network: Network?) : Query.Data

    /**
     * memberRefinements is null when the reply sends null or omits it. It is an empty list when
     * the server returns an empty array, so callers can tell these two cases apart.
     */
    public data class Network(public val memberRefinements: List<MemberRefinement>?)

    public data class MemberRefinement(public val label: String, public val prompt: String)

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * first is written as a JSON number for $first, which OPERATION_DOCUMENT declares as Int!, so
     * it is sent on every request.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("first")
        writer.value(first)
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    public companion object {
        public const val OPERATION_ID: String = "MemberRefinements"
        public const val OPERATION_NAME: String = "MemberRefinements"
        public val OPERATION_DOCUMENT: String
            get() = "query MemberRefinements(\$first: Int!) { network { __typename " +
                "memberRefinements(first: \$first) { __typename label prompt } } }"
    }

    private object DataAdapter : ReadOnlyAdapter<Data>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var network: Network? = null
            // Reads names while selectName matches network (index 0); any other result ends the
            // loop. A JSON null network stays null.
            while (reader.selectName(listOf("network")) == 0) network = NetworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            return Data(network)
        }
    }

    private object NetworkAdapter : ReadOnlyAdapter<Network>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Network {
            var refinements: List<MemberRefinement>? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "memberRefinements"))) {
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    // list().nullable() accepts a null list, and each element of a present list is
                    // handed to RefinementAdapter as an object.
                    1 -> refinements = RefinementAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"memberRefinements":[]} gives Network(emptyList()), while
            // {"memberRefinements":null} gives Network(null).
            return Network(refinements)
        }
    }

    private object RefinementAdapter : ReadOnlyAdapter<MemberRefinement>() {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRefinement {
            var label: String? = null
            var prompt: String? = null
            while (true) {
                when (reader.selectName(listOf("__typename", "label", "prompt"))) {
                    0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> prompt = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // label and prompt are both required: a missing one stays null and !! throws
            // NullPointerException.
            return MemberRefinement(label!!, prompt!!)
        }
    }

    /** The app only reads this operation's answers; nothing writes them back to JSON. */
    private abstract class ReadOnlyAdapter<T> : Adapter<T> {
        /**
         * Any call to toJson throws UnsupportedOperationException.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
            throw UnsupportedOperationException("MemberRefinements answers are only read")
    }
}
