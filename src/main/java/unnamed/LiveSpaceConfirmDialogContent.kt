/*
 * Renders the body of one of five cancel/confirm dialogs about a live attendee, chosen by mode, as
 * a composable lambda that takes a SmallDialogScope, the Composer and change flags. Every branch
 * takes the same path: it folds the scope's change state into dirty flags and lets the composer
 * skip when nothing changed. Otherwise it emits a title, in three branches built from the
 * attendee's first name, an optional subtitle and a cancel/confirm gutter. Both button callbacks
 * live in remembered slots that are read in a fixed order on every run. The confirm callback
 * captures fragment and avatar and is rebuilt whenever either instance changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.ui.dialogs.compose.SecondGutterStyle
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

// Content of the participant confirmation dialogs; mode selects which dialog is shown.
class LiveSpaceConfirmDialogContent(
    @JvmField val fragment: LiveSpaceParticipantsFragment,
    @JvmField val avatar: LiveAttendeeAvatar,
    @JvmField val mode: Byte,
) : Function3<SmallDialogScope, Composer, Int, Unit> {

    /**
     * Takes avatar first and only reorders the arguments for the primary constructor, so both
     * argument orders build identical instances.
     */
    constructor(
        avatar: LiveAttendeeAvatar,
        fragment: LiveSpaceParticipantsFragment,
        mode: Byte,
    ) : this(fragment, avatar, mode)

    /**
     * Bits 1–2 of changed carry the scope's change state from the caller: 0 means unknown, 2
     * unchanged and 4 changed. Modes 0 to 3 each select their own branch, and every other Byte
     * value, including 4 and negatives, falls to the else branch. Each branch either emits content
     * between a matched trace start and end or calls skipToGroupEnd, never both.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: SmallDialogScope,
        composer: Composer,
        changed: Int,
    ): Unit {
        when (mode.toInt()) {
            0 -> {
                // When the caller left the scope's state unknown (bits 1–2 zero), the scope is
                // compared with the one stored from the last composition; for example, changed 0
                // with an equal scope gives dirty 2, and with a different scope gives dirty 4.
                var dirty = changed
                if (dirty and 6 == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                // Masking with 0x13 keeps bits 0, 1 and 4, and only the result 18 (bits 1 and 4
                // set, bit 0 clear) reports no parameter change and lets the composer skip; dirty
                // 2 masks to 2, so the body runs, while dirty 18 masks to 18. Bit 0 goes on as the
                // second argument.
                if (composer.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            720135512,
                            dirty,
                            -1,
                            "com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment.showExitSpeakingConfirmationDialog.<anonymous> (LiveSpaceParticipantsFragment.kt:487)"
                        )
                    }
                    // The shift moves the scope's bits 1–2 up to bits 4–6, where the callee reads
                    // its scope argument's state; dirty 4 becomes 32, which passes the 0x70 mask
                    // unchanged.
                    SmallDialogScopeCalls.title(scope,
                        MNString.fromStringRes(R.string.exit_speaking_confirmation_title),
                        composer,
                        dirty shl 3 and 0x70
                    )
                    val dismissText: MNString = MNString.fromStringRes(R.string.cancel)
                    // Remembered slots are read by position, so this read must stay ahead of the
                    // onConfirm read. Composer.Empty appears only when the slot was never written,
                    // so this callback, which captures nothing, is built once and then reused.
                    var onDismiss: Any? = composer.rememberedValue()
                    if (onDismiss == Composer.Empty) {
                        onDismiss = DialogDismissAction(11)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val confirmText: MNString = MNString.fromStringRes(R.string.yes)
                    // The non-short-circuit or makes both changedInstance calls run every time;
                    // each one consumes its own slot, so skipping the second would shift every
                    // later slot read.
                    val invalid: Boolean = composer.changedInstance(fragment) or composer.changedInstance(avatar)
                    var onConfirm: Any? = composer.rememberedValue()
                    // Rebuilt when either captured instance differs from the last run, so the
                    // confirm button never acts on an outdated fragment or avatar; otherwise the
                    // stored callback is reused.
                    if (invalid || onConfirm == Composer.Empty) {
                        onConfirm = AttendeeActionCallback(fragment, avatar, 5)
                        composer.updateRememberedValue(onConfirm)
                    }
                    // dirty shl 15 and 0x70000 moves the scope's bits 1–2 up to bits 16–18; dirty
                    // 4 gives 0x20000, which the fixed 0x6030 turns into 0x26030.
                    SmallDialogScopeCalls.gutterActions(scope,
                        dismissText,
                        onDismiss as Function0<Unit>,
                        confirmText,
                        onConfirm as Function0<Unit>,
                        SecondGutterStyle.Primary,
                        composer,
                        dirty shl 15 and 0x70000 or 0x6030
                    )
                    // Ends the trace event only under the same condition that started it, so start
                    // and end calls stay paired.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Nothing changed, so the composer keeps what this group emitted on the
                    // previous run.
                    composer.skipToGroupEnd()
                }
            }

            // Same flow as mode 0, with its own fixed title resource and its own dismiss and
            // confirm codes.
            1 -> {
                var dirty = changed
                if (dirty and 6 == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1265479787,
                            dirty,
                            -1,
                            "com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment.showDeclineInviteConfirmationDialog.<anonymous> (LiveSpaceParticipantsFragment.kt:505)"
                        )
                    }
                    SmallDialogScopeCalls.title(scope,
                        MNString.fromStringRes(R.string.decline_invite_confirmation_title),
                        composer,
                        dirty shl 3 and 0x70
                    )
                    val dismissText: MNString = MNString.fromStringRes(R.string.cancel)
                    var onDismiss: Any? = composer.rememberedValue()
                    if (onDismiss == Composer.Empty) {
                        onDismiss = DialogDismissAction(12)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val confirmText: MNString = MNString.fromStringRes(R.string.yes)
                    // As in mode 0, both instance checks always run, and the confirm callback is
                    // replaced when either captured object differs.
                    val invalid: Boolean = composer.changedInstance(fragment) or composer.changedInstance(avatar)
                    var onConfirm: Any? = composer.rememberedValue()
                    if (invalid || onConfirm == Composer.Empty) {
                        onConfirm = AttendeeActionCallback(fragment, avatar, 6)
                        composer.updateRememberedValue(onConfirm)
                    }
                    SmallDialogScopeCalls.gutterActions(scope,
                        dismissText,
                        onDismiss as Function0<Unit>,
                        confirmText,
                        onConfirm as Function0<Unit>,
                        SecondGutterStyle.Primary,
                        composer,
                        dirty shl 15 and 0x70000 or 0x6030
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Like mode 0, but the title resource is a template filled with the attendee's first
            // name, so a different avatar yields different title text.
            2 -> {
                var dirty = changed
                if (dirty and 6 == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1696024295,
                            dirty,
                            -1,
                            "com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment.showRemoveInviteConfirmationDialog.<anonymous> (LiveSpaceParticipantsFragment.kt:403)"
                        )
                    }
                    SmallDialogScopeCalls.title(scope,
                        MNString.fromStringRes(
                            R.string.remove_invite_confirmation_title_template,
                            avatar.person.firstName
                        ),
                        composer,
                        dirty shl 3 and 0x70
                    )
                    val dismissText: MNString = MNString.fromStringRes(R.string.cancel)
                    var onDismiss: Any? = composer.rememberedValue()
                    if (onDismiss == Composer.Empty) {
                        onDismiss = DialogDismissAction(10)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val confirmText: MNString = MNString.fromStringRes(R.string.yes)
                    val invalid: Boolean = composer.changedInstance(fragment) or composer.changedInstance(avatar)
                    var onConfirm: Any? = composer.rememberedValue()
                    if (invalid || onConfirm == Composer.Empty) {
                        onConfirm = AttendeeActionCallback(fragment, avatar, 4)
                        composer.updateRememberedValue(onConfirm)
                    }
                    SmallDialogScopeCalls.gutterActions(scope,
                        dismissText,
                        onDismiss as Function0<Unit>,
                        confirmText,
                        onConfirm as Function0<Unit>,
                        SecondGutterStyle.Primary,
                        composer,
                        dirty shl 15 and 0x70000 or 0x6030
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Same templated-title flow as mode 2, with different resources and callback codes.
            3 -> {
                var dirty = changed
                if (dirty and 6 == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1730685913,
                            dirty,
                            -1,
                            "com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment.showRemoveSpeakerConfirmationDialog.<anonymous> (LiveSpaceParticipantsFragment.kt:428)"
                        )
                    }
                    SmallDialogScopeCalls.title(scope,
                        MNString.fromStringRes(
                            R.string.remove_as_speaker_confirmation_title_template,
                            avatar.person.firstName
                        ),
                        composer,
                        dirty shl 3 and 0x70
                    )
                    val dismissText: MNString = MNString.fromStringRes(R.string.cancel)
                    var onDismiss: Any? = composer.rememberedValue()
                    if (onDismiss == Composer.Empty) {
                        onDismiss = DialogDismissAction(9)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val confirmText: MNString = MNString.fromStringRes(R.string.yes)
                    val invalid: Boolean = composer.changedInstance(fragment) or composer.changedInstance(avatar)
                    var onConfirm: Any? = composer.rememberedValue()
                    // A new fragment or avatar instance makes invalid true, so the stored callback
                    // is replaced even though its slot is already filled.
                    if (invalid || onConfirm == Composer.Empty) {
                        onConfirm = AttendeeActionCallback(fragment, avatar, 3)
                        composer.updateRememberedValue(onConfirm)
                    }
                    SmallDialogScopeCalls.gutterActions(scope,
                        dismissText,
                        onDismiss as Function0<Unit>,
                        confirmText,
                        onConfirm as Function0<Unit>,
                        SecondGutterStyle.Primary,
                        composer,
                        dirty shl 15 and 0x70000 or 0x6030
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Catches every mode other than 0 to 3. It is the only branch that adds a
                // subtitle, and it labels the confirm button with R.string.invite instead of yes.
                var dirty = changed
                if (dirty and 6 == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1046918690,
                            dirty,
                            -1,
                            "com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment.showInviteSpeakerConfirmationDialog.<anonymous> (LiveSpaceParticipantsFragment.kt:453)"
                        )
                    }
                    SmallDialogScopeCalls.title(scope,
                        MNString.fromStringRes(
                            R.string.invite_as_speaker_confirmation_title_template,
                            avatar.person.firstName
                        ),
                        composer,
                        dirty shl 3 and 0x70
                    )
                    // The scope is this call's third argument, so its bits 1–2 move up to bits
                    // 7–9; dirty 4 becomes 256, which the 0x380 mask keeps.
                    SmallDialogScopeCalls.subtitleDefault(
                        MNString.fromStringRes(R.string.invite_as_speaker_confirmation_message),
                        false,
                        scope,
                        composer,
                        dirty shl 6 and 0x380,
                        2
                    )
                    val dismissText: MNString = MNString.fromStringRes(R.string.cancel)
                    var onDismiss: Any? = composer.rememberedValue()
                    if (onDismiss == Composer.Empty) {
                        onDismiss = DialogDismissAction(13)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val confirmText: MNString = MNString.fromStringRes(R.string.invite)
                    val invalid: Boolean = composer.changedInstance(fragment) or composer.changedInstance(avatar)
                    var onConfirm: Any? = composer.rememberedValue()
                    if (invalid || onConfirm == Composer.Empty) {
                        onConfirm = AttendeeActionCallback(fragment, avatar, 7)
                        composer.updateRememberedValue(onConfirm)
                    }
                    // The gutter flags follow the same arithmetic as in mode 0, so the subtitle
                    // call above does not alter them.
                    SmallDialogScopeCalls.gutterActions(scope,
                        dismissText,
                        onDismiss as Function0<Unit>,
                        confirmText,
                        onConfirm as Function0<Unit>,
                        SecondGutterStyle.Primary,
                        composer,
                        dirty shl 15 and 0x70000 or 0x6030
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
