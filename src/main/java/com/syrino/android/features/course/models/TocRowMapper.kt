/*
 * Builds TocRowModels in two steps. map turns the content into rows with their card borders,
 * progress and tap handlers. applyPlayback then rewrites only each row's playback state from a
 * playback snapshot, so a change in playback does not need the rows rebuilt. Every row's taps
 * report its id through the handlers passed to the constructor.
 */
package com.syrino.android.features.course.models

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.features.course.compose.models.TocRowModel
import com.syrino.android.features.course.constants.TableOfContentItemRoundedBorders
import com.syrino.android.features.course.constants.TableOfContentItemType
import com.syrino.android.features.course.constants.TableOfContentsDisplayType
import com.syrino.android.features.course.constants.TableOfContentsThumbnailAspectRatio
import com.syrino.android.features.course.constants.TocMediaKind
import com.syrino.android.features.course.constants.TocPlaybackState
import com.syrino.android.features.course.data.CourseContent
import com.syrino.android.features.course.playback.CoursePlaybackSnapshot

/**
 * Turns a course's content into the rows of the redesigned table of contents: each top-level
 * entry followed by its lessons one level in, joined into cards (a section with its lessons).
 * A lesson's progress is its saved position ([watchHistory]) when there is one, else the course's.
 */
class TocRowMapper(
    private val courseFeature: Course<FlexSpace>,
    private val isMember: Boolean,
    private val displayStyle: TableOfContentsDisplayType,
    private val thumbnailAspectRatio: TableOfContentsThumbnailAspectRatio,
    private val onRowClicked: (Long) -> Unit,
    private val onPlayClicked: (Long) -> Unit,
    private val watchHistory: Map<Long, VideoPosition>,
) {

    /**
     * Reads only one level of nesting. A top-level item's nestedLessons become rows at indent 1,
     * and no deeper level is read.
     */
    fun map(content: CourseContent): List<TocRowModel> =
        content.topLevelItems.flatMap { top ->
            val nested = top.nestedLessons.orEmpty()
            // Example: a section with three lessons gives TOP, NONE, NONE, BOTTOM. A top-level
            // item with no lessons gets BOTH and forms a card on its own.
            val topBorders = if (nested.isEmpty()) TableOfContentItemRoundedBorders.BOTH else TableOfContentItemRoundedBorders.TOP
            // The top row carries its lessons' ids as childItemIds, and lesson rows carry none.
            listOf(row(top, 0, topBorders, nested.map { it.id })) +
                nested.mapIndexed { index, lesson ->
                    val borders = if (index == nested.lastIndex) TableOfContentItemRoundedBorders.BOTTOM else TableOfContentItemRoundedBorders.NONE
                    row(lesson, 1, borders, emptyList())
                }
        }

    /**
     * Sets each row's playback state from [snapshot] (or from [playback] when given): the loaded
     * lesson plays, pauses or loads; a lesson being looked up loads; every other row is idle.
     */
    fun applyPlayback(
        rows: List<TocRowModel>,
        playback: CoursePlaybackSnapshot.LessonPlayback?,
        snapshot: CoursePlaybackSnapshot,
    ): List<TocRowModel> {
        // An explicit playback takes precedence over the snapshot's own. This lets a caller apply
        // a playback that the snapshot does not hold yet.
        val loaded = playback ?: snapshot.playback
        return rows.map { row ->
            val state = when {
                // In this branch loaded is non-null, because a null loaded gives a null postId,
                // which cannot equal a row id.
                loaded?.postId == row.id -> when {
                    // Loading is checked first, so a lesson that is both loading and flagged as
                    // playing shows LOADING.
                    loaded.isLoading -> TocPlaybackState.LOADING
                    loaded.isPlaying -> TocPlaybackState.PLAYING
                    else -> TocPlaybackState.PAUSED
                }
                // A lesson being looked up shows LOADING only when it is not the loaded lesson,
                // since that check comes first.
                snapshot.resolvingPostId == row.id -> TocPlaybackState.LOADING
                else -> TocPlaybackState.IDLE
            }
            // Rows whose state is unchanged are returned as the same instance. Only rows whose
            // state changed become new copies.
            if (state == row.playbackState) row else row.copy(playbackState = state)
        }
    }

    /**
     * Progress comes from the saved position when the lesson has one. Otherwise it is the item's
     * progress divided by 100, so 40 becomes 0.4. The preview label is set only for non-members
     * when the course enables preview for the item.
     */
    private fun row(
        item: CourseContentTinyData,
        indentLevel: Int,
        borders: TableOfContentItemRoundedBorders,
        childIds: List<Long>,
    ): TocRowModel {
        // Playable media is always marked VIDEO, because AUDIO is never chosen here. The play
        // handler is set only for these rows.
        val mediaKind = if (item.hasPlayableMedia) TocMediaKind.VIDEO else TocMediaKind.NONE
        return TocRowModel(
            id = item.id,
            title = MNString.fromString(item.title),
            itemType = typeOf(item),
            displayType = displayStyle,
            mediaKind = mediaKind,
            thumbnail = item.mainImage,
            thumbnailAspectRatio = thumbnailAspectRatio,
            previewText = if (!isMember && courseFeature.isPreviewEnabled(item.id)) MNString.fromStringRes(R.string.preview) else null,
            isCurrent = courseFeature.currentPostId == item.id,
            isCompleted = courseFeature.isCompleted(item.id),
            isLocked = courseFeature.isLocked(item.id),
            lessonProgress = watchHistory[item.id]?.progress ?: (item.progress / 100f),
            indentLevel = indentLevel,
            childItemIds = childIds,
            roundedBorders = borders,
            onItemClick = { onRowClicked(item.id) },
            onPlayClick = if (mediaKind.isPlayable) ({ onPlayClicked(item.id) }) else null,
        )
    }

    /**
     * The checks run in order. An item flagged as both overview and section becomes OVERVIEW, a
     * section also flagged as a quiz stays SECTION, and an item with no flag is a LESSON.
     */
    private fun typeOf(item: CourseContentTinyData): TableOfContentItemType = when {
        item.isOverview -> TableOfContentItemType.OVERVIEW
        item.isSection -> TableOfContentItemType.SECTION
        item.isQuiz -> TableOfContentItemType.QUIZ
        else -> TableOfContentItemType.LESSON
    }
}
