/*
 * Checks that a BaseComposeFragment shown through FragmentNavigator composes both its title slot
 * and its screen. The fragment subclass supplies a model, a Screen that receives content from the
 * base and adds a greeting below it, and a title slot with fixed text. After idle() the activity's
 * whole semantics tree must contain exactly those two texts in that order.
 */
package com.syrino.android.ui.fragments.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseComposeFragmentTest {

    /**
     * The type parameter refers to the model class itself.
     */
    class GreetingModel : BaseComposeFragmentModel<GreetingModel>() {
        val greeting = "Hello"
    }

    class GreetingFragment : BaseComposeFragment<GreetingModel>() {
        override val viewModel = GreetingModel()

        @Composable
        override fun Screen(content: @Composable () -> Unit) = Column {
            content()
            Text(viewModel.greeting)
        }

        @Composable
        override fun TitleComponentSlot() = Text("Greetings")
    }

    @Test
    fun aComposeScreenShownByTheNavigatorDrawsItsTitleSlotAndScreen() {
        val activity = startMainActivity()
        FragmentNavigator.showFragment(GreetingFragment())
        // Runs the pending fragment transaction so the screen is composed before its texts are
        // read.
        com.syrino.android.testing.idle()
        assertEquals(listOf("Greetings", "Hello"), activity.window.decorView.semantics().texts())
    }
}
