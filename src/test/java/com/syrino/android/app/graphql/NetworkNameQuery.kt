/*
 * Defines a hand-written Apollo Query whose document asks for the network's id and name, for tests
 * that execute it through the GraphQL client. Only parsing is implemented. The adapter walks the
 * data object, descends into network and keeps its name, skipping every other field. There are no
 * variables, and writing data back to JSON throws.
 */
package com.syrino.android.app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/** A small query written as Apollo would generate it: the name of the signed-in network. */
class NetworkNameQuery : Query<NetworkNameQuery.Data> {
    data class Data(val name: String) : Query.Data

    override fun id() = "NetworkName"
    override fun name() = "NetworkName"
    override fun document() = "query NetworkName { network { __typename id name } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = Unit
    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter() = object : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // Stays empty if the response has no network object or the object has no name field.
            var name = ""
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.nextName() != "network") { reader.skipValue(); continue }
                reader.beginObject()
                // Apollo's JsonReader.nextString() returns a nullable String, so a JSON null name
                // throws here.
                while (reader.hasNext()) if (reader.nextName() == "name") name = reader.nextString()!! else reader.skipValue()
                reader.endObject()
            }
            reader.endObject()
            return Data(name)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
            throw UnsupportedOperationException()
    }
}
