/*
 * Renders two icons, a primary button and two avatars in one themed column on the started main
 * activity, then inspects the Compose semantics tree to check what is announced, what runs on a
 * click, and how many avatar pictures are drawn. Each click callback appends a label to one shared
 * list, so a single final assertion checks both that each callback ran and the order in which they
 * ran. Both lookups and clicks act on the same tree snapshot taken once after rendering.
 */
package com.syrino.android.ui.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.showCompose
import com.syrino.android.testing.startMainActivity
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.avatar.SpaceAvatarStyle
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KitComponentsTest {

    @Test
    fun iconsAndButtonsRunTheirClicksAndAvatarsShowOneOrTwoPictures() {
        // Filled in click order, so the later assertion on its contents also checks the sequence
        // of the icon click and the button click.
        val clicks = mutableListOf<String>()
        val root = startMainActivity().showCompose {
            MNTheme {
                Column {
                    IconComponent(IconModel(R.drawable.check_circle_fill_64, null, MNString.fromString("Done"), { clicks += "icon" }))
                    // An empty description with a null click handler: the assertion below expects
                    // this icon to add no content description at all.
                    IconComponent(IconModel(R.drawable.check_circle_fill_64, MNTheme.colors.iconMuted, MNString.EMPTY, null))
                    SimpleButtonComponent(SimpleButtonModel("Start") { clicks += "button" }, SimplePrimaryButtonStyle(SimpleButtonSize.Large))
                    AvatarComponent(listOf("file:///none/a.png"), MemberAvatarStyle(AvatarSize.SMALL))
                    // Three URLs, one of them empty. Together with the single URL above, the test
                    // expects three "Avatar" tags in all (1 + 2), which matches the test's name of
                    // one or two pictures per avatar.
                    AvatarComponent(listOf("", "file:///none/b.png", "c"), SpaceAvatarStyle(AvatarSize.SMALL))
                }
            }
        }.semantics()

        // One flattened list of the whole tree, reused for the description check, the icon click
        // and the avatar count.
        val nodes = root.all()
        // The undescribed icon is silent: only the described one is read out.
        assertEquals(listOf("Done"), nodes.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        // Picks the icon by its exact description list, so the muted, undescribed icon can never
        // be chosen here.
        nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Done") }.click()
        // The text node may not carry the click action itself. The sequence starts at that node
        // and walks up through parents, so the first node with OnClick is the button's clickable
        // container, or the text node if it is clickable.
        generateSequence(root.nodeWithText("Start")) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        assertEquals(listOf("icon", "button"), clicks)
        // Counts the tagged picture nodes across both avatars rather than per avatar.
        assertEquals(3, nodes.count { it.config.getOrNull(SemanticsProperties.TestTag) == "Avatar" })
    }
}
