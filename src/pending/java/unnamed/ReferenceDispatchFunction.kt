/*
 * Wraps many single-argument callbacks in one function object. A byte dispatchId, fixed at
 * construction, picks which call invoke makes on the bound receiver. The secondary constructor
 * fills in the reference metadata from that id alone. invoke then casts the receiver and argument
 * to the types its chosen branch needs. Every branch returns Unit except ids 13 and 16, which
 * return the target's own result.
 */
package unnamed

import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateSemantics

import com.syrino.android.app.analytics.media.WatchedMediaSegment
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.Event
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.search.viewmodels.ChatSearchViewModel
import com.syrino.android.features.content.posts.global.data.SelectableFeature
import com.syrino.android.features.course.models.CourseContentViewModel
import com.syrino.android.features.emailverification.models.EmailUpdateViewModel
import com.syrino.android.features.emailverification.models.EmailVerificationViewModel
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedViewModel
import com.syrino.android.features.feed.compose.screens.globalfeed.GlobalFeedViewModel
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.media.video.players.ExoPlayerProxyMediaAnalytics
import com.syrino.android.features.onboarding.external.screens.searchnetwork.viewmodels.ExternalNetworkSearchFragmentModel

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The owner, name, signature and flags passed to FunctionReferenceImpl are the reference's
 * descriptive metadata. invoke never reads them and routes on dispatchId alone, so changing one
 * does not change the other.
 */
class ReferenceDispatchFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    val dispatchId: Byte,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Arity is always 1 and flags always 0. Id 20 gets the FlexSpaceFragment
     * handleFeatureSelection description, and every other id, for example 5, gets the
     * ConversationListFragment showChatSearchOpenError one.
     */
    constructor(receiver: Any?, dispatchId: Byte) : this(
        1,
        receiver,
        if (dispatchId.toInt() == 20) FlexSpaceFragment::class.java else ConversationListFragment::class.java,
        if (dispatchId.toInt() == 20) "handleFeatureSelection" else "showChatSearchOpenError",
        if (dispatchId.toInt() == 20)
            "handleFeatureSelection(Lcom/syrino/android/features/content/posts/global/data/SelectableFeature;)V"
        else
            "showChatSearchOpenError(Lcom/syrino/android/app/network/CommandError;)V",
        0, dispatchId,
    )

    // Dispatches to the bound receiver's target method selected by dispatchId.
    override fun invoke(p1: Any?): Any? {
        // Each cast throws if the receiver or p1 is not the type its branch expects, including a
        // null p1 cast to a non-null type. The receiver must therefore match the id it was built
        // with.
        when (dispatchId.toInt()) {
            0 -> { (receiver as ContextualFeedViewModel).onReactClick(p1 as String); return Unit }
            1 -> { (receiver as ContextualFeedViewModel).onCommentClick(p1 as String); return Unit }
            2 -> { (receiver as ContextualFeedViewModel).onBookmarkClick(p1 as String); return Unit }
            // Ids 3 and 4 make the same call; ids 5 and 7, and ids 6 and 8, are likewise paired.
            3 -> { ConversationListFragment.`_access$showChatSearchOpenError`(receiver as ConversationListFragment, p1 as CommandError); return Unit }
            4 -> { ConversationListFragment.`_access$showChatSearchOpenError`(receiver as ConversationListFragment, p1 as CommandError); return Unit }
            5 -> { (receiver as ChatSearchViewModel).onTermChanged(p1 as String); return Unit }
            // This is a static call: the receiver is not cast or used, only the string argument.
            6 -> { Conversations.setSearchTerm(p1 as String); return Unit }
            7 -> { (receiver as ChatSearchViewModel).onTermChanged(p1 as String); return Unit }
            8 -> { Conversations.setSearchTerm(p1 as String); return Unit }
            9 -> { CourseContentViewModel.`_access$publishNavigation`(receiver as CourseContentViewModel, p1 as PostData); return Unit }
            // Any Number is accepted, so an Int 42 reaches onItemClick as 42L.
            10 -> { (receiver as CourseContentViewModel).onItemClick((p1 as Number).toLong()); return Unit }
            11 -> { CourseContentViewModel.`_access$onChildPlayClicked`(receiver as CourseContentViewModel, (p1 as Number).toLong()); return Unit }
            12 -> { CourseContentViewModel.`_access$onBodyVideoClick`(receiver as CourseContentViewModel, p1 as String); return Unit }
            // This branch returns the callback's result rather than Unit.
            13 -> { return (receiver as CacheDrawScopeDragShadowCallback).cachePicture(p1 as CacheDrawScope) }
            14 -> { (receiver as EmailUpdateViewModel).onEmailChange(p1 as String); return Unit }
            15 -> { EmailVerificationViewModel.`_access$handleCodeChange`(receiver as EmailVerificationViewModel, p1 as String); return Unit }
            // The Boolean argument is passed through, and the subtype value is returned instead of
            // Unit.
            16 -> { return (receiver as Event).getZoomSubtype(p1 as Boolean) }
            17 -> { ExoPlayerProxyMediaAnalytics.`_access$logWatchedSegment`(receiver as ExoPlayerProxyMediaAnalytics, p1 as WatchedMediaSegment); return Unit }
            18 -> { (receiver as ExternalNetworkSearchFragmentModel).onNetworkSelected(p1 as Network); return Unit }
            // The coordinates are stored on the node before it is notified, so
            // onCoordinatesChanged sees the new value.
            19 -> { val coordinates = p1 as LayoutCoordinates; val node = receiver as LayoutCoordinatesNode; node.layoutCoordinates = coordinates; node.onCoordinatesChanged(); return Unit }
            20 -> { FlexSpaceFragment.`_access$handleFeatureSelection`(receiver as FlexSpaceFragment, p1 as SelectableFeature); return Unit }
            // The receiver cast only checks its type. Semantics are invalidated only when the
            // focus target's node is a SemanticsModifierNode; otherwise the branch does nothing.
            21 -> { val n: Modifier.Node = p1 as FocusTargetNode; receiver as SemanticsFocusTarget; val semanticsNode = n.node as? SemanticsModifierNode; if (semanticsNode != null) semanticsNode.invalidateSemantics(); return Unit }
            // This branch takes a Boolean, unlike the GlobalFeedViewModel branches after it, which
            // take a String.
            22 -> { (receiver as GlobalFeedViewModel).onTitleClick(p1 as Boolean); return Unit }
            23 -> { (receiver as GlobalFeedViewModel).onLinkClick(p1 as String); return Unit }
            24 -> { (receiver as GlobalFeedViewModel).onVideoAttachmentClick(p1 as String); return Unit }
            25 -> { (receiver as GlobalFeedViewModel).onVideoAttachmentLongClick(p1 as String); return Unit }
            26 -> { (receiver as GlobalFeedViewModel).onCardClick(p1 as String); return Unit }
            27 -> { (receiver as GlobalFeedViewModel).onCardLongClick(p1 as String); return Unit }
            // After id 28, every remaining id, such as 29 or any negative byte, falls to the else
            // branch. That branch converts a Number argument to Long for onAuthorClick.
            28 -> { (receiver as GlobalFeedViewModel).onActivityClick(p1 as String); return Unit }
            else -> { (receiver as GlobalFeedViewModel).onAuthorClick((p1 as Number).toLong()); return Unit }
        }
    }
}
