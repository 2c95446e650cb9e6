/*
 * Shows one post by the id in its arguments and lets the user react to it, comment on it and act
 * on it. onCreateView builds the comment thread model and the composer bar, then stacks a
 * ComposeView list above the bar. onViewCreated loads the post, the first comment page and the
 * user's comment reactions, and watches Feed.removedCards. The post, the error flag and the
 * reacted set are Compose state, so the network callbacks that replace them redraw the list.
 * Because thread is lateinit, onCreateView must run before load or any scroll call.
 */
package com.syrino.android.features.feed.screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.analytics.AnalyticsContext
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.BlacklistTypes
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.data.constants.MoreMenuAction
import com.syrino.android.data.constants.TargetableType
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.content.shared.AttributionModel
import com.syrino.android.features.content.shared.AttributionRow
import com.syrino.android.features.content.shared.ComposerBarComponent
import com.syrino.android.features.content.shared.ComposerBarModel
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.detail.comments.models.CommentThreadPageableModel
import com.syrino.android.features.feed.compose.cards.components.articlebody.BodyMediaContext
import com.syrino.android.features.feed.compose.cards.components.articlebody.canDownloadBodyVideoByRole
import com.syrino.android.features.feed.compose.screens.shared.ArticleBody
import com.syrino.android.features.feed.compose.screens.shared.FeedErrorState
import com.syrino.android.features.feed.compose.screens.shared.LoadingState
import com.syrino.android.features.feed.models.CardRemovalReason
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.features.media.universal.UniversalUpload
import com.syrino.android.features.reactions.data.UserReactionsRepository
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer050
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer100
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.ViewImageGalleryDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ArticleHeroImageRenderer
import unnamed.ClickActionHandler
import unnamed.CommentFocusRunnable
import unnamed.PostBlacklistAction
import unnamed.PostCardAction
import unnamed.PostDetailActionListener
import unnamed.RequestResultHandler
import unnamed.TypedCallbackAction

/**
 * A post's screen: the post (an article with its hero image and HTML body) with its reactions, its comments (the latest first, earlier ones on
 * request), the more menu (hide, mute, report) and the composer bar that adds a comment.
 */
class PostDetailFragment : MBFragment() {

    /**
     * Read from the arguments that create sets; -1 when missing, and that value is then sent as
     * the post id in every request.
     */
    private val postId: Long get() = getArgumentSafe(ARG_POST_ID, -1L)

    /**
     * Null until getPostDetails answers, and Screen shows the loading state until then. Each later
     * reply, after a reaction or a new comment, replaces it whole.
     */
    private var post by mutableStateOf<FeedData?>(null)
    /**
     * Set by a failed post load and cleared at the start of each load; in Screen it wins over a
     * loaded post.
     */
    private var hasError by mutableStateOf(false)
    /** The comments the signed-in user reacted to. */
    private var reactedComments by mutableStateOf<Set<Long>>(emptySet())
    /**
     * Held by the fragment, not remembered in composition, so scrollToComment can drive it from
     * outside the Compose tree.
     */
    private val listState = LazyListState()
    /** The list's composition scope: scrolling animates on its frame clock. */
    private var listScope: CoroutineScope? = null
    /**
     * Made in onCreateView with the fragment's lifecycleScope. load, the scroll methods and Screen
     * all read it, so none of them may run earlier.
     */
    private lateinit var thread: CommentThreadPageableModel

    /**
     * Readable from outside the class; set only in onCreateView.
     */
    lateinit var composerBar: ComposerBarComponent
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        thread = CommentThreadPageableModel(postId, lifecycleScope)
        // The bar's send callback goes to sendComment. The file and GIF taps each get a
        // PostDetailActionListener built with this fragment, with 0 and 1 as they stand.
        composerBar = ComposerBarComponent(ComposerBarModel { model -> sendComment(model) }.apply {
            analyticsContext = AnalyticsContext(SCREEN_NAME)
            onFileClick = PostDetailActionListener(this@PostDetailFragment, 0)
            onGifClick = PostDetailActionListener(this@PostDetailFragment, 1)
        })
        val list = ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the ComposeView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MNTheme { Screen() } }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the list all the height the composer bar, added after
            // it, leaves over, so the bar stays at the bottom.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(composerBar.createView(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        load()
        // A deleted post's screen closes.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a PostDeleted removal of this same post closes the screen; blacklist removals
            // and other posts are ignored here. Collection ends with the view's lifecycle.
            Feed.removedCards.collect { if (it.postId == postId && it.reason == CardRemovalReason.PostDeleted) parentFragmentManager.popBackStack() }
        }
    }

    /**
     * Starts three independent requests. Post details go into post, or set hasError. The PREVIOUS
     * page of comments goes into thread. The user's COMMENT reactions for this post go into
     * reactedComments, and a failed fetch keeps the current set.
     */
    private fun load() {
        // Cleared first so a retry leaves the error view; while post is still null, the loading
        // state shows until the reply arrives.
        hasError = false
        NetworkPresenter.getPostDetails(this, postId, { post = it }, { hasError = true })
        thread.load(CommentThreadPageableModel.PREVIOUS)
        viewLifecycleOwner.lifecycleScope.launch {
            val reacted = UserReactionsRepository.fetchCurrentUserReactions(TargetableType.COMMENT, postId)
            if (reacted is SimpleResult.Success) reactedComments = reacted.data
        }
    }

    /** Takes the result of the activity this screen starts next for a result (the composer bar's file chooser). */
    var activityResultHandler: RequestResultHandler? = null

    @Deprecated("Results of activities started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The handler gets the first look. When it is null or returns anything but true, the
        // result goes on to the fragment's default handling.
        if (activityResultHandler?.handle(requestCode, resultCode, data) != true) @Suppress("DEPRECATION") super.onActivityResult(requestCode, resultCode, data)
    }

    /** Runs [action] after [delayMillis] while the screen still shows. */
    fun runWithDelay(delayMillis: Long, action: Runnable) {
        // The view is checked again when the delay ends, so an action posted before the view was
        // destroyed doesn't run afterwards. With no view now, nothing is posted.
        view?.postDelayed({ if (view != null) action.run() }, delayMillis)
    }

    /** Scrolls the list to comment [commentId], when it is loaded. */
    fun scrollToComment(commentId: Long) {
        // Searches only the comments already loaded; an id that isn't loaded yet returns without
        // scrolling.
        val index = thread.comments.value.indexOfFirst { it.id == commentId }
        if (index < 0) return
        // The list item index is the comment's index plus COMMENTS_FIRST_ITEM, so the third
        // comment (index 2) is item 4. Nothing happens before Screen has composed and set
        // listScope.
        listScope?.launch { listState.animateScrollToItem(index + COMMENTS_FIRST_ITEM) }
    }

    /** Scrolls the list to its first comment. */
    fun selectCommentAtTopOfList() {
        // With no comments loaded, nothing happens.
        thread.comments.value.firstOrNull()?.let { scrollToComment(it.id) }
    }

    /** Sends the bar's comment with its attachment: a GIF's URL, or a picked file once uploaded. */
    private fun sendComment(model: ComposerBarModel) = viewLifecycleOwner.lifecycleScope.launch {
        val draft = model.draft
        // A String is sent as a GIF URL. A LocalFileInfo is uploaded first and sent by its upload
        // session id, with the captions flag as text; if the upload yields null, the bar goes idle
        // and no comment is sent. Anything else, null included, sends no attachment.
        val attachment = when (val picked = draft.attachment) {
            is String -> mapOf("gif_url" to picked)
            is LocalFileInfo -> UniversalUpload.upload(this@PostDetailFragment, picked, MNConsumer { DialogUtil.showError(it) })
                ?.let { mapOf("upload_session_id" to it, "captions_enabled" to draft.captionsEnabled.toString()) }
                ?: return@launch model.markIdle()
            else -> emptyMap()
        }
        // On success the bar is idled and cleared, the new comment is put into the thread, the
        // post is fetched again so the header's counts change, and the list scrolls to the
        // comment. On error only the bar is idled, so the typed text stays for another try.
        NetworkPresenter.addPostComment(this@PostDetailFragment, postId, model.text, attachment, { comment ->
            model.markIdle()
            composerBar.clear()
            thread.put(comment)
            NetworkPresenter.getPostDetails(this@PostDetailFragment, postId, { post = it }, { })
            scrollToComment(comment.id)
        }, { error ->
            model.markIdle()
            DialogUtil.showError(error)
        })
    }

    private fun togglePostReaction(data: FeedData) {
        // Sends the opposite of the post's current userReacted and replaces post with the server's
        // reply, which redraws the header's count and colour.
        NetworkPresenter.reactToPost(this, data.id, !data.userReacted, { post = it }, { DialogUtil.showError(it) })
    }

    private fun toggleCommentReaction(comment: CommentData) {
        // Add or remove is decided from reactedComments, not from the comment data. The reply's id
        // is then added to or removed from the set, and the updated comment replaces the old one
        // in the thread.
        val add = comment.id !in reactedComments
        NetworkPresenter.reactToComment(this, comment.id, add, { updated ->
            reactedComments = if (add) reactedComments + updated.id else reactedComments - updated.id
            thread.put(updated)
        }, { DialogUtil.showError(it) })
    }

    private fun showMoreMenu() {
        // Without a loaded post, the menu doesn't open.
        val data = post ?: return
        SmallDialog {
            // The author's own post can be deleted, after the dialog that asks (PostCardAction kind 1).
            if (data.creator.id == AppSession.getUserId(AppSession.getActiveNetworkId())) {
                TextComponent(
                    model = TextModel(text = stringResource(R.string.post_more_delete).toMNString()),
                    style = MNTheme.typography.body,
                    modifier = Modifier.fillMaxWidth().padding(vertical = MNTheme.spaces.spacing100).testTag(DELETE_TAG),
                    onClick = {
                        dismissSelf()
                        PostCardAction(PostCard(data), 1).run()
                    },
                )
            }
            // HIDE, MUTE and REPORT each get a row tagged post_more_ plus the type's value; a tap
            // dismisses the dialog before blacklisting.
            MORE_MENU.forEach { (type, label) ->
                TextComponent(
                    model = TextModel(text = stringResource(label).toMNString()),
                    style = MNTheme.typography.body,
                    modifier = Modifier.fillMaxWidth().padding(vertical = MNTheme.spaces.spacing100).testTag("post_more_${type.value}"),
                    onClick = {
                        dismissSelf()
                        blacklist(type)
                    },
                )
            }
        }.show()
    }

    /** Hides, mutes or reports the post; a hidden or reported post leaves its feed and this screen closes. */
    private fun blacklist(type: BlacklistTypes) {
        // The dialog opens before the request; on error it is closed here before the error shows.
        LoadingDialog.showDark()
        NetworkPresenter.blacklistPost(this, postId, type.value, {
            // Closes the loading dialog, records the post's new state, then hands the menu's result on.
            TypedCallbackAction(PostBlacklistAction(type, postId, User.current(), RxUtil.getEmptyAction()), { result ->
                if ((result as MoreMenuResult).action != MoreMenuAction.POST_BLACKLIST_TOGGLE) return@TypedCallbackAction
                // Only a POST_BLACKLIST_TOGGLE result acts. A mute shows a toast and keeps the
                // screen; a hide or report pops this screen off the back stack.
                if (type == BlacklistTypes.MUTE) ToastUtil.showNeutral(R.string.post_muted) else parentFragmentManager.popBackStack()
            }, MORE_MENU_RESULT).run()
        }, { error ->
            LoadingDialog.close()
            DialogUtil.showError(error)
        })
    }

    @Composable
    private fun Screen() {
        // Each composition stores the remembered scope in listScope, which scrollToComment
        // launches on.
        listScope = rememberCoroutineScope()
        val data = post
        // The error state comes first, then a null post shows loading. Comments are collected only
        // once the post is there.
        when {
            hasError -> FeedErrorState(onRetry = ::load, testTag = ERROR_TAG)
            data == null -> LoadingState(testTag = LOADING_TAG)
            else -> {
                val comments by thread.comments.collectAsState()
                val hasEarlier by thread.hasPreviousPage.collectAsState()
                // One PostCard per loaded post, shared by the header's attribution and every
                // comment row.
                val card = remember(data) { PostCard(data) }
                LazyColumn(Modifier.fillMaxSize().background(MNTheme.colors.surface).testTag(LIST_TAG), state = listState) {
                    // Item 0 is the header and item 1 the earlier-comments slot, present even when
                    // empty, which keeps COMMENTS_FIRST_ITEM at 2.
                    item { PostHeader(data, card) }
                    item {
                        // The link shows only while the thread reports an earlier page and at
                        // least one comment is loaded; its tap loads the PREVIOUS page.
                        if (hasEarlier && comments.isNotEmpty()) {
                            TextComponent(
                                model = TextModel(text = stringResource(R.string.post_earlier_comments).toMNString(), textColor = MNTheme.colors.theme),
                                style = MNTheme.typography.labelMedium,
                                modifier = Modifier.padding(MNTheme.spaces.spacing200).testTag(EARLIER_TAG),
                                onClick = { thread.load(CommentThreadPageableModel.PREVIOUS) },
                            )
                        }
                    }
                    // Rows are keyed by comment id, so Compose matches each row to its comment
                    // across updates to the list.
                    items(comments, key = { it.id }) { comment -> CommentRow(comment, card) }
                }
            }
        }
    }

    @Composable
    private fun PostHeader(data: FeedData, card: PostCard) {
        Column(Modifier.padding(MNTheme.spaces.spacing200)) {
            AttributionRow(remember(card) { AttributionModel.createFromCard(card) })
            VerticalSpacer100()
            TextComponent(model = TextModel(text = data.title.toMNString()), style = MNTheme.typography.headingSmall)
            VerticalSpacer050()
            // Only the article type gets a hero image and ArticleBody; any other type shows its
            // description as plain text.
            if (data.type == ARTICLE) {
                // An article: its hero image, which opens in the image gallery on tap, then its HTML body, whose links open on tap.
                data.imageUrl?.let { url ->
                    Box(Modifier.testTag(HERO_TAG)) {
                        // The renderer is remembered per URL and invoked directly with the current
                        // composer; its tap opens the image in ViewImageGalleryDialog.
                        val hero = remember(url) { ArticleHeroImageRenderer(url, false, { ViewImageGalleryDialog.createUsingUrl(url).show() }, true, 0, 0, 0) }
                        hero.invoke(currentComposer, 0)
                    }
                    VerticalSpacer100()
                }
                // Body links go to UrlUtil.handleUrl. BodyMediaContext carries the post's id,
                // space and title, and whether the body's video may be downloaded, worked out by
                // canDownloadBodyVideoByRole from the space and the author.
                ArticleBody(data.description, null, data.linkUrl, { UrlUtil.handleUrl(it) },
                    BodyMediaContext(data.id, data.spaceId, data.title, canDownloadBodyVideoByRole(data.spaceId, data.creator.id), false))
            } else {
                TextComponent(model = TextModel(text = data.description.toMNString()), style = MNTheme.typography.body)
            }
            VerticalSpacer100()
            Row {
                // The theme colour marks a post the user has reacted to; a tap toggles the
                // reaction.
                TextComponent(
                    model = TextModel(
                        text = stringResource(R.string.post_reactions_count, data.reactionCount).toMNString(),
                        textColor = if (data.userReacted) MNTheme.colors.theme else MNTheme.colors.textSecondary,
                    ),
                    style = MNTheme.typography.labelMedium,
                    modifier = Modifier.padding(end = MNTheme.spaces.spacing200).testTag(REACTION_TAG),
                    onClick = { togglePostReaction(data) },
                )
                // The comment count only shows the number and takes no tap.
                TextComponent(
                    model = TextModel(text = stringResource(R.string.post_comments_count, data.commentCount).toMNString(), textColor = MNTheme.colors.textSecondary),
                    style = MNTheme.typography.labelMedium,
                    modifier = Modifier.padding(end = MNTheme.spaces.spacing200),
                )
                // Opens the more menu, which does nothing until the post is loaded.
                TextComponent(
                    model = TextModel(text = stringResource(R.string.post_more).toMNString(), textColor = MNTheme.colors.theme),
                    style = MNTheme.typography.labelMedium,
                    modifier = Modifier.testTag(MORE_TAG),
                    onClick = ::showMoreMenu,
                )
            }
        }
        // Placed after the padded column, so it spans the full width under the header.
        Divider(color = MNTheme.colors.border)
    }

    @Composable
    private fun CommentRow(data: CommentData, card: PostCard) {
        // Built once per comment data from the author, an empty string, the post's card and the
        // comment id; the author tap and the reply tap use it.
        val comment = remember(data) { Comment(data.creator, MNString.EMPTY, card, data.id) }
        Column(Modifier.padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing100).testTag("comment_${data.id}")) {
            AttributionRow(remember(comment) {
                // A tap on the author opens their profile.
                AttributionModel.createFromComment(comment).setOnAvatarAndTitleClickListener { ClickActionHandler(this@PostDetailFragment)(comment) }
            })
            VerticalSpacer050()
            TextComponent(model = TextModel(text = data.body.toMNString()), style = MNTheme.typography.body)
            // A GIF shows in a fixed 120 dp box with FIT scaling; a file shows only by its name,
            // after a paperclip.
            data.gifUrl?.let { url ->
                ImageComponent(ImageModel(UrlImage(url, ImageScale.FIT, contentDescription = MNString.EMPTY)), Modifier.size(GIF_SIZE).testTag("comment_gif_${data.id}"))
            }
            data.fileName?.let { name -> TextComponent(model = TextModel(text = "📎 $name".toMNString()), style = MNTheme.typography.labelMedium) }
            Row {
                // Reacted state comes from reactedComments, not from the comment data, so toggles
                // made on this screen show at once.
                TextComponent(
                    model = TextModel(
                        text = stringResource(R.string.post_reactions_count, data.reactionCount).toMNString(),
                        textColor = if (data.id in reactedComments) MNTheme.colors.theme else MNTheme.colors.textSecondary,
                    ),
                    style = MNTheme.typography.labelMedium,
                    modifier = Modifier.padding(end = MNTheme.spaces.spacing200).testTag("comment_reaction_${data.id}"),
                    onClick = { toggleCommentReaction(data) },
                )
                // Reply runs CommentFocusRunnable with 0, this comment and this fragment.
                TextComponent(
                    model = TextModel(text = stringResource(R.string.post_reply).toMNString(), textColor = MNTheme.colors.textSecondary),
                    style = MNTheme.typography.labelMedium,
                    modifier = Modifier.testTag("comment_reply_${data.id}"),
                    onClick = { CommentFocusRunnable(0, comment, this@PostDetailFragment).run() },
                )
            }
        }
    }

    companion object {
        private const val ARG_POST_ID = "post_id"
        /** The list's items before the first comment: the post, then the earlier-comments link. */
        private const val COMMENTS_FIRST_ITEM = 2
        const val LIST_TAG = "post_detail_list"
        const val LOADING_TAG = "post_detail_loading"
        const val ERROR_TAG = "post_detail_error"
        const val REACTION_TAG = "post_detail_reaction"
        const val MORE_TAG = "post_detail_more"
        const val EARLIER_TAG = "post_detail_earlier_comments"
        const val HERO_TAG = "post_detail_hero"
        const val DELETE_TAG = "post_more_delete"
        private const val ARTICLE = "article"
        private const val SCREEN_NAME = "post detail"
        private val GIF_SIZE = 120.dp
        /** TypedCallbackAction's kind that ends a more-menu request. */
        private const val MORE_MENU_RESULT: Byte = 3

        /**
         * Menu rows in this order, after the delete row that only the author sees.
         */
        private val MORE_MENU = listOf(
            BlacklistTypes.HIDE to R.string.post_more_hide,
            BlacklistTypes.MUTE to R.string.post_more_mute,
            BlacklistTypes.REPORT to R.string.post_more_report,
        )

        /**
         * The only place that sets ARG_POST_ID; a fragment made any other way reads postId as -1.
         */
        @JvmStatic
        fun create(postId: Long): PostDetailFragment =
            PostDetailFragment().apply { arguments = bundleOf(ARG_POST_ID to postId) }
    }
}
