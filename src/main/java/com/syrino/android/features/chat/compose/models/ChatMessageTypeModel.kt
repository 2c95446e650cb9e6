/*
 * Defines the message variants the chat UI can render and converts a ChatMessageData into one of
 * them. The conversion checks in a fixed order: a non-empty chat card, then a non-empty artifact,
 * then the system-message flag, and only then the message type. Variants that carry text get their
 * HTML through HtmlUtil.replaceNewlineWithBreak, and the caller's link callback is passed on to
 * the text and image variants. Audio messages are built from the optional audio asset, with a
 * fallback for each field.
 */
package com.syrino.android.features.chat.compose.models

import com.syrino.android.data.constants.ChatMessageType
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.SystemEventKind
import com.syrino.android.features.cohost.data.CohostArtifact
import com.syrino.android.features.cohost.data.CohostCard
import com.syrino.android.features.media.attachments.BaseAttachment
import com.syrino.android.features.media.attachments.unknown.UnknownAttachment
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.models.utils.HtmlUtil

/**
 * Being sealed, a when over this type can cover every variant without an else branch.
 */
sealed class ChatMessageTypeModel {

    data class TextMessage(
        val htmlText: String,
        val onLinkClicked: ((LinkInfo) -> Unit)?,
    ) : ChatMessageTypeModel()

    data class EmbeddedLinkMessage(
        val attachment: BaseAttachment
    ) : ChatMessageTypeModel()

    data class EmojiMessage(
        val emoji: String
    ) : ChatMessageTypeModel()

    /**
     * The defaults allow an image with no caption and no link handling.
     */
    data class ImageMessage(
        val imageUrl: String,
        val htmlText: String = "",
        val onLinkClicked: ((LinkInfo) -> Unit)? = null
    ) : ChatMessageTypeModel()

    data class FileMessage(
        val fileName: String,
        val link: String
    ) : ChatMessageTypeModel()

    data class UnknownMessage(
        val attachment: BaseAttachment
    ) : ChatMessageTypeModel()

    /**
     * kind is nullable and receives systemEventKindEnum unchanged.
     */
    data class SystemMessage(
        val htmlText: String,
        val kind: SystemEventKind?,
    ) : ChatMessageTypeModel()

    /**
     * A chat message carrying a cohost card.
     */
    data class CohostCardMessage(
        val card: CohostCard,
    ) : ChatMessageTypeModel()

    /**
     * A chat message carrying a cohost artifact.
     */
    data class CohostArtifactMessage(
        val artifact: CohostArtifact,
    ) : ChatMessageTypeModel()

    /**
     * A voice note chat message with its audio URL, duration, optional waveform
     * and optional transcript.
     */
    data class AudioMessage(
        val messageId: String,
        val audioUrl: String,
        val durationMs: Long,
        val waveformData: FloatArray? = null,
        val transcriptText: String? = null,
        val senderFirstName: String = "",
    ) : ChatMessageTypeModel()

    /**
     * The converter is an extension declared inside the companion, so callers need it in scope,
     * for example through an import of the companion member.
     */
    companion object {
        /**
         * Converts a ChatMessageData to a ChatMessageTypeModel.
         *
         * @param onLinkClicked Callback when a link in text is clicked
         */
        fun ChatMessageData.toChatMessageTypeModel(
            onLinkClicked: ((LinkInfo) -> Unit)? = null
        ): ChatMessageTypeModel? {
            // Cohost cards and artifacts take precedence over the regular
            // message type switch.
            chatCard?.takeIf { it.isNotEmpty() }?.let { raw ->
                return CohostCardMessage(card = CohostCard(raw))
            }
            // An artifact is only considered when there is no non-empty chat card, so a message
            // carrying both becomes a CohostCardMessage.
            artifact?.takeIf { it.isNotEmpty() }?.let { raw ->
                return CohostArtifactMessage(artifact = CohostArtifact(raw))
            }

            // Check isSystemMessage before the type switch - this ensures system messages with
            // any type (IMAGE, EMOJI, etc.) are still rendered as system messages
            if (isSystemMessage) {
                // A flagged message becomes a system message whatever its type, and its kind is
                // passed through even when null.
                return SystemMessage(
                    HtmlUtil.replaceNewlineWithBreak(htmlText),
                    systemEventKindEnum
                )
            }
            return when (type) {
                // A missing type gives an unknown placeholder rather than null.
                null -> UnknownMessage(UnknownAttachment.create())

                ChatMessageType.TEXT -> {
                    TextMessage(
                        htmlText = HtmlUtil.replaceNewlineWithBreak(htmlText),
                        onLinkClicked = onLinkClicked
                    )
                }

                ChatMessageType.LINK -> {
                    // In the text fallback a null callback is swapped for a no-op lambda, so this
                    // TextMessage never has a null onLinkClicked, unlike the TEXT branch.
                    if (hasEmbeddedLink) {
                        EmbeddedLinkMessage(embeddedLink.toAttachment())
                    } else {
                        // Without an embedded link, a link message is shown as text
                        TextMessage(
                            htmlText = HtmlUtil.replaceNewlineWithBreak(htmlText),
                            onLinkClicked = onLinkClicked ?: {}
                        )
                    }
                }

                // The emoji is taken raw from htmlText, with no newline conversion.
                ChatMessageType.EMOJI -> EmojiMessage(
                    emoji = htmlText
                )

                // Both image types share one variant, and the URL shown is thumbnailUrl.
                ChatMessageType.IMAGE, ChatMessageType.IMAGE_TEXT -> ImageMessage(
                    imageUrl = thumbnailUrl,
                    htmlText = HtmlUtil.replaceNewlineWithBreak(htmlText),
                    onLinkClicked = onLinkClicked
                )

                ChatMessageType.FILE -> {
                    FileMessage(
                        fileName = fileName,
                        link = link
                    )
                }

                // SYSTEM only reaches this branch when isSystemMessage is false, and it then
                // renders as unknown, the same as video.
                ChatMessageType.VIDEO, ChatMessageType.SYSTEM -> UnknownMessage(UnknownAttachment.create())

                ChatMessageType.AUDIO -> {
                    // Prefer a non-blank audio asset URL; fall back to the message link.
                    val resolvedAudioUrl = audioAsset?.assetUrl?.takeIf { it.isNotBlank() }
                        ?: link
                    // Seconds become whole milliseconds, truncated: 2.5 gives 2500 and 1.2345
                    // gives 1234. A missing, zero or negative duration gives 0.
                    val resolvedDurationMs = audioAsset?.durationSeconds
                        ?.takeIf { it > 0 }
                        ?.let { (it * 1000f).toLong() }
                        ?: 0L
                    // The waveform is capped at 1000 samples.
                    val resolvedWaveform = audioAsset?.waveform
                        ?.takeIf { it.isNotEmpty() }
                        ?.take(1000)
                        ?.toFloatArray()
                    // A blank transcript is treated as missing and becomes null.
                    val resolvedTranscript = audioAsset?.transcript?.text?.takeIf { it.isNotBlank() }
                    // When the first name is blank the last name is used, and it may itself be
                    // blank.
                    val senderFirstName = user.firstName.takeIf { it.isNotBlank() }
                        ?: user.lastName

                    // The message id is stored as a string made from id.
                    AudioMessage(
                        messageId = id.toString(),
                        audioUrl = resolvedAudioUrl,
                        durationMs = resolvedDurationMs,
                        waveformData = resolvedWaveform,
                        transcriptText = resolvedTranscript,
                        senderFirstName = senderFirstName,
                    )
                }
            }
        }
    }
}
