/*
 * Drives Command's send, sendWithRetry, resend and cancel with RxJava sources and a TestHandler,
 * waiting on the main looper for callbacks. The retry source runs only when the failure's HTTP
 * status equals the retry status, and its value then reaches the success callback. resend reruns
 * the same source. cancel keeps a pending result from reaching either callback.
 */
package com.syrino.android.app.network

import android.os.Looper
import io.reactivex.Observable
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class CommandTest {

    /**
     * Wraps an HttpException with the given status and a "{}" body, the way a failed Retrofit call
     * surfaces.
     */
    private fun <T> httpFailure(status: Int): Observable<T> =
        Observable.error(HttpException(Response.error<T>(status, "{}".toResponseBody())))

    @Test
    fun theRetryStatusRunsTheRetrySourceOnceAndCallsBackOnce() {
        val results = mutableListOf<Any>()
        val command = Command<String>()
        command.sendWithRetry(TestHandler(), httpFailure(409), { results += it }, { results += it },
                              Observable.just("retried"), 409)

        awaitMain { results.isNotEmpty() }
        assertEquals(listOf("retried"), results)
        // retryCount records the single retry, and the command is no longer active once the
        // callback has run.
        assertEquals(1, command.retryCount)
        assertFalse(command.isActive)
    }

    @Test
    fun anotherStatusIsNotRetried() {
        val retries = AtomicInteger()
        val errors = mutableListOf<CommandError>()
        Command<String>().sendWithRetry(TestHandler(), httpFailure(500), { }, { errors += it },
                                        Observable.fromCallable { retries.incrementAndGet(); "retried" }, 409)

        awaitMain { errors.isNotEmpty() }
        assertEquals(500, errors.single().status)
        // A 500 goes straight to the error callback with its status kept, and the counter shows
        // the retry source was never subscribed.
        assertEquals(0, retries.get())
    }

    @Test
    fun resendRunsTheSameRequestAgainAndCancelStopsItsCallback() {
        val runs = AtomicInteger()
        val results = mutableListOf<Int>()
        val handler = TestHandler()
        val command = Command<Int>()
        command.send(handler, Observable.fromCallable { runs.incrementAndGet() }, { results += it }, { })
        awaitMain { results.size == 1 }

        // resend returns true and subscribes to the fromCallable again, so the counter yields 2
        // for the second result.
        assertTrue(command.resend())
        awaitMain { results.size == 2 }
        assertEquals(listOf(1, 2), results)

        val late = Command<Int>()
        late.send(handler, Observable.timer(100, TimeUnit.MILLISECONDS).map { 3 }, { results += it }, { results += -1 })
        late.cancel()
        // The sleep lets the 100 ms timer fire, and idle() runs queued main-thread work. After
        // cancel, neither the value 3 nor the -1 from the error callback is added.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), results)
    }
}
