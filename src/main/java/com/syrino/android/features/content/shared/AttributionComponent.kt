/*
 * Draws an attribution row in Compose from an AttributionModel and wraps it as a legacy view
 * component. The model's style picks the colours: styles drawn over an image use the on-image text
 * colour for every text, theme styles colour the title with the header theme colour, and every
 * other style uses the primary and secondary text colours. Avatars, title, tag, badge, subtitle
 * and the more-menu button each appear only when the model says so, and taps go back to the
 * model's signal methods. The test tag constants let UI tests find the row, the avatar and the
 * badge.
 */
package com.syrino.android.features.content.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.components.todo.base.ComposeViewComponent
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer050
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer150
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** The attribution row of an [AttributionModel] as a legacy view component. */
class AttributionComponent(model: AttributionModel) : ComposeViewComponent<AttributionModel, AttributionComponent>(model) {

    /**
     * Delegates to AttributionRow, so the legacy component and Compose callers draw the same row.
     */
    @Composable
    override fun Content() = AttributionRow(model)
}

/**
 * An attribution row: up to three avatars, the name with the milestone emoji, the tag and the badge,
 * the subtitle under it (in capitals when the model says), and the more-menu button. A tap on the
 * avatars or the name, on the subtitle, or on the more-menu button signals the model.
 */
@Composable
fun AttributionRow(model: AttributionModel, modifier: Modifier = Modifier) {
    // A style in neither set falls through to the default text colours below.
    val onImage = model.style in ON_IMAGE_STYLES
    val themed = model.style in THEME_STYLES
    val context = LocalContext.current
    val titleColor = when {
        onImage -> MNTheme.colors.textOnImage
        // Uses the theme context's header colour unless it is missing or MNColor.EMPTY; in either
        // of those cases it falls back to the theme's own colour.
        themed -> model.themeContext?.fillHeaderThemeColor?.takeIf { it != MNColor.EMPTY }?.let { Color(it.get(context)) }
            ?: MNTheme.colors.theme
        else -> MNTheme.colors.textPrimary
    }
    // Also used for the tag and as the more-menu icon's tint, so all of them switch together when
    // the row sits on an image.
    val subtitleColor = if (onImage) MNTheme.colors.textOnImage else MNTheme.colors.textSecondary
    // One modifier shared by the avatars and the title, so both send the same signal; disabled
    // when the model has no listener, so neither reacts to taps.
    val avatarAndTitleClick = Modifier.clickable(enabled = model.hasAvatarAndTitleClickListener()) {
        model.signalAvatarAndTitleClick()
    }
    Row(modifier.fillMaxWidth().testTag(ATTRIBUTION_ROW_TAG), verticalAlignment = Alignment.CenterVertically) {
        if (model.hasImage()) {
            // Blank URLs are dropped, so the avatar gets between zero and three images; with only
            // the second one blank, it gets the first and the third.
            val urls = listOf(model.imageUrl, model.secondImageUrl, model.thirdImageUrl).filter { it.isNotBlank() }
            AvatarComponent(urls, MemberAvatarStyle(AvatarSize.SMALL), avatarAndTitleClick.testTag(ATTRIBUTION_AVATAR_TAG))
            HorizontalSpacer150()
        }
        // Weighted column takes the width left over, which keeps the more-menu button pinned at
        // the row's end.
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (model.hasTitleText()) {
                    // The emoji is added only for a member who reached a milestone: title T and
                    // emoji E become "T E".
                    val emoji = if (model.hasMemberObject() && model.hasReachedMilestone()) " " + model.memberMilestoneEmoji else ""
                    TextComponent(
                        model = TextModel(text = MNString.fromString(model.titleText.get(context) + emoji), textColor = titleColor, maxLines = 1, overflow = TextOverflow.Ellipsis),
                        style = MNTheme.typography.labelLargeBold,
                        modifier = avatarAndTitleClick.weight(1f, fill = false),
                    )
                }
                if (model.hasTagText()) {
                    HorizontalSpacer050()
                    TextComponent(model = TextModel(text = model.tagText, textColor = subtitleColor, maxLines = 1), style = MNTheme.typography.labelMedium)
                }
                // The badge shows only when the model has one; its text and background colours are
                // resolved against the current context.
                model.badge?.let { badge ->
                    HorizontalSpacer050()
                    TextComponent(
                        model = TextModel(text = badge.text, textColor = Color(badge.textColor.get(context)), maxLines = 1),
                        style = MNTheme.typography.labelMedium,
                        modifier = Modifier.testTag(ATTRIBUTION_BADGE_TAG)
                            .background(Color(badge.backgroundColor.get(context)), RoundedCornerShape(MNTheme.radii.medium))
                            .padding(horizontal = MNTheme.spaces.spacing050),
                    )
                }
            }
            if (model.hasSubTitleText()) {
                // Upper-cased only when the model asks for it; otherwise the subtitle is shown as
                // given.
                val subtitle = if (model.isSubtitleAllCaps) model.subTitleText.withUpperCase() else model.subTitleText
                // Unlike the avatar and title, the subtitle's click is set without checking for a
                // listener, so every tap on it signals the model.
                TextComponent(
                    model = TextModel(text = subtitle, textColor = subtitleColor, maxLines = 1, overflow = TextOverflow.Ellipsis),
                    style = MNTheme.typography.labelMedium,
                    onClick = { model.signalSubtitleClick() },
                )
            }
        }
        // The button's tap goes to signalMoreMenuButtonClick, and its tint follows the subtitle
        // colour.
        if (model.shouldShowMoreMenuButton) {
            IconComponent(
                IconModel(
                    resId = R.drawable.more_horizontal_24,
                    tint = subtitleColor,
                    contentDescription = MNString.fromStringRes(R.string.attribution_more_menu),
                    onClick = { model.signalMoreMenuButtonClick() },
                ),
            )
        }
    }
}

/**
 * Styles drawn over an image, where every text uses the on-image colour.
 */
private val ON_IMAGE_STYLES = setOf(AttributionModel.Style.FEED_ON_IMAGE, AttributionModel.Style.DETAIL_ON_IMAGE, AttributionModel.Style.COMMENT_ON_IMAGE)
/**
 * Styles whose title takes the header theme colour.
 */
private val THEME_STYLES = setOf(AttributionModel.Style.FEED_THEME, AttributionModel.Style.DETAIL_THEME, AttributionModel.Style.COMMENT_THEME)

/**
 * Tags that UI tests use to find the row, the avatars and the badge.
 */
const val ATTRIBUTION_ROW_TAG = "Attribution Row"
const val ATTRIBUTION_AVATAR_TAG = "Attribution Avatar"
const val ATTRIBUTION_BADGE_TAG = "Attribution Badge"
