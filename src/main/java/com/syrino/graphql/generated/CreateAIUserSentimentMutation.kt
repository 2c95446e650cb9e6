/*
 * Builds a GraphQL mutation that stores a sentiment for one interaction and parses the server's
 * reply into typed objects. serializeVariables writes the two constructor values as the
 * operation's variables. adapter() returns DataAdapter, which reads the top-level field and hands
 * its object to SentimentAdapter. Both adapters extend ReadOnlyAdapter, so they parse JSON but
 * refuse to write it.
 */
package com.syrino.graphql.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.StringAdapter

/**
 * Records what the user thought of the assistant's reply of interaction [interactionId]:
 * [sentiment] is POSITIVE or NEGATIVE.
 */
public data class CreateAIUserSentimentMutation(
    public val interactionId: String,
    public val sentiment: String,
) : Mutation<CreateAIUserSentimentMutation.Data> {

    /**
     * createAiUserSentiment is null when the reply sends null for it and also when the field is
     * absent, since DataAdapter starts from null.
     */
    public data class Data(public val createAiUserSentiment: CreateAiUserSentiment?) : Mutation.Data

    public data class CreateAiUserSentiment(public val id: String, public val sentiment: String)

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * These names must match $interactionId and $sentiment in OPERATION_DOCUMENT. sentiment is
     * sent as given, with no check that it is POSITIVE or NEGATIVE.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("interactionId")
        writer.value(interactionId)
        writer.name("sentiment")
        writer.value(sentiment)
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    public companion object {
        public const val OPERATION_ID: String = "CreateAIUserSentiment"
        public const val OPERATION_NAME: String = "CreateAIUserSentiment"
        public val OPERATION_DOCUMENT: String
            get() = "mutation CreateAIUserSentiment(\$interactionId: ID!, \$sentiment: AIUserSentiment!) { " +
                "createAiUserSentiment(interactionId: \$interactionId, sentiment: \$sentiment) { __typename id sentiment } }"
    }

    private object DataAdapter : ReadOnlyAdapter<Data>() {
        private val RESPONSE_NAMES = listOf("createAiUserSentiment")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var sentiment: CreateAiUserSentiment? = null
            while (true) {
                // selectName returns the index of the matched name, so 0 is createAiUserSentiment;
                // any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into null, so SentimentAdapter, which expects
                    // an object, never sees it.
                    0 -> sentiment = SentimentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(sentiment)
        }
    }

    private object SentimentAdapter : ReadOnlyAdapter<CreateAiUserSentiment>() {
        private val RESPONSE_NAMES = listOf("id", "sentiment")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateAiUserSentiment {
            var id: String? = null
            var sentiment: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> sentiment = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"__typename":"T","id":"7","sentiment":"POSITIVE"} gives
            // CreateAiUserSentiment("7", "POSITIVE"), because __typename has no index in
            // RESPONSE_NAMES. A reply missing id or sentiment makes !! throw NullPointerException.
            return CreateAiUserSentiment(id!!, sentiment!!)
        }
    }

    /** The app only reads this operation's answers; nothing writes them back to JSON. */
    private abstract class ReadOnlyAdapter<T> : Adapter<T> {
        /**
         * Every adapter here inherits this, so calling toJson on any of them throws.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
            throw UnsupportedOperationException("CreateAIUserSentiment answers are only read")
    }
}
