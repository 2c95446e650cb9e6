package com.syrino.android.features.course.compose.models

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.course.constants.TableOfContentItemRoundedBorders
import com.syrino.android.features.course.constants.TableOfContentItemType
import com.syrino.android.features.course.constants.TableOfContentsDisplayType
import com.syrino.android.features.course.constants.TableOfContentsThumbnailAspectRatio
import com.syrino.android.features.course.constants.TocMediaKind
import com.syrino.android.features.course.constants.TocPlaybackState
import com.syrino.android.features.course.constants.TocThumbnailTypeIcon
import com.syrino.android.ui.compose.components.attachments.AudioPlaybackSource
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource

/**
 * Row view-model for the table of contents.
 *
 * @property id Row identifier.
 * @property title Row title.
 * @property itemType Structural classification of the item.
 * @property displayType Content display tier; thumbnails are only shown for
 *   non-simple display types.
 * @property mediaKind Media classification of the item.
 * @property supplement Optional supplementary text.
 * @property thumbnail Optional thumbnail.
 * @property thumbnailTypeIcon Optional content-type icon for the thumbnail.
 * @property thumbnailAspectRatio Thumbnail ratio; defaults to wide.
 * @property previewText Optional preview text.
 * @property isCurrent Whether this row is the current item in the TOC.
 * @property isCompleted Whether the user has completed this item.
 * @property isLocked Whether the user cannot access this item.
 * @property lessonProgress Progress of the lesson.
 * @property playbackState Playback state of the row's media.
 * @property audioSource Audio source, when available.
 * @property videoSource Video source, when available.
 * @property indentLevel Horizontal indent depth.
 * @property childItemIds Ids of the child rows.
 * @property roundedBorders Which of this item's corners to round.
 * @property onItemClick Invoked when the row is clicked.
 * @property onPlayClick Invoked when play is clicked; null makes the row
 *   non-playable.
 */
data class TocRowModel(
    val id: Long,
    val title: MNString,
    val itemType: TableOfContentItemType,
    val displayType: TableOfContentsDisplayType = TableOfContentsDisplayType.SIMPLE,
    val mediaKind: TocMediaKind = TocMediaKind.NONE,
    val supplement: MNString? = null,
    val thumbnail: MNString? = null,
    val thumbnailTypeIcon: TocThumbnailTypeIcon? = null,
    val thumbnailAspectRatio: TableOfContentsThumbnailAspectRatio =
        TableOfContentsThumbnailAspectRatio.WIDE,
    val previewText: MNString? = null,
    val isCurrent: Boolean = false,
    val isCompleted: Boolean = false,
    val isLocked: Boolean = false,
    val lessonProgress: Float = 0f,
    val playbackState: TocPlaybackState = TocPlaybackState.IDLE,
    val audioSource: AudioPlaybackSource? = null,
    val videoSource: VideoPlaybackSource? = null,
    val indentLevel: Int = 0,
    val childItemIds: List<Long> = emptyList(),
    val roundedBorders: TableOfContentItemRoundedBorders = TableOfContentItemRoundedBorders.NONE,
    val onItemClick: () -> Unit = {},
    val onPlayClick: (() -> Unit)? = null,
) {
    /**
     * Prominent treatment for the current row.
     *
     * True while the row's media is loaded, or when the row is the current
     * item and not yet completed.
     */
    val showsCurrentTreatment: Boolean
        get() = playbackState.isLoaded || (isCurrent && !isCompleted)

    // Whether to draw a thumbnail for this row. SIMPLE display never shows one, whatever the item
    // holds. Under any other display type, a row whose itemType is not isContainer always shows
    // one, even with a null thumbnail. A container shows one only when it is playable or has its
    // own thumbnail. Playable needs both a playable mediaKind and a non-null onPlayClick. So a
    // container with playable media but no play handler and no thumbnail gets none. For example,
    // with a non-SIMPLE displayType, a container with mediaKind NONE, a null onPlayClick and a
    // thumbnail set shows it. The same container with thumbnail null shows nothing.
    val showsThumbnail: Boolean
        get() = displayType != TableOfContentsDisplayType.SIMPLE &&
            (!itemType.isContainer || isPlayable || thumbnail != null)

    /**
     * Whether this row has playable media and a play handler.
     */
    val isPlayable: Boolean
        get() = mediaKind.isPlayable && onPlayClick != null
}
