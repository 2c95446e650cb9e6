/*
 * Lays out a course lesson's feed detail card in Compose. Header media and the hero image span the
 * full width. A horizontally padded column then holds the lesson info (title, attribution,
 * optional HTML body) and, only when hasActionContent finds something to show, the action group,
 * followed by a spacer and the card footer. ActionGroup always shows pass criteria first when
 * present, then exactly one of the error message, a spinner, or the completion card plus an
 * optional stepper. User interactions are forwarded to FeedCardActions together with the item's
 * ids.
 */
package com.syrino.android.features.feed.compose.cards.components.coursework

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.course.compose.components.CourseAttribution
import com.syrino.android.features.course.compose.components.CourseCompletionCard
import com.syrino.android.features.course.compose.components.CourseStepperCard
import com.syrino.android.features.course.compose.components.CourseStepperModel
import com.syrino.android.features.course.compose.components.memberContentFor
import com.syrino.android.features.feed.compose.cards.components.articlebody.BodyMediaContext
import com.syrino.android.features.feed.compose.cards.components.articlebody.canDownloadBodyVideoByRole
import com.syrino.android.features.feed.compose.screens.shared.ArticleBody
import com.syrino.android.features.feed.compose.screens.shared.ArticleHeaderMedia
import com.syrino.android.features.feed.compose.screens.shared.ArticleHeroImage
import com.syrino.android.features.feed.compose.screens.shared.CardFooter
import com.syrino.android.features.feed.compose.screens.shared.FeedCardActions
import com.syrino.android.features.feed.compose.screens.shared.FeedCardContent
import com.syrino.android.features.feed.compose.screens.shared.FeedCardUiItem
import com.syrino.android.features.feed.compose.screens.shared.buildAttributionModel
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer150
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

import unnamed.bodyTextColor
import unnamed.headingTextColor

/**
 * Gap between the info group and the action group; spacedBy only inserts space between children,
 * so it appears only when ActionGroup is composed.
 */
private val columnSpacing = 80.dp

@Composable
fun CourseLessonDetailLayout(
	item: FeedCardUiItem,
	article: FeedCardContent.CourseArticle,
	actions: FeedCardActions
)
{
	val horizontalPadding = MNTheme.spaces.spacing250
	// Shared with CardFooter so the footer lines up horizontally with the padded column content.
	val contentModifier = Modifier.padding(horizontal = horizontalPadding)

	// Header media is rendered outside the padded column
	ArticleHeaderMedia(item, actions, showSponsoredLabel = false)
	// The tap callback passes item.id, item.postId and item.clubId to the actions handler.
	ArticleHeroImage(
		article.article.heroImageUrl,
		article.article.hasHeaderVideo,
		onClick = { actions.onArticleHeroTapped(item.id, item.postId, item.clubId) },
		showSponsoredLabel = false
	)

	Column(
		modifier = contentModifier
			.padding(top = MNTheme.spaces.spacing300)
			.fillMaxWidth(),
		verticalArrangement = Arrangement.spacedBy(columnSpacing),
		horizontalAlignment = Alignment.Start
	) {
		InfoGroup(item, article, actions)

		// Gating here avoids adding the 80.dp gap before an empty group, because ActionGroup's
		// else branch would otherwise still compose a completion card.
		if (hasActionContent(article.coursework))
		{
			ActionGroup(item.id, article.coursework, actions)
		}
	}
	VerticalSpacer150()
	CardFooter(item, actions, contentModifier)
}

@Composable
fun InfoGroup(
	item: FeedCardUiItem,
	article: FeedCardContent.CourseArticle,
	actions: FeedCardActions
)
{
	Column(
		verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing300),
		horizontalAlignment = Alignment.Start
	) {
		TextComponent(
			model = TextModel(
				text = article.article.title.toMNString(),
				textColor = MNTheme.headingTextColor()
			),
			style = MNTheme.typography.headingExtraLarge,
			modifier = Modifier.testTag("Course Detail Title")
		)

		CourseAttribution(buildAttributionModel(item, actions))

		val bodyHtml = article.article.rawBodyHtml
		// isNullOrBlank skips null, empty and whitespace-only bodies, so no ArticleBody is
		// composed for them.
		if (!bodyHtml.isNullOrBlank())
		{
			ArticleBody(
				bodyHtml = bodyHtml,
				bodyLinkColor = article.article.bodyLinkColor,
				shareLink = article.article.shareLink,
				clickHandler = { url -> actions.onLinkClick(url) },
				mediaContext = BodyMediaContext(
					postId = item.postId,
					spaceId = item.spaceId,
					title = article.article.title,
					canDownloadVideo = canDownloadBodyVideoByRole(item.spaceId, item.authorId),
					bodyVideoCompletion = article.article.bodyVideoCompletion
				)
			)
		}
	}
}

/**
 * True as soon as any action source exists. The stepper expression duplicates the one in
 * ActionGroup, so both must change together. Example: with showPassCriteria null, isError and
 * isLoading false, no host message or member content, nextLesson null and isLastItem false, every
 * check fails and the result is false.
 */
fun hasActionContent(coursework: CourseworkModel): Boolean
{
	return coursework.showPassCriteria != null
		|| coursework.isError
		|| coursework.isLoading
		|| coursework.hostMessage != null
		|| memberContentFor(coursework) != null
		|| (coursework.nextLesson?.let { CourseStepperModel.Next(it) }
			?: if (coursework.isLastItem) CourseStepperModel.LastItem else null) != null
}

@Composable
fun ActionGroup(
	itemId: String,
	coursework: CourseworkModel,
	actions: FeedCardActions
)
{
	Column(
		verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing300),
		horizontalAlignment = Alignment.Start
	) {
		// Pass criteria render above the when block, so they stay visible during the error and
		// loading states.
		coursework.showPassCriteria?.let { percentage ->
			PassCriteriaRow(percentage, R.string.pass_score, MNTheme.spaces.spacing075)
		}
		when
		{
			// Branch order sets priority: if isError and isLoading are both true, only the error
			// message is shown.
			coursework.isError -> ErrorMessage()
			// The spinner is centred within the start-aligned column through its own align
			// modifier.
			coursework.isLoading -> SpinnerComponent(size = SpinnerSize.SIZE_24, modifier = Modifier.align(Alignment.CenterHorizontally))
			else ->
			{
				CourseCompletionCard(
					model = coursework,
					onMarkComplete = { actions.onMarkComplete(itemId) },
					onQuizAction = { actions.onQuizAction(itemId, it) }
				)
				// A next lesson takes precedence over isLastItem. With neither present,
				// stepperModel is null and no stepper card is drawn.
				val stepperModel: CourseStepperModel? = coursework.nextLesson?.let { CourseStepperModel.Next(it) }
					?: if (coursework.isLastItem) CourseStepperModel.LastItem else null
				stepperModel?.let { CourseStepperCard(it) }
			}
		}
	}
}

@Composable
fun ErrorMessage()
{
	// Two centred lines: a small heading followed by a body-styled reload prompt, separated by the
	// standard spacer.
	Column(
		modifier = Modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		TextComponent(
			model = TextModel(
				text = stringResource(R.string.something_went_wrong_reload).toMNString(),
				textColor = MNTheme.headingTextColor()
			),
			style = MNTheme.typography.headingSmall
		)
		VerticalSpacer150()
		TextComponent(
			model = TextModel(
				text = stringResource(R.string.reload).toMNString(),
				textColor = MNTheme.bodyTextColor()
			),
			style = MNTheme.typography.body
		)
	}
}
