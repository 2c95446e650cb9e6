/*
 * A no-argument callback bound to a receiver object, where a one-byte kind picks which member of
 * that receiver runs on invoke. The short constructor derives reflection metadata from kind
 * through the companion lookups and delegates to the full constructor, which passes the metadata
 * to FunctionReferenceImpl and stores kind. invoke casts the stored receiver to the type that kind
 * expects and returns that member's result.
 */
package unnamed

import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.paging.PageFetcher

import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.course.models.TocViewModel
import com.syrino.android.features.feed.compose.screens.pinnedfeed.PinnedFeedViewModel
import com.syrino.android.features.feed.compose.screens.savedposts.SavedPostsViewModel
import com.syrino.android.features.members.compose.screens.MembersScreenRouting
import com.syrino.android.features.payments.screens.PastDuePopup
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference; kind selects the referenced member.
class CallbackReference : FunctionReferenceImpl, () -> Any? {
    /**
     * Fixed at construction and must agree with the receiver's type, because invoke casts receiver
     * by kind and a mismatched cast throws ClassCastException.
     */
    val kind: Byte

    /**
     * Passes arity 0 and flags 0 with metadata looked up from kind; for example, kind 7 gives
     * owner ProfileEditFragmentModel, name onLocationEditClicked and signature
     * onLocationEditClicked()V.
     */
    constructor(receiver: Any?, kind: Byte) : this(
        0,
        receiver,
        ownerOf(kind),
        nameOf(kind),
        signatureOf(kind),
        0,
        kind,
    )

    /**
     * Hands the reference metadata to FunctionReferenceImpl unchanged; only kind is kept by this
     * class.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        kind: Byte,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    override fun invoke(): Any? {
        // Kinds 0 and 1 both call PageFetcher.invalidate, and 16 and 17 both call
        // TocViewModel.resetProgress; any kind outside 0..17, including negative bytes, falls to
        // TocViewModel.refreshData.
        return when (kind) {
            0.toByte() -> (receiver as PageFetcher).invalidate()
            1.toByte() -> (receiver as PageFetcher).invalidate()
            2.toByte() -> (receiver as PastDuePopup).runAction()
            3.toByte() -> (receiver as PinnedFeedViewModel).refresh()
            4.toByte() -> (receiver as PinnedFeedViewModel).loadMore()
            5.toByte() -> (receiver as PinnedFeedViewModel).retryLoad()
            6.toByte() -> (receiver as ComposerComponent).getSelectedText()
            7.toByte() -> (receiver as ProfileEditFragmentModel).onLocationEditClicked()
            8.toByte() -> (receiver as SavedPostsViewModel).refresh()
            9.toByte() -> (receiver as SavedPostsViewModel).loadMore()
            10.toByte() -> (receiver as SavedPostsViewModel).retryLoad()
            11.toByte() -> (receiver as SecureTextFieldController).scheduleHide()
            12.toByte() -> (receiver as MembersScreenRouting).isComposeScreenEnabled()
            13.toByte() -> (receiver as SelectionManager).toolbarCopy()
            14.toByte() -> (receiver as SelectionManager).selectAll()
            15.toByte() -> (receiver as TocViewModel).refreshData()
            16.toByte() -> (receiver as TocViewModel).resetProgress()
            17.toByte() -> (receiver as TocViewModel).resetProgress()
            else -> (receiver as TocViewModel).refreshData()
        }
    }

    // Reflection metadata for references built through the two-argument constructor.
    private companion object {
        /**
         * Only kinds 6, 7 and 17 have their own entries; every other kind gets the
         * PastDuePopup.runAction metadata, which describes what invoke does for kind 2.
         */
        fun ownerOf(kind: Byte): Class<*> = when (kind.toInt()) {
            6 -> ComposerComponent::class.java
            7 -> ProfileEditFragmentModel::class.java
            17 -> TocViewModel::class.java
            else -> PastDuePopup::class.java
        }

        /**
         * Must stay in step with ownerOf and signatureOf for the same kind.
         */
        fun nameOf(kind: Byte): String = when (kind.toInt()) {
            6 -> "getSelectedText"
            7 -> "onLocationEditClicked"
            17 -> "resetProgress"
            else -> "runAction"
        }

        /**
         * Uses JVM descriptor form, name then parameter types in parentheses then return type: ()V
         * means no parameters and void, and Ljava/lang/String; means a String result.
         */
        fun signatureOf(kind: Byte): String = when (kind.toInt()) {
            6 -> "getSelectedText()Ljava/lang/String;"
            7 -> "onLocationEditClicked()V"
            17 -> "resetProgress()V"
            else -> "runAction()V"
        }
    }
}
