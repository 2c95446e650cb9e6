/*
 * Exercises the legacy component screens. SampleScreen, a FullComponentFragment, builds a title,
 * body and footer in onSetupComponents. Tests show it through FragmentNavigator, find views by
 * text, type or content description and click them. The body text carries the setup count, so Body
 * N tells how many times setup has run. Other tests cover a busy button, title and back
 * navigation, check box and radio callbacks, and ComponentAdapter picking a binder per item and
 * filtering a SearchableModel.
 */
package com.syrino.android.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.app.models.SearchableModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.recycler.ComponentBinder
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.fragments.component.FullComponentFragment
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegacyComponentsTest {

    /** A settings-like screen: title, text, a button, a divider and a switch. */
    class SampleScreen(private val popup: Boolean = false) : FullComponentFragment() {
        /**
         * clicks counts runs of the Leave button's handler; setups counts runs of
         * onSetupComponents and feeds the body text.
         */
        var clicks = 0
        var setups = 0
        /**
         * Kept on the screen so that the test can read isToggled after the switch row is clicked.
         */
        val switchModel = SwitchModel().setTitle("Notifications")

        override fun isPopupNavigation(): Boolean = popup

        override fun onSetupComponents() {
            setups++
            TitleComponent(TitleModel.createFor(this).setTitle(R.string.app_name)).attachToFragment(this)
            addBodyComponent(
                TextComponent(TextModel().setText(MNString.fromString("Body $setups"))),
                DividerComponent.spaceDivider40dp(),
                LegacyButtonComponent(LegacyButtonModel().setTitle("Leave").setOnClickHandler { clicks++ })
            )
            addFooterComponent(SwitchComponent(switchModel))
        }
    }

    /**
     * The view and all its descendants, depth-first, each parent before its children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Only shown, non-empty text, in tree order, so hidden or blank TextViews stay out of the
     * expected lists.
     */
    private fun View.texts() = all().filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }

    private fun View.withText(text: String) = all().filterIsInstance<TextView>().first { it.text.toString() == text }

    private fun View.described(description: String) = all().first { it.contentDescription == description }

    @Test
    fun screenShowsItsComponentsAndRunsTheirHandlers() {
        startMainActivity()
        val screen = SampleScreen()
        FragmentNavigator.showFragment(screen)
        idle()
        val root = screen.requireView()
        // The title from R.string.app_name, then the body, the button and finally the footer
        // switch's title.
        assertEquals(listOf("Syrino", "Body 1", "Leave", "Notifications"), root.texts())

        root.withText("Leave").performClick()
        assertEquals(1, screen.clicks)

        val switch = root.all().filterIsInstance<Switch>().single()
        (switch.parent as View).performClick()
        assertTrue(screen.switchModel.isToggled)
        assertTrue(switch.isChecked)

        // Clearing the body and running setup again must replace Body 1 with Body 2; only
        // membership is checked here.
        screen.clearBodyComponents()
        screen.onSetupComponents()
        assertTrue("Body 2" in root.texts())
        assertFalse("Body 1" in root.texts())

        // After rebuild there is exactly one of each view and setups is 3, so rebuild runs setup
        // once more without leaving duplicates.
        screen.rebuild()
        assertEquals(listOf("Syrino", "Body 3", "Leave", "Notifications"), root.texts())
    }

    @Test
    fun busyButtonTakesNoClicks() {
        startMainActivity()
        val screen = SampleScreen()
        FragmentNavigator.showFragment(screen)
        val model = LegacyButtonModel().setTitle("Pay")
        var paid = 0
        // The button is marked busy before it is added, so a click on the last Button, the new
        // one, must not reach the handler. After markIdle the button is found by its title and
        // counts one click.
        model.setOnClickHandler { paid++ }.markBusy()
        screen.addBodyComponent(LegacyButtonComponent(model))
        screen.requireView().all().filterIsInstance<Button>().last().performClick()
        assertEquals(0, paid)
        model.markIdle()
        screen.requireView().withText("Pay").performClick()
        assertEquals(1, paid)
    }

    @Test
    fun titleLeftButtonGoesBackOrClosesAPopup() {
        startMainActivity()
        val base = SampleScreen()
        FragmentNavigator.showFragment(base)
        val next = SampleScreen()
        FragmentNavigator.showFragment(next)
        // The left title button is labelled Back on a pushed screen and Close on a popup, and both
        // return to base. The popup case needs idle before the check.
        next.requireView().described("Back").performClick()
        assertSame(base, FragmentNavigator.getCurrentFragment())

        val popup = SampleScreen(popup = true)
        FragmentNavigator.showFragment(popup)
        popup.requireView().described("Close").performClick()
        idle()
        assertSame(base, FragmentNavigator.getCurrentFragment())
    }

    @Test
    fun backIsSwallowedWhileNavigationIsOff() {
        val activity = startMainActivity()
        val base = SampleScreen()
        FragmentNavigator.showFragment(base)
        val popup = SampleScreen(popup = true)
        FragmentNavigator.showFragment(popup)
        // With navigation off, the back press is consumed and the popup stays; once navigation is
        // back on, back closes the popup after idle.
        popup.setCanNavigate(false)
        activity.onBackPressedDispatcher.onBackPressed()
        assertSame(popup, FragmentNavigator.getCurrentFragment())
        popup.setCanNavigate(true)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertSame(base, FragmentNavigator.getCurrentFragment())
    }

    @Test
    fun radioStaysCheckedAndTellsOnlyChanges() {
        startMainActivity()
        val screen = SampleScreen()
        FragmentNavigator.showFragment(screen)
        val changes = mutableListOf<Boolean>()
        val radio = CheckBoxComponent(CheckBoxModel().setText(R.string.ok).setStyle(CheckBoxModel.Style.RADIO)
            .setOnCheckChangedListener { changes += it })
        val check = CheckBoxComponent(CheckBoxModel().setText(R.string.error).setOnCheckChangedListener { changes += it })
        screen.addBodyComponent(radio, check)
        val view = screen.requireView()
        // Each box is clicked twice. The radio reports true once and stays checked on the second
        // click, and the check box reports true then false, giving [true, true, false].
        repeat(2) { (view.withText("OK") as CompoundButton).performClick() }
        repeat(2) { (view.withText("Error") as CompoundButton).performClick() }
        assertEquals(listOf(true, true, false), changes)
        assertTrue(radio.model.isChecked)
        assertFalse(check.model.isChecked)
    }

    /** A list whose shown items follow the search term. */
    class Names(private val all: List<String>) : AbstractList<String>(), SearchableModel {
        /**
         * The search term is reread on every access: shown, size and get filter the full list
         * anew, ignoring case, and the empty term matches every name.
         */
        override var searchTerm = ""
        private val shown get() = all.filter { it.contains(searchTerm, ignoreCase = true) }
        override val size get() = shown.size
        override fun get(index: Int) = shown[index]
    }

    @Test
    fun adapterShowsEachItemThroughTheBinderThatTakesIt() {
        startMainActivity()
        val screen = SampleScreen()
        FragmentNavigator.showFragment(screen)
        val names = Names(listOf("Ada", "---", "Grace", "Alan"))
        val adapter = ComponentAdapter.create(GlobalScope, names, screen.requireContext())
        // The expected rows show that binders are tried in registration order. The item --- fails
        // the text binder's canBind and falls to the divider binder, which accepts anything.
        adapter.registerComponentBinder(object : ComponentBinder<String, TextComponent> {
            override fun canBind(data: String) = data != "---"
            override fun createComponent() = TextComponent(TextModel())
            override fun populateComponent(component: TextComponent, data: String) {
                component.model.setText(MNString.fromString(data))
            }
        })
        adapter.registerComponentBinder(object : ComponentBinder<String, DividerComponent> {
            override fun canBind(data: String) = true
            override fun createComponent() = DividerComponent.lineDividerDefaultBg()
            override fun populateComponent(component: DividerComponent, data: String) = Unit
        })
        val list = RecyclerComponent(RecyclerModel().setAdapter(adapter).setSwipeToRefreshEnabled(false))
        screen.addBodyComponent(list)
        fun shown(): List<String> {
            // An exact 480x800 measure and layout make the RecyclerView create its child views;
            // any child that is not a TextView is reported as line.
            list.recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.recycler.layout(0, 0, 480, 800)
            return (0 until list.recycler.childCount).map { list.recycler.getChildAt(it) }
                .map { (it as? TextView)?.text?.toString() ?: "line" }
        }
        assertEquals(listOf("Ada", "line", "Grace", "Alan"), shown())
        // Filtering on a drops ---, the only item without the letter, and keeps the three names.
        adapter.searchItems("a")
        assertEquals(listOf("Ada", "Grace", "Alan"), shown())
        // The adapter must hold the very recycler that the RecyclerComponent created.
        assertSame(list.recycler, adapter.recyclerView as RecyclerView)
    }
}
