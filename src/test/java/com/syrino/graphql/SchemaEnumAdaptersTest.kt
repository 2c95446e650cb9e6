/*
 * Checks the generated enum adapters: one reads a raw string into its enum and maps an
 * unrecognised value to UNKNOWN__, and the other writes an enum back as its raw string. Both
 * directions use the in-memory map reader and writer, with empty custom scalar adapters.
 */
package com.syrino.graphql

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.MapJsonReader
import com.apollographql.apollo.api.json.MapJsonWriter
import com.syrino.graphql.generated.type.LiveSpaceStatus
import com.syrino.graphql.generated.type.UploadMode
import com.syrino.graphql.generated.type.adapter.LiveSpaceStatus_ResponseAdapter
import com.syrino.graphql.generated.type.adapter.UploadMode_ResponseAdapter
import org.junit.Assert.assertEquals
import org.junit.Test

class SchemaEnumAdaptersTest {

    @Test
    fun enumsReadTheirRawValueWithUnknownValuesKeptApartAndWriteItBack() {
        // The reader walks a map in order. beginObject and a nextName call must come before each
        // value is read.
        val reader = MapJsonReader(mapOf("known" to "LIVE", "newer" to "ARCHIVED"))
        reader.beginObject()
        reader.nextName()
        assertEquals(LiveSpaceStatus.LIVE, LiveSpaceStatus_ResponseAdapter.fromJson(reader, CustomScalarAdapters.Empty))
        reader.nextName()
        // A value that is not in the schema does not fail; it maps to UNKNOWN__.
        assertEquals(LiveSpaceStatus.UNKNOWN__, LiveSpaceStatus_ResponseAdapter.fromJson(reader, CustomScalarAdapters.Empty))

        val writer = MapJsonWriter()
        UploadMode_ResponseAdapter.toJson(writer, CustomScalarAdapters.Empty, UploadMode.MULTIPART)
        // The writer's root is the plain string, not an object.
        assertEquals("MULTIPART", writer.root())
    }
}
