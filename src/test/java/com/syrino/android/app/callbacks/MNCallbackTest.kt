/*
 * Checks MNCallback.safeInvoke for each callback shape. A null callback does nothing. For shapes
 * that return a result, a null callback yields the trailing default argument. A present callback
 * gets the arguments, and its own return value comes back, even when that value is null.
 */
package com.syrino.android.app.callbacks

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MNCallbackTest {

    @Test
    fun nullCallbacksAreSkippedAndGiveTheDefault() {
        MNCallback.safeInvoke(null as MNAction?)
        MNCallback.safeInvoke(null as MNConsumer<String>?, "x")
        assertEquals("fallback", MNCallback.safeInvoke(null as MNResult<String>?, "fallback"))
        // The default is the last argument, after the responder's two inputs, so the result here
        // is 7 and not 1 or 2.
        assertEquals(7, MNCallback.safeInvoke(null as MNBiResponder<Int, Int, Int>?, 1, 2, 7))
    }

    @Test
    fun callbacksRunWithTheirArgumentsAndTheirResultWinsOverTheDefault() {
        val seen = mutableListOf<Any?>()
        MNCallback.safeInvoke(MNTriConsumer<Int, Int, Int> { a, b, c -> seen += a + b + c }, 1, 2, 3)
        MNCallback.safeInvoke(MNAction { seen += "ran" })
        assertEquals(listOf<Any?>(6, "ran"), seen)
        assertEquals(3, MNCallback.safeInvoke(MNBiResponder<Int, Int, Int> { a, b -> a + b }, 1, 2, 0))
        // A null answer from the responder itself is returned, not the default.
        assertNull(MNCallback.safeInvoke(MNResponder<String?, Int> { null }, 1, "default"))
    }
}
