/*
 * Supplies the body of a small post dialog, called by Compose with the dialog scope, the Composer
 * and the change flags. Two kinds draw a title, a subtitle and a cancel/confirm action row whose
 * click lambdas are cached in the composition. The third kind hands the whole body to
 * ProcessingPostMoreMenuContent. Every kind first works out whether the scope changed and skips to
 * the group end when Compose allows it. Trace events bracket the work only while tracing is on.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.dialogs.compose.SecondGutterStyle
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.utils.ProcessingPostMoreMenuContent

// kind 0: block member confirmation, 1: processing post menu, otherwise: hide post confirmation
class DialogContentLambda(private val post: PostCard, private val callback: MNConsumer, private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The untyped arguments are cast to scope, Composer and Int flags; a mismatch throws before
     * anything is drawn.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when(this.kind) {
            0.toByte() -> {
                val scope = p1 as SmallDialogScope
                var composer: Composer = p2 as Composer
                var changed = p3 as Int
                // Compose change-tracking flags for the scope parameter
                if ((changed and 6) == 0) {
                    // Example: incoming flags of 0 become 4 for a changed scope or 2 for an equal
                    // one.
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // The masked bits equal 18 (2 for an unchanged scope plus 16) only when bit 0 is
                // clear, and then the composer may skip. Bit 0 is passed as the force flag that
                // makes the body run anyway.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        // Start and end run under the same check, so they stay paired whenever
                        // tracing is on.
                        traceEventStart(1040434981, changed, -1,
                            "com.syrino.android.ui.utils.DialogUtil.showUserBlockConfirmationDialog.<anonymous> (DialogUtil.kt:3563)")
                    }
                    // Shifting by 3 and masking with 0x70 moves the scope bits into the slot Title
                    // reads; for example, a flag of 4 becomes 32.
                    scope.Title(
                        MNString.fromStringRes(R.string.block_member_title_question_template, this.post.creator.firstName),
                        composer,
                        (changed shl 3) and 0x70
                    )
                    // Shifting by 6 and masking with 0x380 moves the same scope bits to where this
                    // call reads them; for example, 4 becomes 256.
                    SmallDialogScope.ComposeDefaultImpls.`Subtitle$default`(
                        MNString.fromStringRes(R.string.block_member_subtitle),
                        false,
                        scope,
                        composer,
                        (changed shl 6) and 0x380,
                        2
                    )
                    // Only the cancel action's title is used here; dismissal comes from the
                    // remembered lambda below.
                    val title = DialogUtil.cancelAction(this.callback).title
                    val changedInstance = composer.changedInstance(this.callback)
                    // rememberedValue reads the next composition slot, so on every run the dismiss
                    // lambda must be read and written before the confirm lambda. Swapping the
                    // order would swap the cached values.
                    var onDismiss = composer.rememberedValue()
                    // A new lambda is built only on first composition, when the slot is
                    // Composer.Empty, or when the callback instance changed; otherwise the cached
                    // one is reused.
                    if (changedInstance || onDismiss == Composer.Empty) {
                        onDismiss = ConsumerActionLambda(this.callback, 13)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val actionPrimary = MNString.fromStringRes(R.string.block)
                    // Using a non-short-circuit or makes both changedInstance calls run every
                    // time, so the composer's slot reads stay aligned. A change to either the post
                    // or the callback rebuilds the confirm lambda.
                    val inputsChanged = composer.changedInstance(this.post) or composer.changedInstance(this.callback)
                    var onConfirm = composer.rememberedValue()
                    if (inputsChanged || onConfirm == Composer.Empty) {
                        onConfirm = PostCardActionLambda(this.post, this.callback, 0)
                        composer.updateRememberedValue(onConfirm)
                    }
                    @Suppress("UNCHECKED_CAST")
                    scope.GutterActions(
                        title,
                        onDismiss as () -> Unit,
                        actionPrimary,
                        onConfirm as () -> Unit,
                        SecondGutterStyle.Warning,
                        composer,
                        (0x70000 and (changed shl 15)) or 0x6000
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping leaves the previously composed content in place.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1.toByte() -> {
                val scope = p1 as SmallDialogScope
                var composer: Composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1734787375, changed, -1,
                            "com.syrino.android.ui.utils.DialogUtil.showProcessingPostMoreMenu.<anonymous> (DialogUtil.kt:1128)")
                    }
                    // The scope is the first argument here too, so its bits (mask 0xe) pass
                    // through unshifted.
                    ProcessingPostMoreMenuContent(scope, this.post, this.callback, composer, 0xe and changed)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val scope = p1 as SmallDialogScope
                var composer: Composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1729242988, changed, -1,
                            "com.syrino.android.ui.utils.DialogUtil.showHidePostDialog.<anonymous> (DialogUtil.kt:3491)")
                    }
                    // The layout matches the block confirmation, but the title and subtitle insert
                    // the post's postTypeFriendly, and the confirm lambda uses kind 1.
                    scope.Title(
                        MNString.fromStringRes(R.string.hide_post_question_template, this.post.postTypeFriendly),
                        composer,
                        (changed shl 3) and 0x70
                    )
                    SmallDialogScope.ComposeDefaultImpls.`Subtitle$default`(
                        MNString.fromStringRes(R.string.no_longer_see_post_template, this.post.postTypeFriendly),
                        false,
                        scope,
                        composer,
                        (changed shl 6) and 0x380,
                        2
                    )
                    val title = DialogUtil.cancelAction(this.callback).title
                    val changedInstance = composer.changedInstance(this.callback)
                    var onDismiss = composer.rememberedValue()
                    if (changedInstance || onDismiss == Composer.Empty) {
                        // The dismiss lambda uses kind 14 here and 13 in the block confirmation,
                        // each wrapping the same callback.
                        onDismiss = ConsumerActionLambda(this.callback, 14)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val actionPrimary = MNString.fromStringRes(R.string.hide)
                    val inputsChanged = composer.changedInstance(this.post) or composer.changedInstance(this.callback)
                    var onConfirm = composer.rememberedValue()
                    if (inputsChanged || onConfirm == Composer.Empty) {
                        onConfirm = PostCardActionLambda(this.post, this.callback, 1)
                        composer.updateRememberedValue(onConfirm)
                    }
                    @Suppress("UNCHECKED_CAST")
                    scope.GutterActions(
                        title,
                        onDismiss as () -> Unit,
                        actionPrimary,
                        onConfirm as () -> Unit,
                        SecondGutterStyle.Warning,
                        composer,
                        ((changed shl 15) and 0x70000) or 0x6000
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
