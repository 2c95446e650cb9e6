/*
 * Draws the redesigned table of contents as one lazy list inside a pull-to-refresh box. Up to
 * three optional items come first, each under a fixed string key: the completed banner, the
 * continue banner and the empty state. After them comes one row per TocRowModel, keyed by its id.
 * The private ContinueBanner and TocRow composables read only their models and send taps back
 * through the models' callbacks. The screen keeps no state of its own except the refresh gesture.
 */
package com.syrino.android.features.course.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.course.compose.components.CourseProgressCard
import com.syrino.android.features.course.compose.components.TocPreviewChip
import com.syrino.android.features.course.compose.components.TocRowTexts
import com.syrino.android.features.course.compose.components.tocCardSlice
import com.syrino.android.features.course.compose.components.tocCurrentHighlight
import com.syrino.android.features.course.compose.models.ContinueProgressModel
import com.syrino.android.features.course.compose.models.TocRowModel
import com.syrino.android.features.course.compose.models.TocScreenModel
import com.syrino.android.features.course.constants.TocPlaybackState
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * The redesigned table of contents (courses with continuous playback): the completed banner or
 * the "continue" banner, the empty state, then the rows (title and status line, preview chip, play
 * or pause), with pull to refresh. The first commit names this screen's model but has no
 * composable drawing it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("DEPRECATION")
@Composable
fun TocScreen(model: TocScreenModel, modifier: Modifier = Modifier) {
    // The refresh state takes model.isLoading on every composition, so the spinner follows the
    // model rather than the gesture. A pull only calls model.onRefresh.
    val refresh = rememberPullRefreshState(model.isLoading, model.onRefresh)
    // pullRefresh on the Box takes the nested scroll from the list inside it, so a pull starts
    // only when the list is at its top.
    Box(modifier.fillMaxSize().pullRefresh(refresh)) {
        LazyColumn(
            Modifier.fillMaxSize().testTag("Table of Contents List"),
            contentPadding = PaddingValues(MNTheme.spaces.spacing200),
            verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050),
        ) {
            // Each optional block adds at most one item, and a null model adds nothing. These keys
            // are Strings and row keys are Long ids, so they never collide. The completed banner
            // gets an empty onClick, so tapping it does nothing.
            model.completedCourse?.let { item(key = "completed") { CourseProgressCard(it, onClick = {}) } }
            model.continueProgress?.let { item(key = "continue") { ContinueBanner(it) } }
            // The empty state is added whenever the model sets it. Rows that follow it are still
            // listed.
            model.emptyState?.let { empty ->
                item(key = "empty") {
                    Column(Modifier.padding(vertical = MNTheme.spaces.spacing200)) {
                        TextComponent(TextModel(empty.title, textColor = MNTheme.colors.textPrimary), MNTheme.typography.headingSmall)
                        TextComponent(TextModel(empty.subtitle, textColor = MNTheme.colors.textSecondary), MNTheme.typography.body)
                    }
                }
            }
            // LazyColumn requires unique keys, so two rows with the same id would make it throw.
            items(model.rows, key = { it.id }) { TocRow(it) }
        }
        // The indicator is drawn after the list so it sits over it, centred at the top of the Box.
        PullRefreshIndicator(model.isLoading, refresh, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * The whole banner is the tap target for continuing. The reset label has its own clickable, which
 * takes the tap first, so tapping it resets rather than continues.
 */
@Composable
private fun ContinueBanner(model: ContinueProgressModel) {
    Row(
        Modifier.fillMaxWidth()
            .background(MNTheme.colors.surface, MNTheme.shapes.medium)
            .clickable(onClick = model.onContinueClicked)
            .padding(MNTheme.spaces.spacing200),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take the free width, which pushes the reset label to the end
        // of the row.
        TextComponent(TextModel(model.label, textColor = MNTheme.colors.textPrimary), MNTheme.typography.labelLargeBold, Modifier.weight(1f))
        // The reset label is shown only when resetProgress is set.
        model.resetProgress?.let { reset ->
            TextComponent(
                TextModel(MNString.fromStringRes(R.string.reset_progress), textColor = MNTheme.colors.theme),
                MNTheme.typography.labelMedium,
                Modifier.clickable(onClick = reset),
            )
        }
    }
}

/**
 * padding comes after clickable, so the tap area includes the padding. Start padding grows with
 * indent: level 0 gives one spacing200 and level 1 gives two.
 */
@Composable
private fun TocRow(row: TocRowModel) {
    Row(
        Modifier.fillMaxWidth()
            .tocCardSlice(row.roundedBorders)
            .tocCurrentHighlight(row.showsCurrentTreatment)
            .clickable(onClick = row.onItemClick)
            .padding(
                start = MNTheme.spaces.spacing200 * (1 + row.indentLevel),
                end = MNTheme.spaces.spacing200,
                top = MNTheme.spaces.spacing150,
                bottom = MNTheme.spaces.spacing150,
            ),
        horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The texts take the remaining width, so the chip and icon keep their own size at the end.
        TocRowTexts(row, Modifier.weight(1f))
        // The chip appears only when previewText is set.
        row.previewText?.let { TocPreviewChip(it) }
        // The play or pause icon shows only for a playable row that also has a play handler. If
        // either is missing, nothing is drawn.
        val play = row.onPlayClick
        if (row.isPlayable && play != null) {
            // Only PLAYING shows pause. LOADING, PAUSED and IDLE all show play, and the content
            // description switches together with the icon.
            val playing = row.playbackState == TocPlaybackState.PLAYING
            IconComponent(
                IconModel(
                    if (playing) R.drawable.pause_filled else R.drawable.play_filled,
                    MNTheme.colors.theme,
                    MNString.fromStringRes(if (playing) R.string.pause else R.string.play_video),
                    play,
                )
            )
        }
    }
}
