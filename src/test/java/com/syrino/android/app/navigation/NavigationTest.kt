/*
 * Sends two NavigationCommand objects that show plain MBFragments. Checks that the second becomes
 * the home's current fragment and that back returns to the first. A further back then finishes the
 * activity, and FragmentNavigator reports nothing left to handle.
 */
package com.syrino.android.app.navigation

import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.utils.sendNavigationCommand
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    /**
     * The command's action only shows the fragment it carries.
     */
    private class OpenScreen(val screen: MBFragment) : NavigationCommand() {
        override fun action() = screen.show()
    }

    @Test
    fun aSentCommandOpensItsScreenInTheHomeAndBackReturns() {
        val activity = startMainActivity()
        val first = MBFragment()
        val second = MBFragment()
        sendNavigationCommand(OpenScreen(first))
        // Each idle() lets the sent command take effect before the next one is sent, so the two
        // screens stack in order.
        idle()
        sendNavigationCommand(OpenScreen(second))
        idle()
        assertSame(second, activity.home!!.currentFragment)

        activity.onBackPressedDispatcher.onBackPressed()
        assertSame(first, FragmentNavigator.getCurrentFragment())
        assertTrue(FragmentNavigator.isShowingFragment(MBFragment::class.java))

        // The first screen took the placeholder's place (no network known here): one more back leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertFalse(FragmentNavigator.handleBackPressed())
    }
}
