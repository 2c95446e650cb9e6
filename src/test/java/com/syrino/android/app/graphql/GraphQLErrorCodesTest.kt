/*
 * Checks firstErrorAt on a list of GraphQLError. It matches the string code in an error's
 * extensions together with the given path and returns the first match or null.
 */
package com.syrino.android.app.graphql

import com.syrino.graphql.error.GraphQLError
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class GraphQLErrorCodesTest {

    @Test
    fun findsTheFirstErrorWithTheCodeAtThePath() {
        val other = GraphQLError("denied", listOf("network", "cluster"), mapOf("code" to "FORBIDDEN"))
        val missing = GraphQLError("gone", listOf("network", "cluster"), mapOf("code" to GraphQLErrorCodes.NOT_FOUND))
        val errors = listOf(other, missing)

        // A path of ["cluster"] matches the error at network/cluster. The earlier FORBIDDEN error
        // at the same path is skipped because its code differs.
        assertSame(missing, errors.firstErrorAt(listOf("cluster"), GraphQLErrorCodes.NOT_FOUND))
        assertNull(errors.firstErrorAt(listOf("network"), GraphQLErrorCodes.NOT_FOUND))
        // A numeric code 404 is not equal to the string "404", so nothing matches.
        assertNull(listOf(GraphQLError("odd", listOf("cluster"), mapOf("code" to 404))).firstErrorAt(listOf("cluster"), "404"))
    }
}
