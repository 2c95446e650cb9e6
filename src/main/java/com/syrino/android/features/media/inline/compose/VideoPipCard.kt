/*
 * Shows a floating picture-in-picture video card with a shared video surface and Compose transport
 * controls. VideoPipCard picks between LoadingFace and CardSurface from model.isLoadingPlayback.
 * When controls are visible, it lays VideoTransportOverlay over the whole card. CardSurface claims
 * a surface from InlineVideoCenter under a per-instance random id, binds its PlayerView to the
 * model's source on each update, and releases the claim when it leaves. Scrub progress lives only
 * in local state until the drag ends, and only then is it turned into a seek.
 */
package com.syrino.android.features.media.inline.compose

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import com.syrino.android.R
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.extensions.get
import com.syrino.android.features.media.autoplay.TrackNavigation
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.ui.compose.components.attachments.VideoTransportOverlay
import com.syrino.android.ui.compose.components.audio.rememberAudioControlsVisibility
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.spinner.SpinnerStyle
import java.util.UUID

/** Default size of the PiP card. */
internal val VIDEO_PIP_CARD_SIZE = DpSize(width = 280.dp, height = 158.dp)

/** Rounded card hosting the shared video surface and its transport controls. */
@Composable
fun VideoPipCard(
    model: VideoPipCardModel,
    size: DpSize = VIDEO_PIP_CARD_SIZE,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(MNTheme.radii.xLarge)
    val videoLabel = MNString.fromStringRes(R.string.video_pip_card_content_description).get()
    // Null means no drag is in progress; otherwise it holds the dragged position as a fraction of
    // the duration.
    var scrubFraction by remember { mutableStateOf<Float?>(null) }
    // Playback counts as started only once loading is over, so a source that is still buffering
    // does not start the visibility timer.
    val revealControlsOnPlaybackStart = model.isPlaying && !model.isLoadingPlayback
    // A paused card forces the controls visible, any non-null scrub fraction counts as scrubbing,
    // and the visibility state is keyed on the current sourceId.
    val visibility = rememberAudioControlsVisibility(
        isPlaying = revealControlsOnPlaybackStart,
        forceVisible = !model.isPlaying,
        isScrubbing = scrubFraction != null,
        isVideo = true,
        resetKey = model.sourceId,
    )
    // Loading always hides the controls; otherwise they show when revealed or paused. For example,
    // playing and unrevealed gives hidden, while paused gives shown whatever the reveal state.
    val showControls = !model.isLoadingPlayback && (visibility.isRevealed || !model.isPlaying)

    Box(
        modifier = modifier
            .size(size)
            .testTag("Video Pip Card")
            .shadow(
                elevation = MNTheme.elevation.veryHigh,
                shape = shape,
            )
            .clip(shape)
            .background(color = MNTheme.colors.fillSecondary)
            .semantics {
                contentDescription = videoLabel
            }
            .then(
                if (showControls) {
                    Modifier
                } else {
                    // While the controls are hidden, tapping the card reveals them.
                    val interactionSource = remember { MutableInteractionSource() }
                    val revealDescription = MNString.fromStringRes(R.string.video_show_controls).get()
                    // A null indication means the tap draws no ripple; the click label still gives
                    // accessibility services a name for the action.
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClickLabel = revealDescription,
                        onClick = { visibility.reveal() },
                    )
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        if (model.isLoadingPlayback) {
            LoadingFace(model = model)
        } else {
            CardSurface(model = model)
        }

        if (showControls) {
            val onOpenSource = model.onOpenSource
            // The arguments are positional, so their order must match VideoTransportOverlay's
            // parameter list exactly.
            VideoTransportOverlay(
                model.isPlaying,
                model.positionMs,
                model.durationMs,
                scrubFraction,
                model.onPlayPause,
                model.onSeekBack,
                model.onSeekForward,
                { scrubFraction = it },
                {
                    // The seek target is the fraction times the duration. With a fraction of 0.5
                    // and a duration of 325000 ms, the seek is to 162500 ms. With no fraction
                    // recorded, no seek happens.
                    scrubFraction?.let { model.onSeekTo((it * model.durationMs).toLong()) }
                    // Clearing the fraction ends the scrubbing state for the visibility logic, and
                    // the overlay falls back to model.positionMs.
                    scrubFraction = null
                    visibility.registerInteraction()
                },
                {
                    // A cancelled drag drops the fraction without seeking, so the position stays
                    // where playback left it.
                    scrubFraction = null
                    visibility.registerInteraction()
                },
                { visibility.reveal() },
                Modifier.matchParentSize(),
                model.isPlaying,
                { visibility.hide() },
                if (onOpenSource != null) {
                    { OpenSourceControl(onClick = onOpenSource) }
                } else {
                    // The open-source slot is left empty when the model has no open-source
                    // callback.
                    null
                },
                { DismissControl(model = model) },
                if (model.showsCastControl) {
                    { CastAvailabilitySpinner() }
                } else {
                    // The cast spinner slot is filled only when the model asks for the cast
                    // control.
                    null
                },
                model.trackNavigation,
            )
        }
    }
}

/** The video face bound to a surface claimed from InlineVideoCenter for this card. */
@Composable
private fun CardSurface(model: VideoPipCardModel) {
    // The id is remembered, so it stays the same across recompositions of this card but is new
    // each time the card enters composition. This keeps claims from separate card instances apart.
    val surfaceId = remember { UUID.randomUUID().toString() }
    // The claim is made again whenever sourceId changes, with the PIP_CARD role and a config
    // resolved for that source.
    LaunchedEffect(model.sourceId) {
        InlineVideoCenter.claimSurface(
            surfaceId = surfaceId,
            role = InlineVideoCenter.SurfaceRole.PIP_CARD,
            config = resolveInlineVideoFeature(model.sourceId),
        )
    }
    // The claim is released when the card leaves composition. AndroidView's onRelease below also
    // releases it when the view itself is discarded.
    DisposableEffect(surfaceId) {
        onDispose {
            InlineVideoCenter.releaseSurfaceClaim(surfaceId)
        }
    }

    // update runs after the view is created and again when the model values it reads change, so a
    // new sourceId rebinds the same PlayerView.
    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .testTag("Video Pip Surface"),
        factory = { context ->
            PlayerView(context).apply {
                // PlayerView's built-in controller is turned off because transport controls come
                // from the Compose overlay.
                useController = false
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
            }
        },
        onRelease = {
            InlineVideoCenter.releaseSurfaceClaim(surfaceId)
        },
        update = { view ->
            InlineVideoCenter.bindSurface(
                surfaceId = surfaceId,
                sourceId = model.sourceId,
                target = view,
            )
        },
    )
}

/** Close button that dismisses the card. */
@Composable
private fun DismissControl(model: VideoPipCardModel) {
    // The button calls model.onDismiss directly, so both the loading face and the overlay dismiss
    // the card the same way.
    IconButtonComponent(
        model = IconButtonModel(
            iconRes = R.drawable.close_24,
            contentDescription = MNString.fromStringRes(R.string.video_pip_dismiss),
            size = IconButtonSize.Small,
            style = IconButtonStyle.OnImageBare,
            onClick = model.onDismiss,
        ),
        modifier = Modifier.testTag("Video Pip Dismiss"),
    )
}

/**
 * Loading face: no video surface is bound; the poster, if any, shows under a centered
 * spinner, with the dismiss control pinned to the top end.
 */
@Composable
private fun LoadingFace(model: VideoPipCardModel) {
    // A blank poster URL skips the image, leaving the spinner over the card's background fill.
    if (model.posterUrl.isNotBlank()) {
        ImageComponent(
            model = ImageModel(
                UrlImage(model.posterUrl, ImageScale.CROP, contentDescription = MNString.EMPTY),
            ),
            modifier = Modifier.fillMaxSize(),
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        val loadingDescription = MNString.fromStringRes(R.string.video_loading_content_description).get()
        // The spinner carries its own loading description, separate from the card's video label.
        SpinnerComponent(
            size = SpinnerSize.SIZE_40,
            style = SpinnerStyle.ON_IMAGE,
            modifier = Modifier.semantics {
                contentDescription = loadingDescription
            },
        )
    }

    // The dismiss control stays reachable while loading.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(MNTheme.spaces.spacing150),
        contentAlignment = Alignment.TopEnd,
    ) {
        // During loading, showControls is false and no overlay is drawn, so this is the only
        // control available.
        DismissControl(model = model)
    }
}

/** Track navigation with no-op callbacks for previews. */
private fun previewNavigation(hasPrevious: Boolean, hasNext: Boolean): TrackNavigation =
    TrackNavigation(hasPrevious, hasNext, {}, {})

/**
 * Previews a card with source "77" at 63 s of a 325 s track, with the other model fields at their
 * defaults.
 */
@PreviewLightDark
@Composable
private fun QueueCard(navigation: TrackNavigation) {
    VideoPipCard(
        model = VideoPipCardModel(
            sourceId = "77",
            positionMs = 63_000L,
            durationMs = 325_000L,
            onDismiss = {},
            trackNavigation = navigation,
        ),
    )
}
