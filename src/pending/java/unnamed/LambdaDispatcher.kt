/*
 * Implements many unrelated two-argument function values behind one class: the constructor pairs a
 * captured target with a kind byte, and invoke casts the target and both arguments to the types
 * that kind expects, then runs that body. Most kinds are Compose content slots taking (Composer,
 * Int). Such a slot asks the composer whether to run, opens an optional trace section, reads state
 * from the target, caches callback objects in the composer's remembered slots and calls a screen
 * or component composable. The other kinds adapt callbacks for rectangles, app-update results,
 * media confirmation, scrolling, pointer input, selection saving, span ordering, composition
 * cleanup and date ranges. A target or argument of the wrong type fails with ClassCastException at
 * the cast. Inside each composable body, the sequence of remembered, changed and group calls must
 * stay the same on every pass, because the composer matches slots by position.
 */
package unnamed

import android.content.Context
import android.graphics.RectF
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionRegistrar
import androidx.compose.foundation.text.selection.SelectionRegistrarKt
import androidx.compose.material3.ClockDialNode
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectHelper_androidKt
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.LifecycleOwnerKt
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppConfigResult
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.NonOwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.MNTypography
import com.syrino.android.contexts.MBApplication
import com.syrino.android.extensions.StringKt
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionScreenKt
import com.syrino.android.features.chat.screens.ConversationSettingsFragment
import com.syrino.android.features.chat.screens.ConversationSettingsScreenKt
import com.syrino.android.features.chat.search.compose.ChatSearchConversationRowKt
import com.syrino.android.features.chat.search.compose.ChatSearchRowContentKt
import com.syrino.android.features.chat.search.models.ChatSearchConversation
import com.syrino.android.features.chat.search.models.ChatSearchMessage
import com.syrino.android.features.cohost.screens.ArtifactFlyoutFragment
import com.syrino.android.features.cohost.screens.ArtifactFlyoutFragmentKt
import com.syrino.android.features.cohost.screens.ArtifactLoadState
import com.syrino.android.features.cohost.screens.CohostFeedbackDialog
import com.syrino.android.features.cohost.screens.CohostFeedbackSideEffect
import com.syrino.android.features.cohost.screens.CohostFeedbackViewModel
import com.syrino.android.features.cohost.screens.CohostHistoryContentKt
import com.syrino.android.features.cohost.screens.CohostHistoryFragment
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment
import com.syrino.android.features.drawer.pages.ComposableNavigationDrawerKt
import com.syrino.android.features.drawer.pages.NavigationDrawerState
import com.syrino.android.features.feed.compose.cards.components.articlebody.NativeInlineMediaBridge
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.features.memberclusters.models.ClusterRefinement
import com.syrino.android.features.memberclusters.models.ClusterRefinementGroup
import com.syrino.android.features.memberclusters.models.ClusterRefinementSource
import com.syrino.android.features.memberclusters.screens.ClusterFragment
import com.syrino.android.features.memberclusters.screens.ClusterScreenCallback
import com.syrino.android.features.memberclusters.screens.ClusterScreenKt
import com.syrino.android.features.memberclusters.viewmodels.ClusterViewModel
import com.syrino.android.features.members.compose.screens.MembersTitleState
import com.syrino.android.features.onboarding.external.models.ExternalOnboardingFragmentModel
import com.syrino.android.ui.components.ComposeComponentAdapter
import com.syrino.android.ui.compose.components.avatar.AvatarComponentKt
import com.syrino.android.ui.compose.components.avatar.AvatarModel
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.popups.PopupLayoutKt
import com.syrino.android.ui.compose.components.text.TextComponentKt
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.title.NavigationMode
import com.syrino.android.ui.compose.components.title.NavigationTitleComponentKt
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog
import com.syrino.android.ui.fragments.compose.BaseExternalOnboardingComposeFragment
import com.syrino.android.ui.screens.announcement.AnnouncementFragment
import com.syrino.android.ui.screens.announcement.AnnouncementScreenKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shared implementation of several two-argument lambdas: [kind] selects the body that runs,
 * [target] is the value that body captured.
 */
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Byte,
) : (Any?, Any?) -> Any? {
    /**
     * Values 0 through 28 each select their own body, and every other byte, including negative
     * ones, falls through to the date-range branch at the end. That branch swallows
     * IllegalArgumentException from setSelection, so a rejected pair returns Unit instead of
     * throwing. Kind 8 returns the id only when the registrar has a selection for it and null
     * otherwise, and the SaverScope argument is ignored. Kind 28 ignores both sizes and returns
     * the captured spec for every size change. Kind 1 converts both Android RectF values to
     * Compose rects before asking the inclusion strategy.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind.toInt()) {
        // (Composer, Int) -> Unit
        0 -> run {
            (target as AboutMeSuggestionFragment).let { fragment ->
                (p1 as Composer).let { composer ->
                    (p2 as Int).let { changed ->
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            // This body is reached only when shouldExecute returns true. The first
                            // argument is false only when the low two bits of changed equal 2, so
                            // changed = 2 lets a skipping composer skip, while changed = 3 or 0
                            // asks it to run. Bit 0 of changed is passed on as the flags argument.
                            if (ComposerKt.isTraceInProgress()) {
                                // traceEventStart and traceEventEnd each sit behind their own
                                // isTraceInProgress check, so with tracing off neither runs and
                                // the pair stays balanced; the same pattern repeats in every
                                // composable kind below.
                                ComposerKt.traceEventStart(
                                    -1455467372, changed, -1,
                                    "com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment.Screen.<anonymous> (AboutMeSuggestionFragment.kt:85)"
                                )
                            }
                            // The three view-model values are read on every run of this body and
                            // are not remembered, so each recomposition passes their current
                            // values to the screen.
                            val fields = fragment.viewModel.fields
                            val canSubmit = fragment.viewModel.canSubmit
                            val isGenerating = fragment.viewModel.isGenerating
                            // changedInstance compares the fragment with the instance stored at
                            // this slot position and records it, and rememberedValue reads the
                            // next slot, so these two calls must keep this order. The generate
                            // callback is rebuilt only when the fragment instance differs or on
                            // the first pass, when the slot still holds Composer.Empty.
                            val changedInstance = composer.changedInstance(fragment)
                            var onGenerate = composer.rememberedValue()
                            if (changedInstance || onGenerate === Composer.Empty) {
                                // The new callback is stored with updateRememberedValue right
                                // away, so later passes with the same fragment get this exact
                                // object back and the screen sees a stable callback.
                                onGenerate = BoundFunctionRef0(fragment, 0)
                                composer.updateRememberedValue(onGenerate)
                            }
                            // onGenerate is cast back to Function0 because rememberedValue is
                            // typed Any?; the slot holds either the object built just now or the
                            // one stored on an earlier pass.
                            AboutMeSuggestionScreenKt.AboutMeSuggestionScreen(
                                fields, canSubmit, isGenerating, onGenerate as Function0<Unit>,
                                fragment.viewModel.scrollState, null, composer, 0, 32
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            // When the composer skips, it jumps past this group's stored slots, so
                            // the screen keeps what it last emitted and no view-model values are
                            // read.
                            composer.skipToGroupEnd()
                        }
                        // The slot yields Unit whether the body ran or was skipped.
                        Unit
                    }
                }
            }
        }

        // (RectF, RectF) -> Boolean
        1 -> run {
            (target as TextInclusionStrategy).isIncluded(
                RectHelper_androidKt.toComposeRect(p1 as RectF),
                RectHelper_androidKt.toComposeRect(p2 as RectF)
            )
        }

        // (Composer, Int) -> Unit
        2 -> run {
            (target as AnnouncementFragment).let { fragment ->
                (p1 as Composer).let { composer ->
                    (p2 as Int).let { changed ->
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    1383714040, changed, -1,
                                    "com.syrino.android.ui.screens.announcement.AnnouncementFragment.Screen.<anonymous> (AnnouncementFragment.kt:98)"
                                )
                            }
                            // viewModel and scrollState are read from the fragment on every run
                            // and passed straight through; only the two click callbacks are
                            // cached.
                            val viewModel = fragment.viewModel
                            val scrollState = fragment.scrollState
                            // Each callback gets its own changedInstance check instead of reusing
                            // the first result, because every check consumes a slot; merging them
                            // would shift the positions that the following rememberedValue reads.
                            val changedInstance = composer.changedInstance(fragment)
                            var onCancelClick = composer.rememberedValue()
                            if (changedInstance || onCancelClick === Composer.Empty) {
                                // The two callbacks differ only in the second constructor
                                // argument, 2 here and 3 below, so keeping those numbers with
                                // their slots keeps the cancel and announce handlers apart.
                                onCancelClick = BoundFunctionRef0(fragment, 2)
                                composer.updateRememberedValue(onCancelClick)
                            }
                            val changedInstance1 = composer.changedInstance(fragment)
                            var onAnnounceClick = composer.rememberedValue()
                            if (changedInstance1 || onAnnounceClick === Composer.Empty) {
                                onAnnounceClick = BoundFunctionRef0(fragment, 3)
                                composer.updateRememberedValue(onAnnounceClick)
                            }
                            // Both callbacks are cast from the Any? slots to Function0, and the
                            // trailing integers are passed through to the screen unchanged.
                            AnnouncementScreenKt.AnnouncementScreen(
                                viewModel, onCancelClick as Function0<Unit>, onAnnounceClick as Function0<Unit>,
                                scrollState, composer, 0, 0
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (Boolean, AppUpdateInfo?) -> Unit
        3 -> run {
            (target as MNConsumer<AppConfigResult>).let { consumer ->
                (p1 as Boolean).let { dataAvailable ->
                    (p2 as AppUpdateInfo?).let { updateInfo ->
                        if (!dataAvailable) {
                            // When dataAvailable is false, updateInfo is never examined; the
                            // progress report and success callback after the nested lets still
                            // run.
                            Timber.d("App is up-to-date, no need to prompt for update")
                        }
                        else if (updateInfo == null) {
                            // An available update without an info object is only logged, and the
                            // code still completes with a success result below.
                            Timber.e("App update is available, but AppUpdateInfo was null!")
                        }
                        else {
                            // Staleness is a day count that may be null. The null case is logged
                            // and left by the labelled return.
                            val appStalenessInDays = updateInfo.clientVersionStalenessDays() ?: run {
                                Timber.d("App update is available, but appStalenessInDays is null!")
                                // return@let targets the innermost let, the one over updateInfo,
                                // so it only abandons the staleness check;
                                // AppConfig.reportProgress(100) and the consumer's success call
                                // below still run.
                                return@let
                            }

                            // The comparison is inclusive. With a threshold of 3, a staleness of 3
                            // or 5 launches the prompt and a staleness of 2 only logs. The
                            // threshold is read again for each log message rather than held in one
                            // value.
                            if (appStalenessInDays >= AppConfig.minimumDaysBeforeStaleAppUpdatePrompt) {
                                val thresholdDays = AppConfig.minimumDaysBeforeStaleAppUpdatePrompt
                                Timber.d("App update is available, app is $appStalenessInDays days old (threshold is $thresholdDays). Launching update prompt...")
                                // The prompt is launched on the application's main activity with a
                                // final argument of 0. Its outcome does not change the callback,
                                // which reports success either way.
                                AppUtil.launchUpdatePrompt(MBApplication.mainActivity, updateInfo, 0)
                            }
                            else {
                                val thresholdDays = AppConfig.minimumDaysBeforeStaleAppUpdatePrompt
                                Timber.d("App update available, but app is $appStalenessInDays old. Skipping update prompt for now (threshold is $thresholdDays days)...")
                            }
                        }
                    }
                }
                // This runs after every branch above, including the early return from the
                // staleness check, so progress reaches 100 before the consumer is notified.
                AppConfig.reportProgress(100)
                // No branch here builds a failure result, so an up-to-date app, a missing info
                // object, unknown staleness and a launched prompt all end with
                // AppConfigResult.success() passed to safeInvoke.
                MNCallback.safeInvoke(consumer, AppConfigResult.success())
                // The lambda's own result is Unit in every branch; completion is reported only
                // through the consumer.
                Unit
            }
        }

        // (String, String) -> Unit
        4 -> run {
            (target as NativeInlineMediaBridge).let { bridge ->
                (p1 as String).let { mediaType ->
                    (p2 as String).let { mediaId ->
                        bridge.confirm(listOf(mediaType), mediaId)
                        // mediaType is wrapped in a one-element list before confirm, and the
                        // callback returns Unit whatever confirm itself returns.
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        5 -> run {
            (target as ArtifactFlyoutFragment).let { frag ->
                (p1 as Composer).let { composer ->
                    (p2 as Int).let { changed ->
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    -2055669852, changed, -1,
                                    "com.syrino.android.features.cohost.screens.ArtifactFlyoutFragment.TitleComponentSlot.<anonymous> (ArtifactFlyoutFragment.kt:127)"
                                )
                            }
                            // collectAsState subscribes to the view model's state flow and
                            // recomposes this body on each new value. The cast requires every
                            // emitted value, including the initial one, to be an
                            // ArtifactLoadState.
                            val loadState = SnapshotStateKt.collectAsState(frag.viewModel.state, null, composer, 0, 1)
                                .value as ArtifactLoadState
                            // Only Success carries text, and any other state yields two empty
                            // strings. A Success with a null title or description also gives an
                            // empty string for that part, so a Success titled X with no
                            // description gives the pair X and empty.
                            val texts = when (loadState) {
                                is ArtifactLoadState.Success -> loadState.artifact.title.orEmpty() to loadState.artifact.description.orEmpty()
                                else -> "" to ""
                            }
                            // The first and second parts of the pair go to the content as title
                            // and description, in that order.
                            ArtifactFlyoutFragmentKt.ArtifactFlyoutContent(texts.first, texts.second, composer, 0)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> ThemeData
        6 -> run {
            (target as BaseExternalOnboardingComposeFragment).let { frag ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        c.startReplaceGroup(-958184332)
                        // Unlike the Unit slots, this body returns a value and never skips: it
                        // opens a replace group, reads the theme and closes the group on every
                        // call, so any code added here must keep the start and end group calls
                        // balanced.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(
                                -958184332, p, -1,
                                "com.syrino.android.ui.fragments.compose.BaseExternalOnboardingComposeFragment.Theme.<anonymous> (BaseExternalOnboardingComposeFragment.kt:21)"
                            )
                        }
                        // The view model is cast to ExternalOnboardingFragmentModel, and the theme
                        // comes from its contextual network. Nothing is remembered, so each call
                        // reads the current theme.
                        val theme = (frag.viewModel as ExternalOnboardingFragmentModel).contextualNetwork.theme
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        // endReplaceGroup closes the group opened above under the same key before
                        // the theme is returned.
                        c.endReplaceGroup()
                        // The theme read above is the lambda's result, typed as the theme data the
                        // caller expects.
                        theme
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        7 -> run {
            (target as BaseSmallDialog).let { frag ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    -75320423, p, -1,
                                    "com.syrino.android.ui.dialogs.compose.BaseSmallDialog.Content.<anonymous> (BaseSmallDialog.kt:123)"
                                )
                            }
                            // popupState and baseModifier are read from the dialog on each run.
                            // The modifier gains the test tag "Small Dialog", so UI tests can find
                            // the popup by that tag.
                            val popupState = frag.popupState
                            val modifier = TestTagKt.testTag(frag.baseModifier, "Small Dialog")
                            val changedInstance = c.changedInstance(frag)
                            var dismissAction = c.rememberedValue()
                            // The dismiss callback is rebuilt only when the dialog instance
                            // changes or on first composition; otherwise the stored object is
                            // reused.
                            if (changedInstance || dismissAction === Composer.Empty) {
                                dismissAction = BoundFunctionRef0(frag, 7)
                                c.updateRememberedValue(dismissAction)
                            }
                            // The dialog's lifecycle scope is handed to the popup layout, so work
                            // launched in that scope is cancelled when the dialog's lifecycle is
                            // destroyed.
                            val scope = LifecycleOwnerKt.getLifecycleScope(frag)
                            // The popup content is ComposableSlotLambda(frag, 6) wrapped by
                            // rememberComposableLambda, which keeps one lambda instance in the
                            // slot table and updates its block, so the popup gets the same content
                            // object on each pass.
                            PopupLayoutKt.PopupLayout(
                                modifier, popupState, dismissAction as Function0<Unit>, scope,
                                ComposableLambdaKt.rememberComposableLambda(
                                    -294740023, true, ComposableSlotLambda(frag, 6), c, 54
                                ),
                                c, 24576, 0
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (SaverScope, Long) -> Long?
        8 -> run {
            (target as SelectionRegistrar).let { sel ->
                (p1 as SaverScope).let { s ->
                    (p2 as Long).let { id ->
                        if (SelectionRegistrarKt.hasSelection(sel, id)) id else null
                    }
                }
            }
        }

        // (ScrollScope, Int) -> Unit
        9 -> run {
            (target as CarouselPagerState).let { sel ->
                (p1 as ScrollScope).let { s ->
                    (p2 as Int).let { id ->
                        sel.updateTargetPage(s, id)
                        // The scroll scope is the caller's and is passed through, so the
                        // target-page update happens inside that scroll operation; whatever
                        // updateTargetPage returns is discarded.
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        10 -> run {
            (target as ChatSearchConversation).let { conv ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    -250593531, p, -1,
                                    "com.syrino.android.features.chat.search.compose.ChatSearchConversationRow.<anonymous>.<anonymous> (ChatSearchConversationRow.kt:78)"
                                )
                            }
                            // One avatar image model is built per URL from rowAvatarUrls, in list
                            // order, and the style comes from avatarStyle with the shared
                            // conversation avatar size. Nothing is remembered, so the list is
                            // rebuilt on each run.
                            AvatarComponentKt.AvatarComponent(
                                AvatarModel(
                                    avatars = ChatSearchRowContentKt.rowAvatarUrls(conv)
                                        .map(ImageModel.Companion::simpleAvatarImageModel),
                                ),
                                ChatSearchConversationRowKt.avatarStyle(conv, ChatSearchConversationRowKt.ConversationAvatarSize),
                                null, c, 0, 4
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        11 -> run {
            (target as ChatSearchMessage).let { msg ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    -551097823, p, -1,
                                    "com.syrino.android.features.chat.search.compose.ChatSearchMessageRow.<anonymous>.<anonymous> (ChatSearchMessageRow.kt:90)"
                                )
                            }
                            // The primary list has exactly one entry even when the author or its
                            // URL is null, because orEmpty supplies a string. The secondary avatar
                            // is set only when a reply-to author exists and is null otherwise.
                            AvatarComponentKt.AvatarComponent(
                                AvatarModel(
                                    avatars = listOf(ImageModel.simpleAvatarImageModel(msg.author?.avatarUrl.orEmpty())),
                                    secondaryAvatar = msg.replyToAuthor?.let {
                                        ImageModel.simpleAvatarImageModel(it.avatarUrl.orEmpty())
                                    },
                                ),
                                MemberAvatarStyle(ChatSearchConversationRowKt.getChatSearchRowAvatarSize()),
                                null, c, 48, 4
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> MNTypography
        12 -> run {
            (target as MNTypography).let { typo ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        c.startReplaceGroup(815022898)
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(
                                815022898, p, -1,
                                "com.syrino.android.features.onboarding.external.screens.compose.ChooserScreen.<anonymous> (ChooserScreen.kt:265)"
                            )
                        }
                        // No work happens between the trace start and end: the body only opens and
                        // closes a replace group around handing back the captured typography.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        c.endReplaceGroup()
                        // The captured typography is returned unchanged; the composer is used only
                        // for the group and trace calls, and the mask only for tracing.
                        typo
                    }
                }
            }
        }

        // (PointerInputChange, Offset) -> Unit
        13 -> run {
            (target as ClockDialNode).let { clockDialNode ->
                (p1 as PointerInputChange).let { pointerInputChange ->
                    (p2 as Offset).let { offset ->
                        clockDialNode.coroutineScope.launch(
                            block = OffsetSuspendLambda(clockDialNode, offset, null, 0)
                                as suspend CoroutineScope.() -> Unit
                        )
                        // The pointer change is ignored and only the offset is captured into the
                        // suspend block. That block runs in the dial node's own coroutine scope,
                        // so launch returns at once and this callback does not wait for the work.
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        14 -> run {
            (target as ClusterFragment).let { frag ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    1041887159, p, -1,
                                    "com.syrino.android.features.memberclusters.screens.ClusterFragment.Screen.<anonymous> (ClusterFragment.kt:141)"
                                )
                            }
                            // The view model is passed as read. The six callbacks that follow
                            // occupy remembered slots in a fixed order that recomposition relies
                            // on.
                            val viewModel = frag.viewModel
                            var onRefine = c.rememberedValue()
                            // The refine callback is the shared ClusterScreenCallback.INSTANCE and
                            // captures nothing from the fragment, so it is stored once, with no
                            // changedInstance check, and is not replaced when the fragment
                            // changes.
                            if (onRefine === Composer.Empty) {
                                onRefine = ClusterScreenCallback.INSTANCE
                                c.updateRememberedValue(onRefine)
                            }
                            // The next four callbacks are each BoundFunctionRef1 over the fragment
                            // with selectors 3, 4, 5 and 6, and each has its own changedInstance
                            // check, so a new fragment instance rebuilds all four on the same
                            // pass.
                            val changedInstance = c.changedInstance(frag)
                            var onSelectCard = c.rememberedValue()
                            if (changedInstance || onSelectCard === Composer.Empty) {
                                onSelectCard = BoundFunctionRef1(frag, 3)
                                c.updateRememberedValue(onSelectCard)
                            }
                            val changedInstance1 = c.changedInstance(frag)
                            var onMoreCards = c.rememberedValue()
                            if (changedInstance1 || onMoreCards === Composer.Empty) {
                                onMoreCards = BoundFunctionRef1(frag, 4)
                                c.updateRememberedValue(onMoreCards)
                            }
                            val changedInstance2 = c.changedInstance(frag)
                            var onLoadAll = c.rememberedValue()
                            if (changedInstance2 || onLoadAll === Composer.Empty) {
                                onLoadAll = BoundFunctionRef1(frag, 5)
                                c.updateRememberedValue(onLoadAll)
                            }
                            val changedInstance3 = c.changedInstance(frag)
                            var onJump = c.rememberedValue()
                            if (changedInstance3 || onJump === Composer.Empty) {
                                onJump = BoundFunctionRef1(frag, 6)
                                c.updateRememberedValue(onJump)
                            }
                            // Like the refine callback, the text-scroll callback is built once
                            // from UnboundLambda1(5), which takes no fragment, so it survives a
                            // change of fragment instance.
                            var onTextScroll = c.rememberedValue()
                            if (onTextScroll === Composer.Empty) {
                                onTextScroll = UnboundLambda1(5)
                                c.updateRememberedValue(onTextScroll)
                            }
                            // The fourth argument is null, and the callbacks are cast to
                            // one-argument functions because the remembered slots are typed Any?.
                            ClusterScreenKt.ClusterScreen(
                                viewModel,
                                onRefine as Function1<Any?, Unit>,
                                onSelectCard as Function1<Any?, Unit>,
                                null,
                                onMoreCards as Function1<Any?, Unit>,
                                onLoadAll as Function1<Any?, Unit>,
                                onJump as Function1<Any?, Unit>,
                                onTextScroll as Function1<Any?, Unit>,
                                c, 12582960, 8
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (ClusterRefinementGroup, ClusterRefinement) -> Unit
        15 -> run {
            (target as ClusterViewModel).let { viewModel ->
                (p1 as ClusterRefinementGroup).let { group ->
                    (p2 as ClusterRefinement).let { chip ->
                        viewModel.refine(group, chip, ClusterRefinementSource.CHIP_ROW)
                        // The source is fixed to CHIP_ROW, so every refinement through this
                        // callback is reported as coming from the chip row, whatever group or chip
                        // is passed.
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        16 -> run {
            (target as CohostFeedbackDialog).let { frag ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    167139778, p, -1,
                                    "com.syrino.android.features.cohost.screens.CohostFeedbackDialog.Content.<anonymous> (CohostFeedbackDialog.kt:72)"
                                )
                            }
                            // Reading viewModelLazy.value creates the lazy view model on first
                            // use. Its sideEffect flow is collected so that each new side effect
                            // recomposes this body.
                            val state = SnapshotStateKt.collectAsState(
                                (frag.viewModelLazy.value as CohostFeedbackViewModel).sideEffect, null, c, 0, 1
                            )
                            // Every emitted value, including the initial one, must be a
                            // CohostFeedbackSideEffect for this cast to succeed.
                            val sideEffect = state.value as CohostFeedbackSideEffect
                            // or evaluates both sides, so changedInstance and changed each record
                            // their slot on every pass; a short-circuiting || would skip the
                            // second check whenever the first is true and shift the slot layout.
                            val invalid = c.changedInstance(frag) or c.changed(state)
                            var effect = c.rememberedValue()
                            if (invalid || effect === Composer.Empty) {
                                // The effect block captures the dialog and the State holder rather
                                // than the current value, so it reads the latest side effect when
                                // it runs.
                                effect = StateEffectLambda(frag, state, null, 5)
                                c.updateRememberedValue(effect)
                            }
                            // LaunchedEffect is keyed on the side-effect value: a different value
                            // cancels the running effect and starts the remembered block again,
                            // while an equal value leaves the current one running.
                            EffectsKt.LaunchedEffect(sideEffect, effect as suspend CoroutineScope.() -> Unit, c, 0)
                            val changedInstance = c.changedInstance(frag)
                            var dismissAction = c.rememberedValue()
                            if (changedInstance || dismissAction === Composer.Empty) {
                                // The dismiss callback is rebuilt only for a new dialog instance;
                                // PopupDismissCallback is given the dialog and selector 0.
                                dismissAction = PopupDismissCallback(frag, 0)
                                c.updateRememberedValue(dismissAction)
                            }
                            // The modifier, popup state and scope are passed as null, and the
                            // content is ComposableSlotLambda(frag, 12) held through
                            // rememberComposableLambda.
                            PopupLayoutKt.PopupLayout(
                                null, null, dismissAction as Function0<Unit>, null,
                                ComposableLambdaKt.rememberComposableLambda(
                                    1200523154, true, ComposableSlotLambda(frag, 12), c, 54
                                ),
                                c, 24576, 11
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        17 -> run {
            (target as CohostHistoryFragment).let { frag ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    -165993042, p, -1,
                                    "com.syrino.android.features.cohost.screens.CohostHistoryFragment.TitleComponentSlot.<anonymous> (CohostHistoryFragment.kt:77)"
                                )
                            }
                            // The close callback is cached per fragment instance; the title bar
                            // takes nothing else from the fragment.
                            val changedInstance = c.changedInstance(frag)
                            var onClose = c.rememberedValue()
                            if (changedInstance || onClose === Composer.Empty) {
                                onClose = TitleBarCallback(frag, 0)
                                c.updateRememberedValue(onClose)
                            }
                            CohostHistoryContentKt.CohostHistoryTitleBar(onClose as Function0<Unit>, c, 0, 0)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (TextFieldSelectionState, TextContextMenuItems) -> Unit
        18 -> run {
            (target as CoroutineScope).let { scope ->
                (p1 as TextFieldSelectionState).let { state ->
                    (p2 as TextContextMenuItems).let { item ->
                        scope.launch(
                            start = CoroutineStart.UNDISPATCHED,
                            block = MenuItemSuspendLambda(item, state, null, 2) as suspend CoroutineScope.() -> Unit
                        )
                        // UNDISPATCHED starts the menu-item block on the calling thread and runs
                        // it until its first suspension point, so any synchronous part finishes
                        // before this callback returns. The returned Job is not kept.
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        19 -> run {
            (target as NavigationDrawerState).let { state ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    2071017517, p, -1,
                                    "com.syrino.android.features.drawer.pages.FlexSpaceNavigationDrawer.<anonymous> (ComposableNavigationDrawer.kt:84)"
                                )
                            }
                            // Only the captured drawer state is passed; this slot has no callbacks
                            // and no remembered values of its own.
                            ComposableNavigationDrawerKt.ComposableNavigationDrawerContent(state, c, 0)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        20 -> run {
            (target as Context).let { context ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    2076184026, p, -1,
                                    "com.syrino.android.ui.compose.components.text.ComposableSingletons\$TextComponentKt.lambda\$-1820494442.<anonymous>.<anonymous> (TextComponent.kt:273)"
                                )
                            }
                            // Column layout node
                            val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, c, 0)
                            // The composite key hash, composition local map and materialized
                            // modifier are taken before the node is started, because they belong
                            // to the position and environment the new node is emitted into.
                            val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(c, 0).hashCode()
                            val localMap = c.currentCompositionLocalMap
                            val modifier = ComposedModifierKt.materializeModifier(c, Modifier)
                            val constructor = ComposeUiNode.Constructor
                            // A missing applier goes through invalidApplier before any node is
                            // started.
                            if (c.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            c.startReusableNode()
                            // On the first composition inserting is true and a new node is made
                            // from the constructor; on later passes useNode reuses the node
                            // already in the tree.
                            if (c.inserting) {
                                c.createNode(constructor)
                            } else {
                                c.useNode()
                            }
                            val updater = Updater.constructor_impl(c)
                            // Once the node is open, the measure policy and composition locals are
                            // set first. The key hash is set next, because Kotlin evaluates the
                            // set_impl_2 arguments left to right, and the modifier is set last.
                            NodeUpdates.setPolicyAndLocals(ComposeUiNode.Companion, updater, policy, updater, localMap)
                            Updater.set_impl_2(
                                updater, modifier,
                                NodeKeyHash.setKeyHash(ComposeUiNode.Companion, updater, keyHash, updater)
                            )
                            // This replace group wraps all the rows. Another group opens on each
                            // strike-through pass and a third on each shadow pass, and each is
                            // closed at the end of its own iteration, so the calls stay balanced
                            // around 2 × 2 × 2 = 8 rows.
                            c.startReplaceGroup(2078583894)
                            listOf(true, false).forEach { strikeThrough ->
                                c.startReplaceGroup(2078585953)
                                listOf(true, false).forEach { shadow ->
                                    c.startReplaceGroup(2078587946)
                                    // The innermost loop emits one row per flag combination. For
                                    // example strikeThrough true, shadow false and html true give
                                    // the text "Strikethrough: true, Shadow: false. HTML: true"
                                    // with those same flags on the model.
                                    listOf(true, false).forEach { html ->
                                        val model = TextModel(
                                            text = MNString.fromString("Strikethrough: $strikeThrough, Shadow: $shadow. HTML: $html"),
                                            html = html,
                                            shadow = shadow,
                                            strikeThrough = strikeThrough,
                                        )
                                        // Typography is read from the theme for every row, and its
                                        // body style is used for each text.
                                        val style = MNTheme.getTypography(c, 6).body
                                        // Each row caches two callbacks keyed on the context, so
                                        // the eight rows hold sixteen remembered callbacks in a
                                        // fixed order; ContextCallback0 with 5 and with 2
                                        // distinguishes the description handler from the link
                                        // handler.
                                        val changedInstance = c.changedInstance(context)
                                        var onClickDescription = c.rememberedValue()
                                        if (changedInstance || onClickDescription === Composer.Empty) {
                                            // The description callback is rebuilt only when a
                                            // different context instance arrives; the same holds
                                            // for the link callback below.
                                            onClickDescription = ContextCallback0(context, 5)
                                            c.updateRememberedValue(onClickDescription)
                                        }
                                        val changedInstance1 = c.changedInstance(context)
                                        var onLinkClick = c.rememberedValue()
                                        if (changedInstance1 || onLinkClick === Composer.Empty) {
                                            onLinkClick = ContextCallback0(context, 2)
                                            c.updateRememberedValue(onLinkClick)
                                        }
                                        TextComponentKt.TextComponent(
                                            model, style, null, null,
                                            onClickDescription as Function0<Unit>, onLinkClick as Function0<Unit>,
                                            c, 0, 12
                                        )
                                    }
                                    // This closes the shadow-level group opened at the start of
                                    // the current shadow iteration.
                                    c.endReplaceGroup()
                                }
                                c.endReplaceGroup()
                            }
                            c.endReplaceGroup()
                            // GroupEnds.endNodeAndIsTracing is called on every run of this branch,
                            // and its result alone decides whether the trace section is ended.
                            if (GroupEnds.endNodeAndIsTracing(c)) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        21 -> run {
            (target as ComposeComponentAdapter<*>).let { adapter ->
                (p1 as Composer).let { composer ->
                    (p2 as Int).let { changed ->
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                            // The body runs the adapter's render function with the adapter's own
                            // model and a changed mask of 0, and it keeps no remembered state of
                            // its own.
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    -1924997961, changed, -1,
                                    "com.syrino.android.ui.components.ComposeComponentAdapter.onComponentViewAttached.<anonymous> (ComposeComponentAdapter.kt:49)"
                                )
                            }
                            (adapter.render as Function3<Any?, Composer, Int, Any?>).invoke(adapter.model, composer, 0)
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        22 -> run {
            (target as MembersTitleState).let { state ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    -2114773035, p, -1,
                                    "com.syrino.android.features.members.compose.screens.ComposeMembersFragment.TitleComponentSlot.<anonymous> (ComposeMembersFragment.kt:348)"
                                )
                            }
                            // The title and navigation mode come from the captured state on each
                            // run; the remaining arguments are null, true or fixed masks.
                            NavigationTitleComponentKt.NavigationTitleComponent(
                                null, state.title, null, true, null,
                                state.navigationMode, null, null, c, 3072, 213
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (Int, Any?) -> Unit
        23 -> run {
            (target as RememberManager).let { manager ->
                (p1 as Int).let { ignored ->
                    p2.let { value ->
                        if (value is ComposeNodeLifecycleCallback) {
                            // The three type checks are separate ifs, not else-if, so a value that
                            // is both a lifecycle callback and an observer holder reaches both
                            // releasing and forgetting. The integer argument is ignored, and a
                            // null or unrelated value passes through with no effect.
                            manager.releasing(value)
                        }
                        if (value is RememberObserverHolder) {
                            manager.forgetting(value)
                        }
                        if (value is RecomposeScopeImpl) {
                            // Recompose scopes are released directly rather than through the
                            // remember manager.
                            value.release()
                        }
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        24 -> run {
            (target as ContextualFeedFragment).let { frag ->
                val space = frag.spaceLazy
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    1635277433, p, -1,
                                    "com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment.TitleComponentSlot.<anonymous> (ContextualFeedFragment.kt:137)"
                                )
                            }
                            // uiState is collected here but read only by the trailing slot lambda,
                            // which receives the State holder rather than its current value.
                            val uiState = SnapshotStateKt.collectAsState(frag.viewModel.uiState, null, c, 0, 1)
                            // space.value is read twice. The space name becomes the title only
                            // when isValid is true, and otherwise the title text is null.
                            val text = if ((space.value as NonOwnableSpace).isValid) {
                                MNString.fromString((space.value as NonOwnableSpace).name)
                            } else {
                                null
                            }
                            NavigationTitleComponentKt.NavigationTitleComponent(
                                null, text, null, true, null, NavigationMode.Back, null,
                                ComposableLambdaKt.rememberComposableLambda(
                                    -2033579956, true, FragmentStateSlotLambda(frag, uiState, 18), c, 54
                                ),
                                c, 12782592, 85
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        25 -> run {
            (target as ConversationSettingsFragment).let { frag ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    -2040230720, p, -1,
                                    "com.syrino.android.features.chat.screens.ConversationSettingsFragment.TitleComponentSlot.<anonymous> (ConversationSettingsFragment.kt:83)"
                                )
                            }
                            // The back callback captures nothing, so it is created once for this
                            // slot. hasPopupParent is asked on every run, so the title gets the
                            // fragment's current answer.
                            var onBack = c.rememberedValue()
                            if (onBack === Composer.Empty) {
                                onBack = UnboundLambda0(23)
                                c.updateRememberedValue(onBack)
                            }
                            ConversationSettingsScreenKt.ConversationSettingsTitle(
                                onBack as Function0<Unit>, frag.hasPopupParent(), c, 6, 0
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (MentionSpan, MentionSpan) -> Int
        26 -> run {
            (target as MentionsEditable).let { editable ->
                (p1 as MentionSpan).let { span1 ->
                    (p2 as MentionSpan).let { span2 ->
                        val span1Start = editable.getSpanStart(span1)
                        // Mentions are ordered by their start position in the editable: starts 3
                        // and 10 give -7, so the first span sorts earlier. Under the Spanned
                        // contract a span that is not attached reports -1 and sorts before
                        // attached spans.
                        val span2Start = editable.getSpanStart(span2)
                        span1Start - span2Start
                    }
                }
            }
        }

        // (Composer, Int) -> Unit
        27 -> run {
            (target as CustomFieldsDrilldownFragment).let { frag ->
                (p1 as Composer).let { c ->
                    (p2 as Int).let { p ->
                        if (c.shouldExecute((p and 3) != 2, p and 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    1034179038, p, -1,
                                    "com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment.TitleComponentSlot.<anonymous> (CustomFieldsDrilldownFragment.kt:132)"
                                )
                            }
                            // The field title is converted with toMNString on each run, and the
                            // trailing slot is ComposableSlotLambda(frag, 22) held through
                            // rememberComposableLambda so that the title component gets a stable
                            // content object.
                            NavigationTitleComponentKt.NavigationTitleComponent(
                                null, StringKt.toMNString(frag.viewModel.customField.title), null, false,
                                null, null, null,
                                ComposableLambdaKt.rememberComposableLambda(
                                    223092139, true, ComposableSlotLambda(frag, 22), c, 54
                                ),
                                c, 12582912, 125
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        } else {
                            c.skipToGroupEnd()
                        }
                        Unit
                    }
                }
            }
        }

        // (IntSize, IntSize) -> FiniteAnimationSpec
        28 -> run {
            (target as FiniteAnimationSpec<IntSize>).let { anim ->
                (p1 as IntSize).let { from ->
                    (p2 as IntSize).let { to ->
                        anim
                    }
                }
            }
        }

        // (Long?, Long?) -> Unit
        else -> run {
            (target as DateRangePickerState).let { state ->
                (p1 as Long?).let { from ->
                    (p2 as Long?).let { to ->
                        try { state.setSelection(from, to); Unit } catch (e: IllegalArgumentException) { Unit }
                    }
                }
            }
        }
    }
}
