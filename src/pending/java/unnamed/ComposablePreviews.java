/*
 * Renders a set of Compose preview scenes from one class: each instance holds a byte id, and
 * invoke, called with a Composer and an Integer of changed flags, switches on that id to build
 * sample models and compose one UI component. Every branch follows the same order: ask the
 * composer whether to run, skip to the group end if not, open an optional trace section, remember
 * any callback objects, compose the component, then close the trace. Five ids hand off to private
 * render methods that repeat these steps. The only state is the id field plus the slots the
 * composer keeps for remembered values.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;

import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.features.audio.compose.ComposableSingletons$VoiceNoteDraftComponentKt;
import com.syrino.android.features.audio.compose.VoiceNoteDraftComponentKt;
import com.syrino.android.features.audio.compose.models.AudioAttachmentModel;
import com.syrino.android.features.audio.compose.models.AudioAttachmentState;
import com.syrino.android.features.audio.compose.models.VoiceNoteDraftModel;
import com.syrino.android.features.chat.compose.ComposableSingletons$WaitlistShareCardComponentKt;
import com.syrino.android.features.chat.compose.WaitlistShareCardComponentKt;
import com.syrino.android.features.live.components.ComposableSingletons$WaitingRoomOverlayComponentKt;
import com.syrino.android.features.live.components.WaitingRoomOverlayComponentKt;
import com.syrino.android.features.live.components.WaitingRoomOverlayModel;
import com.syrino.android.features.media.attachments.image.ImageAttachment;
import com.syrino.android.features.media.attachments.video.VideoAttachment;
import com.syrino.android.features.media.inline.ComposableSingletons$VideoFullscreenActivityKt;
import com.syrino.android.features.media.inline.compose.ComposableSingletons$VideoPipCardKt;
import com.syrino.android.features.media.inline.compose.InlineVideoCastButtonKt;
import com.syrino.android.features.media.inline.compose.VideoPipCardKt;
import com.syrino.android.features.media.inline.compose.VideoPipCardModel;
import com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoAttachmentComponentKt;
import com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoPlayerComponentKt;
import com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoProcessingOverlayKt;
import com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoTransportOverlayKt;
import com.syrino.android.ui.compose.components.attachments.VideoAttachmentComponentKt;
import com.syrino.android.ui.compose.components.attachments.VideoAttachmentModel;
import com.syrino.android.ui.compose.components.attachments.VideoAttachmentSize;
import com.syrino.android.ui.compose.components.attachments.VideoPlayerComponentKt;
import com.syrino.android.ui.compose.components.attachments.VideoPlayerModel;
import com.syrino.android.ui.compose.components.attachments.VideoPlayerState;
import com.syrino.android.ui.compose.components.attachments.VideoProcessingOverlayKt;
import com.syrino.android.ui.compose.components.attachments.VideoTransportOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 so an instance can stand wherever a two-argument composable body is
 * expected. The first argument is the Composer and the second the changed flags boxed as an
 * Integer. Every path returns Unit.INSTANCE. All instances share the one invoke method, and their
 * behavior differs only through id.
 */
public final class ComposablePreviews implements Function2 {
    /**
     * Selects the preview in invoke. Values 0 to 28 map to named cases. Any other byte value,
     * including negative ones, falls to the default branch, which renders the waitlist share card.
     * The field is final, so an instance renders one preview for its whole life.
     */
    public final byte id;

    /**
     * Stores the selector without checking its range. For example, new ComposablePreviews((byte)
     * 40) and new ComposablePreviews((byte) -1) are both accepted and both render the default
     * branch.
     */
    public ComposablePreviews(byte id) {
        this.id = id;
    }

    /**
     * Dispatches on id to one preview body. The casts assume obj is a Composer and obj2 an
     * Integer: any other type throws ClassCastException, and a null obj2 throws
     * NullPointerException when unboxed. Each branch returns Unit.INSTANCE both when it composes
     * and when it skips.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The switch reads the id on every call, so the same instance always renders the same
        // preview. Reusing one id for two previews would make them identical.
        // z never changes from true, so the default branch tests the same condition as every other
        // branch: run unless the low two bits equal 2.
        boolean z = true;
        // Cases 23 to 25, 27 and 28 delegate to private methods with the same two arguments, so
        // their skip and trace handling lives in those methods rather than inline.
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons$VideoAttachmentComponentKt composableSingletons$VideoAttachmentComponentKt = ComposableSingletons$VideoAttachmentComponentKt.INSTANCE;
                // Asks the composer whether this body must run, passing whether the low two bits
                // of the flags differ from 2, plus the lowest bit. When it returns false,
                // skipToGroupEnd moves the composer past the content emitted last time, keeping
                // its slot position in step before the early return.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Tracing is optional. The start and end calls are each guarded by
                // isTraceInProgress, so they pair up only while a trace is running. The numeric
                // key and label string identify this body in trace output and are passed through
                // unchanged.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1918703369, intValue, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoAttachmentComponentKt.lambda$1918703369.<anonymous> (VideoAttachmentComponent.kt:217)");
                }
                VideoAttachmentModel.Companion companion = VideoAttachmentModel.Companion;
                // Builds a domain VideoAttachment with a thumbnail image, video id 12345 and asset
                // status "complete", then converts it with
                // VideoAttachmentModel.Companion.fromAttachment. The preview therefore goes
                // through that conversion instead of building the UI model directly. The setters
                // all run before fromAttachment, so the model it returns is built from the
                // filled-in attachment.
                VideoAttachment videoAttachment = new VideoAttachment();
                ImageAttachment imageAttachment = new ImageAttachment();
                imageAttachment.setImageUrl("https://example.com/video-thumb.jpg");
                videoAttachment.setThumbnail(imageAttachment);
                videoAttachment.setVideoId(12345L);
                videoAttachment.setAssetStatus("complete");
                VideoAttachmentModel fromAttachment = companion.fromAttachment(videoAttachment);
                VideoAttachmentSize videoAttachmentSize = VideoAttachmentSize.Large.INSTANCE;
                // Renders the converted attachment at the Large size, with false for the third
                // argument and null for the fourth. The two trailing ints are the changed flags
                // and the default mask the component reads; they have to be revised whenever
                // arguments are added, removed or reordered.
                VideoAttachmentComponentKt.VideoAttachmentComponent(fromAttachment, videoAttachmentSize, false, null, composer, 48, 12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoAttachmentComponentKt composableSingletons$VideoAttachmentComponentKt2 = ComposableSingletons$VideoAttachmentComponentKt.INSTANCE;
                if (!composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(406165225, intValue2, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoAttachmentComponentKt.lambda$406165225.<anonymous> (VideoAttachmentComponent.kt:236)");
                }
                // Calls the thumbnail composable alone, not the whole attachment component. It
                // passes a poster image address, the status string "processing", the Medium size
                // and the flag true, so the processing look can be viewed without building a
                // VideoAttachment.
                VideoAttachmentComponentKt.VideoAttachmentThumbnail("https://example.com/video-thumb.jpg", "processing", VideoAttachmentSize.Medium.INSTANCE, true, null, composer2, 3510, 16);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoFullscreenActivityKt composableSingletons$VideoFullscreenActivityKt = ComposableSingletons$VideoFullscreenActivityKt.INSTANCE;
                if (!composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-794229480, intValue3, -1, "com.syrino.android.features.media.inline.ComposableSingletons$VideoFullscreenActivityKt.lambda$-794229480.<anonymous> (VideoFullscreenActivity.kt:527)");
                }
                // Shows only the cast button, tagged "Video Fullscreen Cast" through testTag so a
                // UI test can find it by that tag. Cases 3 and 9 render the same button with their
                // own tags, which keeps the three previews distinguishable by tag.
                InlineVideoCastButtonKt.InlineVideoCastButton(TestTagKt.testTag(Modifier.Companion, "Video Fullscreen Cast"), composer3, 6, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPipCardKt composableSingletons$VideoPipCardKt = ComposableSingletons$VideoPipCardKt.INSTANCE;
                if (!composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-26704099, intValue4, -1, "com.syrino.android.features.media.inline.compose.ComposableSingletons$VideoPipCardKt.lambda$-26704099.<anonymous> (VideoPipCard.kt:182)");
                }
                // The same cast button as the fullscreen preview, tagged "Video Pip Cast" instead.
                InlineVideoCastButtonKt.InlineVideoCastButton(TestTagKt.testTag(Modifier.Companion, "Video Pip Cast"), composer4, 6, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPipCardKt composableSingletons$VideoPipCardKt2 = ComposableSingletons$VideoPipCardKt.INSTANCE;
                if (!composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    composer5.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-521752429, intValue5, -1, "com.syrino.android.features.media.inline.compose.ComposableSingletons$VideoPipCardKt.lambda$-521752429.<anonymous> (VideoPipCard.kt:306)");
                }
                // Remembers the card's callback. On the first composition rememberedValue returns
                // the Empty sentinel, so a new PreviewAction with id 12 is made and stored. On
                // later compositions the stored object comes back, so the card sees the same
                // callback instance each time instead of a new one.
                Object rememberedValue = composer5.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new PreviewAction((byte) 12);
                    composer5.updateRememberedValue(rememberedValue);
                }
                // Builds a card model with id "77", a poster image, two true flags, zero for both
                // long values and the remembered callback in the thirteenth position. The trailing
                // mask 61424 and null let the constructor fill every other field with its default.
                VideoPipCardModel videoPipCardModel = new VideoPipCardModel("77", "https://example.com/video/poster.jpg", true, true, 0L, 0L, false, null, null, null, null, null, (Function0) rememberedValue, null, null, false, 61424, null);
                // The card receives the model followed by 0L and null, with changed flags 0 and
                // default mask 6. Case 5 makes the identical call, so the two previews differ only
                // in their models.
                VideoPipCardKt.VideoPipCard_YuIfr8w(videoPipCardModel, 0L, null, composer5, 0, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPipCardKt composableSingletons$VideoPipCardKt3 = ComposableSingletons$VideoPipCardKt.INSTANCE;
                if (!composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    composer6.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1914666709, intValue6, -1, "com.syrino.android.features.media.inline.compose.ComposableSingletons$VideoPipCardKt.lambda$1914666709.<anonymous> (VideoPipCard.kt:323)");
                }
                // Uses its own PreviewAction, id 13, rather than sharing case 4's object; each
                // preview keeps its callback in its own remembered slot.
                Object rememberedValue2 = composer6.rememberedValue();
                if (rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new PreviewAction((byte) 13);
                    composer6.updateRememberedValue(rememberedValue2);
                }
                // Differs from case 4 by having no poster, both flags false and the long values
                // 63000 and 325000 instead of zero, with mask 61390 in place of 61424. This lets
                // the card be viewed with no image and with nonzero values in those two fields.
                VideoPipCardModel videoPipCardModel2 = new VideoPipCardModel("77", null, false, false, 63000L, 325000L, false, null, null, null, null, null, (Function0) rememberedValue2, null, null, false, 61390, null);
                VideoPipCardKt.VideoPipCard_YuIfr8w(videoPipCardModel2, 0L, null, composer6, 0, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPipCardKt composableSingletons$VideoPipCardKt4 = ComposableSingletons$VideoPipCardKt.INSTANCE;
                if (!composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    composer7.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(177273059, intValue7, -1, "com.syrino.android.features.media.inline.compose.ComposableSingletons$VideoPipCardKt.lambda$177273059.<anonymous> (VideoPipCard.kt:360)");
                }
                // Renders the navigation preview with both arguments of
                // VideoPipCardKt._access$previewNavigation set to true. Cases 7 and 8 pass (false,
                // true) and (true, false), so the three previews differ only in those two
                // booleans.
                VideoPipCardKt.navigationPreview(VideoPipCardKt._access$previewNavigation(true, true), composer7, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPipCardKt composableSingletons$VideoPipCardKt5 = ComposableSingletons$VideoPipCardKt.INSTANCE;
                if (!composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    composer8.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(223955039, intValue8, -1, "com.syrino.android.features.media.inline.compose.ComposableSingletons$VideoPipCardKt.lambda$223955039.<anonymous> (VideoPipCard.kt:369)");
                }
                // Second of the three flag combinations: first flag false, second true.
                VideoPipCardKt.navigationPreview(VideoPipCardKt._access$previewNavigation(false, true), composer8, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPipCardKt composableSingletons$VideoPipCardKt6 = ComposableSingletons$VideoPipCardKt.INSTANCE;
                if (!composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    composer9.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1016115642, intValue9, -1, "com.syrino.android.features.media.inline.compose.ComposableSingletons$VideoPipCardKt.lambda$-1016115642.<anonymous> (VideoPipCard.kt:378)");
                }
                // Third combination: first flag true, second false.
                VideoPipCardKt.navigationPreview(VideoPipCardKt._access$previewNavigation(true, false), composer9, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPlayerComponentKt composableSingletons$VideoPlayerComponentKt = ComposableSingletons$VideoPlayerComponentKt.INSTANCE;
                if (!composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    composer10.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1034611438, intValue10, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoPlayerComponentKt.lambda$-1034611438.<anonymous> (VideoPlayerComponent.kt:381)");
                }
                // The same cast button again, tagged "Inline Video Cast" for the player preview.
                InlineVideoCastButtonKt.InlineVideoCastButton(TestTagKt.testTag(Modifier.Companion, "Inline Video Cast"), composer10, 6, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPlayerComponentKt composableSingletons$VideoPlayerComponentKt2 = ComposableSingletons$VideoPlayerComponentKt.INSTANCE;
                if (!composer11.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    composer11.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-244087754, intValue11, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoPlayerComponentKt.lambda$-244087754.<anonymous> (VideoPlayerComponent.kt:604)");
                }
                // Builds a player model with id "77", a poster image, 0.0f for the float, false
                // for the fourth field and no state value. Mask 4194300 leaves every later field
                // at its default.
                VideoPlayerModel videoPlayerModel = new VideoPlayerModel("77", "https://cdn.example.com/video/poster.jpg", 0.0f, false, null, false, false, false, 0L, 0L, false, null, null, null, null, null, null, false, null, null, null, false, 4194300, null);
                // The player receives the model followed by null, false and null, with changed
                // flags 0 and default mask 14. Cases 11 to 13 make the same call, so all four
                // player previews vary only in the model.
                VideoPlayerComponentKt.VideoPlayerComponent(videoPlayerModel, null, false, null, composer11, 0, 14);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPlayerComponentKt composableSingletons$VideoPlayerComponentKt3 = ComposableSingletons$VideoPlayerComponentKt.INSTANCE;
                if (!composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    composer12.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(525953656, intValue12, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoPlayerComponentKt.lambda$525953656.<anonymous> (VideoPlayerComponent.kt:617)");
                }
                // The same player with the float at 0.75f and the fourth field true, using mask
                // 4194288, for a side-by-side comparison with case 10's 0.0f and false.
                VideoPlayerModel videoPlayerModel2 = new VideoPlayerModel("77", "https://cdn.example.com/video/poster.jpg", 0.75f, true, null, false, false, false, 0L, 0L, false, null, null, null, null, null, null, false, null, null, null, false, 4194288, null);
                VideoPlayerComponentKt.VideoPlayerComponent(videoPlayerModel2, null, false, null, composer12, 0, 14);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPlayerComponentKt composableSingletons$VideoPlayerComponentKt4 = ComposableSingletons$VideoPlayerComponentKt.INSTANCE;
                if (!composer13.shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    composer13.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2102252848, intValue13, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoPlayerComponentKt.lambda$2102252848.<anonymous> (VideoPlayerComponent.kt:632)");
                }
                // Passes no poster and VideoPlayerState.PROCESSING in the fifth position. Case 13
                // repeats this with FAILED and the same mask 4194286, so those two previews differ
                // only in the state value.
                VideoPlayerModel videoPlayerModel3 = new VideoPlayerModel("77", null, 0.0f, false, VideoPlayerState.PROCESSING, false, false, false, 0L, 0L, false, null, null, null, null, null, null, false, null, null, null, false, 4194286, null);
                VideoPlayerComponentKt.VideoPlayerComponent(videoPlayerModel3, null, false, null, composer13, 0, 14);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoPlayerComponentKt composableSingletons$VideoPlayerComponentKt5 = ComposableSingletons$VideoPlayerComponentKt.INSTANCE;
                if (!composer14.shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    composer14.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(763526982, intValue14, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoPlayerComponentKt.lambda$763526982.<anonymous> (VideoPlayerComponent.kt:645)");
                }
                // FAILED state in the same slot, with the same null poster and mask as the
                // processing preview.
                VideoPlayerModel videoPlayerModel4 = new VideoPlayerModel("77", null, 0.0f, false, VideoPlayerState.FAILED, false, false, false, 0L, 0L, false, null, null, null, null, null, null, false, null, null, null, false, 4194286, null);
                VideoPlayerComponentKt.VideoPlayerComponent(videoPlayerModel4, null, false, null, composer14, 0, 14);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoProcessingOverlayKt composableSingletons$VideoProcessingOverlayKt = ComposableSingletons$VideoProcessingOverlayKt.INSTANCE;
                if (!composer15.shouldExecute((intValue15 & 3) != 2, intValue15 & 1)) {
                    composer15.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1824297985, intValue15, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoProcessingOverlayKt.lambda$1824297985.<anonymous> (VideoProcessingOverlay.kt:105)");
                }
                // Fixed-size Box layout node holding the overlay
                Modifier sizeModifier = SizeKt.size_VpY3zN4(Modifier.Companion, VideoProcessingOverlayKt.overlayWidth, VideoProcessingOverlayKt.overlayHeight);
                // Obtains a Box measure policy for top-start alignment with its second flag false;
                // case 15 asks for the same pair.
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                // Reads the composer's current composite key hash as a long and folds it to an int
                // with Long.hashCode, which XORs the high and low 32 bits. The resulting int is
                // later written onto the node.
                int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer15, 0));
                CompositionLocalMap currentCompositionLocalMap = composer15.getCurrentCompositionLocalMap();
                // Materializes the size modifier against this composer, so any composed modifier
                // elements are resolved before the modifier is set on the node.
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer15, sizeModifier);
                ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                // The node constructor is used only when the composer is inserting. When the
                // composer revisits an existing node, useNode keeps it, and only the properties
                // set below are updated.
                Function0<ComposeUiNode> constructor = companion2.getConstructor();
                // A null applier means this body is being composed where layout nodes cannot be
                // placed; invalidApplier is called before any node work starts.
                if (composer15.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // The node bracket must keep this order: startReusableNode, then createNode or
                // useNode, then the property updates, then the child content, and finally endNode.
                // Emitting the child before the node opens, or leaving out endNode, would nest the
                // content under the wrong node.
                composer15.startReusableNode();
                if (composer15.getInserting()) {
                    composer15.createNode(constructor);
                } else {
                    composer15.useNode();
                }
                // Wraps the composer as an updater. The two following calls pass it to
                // LayoutNodeSetters and CompositeHashSetters together with the measure policy,
                // composition locals, key hash and materialized modifier.
                Composer updaterComposer = Updater.constructor_impl(composer15);
                LayoutNodeSetters.setMeasurePolicyAndLocals(companion2, updaterComposer, measurePolicy, updaterComposer, currentCompositionLocalMap);
                Updater.set_impl_2(updaterComposer, materializedModifier, CompositeHashSetters.applyCompositeKeyHash(companion2, updaterComposer, hashCode, updaterComposer));
                // Emits the overlay as the Box's child with null and false, changed flags 0 and
                // default mask 3. Case 15 passes true with flags 48 and mask 1.
                VideoProcessingOverlayKt.VideoProcessingOverlay(null, false, composer15, 0, 3);
                // Closes the node opened above. It comes after the overlay call so the overlay is
                // composed inside this Box.
                composer15.endNode();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoProcessingOverlayKt composableSingletons$VideoProcessingOverlayKt2 = ComposableSingletons$VideoProcessingOverlayKt.INSTANCE;
                if (!composer16.shouldExecute((intValue16 & 3) != 2, intValue16 & 1)) {
                    composer16.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1035694447, intValue16, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoProcessingOverlayKt.lambda$-1035694447.<anonymous> (VideoProcessingOverlay.kt:115)");
                }
                // Fixed-size Box layout node holding the overlay
                Modifier sizeModifier2 = SizeKt.size_VpY3zN4(Modifier.Companion, VideoProcessingOverlayKt.overlayWidth, VideoProcessingOverlayKt.overlayHeight);
                // Repeats case 14's fixed-size Box setup line for line. Any change to the node
                // bracket, measure policy or modifier there has to be matched here.
                MeasurePolicy measurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer16, 0));
                CompositionLocalMap currentCompositionLocalMap2 = composer16.getCurrentCompositionLocalMap();
                Modifier materializedModifier2 = ComposedModifierKt.materializeModifier(composer16, sizeModifier2);
                ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
                Function0<ComposeUiNode> constructor2 = companion3.getConstructor();
                if (composer16.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer16.startReusableNode();
                if (composer16.getInserting()) {
                    composer16.createNode(constructor2);
                } else {
                    composer16.useNode();
                }
                Composer updaterComposer2 = Updater.constructor_impl(composer16);
                LayoutNodeSetters.setMeasurePolicyAndLocals(companion3, updaterComposer2, measurePolicy2, updaterComposer2, currentCompositionLocalMap2);
                Updater.set_impl_2(updaterComposer2, materializedModifier2, CompositeHashSetters.applyCompositeKeyHash(companion3, updaterComposer2, hashCode2, updaterComposer2));
                // Passes true as the second argument with changed flags 48 and default mask 1;
                // that is the only change from case 14's overlay call.
                VideoProcessingOverlayKt.VideoProcessingOverlay(null, true, composer16, 48, 1);
                composer16.endNode();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoTransportOverlayKt composableSingletons$VideoTransportOverlayKt = ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                if (!composer17.shouldExecute((intValue17 & 3) != 2, intValue17 & 1)) {
                    composer17.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1657103475, intValue17, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoTransportOverlayKt.lambda$1657103475.<anonymous> (VideoTransportOverlay.kt:513)");
                }
                // Seven callbacks are remembered one after another. The composer hands out
                // remembered slots in call order, so these blocks must keep their order and must
                // not become conditional. Otherwise a later composition would read a slot written
                // for another callback, and the casts could fail or pick up the wrong object.
                Object rememberedValue3 = composer17.rememberedValue();
                // The Empty sentinel is read once, and each remembered slot is compared against it
                // by identity.
                Object obj3 = Composer.Companion.getEmpty();
                if (rememberedValue3 == obj3) {
                    rememberedValue3 = new PreviewAction((byte) 29);
                    composer17.updateRememberedValue(rememberedValue3);
                }
                Function0 function0 = (Function0) rememberedValue3;
                Object rememberedValue4 = composer17.rememberedValue();
                if (rememberedValue4 == obj3) {
                    rememberedValue4 = new TaggedUnitAction((byte) 0);
                    composer17.updateRememberedValue(rememberedValue4);
                }
                Function0 function02 = (Function0) rememberedValue4;
                Object rememberedValue5 = composer17.rememberedValue();
                if (rememberedValue5 == obj3) {
                    rememberedValue5 = new TaggedUnitAction((byte) 1);
                    composer17.updateRememberedValue(rememberedValue5);
                }
                Function0 function03 = (Function0) rememberedValue5;
                Object rememberedValue6 = composer17.rememberedValue();
                if (rememberedValue6 == obj3) {
                    // This callback is cast to Function1, so it takes one argument; the other six
                    // are cast to Function0.
                    rememberedValue6 = new SingletonAccessFunction((byte) 27);
                    composer17.updateRememberedValue(rememberedValue6);
                }
                Function1 function1 = (Function1) rememberedValue6;
                Object rememberedValue7 = composer17.rememberedValue();
                if (rememberedValue7 == obj3) {
                    rememberedValue7 = new PreviewAction((byte) 14);
                    composer17.updateRememberedValue(rememberedValue7);
                }
                Function0 function04 = (Function0) rememberedValue7;
                Object rememberedValue8 = composer17.rememberedValue();
                if (rememberedValue8 == obj3) {
                    rememberedValue8 = new PreviewAction((byte) 15);
                    composer17.updateRememberedValue(rememberedValue8);
                }
                Function0 function05 = (Function0) rememberedValue8;
                Object rememberedValue9 = composer17.rememberedValue();
                if (rememberedValue9 == obj3) {
                    rememberedValue9 = new PreviewAction((byte) 16);
                    composer17.updateRememberedValue(rememberedValue9);
                }
                // Composes the transport overlay with the first flag true, the long values 63000
                // and 325000, no float value, and the seven callbacks in positions five to eleven,
                // followed by nulls and false. The three trailing ints, 920350134, 6 and 260096,
                // are the same in cases 17 and 21.
                VideoTransportOverlayKt.VideoTransportOverlay(true, 63000L, 325000L, null, function0, function02, function03, function1, function04, function05, (Function0) rememberedValue9, null, false, null, null, null, null, null, composer17, 920350134, 6, 260096);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoTransportOverlayKt composableSingletons$VideoTransportOverlayKt2 = ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                if (!composer18.shouldExecute((intValue18 & 3) != 2, intValue18 & 1)) {
                    composer18.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1383264204, intValue18, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoTransportOverlayKt.lambda$-1383264204.<anonymous> (VideoTransportOverlay.kt:534)");
                }
                // Uses PreviewAction ids 23 to 28 and SingletonAccessFunction id 26. Case 16 uses
                // PreviewAction 29 and 14 to 16, TaggedUnitAction 0 and 1 and
                // SingletonAccessFunction 27, and case 21 uses PreviewAction 17 to 22 and
                // SingletonAccessFunction 25, so no callback object is shared among the three
                // overlay previews.
                Object rememberedValue10 = composer18.rememberedValue();
                Object obj4 = Composer.Companion.getEmpty();
                if (rememberedValue10 == obj4) {
                    rememberedValue10 = new PreviewAction((byte) 23);
                    composer18.updateRememberedValue(rememberedValue10);
                }
                Function0 function06 = (Function0) rememberedValue10;
                Object rememberedValue11 = composer18.rememberedValue();
                if (rememberedValue11 == obj4) {
                    rememberedValue11 = new PreviewAction((byte) 24);
                    composer18.updateRememberedValue(rememberedValue11);
                }
                Function0 function07 = (Function0) rememberedValue11;
                Object rememberedValue12 = composer18.rememberedValue();
                if (rememberedValue12 == obj4) {
                    rememberedValue12 = new PreviewAction((byte) 25);
                    composer18.updateRememberedValue(rememberedValue12);
                }
                Function0 function08 = (Function0) rememberedValue12;
                Object rememberedValue13 = composer18.rememberedValue();
                if (rememberedValue13 == obj4) {
                    rememberedValue13 = new SingletonAccessFunction((byte) 26);
                    composer18.updateRememberedValue(rememberedValue13);
                }
                Function1 function12 = (Function1) rememberedValue13;
                Object rememberedValue14 = composer18.rememberedValue();
                if (rememberedValue14 == obj4) {
                    rememberedValue14 = new PreviewAction((byte) 26);
                    composer18.updateRememberedValue(rememberedValue14);
                }
                Function0 function09 = (Function0) rememberedValue14;
                Object rememberedValue15 = composer18.rememberedValue();
                if (rememberedValue15 == obj4) {
                    rememberedValue15 = new PreviewAction((byte) 27);
                    composer18.updateRememberedValue(rememberedValue15);
                }
                Function0 function010 = (Function0) rememberedValue15;
                Object rememberedValue16 = composer18.rememberedValue();
                if (rememberedValue16 == obj4) {
                    rememberedValue16 = new PreviewAction((byte) 28);
                    composer18.updateRememberedValue(rememberedValue16);
                }
                // Differs from case 16 by a false first flag and Float.valueOf(0.5f) as the fourth
                // argument. The float is boxed because that parameter accepts null, which cases 16
                // and 21 pass.
                VideoTransportOverlayKt.VideoTransportOverlay(false, 63000L, 325000L, Float.valueOf(0.5f), function06, function07, function08, function12, function09, function010, (Function0) rememberedValue16, null, false, null, null, null, null, null, composer18, 920350134, 6, 260096);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoTransportOverlayKt composableSingletons$VideoTransportOverlayKt3 = ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                if (!composer19.shouldExecute((intValue19 & 3) != 2, intValue19 & 1)) {
                    composer19.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(202971441, intValue19, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoTransportOverlayKt.lambda$202971441.<anonymous> (VideoTransportOverlay.kt:586)");
                }
                // Applies the navigation flag pattern of cases 6 to 8 to queueOverlay, using
                // VideoTransportOverlayKt's own _access$previewNavigation. Cases 18 to 20 cover
                // (true, true), (false, true) and (true, false).
                VideoTransportOverlayKt.queueOverlay(VideoTransportOverlayKt._access$previewNavigation(true, true), composer19, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoTransportOverlayKt composableSingletons$VideoTransportOverlayKt4 = ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                if (!composer20.shouldExecute((intValue20 & 3) != 2, intValue20 & 1)) {
                    composer20.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1253477511, intValue20, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoTransportOverlayKt.lambda$-1253477511.<anonymous> (VideoTransportOverlay.kt:595)");
                }
                // First flag false, second true.
                VideoTransportOverlayKt.queueOverlay(VideoTransportOverlayKt._access$previewNavigation(false, true), composer20, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoTransportOverlayKt composableSingletons$VideoTransportOverlayKt5 = ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                if (!composer21.shouldExecute((intValue21 & 3) != 2, intValue21 & 1)) {
                    composer21.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(108098930, intValue21, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoTransportOverlayKt.lambda$108098930.<anonymous> (VideoTransportOverlay.kt:604)");
                }
                // First flag true, second false.
                VideoTransportOverlayKt.queueOverlay(VideoTransportOverlayKt._access$previewNavigation(true, false), composer21, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                ComposableSingletons$VideoTransportOverlayKt composableSingletons$VideoTransportOverlayKt6 = ComposableSingletons$VideoTransportOverlayKt.INSTANCE;
                if (!composer22.shouldExecute((intValue22 & 3) != 2, intValue22 & 1)) {
                    composer22.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-130118272, intValue22, -1, "com.syrino.android.ui.compose.components.attachments.ComposableSingletons$VideoTransportOverlayKt.lambda$-130118272.<anonymous> (VideoTransportOverlay.kt:613)");
                }
                Object rememberedValue17 = composer22.rememberedValue();
                Object obj5 = Composer.Companion.getEmpty();
                if (rememberedValue17 == obj5) {
                    rememberedValue17 = new PreviewAction((byte) 17);
                    composer22.updateRememberedValue(rememberedValue17);
                }
                Function0 function011 = (Function0) rememberedValue17;
                Object rememberedValue18 = composer22.rememberedValue();
                if (rememberedValue18 == obj5) {
                    rememberedValue18 = new PreviewAction((byte) 18);
                    composer22.updateRememberedValue(rememberedValue18);
                }
                Function0 function013 = (Function0) rememberedValue18;
                Object rememberedValue19 = composer22.rememberedValue();
                if (rememberedValue19 == obj5) {
                    rememberedValue19 = new PreviewAction((byte) 19);
                    composer22.updateRememberedValue(rememberedValue19);
                }
                Function0 function014 = (Function0) rememberedValue19;
                Object rememberedValue20 = composer22.rememberedValue();
                if (rememberedValue20 == obj5) {
                    rememberedValue20 = new SingletonAccessFunction((byte) 25);
                    composer22.updateRememberedValue(rememberedValue20);
                }
                Function1 function13 = (Function1) rememberedValue20;
                Object rememberedValue21 = composer22.rememberedValue();
                if (rememberedValue21 == obj5) {
                    rememberedValue21 = new PreviewAction((byte) 20);
                    composer22.updateRememberedValue(rememberedValue21);
                }
                Function0 function015 = (Function0) rememberedValue21;
                Object rememberedValue22 = composer22.rememberedValue();
                if (rememberedValue22 == obj5) {
                    rememberedValue22 = new PreviewAction((byte) 21);
                    composer22.updateRememberedValue(rememberedValue22);
                }
                Function0 function016 = (Function0) rememberedValue22;
                Object rememberedValue23 = composer22.rememberedValue();
                if (rememberedValue23 == obj5) {
                    rememberedValue23 = new PreviewAction((byte) 22);
                    composer22.updateRememberedValue(rememberedValue23);
                }
                // Everything at zero: first flag false, both long values 0 and no float. This sits
                // beside the 63000 and 325000 values used in cases 16 and 17.
                VideoTransportOverlayKt.VideoTransportOverlay(false, 0L, 0L, null, function011, function013, function014, function13, function015, function016, (Function0) rememberedValue23, null, false, null, null, null, null, null, composer22, 920350134, 6, 260096);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                ComposableSingletons$VoiceNoteDraftComponentKt composableSingletons$VoiceNoteDraftComponentKt = ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
                if (!composer23.shouldExecute((intValue23 & 3) != 2, intValue23 & 1)) {
                    composer23.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(251685235, intValue23, -1, "com.syrino.android.features.audio.compose.ComposableSingletons$VoiceNoteDraftComponentKt.lambda$251685235.<anonymous> (VoiceNoteDraftComponent.kt:98)");
                }
                AudioAttachmentState audioAttachmentState = AudioAttachmentState.IDLE;
                // Idle voice note draft. The waveform is the previewWaveform array from
                // VoiceNoteDraftComponentKt, the same array object that the playing and paused
                // variants read.
                float[] fArr = VoiceNoteDraftComponentKt.previewWaveform;
                // Five callbacks are remembered here in a fixed order: the first three go into the
                // attachment model and the last two into the draft model. Keeping that order keeps
                // each slot matched to the same object across recompositions.
                Object rememberedValue24 = composer23.rememberedValue();
                Object obj6 = Composer.Companion.getEmpty();
                if (rememberedValue24 == obj6) {
                    rememberedValue24 = new TaggedUnitAction((byte) 9);
                    composer23.updateRememberedValue(rememberedValue24);
                }
                Function0 function017 = (Function0) rememberedValue24;
                Object rememberedValue25 = composer23.rememberedValue();
                if (rememberedValue25 == obj6) {
                    // The one-argument callback here is PreviewSeekCallback id 0. The processing
                    // variant uses id 1, while the playing and paused variants use
                    // SingletonAccessFunction ids 29 and 28.
                    rememberedValue25 = new PreviewSeekCallback((byte) 0);
                    composer23.updateRememberedValue(rememberedValue25);
                }
                Function1 function14 = (Function1) rememberedValue25;
                Object rememberedValue26 = composer23.rememberedValue();
                if (rememberedValue26 == obj6) {
                    rememberedValue26 = new TaggedUnitAction((byte) 10);
                    composer23.updateRememberedValue(rememberedValue26);
                }
                // Builds the attachment with file name "sample.m4a", 45000 and 0 for the two long
                // fields, the idle state, 0.0f, the waveform and three callbacks, and mask 130580
                // fills the rest. The playing and paused variants pass 83000 with 25000 and 45000
                // and use mask 130576.
                AudioAttachmentModel audioAttachmentModel = new AudioAttachmentModel("sample.m4a", 45000L, 0L, audioAttachmentState, 0.0f, fArr, function017, function14, (Function0) rememberedValue26, null, false, null, null, false, null, null, null, 130580, null);
                Object rememberedValue27 = composer23.rememberedValue();
                if (rememberedValue27 == obj6) {
                    rememberedValue27 = new TaggedUnitAction((byte) 11);
                    composer23.updateRememberedValue(rememberedValue27);
                }
                Function0 function018 = (Function0) rememberedValue27;
                Object rememberedValue28 = composer23.rememberedValue();
                if (rememberedValue28 == obj6) {
                    rememberedValue28 = new TaggedUnitAction((byte) 12);
                    composer23.updateRememberedValue(rememberedValue28);
                }
                Function0 function019 = (Function0) rememberedValue28;
                // Wraps the attachment in a VoiceNoteDraftModel with the last two remembered
                // callbacks and false, where 8 and null are that constructor's default mask and
                // marker. The component itself gets null for its first parameter, with default
                // mask 1.
                VoiceNoteDraftComponentKt.VoiceNoteDraftComponent(null, new VoiceNoteDraftModel(audioAttachmentModel, function018, function019, false, 8, null), composer23, 0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 23:
                // Ids 23 to 25 run the playing, paused and processing voice note variants in
                // separate methods. These take the same arguments and return Unit.INSTANCE like
                // the inline cases.
                return renderVoiceNotePlaying(obj, obj2);
            case 24:
                return renderVoiceNotePaused(obj, obj2);
            case 25:
                return renderVoiceNoteProcessing(obj, obj2);
            case 26:
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                ComposableSingletons$WaitingRoomOverlayComponentKt composableSingletons$WaitingRoomOverlayComponentKt = ComposableSingletons$WaitingRoomOverlayComponentKt.INSTANCE;
                if (!composer24.shouldExecute((intValue24 & 3) != 2, intValue24 & 1)) {
                    composer24.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-708529900, intValue24, -1, "com.syrino.android.features.live.components.ComposableSingletons$WaitingRoomOverlayComponentKt.lambda$-708529900.<anonymous> (WaitingRoomOverlayComponent.kt:85)");
                }
                // Waiting room overlay with the flag true and the text "15:00". Id 27 renders the
                // same overlay with false and an empty string.
                WaitingRoomOverlayComponentKt.WaitingRoomOverlay(null, new WaitingRoomOverlayModel(true, "15:00"), composer24, 0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 27:
                return renderWaitingRoomOverlay(obj, obj2);
            case 28:
                return renderWaitlistShareCard(obj, obj2);
            default:
                // Reached for id 29 and every value outside 0 to 28. It renders the share card
                // from previewModel with all seven arguments null, while id 28 uses
                // previewModelWithDefaults(127).
                Composer composer25 = (Composer) obj;
                int intValue25 = ((Integer) obj2).intValue();
                ComposableSingletons$WaitlistShareCardComponentKt composableSingletons$WaitlistShareCardComponentKt = ComposableSingletons$WaitlistShareCardComponentKt.INSTANCE;
                if (!composer25.shouldExecute((intValue25 & 3) == 2 ? false : z, intValue25 & 1)) {
                    composer25.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-232192717, intValue25, -1, "com.syrino.android.features.chat.compose.ComposableSingletons$WaitlistShareCardComponentKt.lambda$-232192717.<anonymous> (WaitlistShareCardComponent.kt:533)");
                }
                // The heading text is wrapped with MNString.Companion.fromString. The third
                // argument is null, with changed flags 0 and default mask 4, the same as in the id
                // 28 method.
                WaitlistShareCardComponentKt.WaitlistShareCardComponent(WaitlistShareCardComponentKt.previewModel(null, null, null, null, null, null, null), MNString.Companion.fromString("Waitlist ready to share"), null, composer25, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Playing voice note variant. It follows case 22's steps with the PLAYING state, 83000 and
     * 25000 for the two long fields, and SingletonAccessFunction id 29 as the one-argument
     * callback. The check is inverted: the body composes inside the if, and skipToGroupEnd is
     * reached only when shouldExecute returns false.
     */
    private final Object renderVoiceNotePlaying(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        ComposableSingletons$VoiceNoteDraftComponentKt composableSingletons$VoiceNoteDraftComponentKt = ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1663750623, changed, -1, "com.syrino.android.features.audio.compose.ComposableSingletons$VoiceNoteDraftComponentKt.lambda$1663750623.<anonymous> (VoiceNoteDraftComponent.kt:120)");
            }
            AudioAttachmentState audioAttachmentState = AudioAttachmentState.PLAYING;
            float[] fArr = VoiceNoteDraftComponentKt.previewWaveform;
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = new TaggedUnitAction((byte) 5);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new SingletonAccessFunction((byte) 29);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new TaggedUnitAction((byte) 6);
                composer.updateRememberedValue(rememberedValue3);
            }
            AudioAttachmentModel audioAttachmentModel = new AudioAttachmentModel("sample.m4a", 83000L, 25000L, audioAttachmentState, 0.0f, fArr, function0, function1, (Function0) rememberedValue3, null, false, null, null, false, null, null, null, 130576, null);
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == empty) {
                rememberedValue4 = new TaggedUnitAction((byte) 7);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 function02 = (Function0) rememberedValue4;
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == empty) {
                rememberedValue5 = new TaggedUnitAction((byte) 8);
                composer.updateRememberedValue(rememberedValue5);
            }
            VoiceNoteDraftComponentKt.VoiceNoteDraftComponent(null, new VoiceNoteDraftModel(audioAttachmentModel, function02, (Function0) rememberedValue5, false, 8, null), composer, 0, 1);
            // The early return inside the trace block and the return after it yield the same
            // Unit.INSTANCE, so the trace state decides only whether traceEventEnd runs.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * Paused variant: PAUSED state, 83000 and 45000 for the long fields, TaggedUnitAction ids 17,
     * 2, 3 and 4, and SingletonAccessFunction id 28. Otherwise it matches the playing variant line
     * for line, so a structural change belongs in all three voice note methods and in case 22.
     */
    private final Object renderVoiceNotePaused(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        ComposableSingletons$VoiceNoteDraftComponentKt composableSingletons$VoiceNoteDraftComponentKt = ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1381446247, changed, -1, "com.syrino.android.features.audio.compose.ComposableSingletons$VoiceNoteDraftComponentKt.lambda$-1381446247.<anonymous> (VoiceNoteDraftComponent.kt:143)");
            }
            AudioAttachmentState audioAttachmentState = AudioAttachmentState.PAUSED;
            float[] fArr = VoiceNoteDraftComponentKt.previewWaveform;
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = new TaggedUnitAction((byte) 17);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new SingletonAccessFunction((byte) 28);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new TaggedUnitAction((byte) 2);
                composer.updateRememberedValue(rememberedValue3);
            }
            AudioAttachmentModel audioAttachmentModel = new AudioAttachmentModel("sample.m4a", 83000L, 45000L, audioAttachmentState, 0.0f, fArr, function0, function1, (Function0) rememberedValue3, null, false, null, null, false, null, null, null, 130576, null);
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == empty) {
                rememberedValue4 = new TaggedUnitAction((byte) 3);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 function02 = (Function0) rememberedValue4;
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == empty) {
                rememberedValue5 = new TaggedUnitAction((byte) 4);
                composer.updateRememberedValue(rememberedValue5);
            }
            VoiceNoteDraftComponentKt.VoiceNoteDraftComponent(null, new VoiceNoteDraftModel(audioAttachmentModel, function02, (Function0) rememberedValue5, false, 8, null), composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * Processing variant: PROCESSING state, both long fields 0, null in place of previewWaveform,
     * and mask 130612. It uses TaggedUnitAction ids 13 to 16 and PreviewSeekCallback id 1 as the
     * one-argument callback.
     */
    private final Object renderVoiceNoteProcessing(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        ComposableSingletons$VoiceNoteDraftComponentKt composableSingletons$VoiceNoteDraftComponentKt = ComposableSingletons$VoiceNoteDraftComponentKt.INSTANCE;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(839386260, changed, -1, "com.syrino.android.features.audio.compose.ComposableSingletons$VoiceNoteDraftComponentKt.lambda$839386260.<anonymous> (VoiceNoteDraftComponent.kt:166)");
            }
            AudioAttachmentState audioAttachmentState = AudioAttachmentState.PROCESSING;
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = new TaggedUnitAction((byte) 13);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new PreviewSeekCallback((byte) 1);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new TaggedUnitAction((byte) 14);
                composer.updateRememberedValue(rememberedValue3);
            }
            AudioAttachmentModel audioAttachmentModel = new AudioAttachmentModel("sample.m4a", 0L, 0L, audioAttachmentState, 0.0f, null, function0, function1, (Function0) rememberedValue3, null, false, null, null, false, null, null, null, 130612, null);
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == empty) {
                rememberedValue4 = new TaggedUnitAction((byte) 15);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 function02 = (Function0) rememberedValue4;
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == empty) {
                rememberedValue5 = new TaggedUnitAction((byte) 16);
                composer.updateRememberedValue(rememberedValue5);
            }
            VoiceNoteDraftComponentKt.VoiceNoteDraftComponent(null, new VoiceNoteDraftModel(audioAttachmentModel, function02, (Function0) rememberedValue5, false, 8, null), composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * Waiting room overlay with the flag false and an empty string, the counterpart of case 26.
     * The model is not remembered, so a new WaitingRoomOverlayModel is created on every
     * composition that passes the shouldExecute check.
     */
    private final Object renderWaitingRoomOverlay(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        ComposableSingletons$WaitingRoomOverlayComponentKt composableSingletons$WaitingRoomOverlayComponentKt = ComposableSingletons$WaitingRoomOverlayComponentKt.INSTANCE;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1722697734, changed, -1, "com.syrino.android.features.live.components.ComposableSingletons$WaitingRoomOverlayComponentKt.lambda$1722697734.<anonymous> (WaitingRoomOverlayComponent.kt:98)");
            }
            WaitingRoomOverlayComponentKt.WaitingRoomOverlay(null, new WaitingRoomOverlayModel(false, ""), composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * Share card built from previewModelWithDefaults(127), paired with the default branch in
     * invoke, which uses previewModel with seven null arguments. Both pass the same heading text,
     * a null third argument, changed flags 0 and default mask 4.
     */
    private final Object renderWaitlistShareCard(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        ComposableSingletons$WaitlistShareCardComponentKt composableSingletons$WaitlistShareCardComponentKt = ComposableSingletons$WaitlistShareCardComponentKt.INSTANCE;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1907476682, changed, -1, "com.syrino.android.features.chat.compose.ComposableSingletons$WaitlistShareCardComponentKt.lambda$1907476682.<anonymous> (WaitlistShareCardComponent.kt:520)");
            }
            WaitlistShareCardComponentKt.WaitlistShareCardComponent(WaitlistShareCardComponentKt.previewModelWithDefaults(127), MNString.Companion.fromString("Waitlist ready to share"), null, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
