/*
 * Checks how a fragment that asks for popup navigation is shown inside FullScreenContainerDialog
 * while the regular screen stays current beneath it. Calls must run in order. First the activity
 * starts and the screen beneath is shown. Then the popup opens and idle() lets the fragment
 * transactions run. Dismissal is then tried with dismissal disabled. Finally a forced dismissal
 * hands the container's return intent to the screen beneath.
 */
package com.syrino.android.ui.dialogs

import android.content.Intent
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.android.ui.fragments.MBFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullScreenContainerDialogTest {

    /**
     * Records every intent passed to onUpdateFragmentView, so the test can check which return
     * intent arrived and how many times.
     */
    class Beneath : MBFragment() {
        val returned = mutableListOf<Intent>()
        override fun onUpdateFragmentView(intent: Intent) {
            returned += intent
        }
    }

    class Popup : MBFragment() {
        /**
         * Returning true makes show() place this fragment in the full-screen container instead of
         * the regular stack.
         */
        override fun isPopupNavigation() = true
    }

    @Test
    fun aPopupScreenOpensInTheContainerWhichHandsItsReturnIntentToTheScreenBeneath() {
        startMainActivity()
        val beneath = Beneath()
        FragmentNavigator.showFragment(beneath)
        val popup = Popup()
        popup.show()
        // Lets pending transactions complete before the container instance is read, which would
        // otherwise not exist yet.
        idle()
        val container = FullScreenContainerDialog.getInstance()!!
        assertTrue(FullScreenContainerDialog.isShowing())
        assertSame(popup, container.currentFragment)
        assertTrue(popup.isAdded)
        // The popup does not replace the non-dialog screen: the navigator still reports the screen
        // beneath as current.
        assertSame(beneath, FragmentNavigator.getCurrentFragmentNonDialog())

        // With dismissal disabled, both the plain dismiss call and a back press are expected to
        // leave the container showing.
        container.enableDismiss(false)
        FullScreenContainerDialog.dismissIfShowing()
        container.requireDialog().onBackPressed()
        idle()
        assertTrue(FullScreenContainerDialog.isShowing())

        val result = Intent().putExtra("Key::accepted_tos", true)
        // The return intent must be set before dismissal so that it can be delivered on close.
        container.setReturnIntent(result)
        // The forced variant closes the container even though dismissal was disabled above.
        FullScreenContainerDialog.forceDismissIfShowing()
        idle()
        assertFalse(FullScreenContainerDialog.isShowing())
        // The screen beneath receives exactly one update, carrying the same intent object that was
        // set.
        assertEquals(listOf(result), beneath.returned)
    }
}
