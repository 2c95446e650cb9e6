/*
 * Checks the text kit components against a real activity under Robolectric: plain and HTML text
 * rendering, link taps, the text field's hint, error, edits and disabled state, and the code
 * input's normalising of typed codes. Plain text and fields are checked through the Compose
 * semantics tree. HTML text is checked on the Android TextView found by a breadth-first walk of
 * the view hierarchy, because that view renders it. Each test shows its own composition, and
 * callbacks record into local variables that the assertions then read.
 */
package com.syrino.android.ui.compose.components

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.showCompose
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.testing.typeText
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.textfield.CodeInput
import com.syrino.android.ui.compose.components.textfield.CodeInputState
import com.syrino.android.ui.compose.components.textfield.TextField
import com.syrino.android.ui.compose.components.textfield.TextFieldState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextComponentsTest {

    /** The first TextView under [view], breadth first: the one an HTML text is rendered by. */
    private fun firstTextView(view: android.view.View): TextView = generateSequence(listOf(view)) { level ->
        level.filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
    }.flatten().filterIsInstance<TextView>().first()

    @Test
    fun textShowsTheResolvedStringUpperCasedByTheStyleAndTakesClicks() {
        var clicks = 0
        val view = startMainActivity().showCompose {
            MNTheme {
                TextComponent(
                    TextModel(MNString.fromStringRes(com.syrino.android.R.string.app_name)),
                    MNTheme.typography.body.copy(isAllCaps = true),
                    onClick = { clicks++ },
                )
            }
        }
        // The lookup fails unless both the resolution and the upper-casing took effect, so it
        // checks the style as well as the text.
        val node = view.semantics().nodeWithText("SYRINO")
        node.click()
        assertEquals(1, clicks)
    }

    @Test
    fun htmlTextIsRenderedByATextViewWithoutMarkup() {
        val view = startMainActivity().showCompose {
            MNTheme {
                // With isHtmlText set, the markup is parsed rather than shown as is.
                TextComponent(TextModel(MNString.fromString("<b>Bold</b> words"), isHtmlText = true), MNTheme.typography.body)
            }
        }
        val textView = firstTextView(view)
        // The tags are gone but the inner text and the space between words remain.
        assertEquals("Bold words", textView.text.toString())
    }

    @Test
    fun aTappedHtmlLinkGoesToTheLinkHandler() {
        val tapped = mutableListOf<LinkInfo>()
        val view = startMainActivity().showCompose {
            MNTheme {
                TextComponent(TextModel(MNString.fromString("<a href=\"https://example.com/a\">A</a>"), isHtmlText = true), MNTheme.typography.body, onLinkClick = { tapped += it })
            }
        }
        // The HTML text lives in a TextView, so the link is taken from its spans rather than from
        // the semantics tree.
        val textView = firstTextView(view)
        (textView.text as Spanned).getSpans(0, textView.text.length, ClickableSpan::class.java).single().onClick(textView)
        // The handler receives a LinkInfo built from the anchor's href, not the visible link text.
        assertEquals(listOf(LinkInfo("https://example.com/a")), tapped)
    }

    @Test
    fun textFieldShowsHintAndErrorAndPassesEdits() {
        var value = ""
        val view = startMainActivity().showCompose {
            MNTheme {
                // The lambda writes into the test's local variable, so the later assertion sees
                // what the field passed to onValueChange.
                TextField(value = value, onValueChange = { value = it }, hintText = "Your email", error = "Not an email")
            }
        }
        // Hint and error must both appear among the tree's texts. Other texts may also be present,
        // so only containment is checked.
        val texts = view.semantics().texts()
        assertTrue(texts.containsAll(listOf("Your email", "Not an email")))
        // The node exposing the SetText action is the editable field; typing through it drives
        // onValueChange.
        view.semantics().all().first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.SetText) }.typeText("me@example.com")
        assertEquals("me@example.com", value)
    }

    @Test
    fun disallowedTextFieldTakesNoInput() {
        val view = startMainActivity().showCompose {
            // The field is shown with DISALLOWED state and a no-op change handler.
            MNTheme { TextField(value = "Disabled", onValueChange = {}, state = TextFieldState.DISALLOWED) }
        }
        // Finds the field by its EditableText property, since a disabled field may not offer
        // SetText.
        val field = view.semantics().all().first { it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.EditableText) }
        assertTrue(field.config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled))
    }

    @Test
    fun codeInputDropsSpacesCutsToItsCountAndReportsTheFullCode() {
        // The spaces are dropped, giving "123478900009", and the result is cut to the count of 5,
        // giving "12347". The third argument becomes the state's error.
        val state = CodeInputState(5, "1234 7890 0009", "wrong code")
        assertEquals("12347", state.text)
        val entered = mutableListOf<String>()
        // A separate state with a count of 4 drives the composed input. The state above is only
        // exercised directly.
        val view = startMainActivity().showCompose { MNTheme { CodeInput(onCodeEntered = { entered += it }, state = CodeInputState(4)) } }
        val field = view.semantics().all().first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.SetText) }
        // Two digits are below the count of 4, so onCodeEntered must not fire yet.
        field.typeText("12")
        assertTrue(entered.isEmpty())
        // The tree is read again after the first edit before typing the next value. "12 34" loses
        // its space, becomes "1234", reaches the count and is reported exactly once.
        view.semantics().all().first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.SetText) }.typeText("12 34")
        assertEquals(listOf("1234"), entered)
        // A one-digit update does not complete the code, so the test expects false, and afterwards
        // the error given at construction is expected to be null.
        assertFalse(state.update("1") )
        assertEquals(null, state.error)
    }
}
