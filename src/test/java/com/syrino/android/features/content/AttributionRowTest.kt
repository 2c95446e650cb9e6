/*
 * Renders AttributionRow inside MainActivity through showCompose and checks its Compose semantics.
 * A moderator with a milestone and a badge shows avatar and badge tags, the name with a suffix,
 * the role and the subtitle, and taps reach the model's listeners. A plain member shows only the
 * name. A comment on a post drawn over an image takes the on-image style.
 */
package com.syrino.android.features.content

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.ContrastStyle
import com.syrino.android.data.constants.UserRole
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.content.shared.ATTRIBUTION_AVATAR_TAG
import com.syrino.android.features.content.shared.ATTRIBUTION_BADGE_TAG
import com.syrino.android.features.content.shared.AttributionModel
import com.syrino.android.features.content.shared.AttributionRow
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.testing.click
import com.syrino.android.testing.hasTag
import com.syrino.android.testing.nodeWithTag
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.showCompose
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttributionRowTest {

    /**
     * The avatar URL and milestone day 30 give the row an avatar node and a suffix after the name.
     * The plain member in the second test has neither.
     */
    private val ben = MemberData().apply { id = 11; name = "Ben Ortiz"; avatarUrl = "https://example.org/ben.png"; gamificationMilestoneDay = 30 }

    @Test
    fun theRowShowsAvatarNameRoleTagAndBadgeAndSignalsItsClicks() {
        AppSession.setActiveNetworkId(1)
        // The role set for member 11 on the current network shows as MODERATOR.
        Network.current().setUserRole(11, UserRole.MODERATOR)
        val clicks = mutableListOf<String>()
        // Author is passed as the subtitle. The subtitle listener is the one that fires when the
        // role text is tapped.
        val model = AttributionModel().updateFromMember(ben, Network.current(), MNString.fromString("Author"))
            .setOnAvatarAndTitleClickListener { clicks += "member ${it.memberObject.id}" }
            .setOnSubtitleClickListener { clicks += "subtitle" }
        model.badge = BadgeModel(MNString.fromString("Mentor"), MNColor.textPrimaryColor, MNColor.fillColor)
        val root = startMainActivity().showCompose { AttributionRow(model) }.semantics()

        assertTrue(root.hasTag(ATTRIBUTION_AVATAR_TAG) && root.hasTag(ATTRIBUTION_BADGE_TAG))
        assertTrue(root.texts().containsAll(listOf("Ben Ortiz \uD83D\uDD25", "MODERATOR", "Author", "Mentor")))
        root.nodeWithTag(ATTRIBUTION_AVATAR_TAG).click()
        root.nodeWithText("MODERATOR").click()
        // Clicks are recorded in tap order: first the avatar listener with the member's id, then
        // the subtitle listener.
        assertEquals(listOf("member 11", "subtitle"), clicks)
    }

    @Test
    fun aPlainMemberWithoutAMilestoneHasNoSubtitleNorEmojiAndACommentFollowsItsPostsContrast() {
        AppSession.setActiveNetworkId(1)
        val plain = MemberData().apply { id = 12; name = "Chloe Nguyen" }
        // A member with no role, milestone or avatar, shown through a PostCard: the only text is
        // the name, and there is no avatar node.
        val root = startMainActivity().showCompose { AttributionRow(AttributionModel.createFromCard(PostCard(1, plain, 20))) }.semantics()
        assertEquals(listOf("Chloe Nguyen"), root.texts())
        assertFalse(root.hasTag(ATTRIBUTION_AVATAR_TAG))

        val onImage = PostCard(2, ben, 20, contrastStyle = ContrastStyle.ON_IMAGE)
        // A comment takes its style from its post's contrast style, so ON_IMAGE gives
        // COMMENT_ON_IMAGE.
        assertEquals(AttributionModel.Style.COMMENT_ON_IMAGE, AttributionModel.createFromComment(Comment(ben, MNString.EMPTY, onImage)).style)
    }
}
