/*
 * Builds MainActivity through Robolectric's setup, which takes it through create, start and
 * resume. It then checks the start state: the application is MBApplication, the activity is
 * resumed and held as MBApplication's main activity, the main container is visible and holds a
 * MainFragment, and the app counts as in the foreground.
 */
package com.syrino.android.contexts

import android.view.View
import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import com.syrino.android.R
import com.syrino.android.app.navigation.bottom.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Test
    fun appStartsWithMainActivityResumedShowingTheHomeInItsContainer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(RuntimeEnvironment.getApplication() is MBApplication)
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertSame(activity, MBApplication.getMainActivity())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.main_container).visibility)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is MainFragment)
        assertTrue(MBApplication.isForeground())
    }
}
