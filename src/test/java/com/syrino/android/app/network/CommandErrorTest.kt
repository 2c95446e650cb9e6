/*
 * Checks how CommandError is built from a failed Retrofit response and from its size-limit
 * factories. A JSON body supplies the message and originating space, and the status is kept. A
 * body that cannot be parsed still keeps its status but gets a generic try-again message and no
 * space.
 */
package com.syrino.android.app.network

import com.syrino.android.data.constants.ErrorCode
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class CommandErrorTest {

    @Test
    fun aServerErrorBodyGivesTheMessageStatusAndSpace() {
        val response = Response.error<Any>(410, """{"error":"This space was archived.","space_id":42}""".toResponseBody())

        val error = CommandError.fromResponse(ErrorCode.RETROFIT_ERROR, response)

        assertEquals("This space was archived.", error.message)
        // isAnyOfStatus is true when the status equals any of its arguments: 410 is among 404 and
        // 410.
        assertTrue(error.isAnyOfStatus(404, 410))
        assertEquals(42L, error.originatingSpaceId)
        assertTrue(error.isCode(ErrorCode.RETROFIT_ERROR))
    }

    @Test
    fun anUnreadableBodyFallsBackToTryAgainAndKeepsTheStatus() {
        val error = CommandError.fromResponse(ErrorCode.RETROFIT_ERROR, Response.error<Any>(502, "<html>".toResponseBody()))

        assertEquals("Something went wrong. Please try again.", error.message)
        assertTrue(error.isStatus(502))
        assertFalse(error.hasOriginatingSpaceId())
    }

    @Test
    fun theSizeLimitIsWrittenIntoTheMessage() {
        // fileSizeExceeded(true) gives the 1 GB limit, and imageLimitExceeded writes the count it
        // is given into the text.
        assertEquals("This file is too large. The maximum size is 1 GB.", CommandError.fileSizeExceeded(true).message)
        assertEquals("You can add up to 4 images.", CommandError.imageLimitExceeded(4).message)
    }
}
