/*
 * Holds the display state for one attribution row: a member, up to three avatar image URLs, title,
 * subtitle and tag text, an optional badge, a visual style and tap listeners. The companion
 * factories start from an empty model and fill it from a member, a post card or a comment through
 * the matching update method. Every setter and update returns the same instance, so calls can be
 * chained. The view reads the has-checks and fields to decide what to show, and reports taps back
 * through the signal methods, which forward them to whichever listeners were registered.
 */
package com.syrino.android.features.content.shared

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.ContrastStyle
import com.syrino.android.data.constants.UserRole
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.User
import com.syrino.android.extensions.getAttributionTitle
import com.syrino.android.extensions.getAttributionTitleWithFallback
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel

import org.apache.commons.lang3.StringUtils

class AttributionModel : BaseComponentModel<AttributionModel>() {
    /**
     * Variants are grouped by where the row appears; updateFromComment picks a COMMENT_ value from
     * the card's contrast style, and any other value must be set through withStyle.
     */
    enum class Style {
        FEED_DEFAULT,
        FEED_ON_IMAGE,
        FEED_THEME,
        DETAIL_DEFAULT,
        DETAIL_LIGHT_NO_MARGINS,
        DETAIL_ON_IMAGE,
        DETAIL_THEME,
        COMMENT_DEFAULT,
        COMMENT_ON_IMAGE,
        COMMENT_THEME,
        MEMBER_LIST
    }

    companion object {
        @JvmStatic
        fun createFromMember(
            member: MemberData,
            spaceContext: OwnableSpace
        ): AttributionModel {
            // The tag argument is omitted, so the default empty tag is applied.
            return AttributionModel().updateFromMember(member, spaceContext)
        }

        fun createFromCard(card: PostCard) : AttributionModel {
            return AttributionModel().updateFromCard(card)
        }

        fun createFromComment(comment: Comment) : AttributionModel {
            return AttributionModel().updateFromComment(comment)
        }
    }

    // region Properties

    private var avatarAndTitleClickListener: MNConsumer<AttributionModel>? = null

    var badge: BadgeModel? = null

    /**
     * Starts as an empty MemberData, so hasMemberObject is false until one of the update methods
     * replaces it; outside code cannot assign it directly.
     */
    var memberObject : MemberData = MemberData()
        private set

    private var moreMenuButtonClickListener: MNAction? = null

    var shouldShowMoreMenuButton = false

    var style: Style = Style.FEED_DEFAULT

    var isSubtitleAllCaps = true
    private var subtitleClickListener: MNConsumer<AttributionModel>? = null

    var subTitleText: MNString = MNString.EMPTY
    var tagText: MNString = MNString.EMPTY

    var titleText: MNString = MNString.EMPTY

    var imageUrl: String = ""
    var secondImageUrl: String = ""
    var thirdImageUrl: String = ""

    // endregion

    // region Getters and Setters

    val hasBadge: Boolean
        get() = badge != null

    fun hasAvatarAndTitleClickListener(): Boolean {
        return avatarAndTitleClickListener != null
    }

    fun hasImage(): Boolean {
        return StringUtils.isNotBlank(imageUrl)
    }

    fun hasMemberObject(): Boolean = memberObject.isNotEmpty()

    fun hasReachedMilestone(): Boolean {
        // A milestone day of zero or below counts as no milestone.
        return memberObject.gamificationMilestoneDay > 0
    }

    /**
     * Looked up from the current network on every read, so the value follows the member's current
     * milestone day.
     */
    val memberMilestoneEmoji : String
        get() = Network.current().getMilestoneEmoji(memberObject.gamificationMilestoneDay)

    fun hasSecondImage(): Boolean = StringUtils.isNotBlank(secondImageUrl)

    fun hasSubTitleText(): Boolean = subTitleText.isNotBlank()

    fun hasTagText(): Boolean = tagText.isNotBlank()

    fun hasThirdImage(): Boolean = StringUtils.isNotBlank(thirdImageUrl)

    fun hasTitleText(): Boolean = titleText.isNotBlank()

    /**
     * Recomputed on each access from the current network, keyed by the member id.
     */
    val networkRole : UserRole
        get() = Network.current().getUserRole(memberObject.id)

    /**
     * Copies the first min(3, size) URLs in order into the first, second and third image slots;
     * with five URLs only the first three are used. With one URL only imageUrl changes, and the
     * second and third slots keep their old values rather than being cleared, while an empty list
     * changes nothing.
     */
    fun setImageUrls(urls : List<String>): AttributionModel {
        val requestSize = minOf(3, urls.size)
        for (i in 0 until requestSize) {
            when (i) {
                2 -> thirdImageUrl = urls[i]
                1 -> secondImageUrl = urls[i]
                0 -> imageUrl = urls[i]
            }
        }

        return this
    }

    fun setOnAvatarAndTitleClickListener(handler: MNConsumer<AttributionModel>): AttributionModel {
        this.avatarAndTitleClickListener = handler
        return this
    }

    fun setOnMoreMenuButtonClickListener(handler: MNAction): AttributionModel {
        this.moreMenuButtonClickListener = handler
        return this
    }

    fun setOnSubtitleClickListener(handler: MNConsumer<AttributionModel>): AttributionModel {
        this.subtitleClickListener = handler
        return this
    }

    fun setSubTitleText(text: String): AttributionModel {
        this.subTitleText = MNString.fromString(text)
        return this
    }

    fun setSubTitleText(text: MNString): AttributionModel {
        this.subTitleText = text
        return this
    }

    fun setTagText(text: String): AttributionModel {
        this.tagText = MNString.fromString(text)
        return this
    }

    fun setTagText(text: MNString): AttributionModel {
        this.tagText = text
        return this
    }

    fun setTitleText(text: String): AttributionModel {
        this.titleText = MNString.fromString(text)
        return this
    }

    fun setTitleText(text: MNString): AttributionModel {
        this.titleText = text
        return this
    }

    /**
     * The registered consumer receives this model, so a handler can read the member it was tapped
     * for.
     */
    fun signalAvatarAndTitleClick() {
        MNCallback.safeInvoke(avatarAndTitleClickListener, this)
    }

    fun signalMoreMenuButtonClick() {
        // Does nothing when no more-menu listener has been set.
        moreMenuButtonClickListener?.run()
    }

    fun signalSubtitleClick() {
        MNCallback.safeInvoke(subtitleClickListener, this)
    }

    /**
     * When the attributed user is the signed-in user, the avatar comes from User.current() instead
     * of the card's copy of that user. Unlike updateFromComment, this leaves style unchanged.
     */
    fun updateFromCard(card: PostCard): AttributionModel {
        with(card) {
            memberObject = attributedUser
            withImageUrl(
                if (attributedUser.id == User.current().id) {
                    User.current().avatarUrl
                } else {
                    attributedUser.avatarUrl
                }
            )
            setTitleText(attributedUser.fullName)
            setThemeContext(contextTheme)
            // The subtitle is built from the attributed user together with the card's owning space
            // id.
            subTitleText = getAttributionTitleWithFallback(attributedUser, owningSpaceId)
        }

        return this
    }

    /**
     * Fills the member, avatar, title, subtitle and theme from the comment's creator and card,
     * then chooses the style from the card's contrast. For example, ContrastStyle.THEME yields
     * Style.COMMENT_THEME. The when is exhaustive, so a new ContrastStyle value needs its own
     * branch here.
     */
    fun updateFromComment(comment: Comment) : AttributionModel {
        val user = comment.creator
        memberObject = user

        withImageUrl(user.avatarUrl)
        setTitleText(user.fullName)
        setSubTitleText(comment.creatorSegmentText)
        setThemeContext(comment.card.contextTheme)

        return when (comment.card.contrastStyle) {
            ContrastStyle.ON_IMAGE -> {
                withStyle(Style.COMMENT_ON_IMAGE)
            }
            ContrastStyle.THEME -> {
                withStyle(Style.COMMENT_THEME)
            }
            ContrastStyle.DEFAULT -> {
                withStyle(Style.COMMENT_DEFAULT)
            }
        }
    }

    @JvmOverloads
    fun updateFromMember(member: MemberData, spaceContext: OwnableSpace, tag : MNString = MNString.EMPTY) : AttributionModel {
        memberObject = member
        withImageUrl(member.avatarUrl)
        setTitleText(member.fullName)
        subTitleText = getAttributionTitle(member, spaceContext)
        tagText = tag
        return this
    }
    fun withSubtitleAllCaps(isAllCaps : Boolean) : AttributionModel {
        this.isSubtitleAllCaps = isAllCaps
        return this
    }

    /**
     * Sets only the first slot; hasImage treats a blank URL as no image.
     */
    fun withImageUrl(url : String): AttributionModel {
        this.imageUrl = url
        return this
    }

    fun withSecondImageUrl(url : String) : AttributionModel {
        this.secondImageUrl = url
        return this
    }

    fun withStyle(style: Style): AttributionModel {
        this.style = style
        return this
    }

    fun withThirdImageUrl(url : String) : AttributionModel {
        this.thirdImageUrl = url
        return this
    }

    // endregion
}
