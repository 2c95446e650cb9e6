/*
 * Builds a GraphQL mutation that asks the server for an upload session for one file and parses the
 * reply into an UploadSession holding its id and url. serializeVariables writes filename and
 * contentType as the operation's variables. adapter() returns DataAdapter, which reads the
 * createUploadSession field and passes its object to SessionAdapter. Both adapters inherit
 * ReadOnlyAdapter, so they only parse.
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
 * Opens an upload session for the file [filename] of type [contentType]: the answer names the
 * session and the [UploadSession.url] its bytes are sent to.
 */
public data class CreateUploadSessionMutation(
    public val filename: String,
    public val contentType: String,
) : Mutation<CreateUploadSessionMutation.Data> {

    /**
     * createUploadSession stays null if the reply has it as null or leaves it out, so callers must
     * check it before using the url.
     */
    public data class Data(public val createUploadSession: UploadSession?) : Mutation.Data

    public data class UploadSession(public val id: String, public val url: String)

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Both strings are written unchanged under the variable names used in OPERATION_DOCUMENT.
     * Renaming either side alone makes the request's variables no longer match the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("filename")
        writer.value(filename)
        writer.name("contentType")
        writer.value(contentType)
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    public companion object {
        public const val OPERATION_ID: String = "CreateUploadSession"
        public const val OPERATION_NAME: String = "CreateUploadSession"
        public val OPERATION_DOCUMENT: String
            get() = "mutation CreateUploadSession(\$filename: String!, \$contentType: String!) { " +
                "createUploadSession(filename: \$filename, contentType: \$contentType) { __typename id url } }"
    }

    private object DataAdapter : ReadOnlyAdapter<Data>() {
        private val RESPONSE_NAMES = listOf("createUploadSession")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var session: UploadSession? = null
            while (true) {
                // Index 0 is createUploadSession. selectName returns another value once no further
                // name in RESPONSE_NAMES remains, and that ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> session = SessionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(session)
        }
    }

    private object SessionAdapter : ReadOnlyAdapter<UploadSession>() {
        private val RESPONSE_NAMES = listOf("id", "url")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadSession {
            var id: String? = null
            var url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id is index 0 and url is index 1. __typename from the document is not listed, so it
            // is passed over. Example: {"id":"s1","url":"u"} gives UploadSession("s1", "u"), while
            // a reply without url makes !! throw NullPointerException.
            return UploadSession(id!!, url!!)
        }
    }

    /** The app only reads this operation's answers; nothing writes them back to JSON. */
    private abstract class ReadOnlyAdapter<T> : Adapter<T> {
        /**
         * toJson always throws, so none of these adapters can serialize an UploadSession or Data.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
            throw UnsupportedOperationException("CreateUploadSession answers are only read")
    }
}
