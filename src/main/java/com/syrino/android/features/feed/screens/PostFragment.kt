/*
 * Composes a new post for one space, starting from the draft stored under draftKey. Title, text
 * and an optional upload session are held as Compose state that Screen reads. Text edits go
 * through onTextChanged, so both that state and composerModel see every change, and picked
 * suggestions are spliced in by composerModel.complete. Attaching a photo uploads it at once and
 * keeps only its session id. submit sends the title, text and that id to
 * NetworkPresenter.createPost; on success it discards the draft, notifies Feed, pops this screen
 * and may open the new post.
 */
package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.composer.components.suggestions.Suggestion
import com.syrino.android.features.composer.viewmodels.SuggestionsTrayViewModel
import com.syrino.android.features.content.composer.component.AttachmentFabMenu
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.features.media.universal.UniversalUpload
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch
import unnamed.MentionsHashtagsToggleHandler
import unnamed.PostFragmentArgLambda
import unnamed.TypedCallbackAction

/**
 * The composer of a new post in space [ARG_SPACE_ID]: its title and text, with a tray that
 * suggests members after "@" and hashtags after "#". The draft is kept under its key until sent;
 * once posted the composer closes and, when asked to, opens the new post.
 */
class PostFragment : MBFragment() {

    /**
     * Falls back to -1 when the argument is missing, so a fragment built without create asks for
     * space -1.
     */
    private val spaceId: Long get() = getArgumentSafe(ARG_SPACE_ID, -1L)
    /**
     * Both values come from PostFragmentArgLambda, with index 0 and 3, and are produced anew on
     * every access; each cast throws ClassCastException if the result has another type.
     */
    private val draftKey: String get() = PostFragmentArgLambda(this, 0).invoke() as String
    private val navigateAfterCreation: Boolean get() = PostFragmentArgLambda(this, 3).invoke() as Boolean

    /** Where the text field's top is on screen; the suggestions tray shows above it. */
    @JvmField
    val composerOffsetState: MutableState<Long> = mutableStateOf(0L)
    /**
     * Updated by the text field's onGloballyPositioned on each layout and handed out by
     * getComposerOffset.
     */
    private var composerTop by mutableLongStateOf(0L)

    /**
     * Created in onCreateView with the active network id; SuggestionsTray draws nothing while this
     * is null.
     */
    @JvmField
    var suggestionsTrayViewModel: SuggestionsTrayViewModel? = null

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException; the private setter keeps other code from replacing it.
     */
    lateinit var composerModel: ComposerComponentModel
        private set
    /**
     * The text fields read and write these; onCreateView seeds them from the draft's content and
     * title.
     */
    private var text by mutableStateOf("")
    private var title by mutableStateOf("")
    /** The upload session of the attached photo, once its file is stored. */
    private var uploadSessionId by mutableStateOf<String?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so a view rebuilt after a back-stack return reloads title
        // and text from the stored draft and overwrites what these fields held.
        val draft = DraftQuickPost.forKey(draftKey)
        suggestionsTrayViewModel = SuggestionsTrayViewModel(AppSession.getActiveNetworkId())
        // Both handlers are cast to MNConsumer<Boolean>; index 0 goes to mentions and index 1 to
        // hashtags.
        @Suppress("UNCHECKED_CAST")
        composerModel = ComposerComponentModel(draft).also { model ->
            model.onToggleMentions = MentionsHashtagsToggleHandler(model, this, 0) as MNConsumer<Boolean>
            model.onToggleHashtags = MentionsHashtagsToggleHandler(model, this, 1) as MNConsumer<Boolean>
        }
        title = draft.title
        text = draft.content
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle,
            // that is, the fragment view's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MNTheme { Screen() } }
        }
    }

    /** The top of the text field, in pixels from the top of the screen's content. */
    fun getComposerOffset(): Long = composerTop

    /** The composer's close button: leaves, keeping the draft for next time. */
    fun onCallbackInvoked() {
        // The tray is hidden before leaving so its suggestions do not stay up; the draft is not
        // discarded.
        suggestionsTrayViewModel?.hide()
        parentFragmentManager.popBackStack()
    }

    private fun onTextChanged(value: String) {
        text = value
        // The model receives every change, including text replaced by onSuggestion, so it sees the
        // same text as the field.
        composerModel.onTextChanged(value)
    }

    private fun onSuggestion(suggestion: Suggestion) {
        // A hashtag named kotlin becomes "#kotlin", and a mention becomes "@" plus the member's
        // full name, although the tray lists mentions without the "@".
        val insert = when (suggestion) {
            is Suggestion.Mention -> "@" + suggestion.fullName
            is Suggestion.Hashtag -> "#" + suggestion.name
        }
        // complete returns the whole new text, which then takes the same path as typed input.
        onTextChanged(composerModel.complete(insert))
    }

    /** The attachment menu's photo item: the picked image is uploaded and goes with the post. */
    private fun attachPhoto() {
        // The consumer ignores every attachment type except PHOTO.
        TypedCallbackAction(null, MNConsumer { type ->
            if (type != AttachmentFabMenu.AttachmentType.PHOTO) return@MNConsumer
            DialogUtil.showImageChooserDialog(MNConsumer { picked: MNOptional<*> ->
                val file = picked.value as LocalFileInfo? ?: return@MNConsumer
                LoadingDialog.showDark()
                // The upload runs in lifecycleScope, so it is cancelled when the fragment's
                // lifecycle is destroyed.
                lifecycleScope.launch {
                    val uploaded = try {
                        UniversalUpload.upload(this@PostFragment, file, MNConsumer { DialogUtil.showError(it) })
                    } finally {
                        LoadingDialog.close()
                    }
                    // A null result leaves any earlier session in place; errors reach the user
                    // through the consumer passed to upload.
                    if (uploaded != null) uploadSessionId = uploaded
                }
            })
        }, 0).run()
    }

    private fun submit() {
        // Nothing is sent only when both fields are blank; a title alone or a text alone is enough
        // to post.
        if (title.isBlank() && text.isBlank()) return
        LoadingDialog.showDark()
        // uploadSessionId is null here when no photo was attached.
        NetworkPresenter.createPost(this, spaceId, title, text, uploadSessionId, { post ->
            LoadingDialog.close()
            // Order on success: the draft is discarded, Feed is told about the space's new post,
            // the composer pops, and only after that does the detail screen open when
            // navigateAfterCreation is set.
            DraftQuickPost.discard(draftKey)
            Feed.postCreated(spaceId)
            parentFragmentManager.popBackStack()
            if (navigateAfterCreation) PostDetailFragment.create(post.id).show()
        }, { error ->
            LoadingDialog.close()
            // On failure the fields and the draft stay as they were, so sending can be tried
            // again.
            DialogUtil.showError(error)
        })
    }

    @Composable
    private fun Screen() {
        Box(Modifier.fillMaxSize().background(MNTheme.colors.surface)) {
            Column(Modifier.padding(MNTheme.spaces.spacing200)) {
                Row(Modifier.fillMaxWidth()) {
                    TextComponent(
                        model = TextModel(text = "✕".toMNString()),
                        style = MNTheme.typography.headingSmall,
                        modifier = Modifier.testTag(CLOSE_TAG),
                        onClick = { PostFragmentArgLambda(this@PostFragment, 1).invoke() },
                    )
                    Spacer(Modifier.weight(1f))
                    TextComponent(
                        model = TextModel(text = stringResource(if (uploadSessionId == null) R.string.composer_attach_photo else R.string.composer_photo_attached).toMNString()),
                        style = MNTheme.typography.labelMedium,
                        modifier = Modifier.padding(end = MNTheme.spaces.spacing200).testTag(ATTACH_TAG),
                        onClick = ::attachPhoto,
                    )
                    TextComponent(
                        model = TextModel(text = stringResource(R.string.post_comment_send).toMNString(), textColor = MNTheme.colors.theme),
                        style = MNTheme.typography.labelMedium,
                        modifier = Modifier.testTag(POST_TAG),
                        onClick = ::submit,
                    )
                }
                OutlinedTextField(
                    value = title,
                    onValueChange = { title = it; composerModel.draftPost.title = it },
                    placeholder = { Text(stringResource(R.string.composer_title_hint)) },
                    modifier = Modifier.fillMaxWidth().testTag(TITLE_TAG),
                )
                OutlinedTextField(
                    value = text,
                    onValueChange = ::onTextChanged,
                    placeholder = { Text(stringResource(R.string.composer_text_hint)) },
                    modifier = Modifier.fillMaxWidth().padding(top = MNTheme.spaces.spacing800).testTag(TEXT_TAG)
                        .onGloballyPositioned { composerTop = it.positionInRoot().y.toLong() },
                )
            }
            // Drawn last inside the Box, so the tray overlays the column instead of pushing it
            // down.
            SuggestionsTray()
        }
    }

    /** The suggestions, drawn just above the text field. */
    @Composable
    private fun SuggestionsTray() {
        val tray = suggestionsTrayViewModel ?: return
        val suggestions by tray.suggestions.collectAsState()
        // While the list is empty no tray is laid out at all.
        if (suggestions.isEmpty()) return
        val top by composerOffsetState
        Column(
            Modifier.fillMaxWidth().testTag(TRAY_TAG)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Places the tray so that its bottom meets top: with top 600 and a tray 200
                    // pixels tall it goes at y 400, and coerceAtLeast(0) keeps a tray taller than
                    // top from starting above the box.
                    layout(placeable.width, placeable.height) { placeable.place(0, (top.toInt() - placeable.height).coerceAtLeast(0)) }
                }
                .background(MNTheme.colors.background),
        ) {
            suggestions.forEach { suggestion ->
                TextComponent(
                    model = TextModel(text = when (suggestion) {
                        is Suggestion.Mention -> suggestion.fullName
                        is Suggestion.Hashtag -> "#" + suggestion.name
                    }.toMNString()),
                    style = MNTheme.typography.body,
                    modifier = Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing100),
                    onClick = { onSuggestion(suggestion) },
                )
            }
        }
    }

    companion object {
        private const val ARG_SPACE_ID = "space_id"
        const val CLOSE_TAG = "composer_close"
        const val POST_TAG = "composer_post"
        const val TITLE_TAG = "composer_title"
        const val TEXT_TAG = "composer_text"
        const val TRAY_TAG = "composer_suggestions"
        const val ATTACH_TAG = "composer_attach_photo"

        /** The composer of a post in space [spaceId], keeping its draft per space. */
        @JvmStatic
        fun create(spaceId: Long, navigateAfterCreation: Boolean): PostFragment = PostFragment().apply {
            // Space 42 gets the key "space_42", so every composer opened for that space starts
            // from the same draft.
            arguments = bundleOf(
                ARG_SPACE_ID to spaceId,
                "draft_repository_key" to "space_$spaceId",
                "navigate_after_creation" to navigateAfterCreation,
            )
        }
    }
}
