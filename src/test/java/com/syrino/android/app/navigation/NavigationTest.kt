package com.syrino.android.app.navigation

import com.syrino.android.R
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

    private class OpenScreen(val screen: MBFragment) : NavigationCommand() {
        override fun action() = screen.show()
    }

    @Test
    fun aSentCommandOpensItsScreenAndBackReturns() {
        val activity = startMainActivity()
        val first = MBFragment()
        val second = MBFragment()
        sendNavigationCommand(OpenScreen(first))
        idle()
        sendNavigationCommand(OpenScreen(second))
        idle()
        assertSame(second, activity.supportFragmentManager.findFragmentById(R.id.main_container))

        activity.onBackPressedDispatcher.onBackPressed()
        assertSame(first, FragmentNavigator.getCurrentFragment())
        assertTrue(FragmentNavigator.isShowingFragment(MBFragment::class.java))

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertFalse(FragmentNavigator.handleBackPressed())
    }
}
