/*
 * Bundles many Compose content, modifier, layout and callback bodies behind one Function3, and
 * picks the body by the byte id given at construction. Content branches take a Composer and a
 * changed mask from p2 and p3, skip when the mask allows, and otherwise emit title icons and
 * texts, leaderboard headers and footers, dialog titles, profile bar items, or a Row node built by
 * hand. Modifier branches return backgrounds or a draw modifier that counts recompositions. Layout
 * branches measure one child and report a square, shrunk or empty size, while plain callbacks
 * forward video progress, completion, analytics and fetch requests to the network, course and
 * inline-video layers. The class keeps no state besides id; anything kept between calls lives in
 * the composer's remembered slots, which each branch reads and writes in a fixed order.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.SnapshotLongStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.tooling.CompositionInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnitKt

import com.syrino.android.R
import com.syrino.android.app.analytics.media.MediaAnalyticsAdaptersKt
import com.syrino.android.app.analytics.media.MediaAnalyticsContext
import com.syrino.android.app.analytics.media.MediaChannel
import com.syrino.android.app.analytics.media.MediaPlaybackEnvelope
import com.syrino.android.app.analytics.media.MediaPlayerAnalyticsEventModel
import com.syrino.android.app.analytics.media.MediaPlayerEvent
import com.syrino.android.app.analytics.media.WatchedMediaSegment
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.FontWeights
import com.syrino.android.data.constants.PostCompletionStatus
import com.syrino.android.data.json.SiloData
import com.syrino.android.features.audio.compose.models.AudioPipCardModelKt
import com.syrino.android.features.leaderboard.components.LeaderboardFooterTextKt
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.compose.VideoPipCardModelKt
import com.syrino.android.features.welcomechecklist.views.dialogs.WelcomeChecklistCompleteDialogKt
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource
import com.syrino.android.ui.compose.components.icon.IconComponentKt
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponentKt
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.title.TitleComponentKt
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

/** Compose content, layout and callback lambdas, selected by [id]. */
class ComposeContentLambda2(val id: Byte) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Dispatches on id through one when: ids 0 through 28 each have a branch, and every other
     * value, negative bytes included, runs the else branch. Each branch casts p1, p2 and p3 to the
     * types it expects, so passing the wrong types for an id throws ClassCastException before any
     * work is done. The result is Unit for content and callback branches; other branches return
     * the Modifier, MeasureResult, remembered model, animation spec or ViewInfo they build.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (id.toInt()) {
            0 -> {
                p1 as RowScope; val composer = p2 as Composer; val changed = p3 as Int
                // The first argument is true unless the masked bits equal exactly 16. For example,
                // changed 16 gives 16 and 0x11 = 16, so the body may be skipped, while changed 17
                // gives 17, which is not 16, so the body runs. The low bit is passed separately as
                // the second argument.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Tracing is bracketed only while a trace is in progress; traceEventStart and
                    // traceEventEnd must stay paired inside the same executing branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(206895291, changed, -1,
                            "com.syrino.android.ui.compose.components.title.ComposableSingletons\$TitleComponentKt.lambda\$206895291.<anonymous> (TitleComponent.kt:274)")
                    }
                    TitleComponentKt.TitleIcon(R.drawable.arrow_back_24, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When the body is not executed, skipToGroupEnd keeps the content emitted last
                    // time, so the group stays balanced without rerunning the body.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                p1 as RowScope; val composer = p2 as Composer; val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1657321540, changed, -1,
                            "com.syrino.android.ui.compose.components.title.ComposableSingletons\$TitleComponentKt.lambda$-1657321540.<anonymous> (TitleComponent.kt:277)")
                    }
                    val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                    // Shows a fixed literal at 24 sp with softWrap off and maxLines 1, so any
                    // overflow is cut with an ellipsis instead of wrapping.
                    TextKt.Text__4IGK_g("dnfrujgfg rgjuyherguyer", null, 0L, TextUnitKt.getSp(24), null, null, null,
                        0L, null, null, 0L, ellipsis, false, 1, 0, null, null, composer, 3078, 3120, 120822)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                p1 as RowScope; val composer = p2 as Composer; val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(773428925, changed, -1,
                            "com.syrino.android.ui.compose.components.title.ComposableSingletons\$TitleComponentKt.lambda\$773428925.<anonymous> (TitleComponent.kt:285)")
                    }
                    val centerVertically = Alignment.Companion.getCenterVertically()
                    val modifierCompanion = Modifier.Companion
                    // Row children start at the leading edge and are centred vertically.
                    val policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.getCurrentCompositionLocalMap()
                    val modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.getConstructor()
                    // A layout node can only be emitted through an applier, so a missing applier
                    // is reported before any node is started.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a node is created with the ComposeUiNode constructor;
                    // on recomposition the node already in this slot is reused. Both paths sit
                    // between the same startReusableNode and endNode calls.
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    // Writes the measure policy and composition locals into the node, then the
                    // materialized modifier and the composite key hash setter. These writes must
                    // follow node creation or reuse and precede the children.
                    ComposeNodeHelpers.updateMeasurePolicy(nodeCompanion, updater, policy, updater, localMap)
                    Updater.set_impl_2(updater, modifier,
                        CompositeKeyHelpers.compositeKeyHashSetter(nodeCompanion, updater, keyHash, updater))
                    // Content emitted before endNode becomes a child of this row, so the filter
                    // icon is laid out by the row policy built above.
                    TitleComponentKt.TitleIcon(R.drawable.filter_24, composer, 0)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                p1 as LazyItemScope; val composer = p2 as Composer; val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2028032522, changed, -1,
                            "com.syrino.android.features.leaderboard.screens.ComposableSingletons\$TopRecognizersPopupKt.lambda\$2028032522.<anonymous> (TopRecognizersPopup.kt:328)")
                    }
                    // The header row spans the full width and is padded by the theme's spacing250
                    // horizontally and spacing150 vertically.
                    val fillWidth = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
                    val theme = MNTheme.INSTANCE
                    val padded = PaddingKt.padding_VpY3zN4(fillWidth,
                        theme.getSpaces(composer, 6).getSpacing250_D9Ej5fM(),
                        theme.getSpaces(composer, 6).getSpacing150_D9Ej5fM())
                    // SpaceBetween pushes the first header to the start edge and the second to the
                    // end edge, and both are top-aligned.
                    val policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(),
                        Alignment.Companion.getTop(), composer, 6)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.getCurrentCompositionLocalMap()
                    val modifier = ComposedModifierKt.materializeModifier(composer, padded)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    ComposeNodeHelpers.updateMeasurePolicy(nodeCompanion, updater, policy, updater, localMap)
                    Updater.set_impl_2(updater, modifier,
                        CompositeKeyHelpers.compositeKeyHashSetter(nodeCompanion, updater, keyHash, updater))
                    // Both headers use the label-small style in the secondary text colour, and
                    // their strings are resolved from resources each time the body runs.
                    val rankHeader = StringResources_androidKt.stringResource(R.string.top_recognizers_rank_header, composer, 0)
                    val rankStyle = theme.getTypography(composer, 6).getLabelSmall().getStyle()
                    TextKt.Text__4IGK_g(rankHeader, null, theme.getColors(composer, 6).getTextSecondary_0d7_KjU(), 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, rankStyle, composer, 0, 0, 65530)
                    val givenHeader = StringResources_androidKt.stringResource(R.string.top_recognizers_given_header, composer, 0)
                    val givenStyle = theme.getTypography(composer, 6).getLabelSmall().getStyle()
                    TextKt.Text__4IGK_g(givenHeader, null, theme.getColors(composer, 6).getTextSecondary_0d7_KjU(), 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, givenStyle, composer, 0, 0, 65530)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                p1 as LazyItemScope; val composer = p2 as Composer; val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1350209214, changed, -1,
                            "com.syrino.android.features.leaderboard.screens.ComposableSingletons\$TopRecognizersPopupKt.lambda$-1350209214.<anonymous> (TopRecognizersPopup.kt:384)")
                    }
                    // The footer text gets the SINGULAR contributor silo part of whatever
                    // Network.current() returns at composition time.
                    LeaderboardFooterTextKt.LeaderboardFooterText(Network.Companion.current()
                        .getContributorSiloPart(SiloData.SiloPart.SINGULAR), null, composer, 0, 2)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                p1 as LazyItemScope; val composer = p2 as Composer; val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(202878147, changed, -1,
                            "com.syrino.android.features.leaderboard.screens.ComposableSingletons\$TopRecognizersPopupKt.lambda\$202878147.<anonymous> (TopRecognizersPopup.kt:392)")
                    }
                    // Emits a gap whose height is the theme's spacing400 and whose width is left
                    // to the parent.
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion,
                        MNTheme.INSTANCE.getSpaces(composer, 6).getSpacing400_D9Ej5fM()), composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val scope = p1 as SmallDialogScope; val composer = p2 as Composer; var changed = p3 as Int
                // When bits 6 are clear, the caller has not said whether the scope changed, so the
                // scope is compared here: 4 is set if it changed and 2 if it did not. For example,
                // changed 16 with an unchanged scope becomes 18, and 18 and 0x13 = 18, so the body
                // may be skipped. With a changed scope it becomes 20, and 20 and 0x13 = 16, so the
                // body runs.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1587238600, changed, -1,
                            "com.syrino.android.features.media.video.ComposableSingletons\$VideoManagerKt.lambda\$1587238600.<anonymous> (VideoManager.kt:105)")
                    }
                    // The title text comes from a string resource. The scope's changed bits are
                    // shifted left by three and masked with 0x70; for example, changed 4 becomes
                    // 32 and 0x70 = 32.
                    scope.Title(MNString.Companion.`fromStringRes$default`(MNString.Companion,
                        R.string.exit_live_before_native_video_title, null, 2, null),
                        composer, (changed shl 3) and 0x70)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val scope = p1 as SmallDialogScope; val composer = p2 as Composer; var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1845964550, changed, -1,
                            "com.syrino.android.features.welcomechecklist.views.dialogs.ComposableSingletons\$WelcomeChecklistCompleteDialogKt.lambda$-1845964550.<anonymous> (WelcomeChecklistCompleteDialog.kt:55)")
                    }
                    // Only the scope's bits, changed and 0xe, are forwarded to the checklist
                    // content.
                    WelcomeChecklistCompleteDialogKt.WelcomeChecklistCompleteContent(scope, composer, changed and 0xe)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                p1 as RowScope; val composer = p2 as Composer; val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1278180479, changed, -1,
                            "com.syrino.android.features.profile.screens.ComposableSingletons\$YourProfileFragmentKt.lambda\$1278180479.<anonymous> (YourProfileFragment.kt:179)")
                    }
                    // The icon shows the settings drawable with the notification settings string
                    // as its description and gets the theme's spacing200 as horizontal padding.
                    val settingsIcon = R.drawable.settings_24
                    val description = MNString.Companion.`fromStringRes$default`(MNString.Companion,
                        R.string.notification_settings, null, 2, null)
                    val model = IconModel(settingsIcon, null, description, 2, null)
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(Modifier.Companion,
                        MNTheme.INSTANCE.getSpaces(composer, 6).getSpacing200_D9Ej5fM(), 0.0f, 2, null)
                    // The click handler is created only when its slot is empty and then stored, so
                    // later recompositions reuse the same instance instead of allocating a new
                    // lambda.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Companion.getEmpty()) {
                        onClick = ActionLambda(19.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    IconComponentKt.IconComponent(model,
                        ClickableKt.`clickable_oSLSa3U$default`(modifier, false, null, null, null,
                            onClick as Function0<Unit>, 15, null), composer, 0, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                p1 as RowScope; val composer = p2 as Composer; val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(909178958, changed, -1,
                            "com.syrino.android.features.profile.screens.ComposableSingletons\$YourProfileFragmentKt.lambda\$909178958.<anonymous> (YourProfileFragment.kt:196)")
                    }
                    val title = MNString.Companion.`fromStringRes$default`(MNString.Companion,
                        R.string.your_profile, null, 2, null)
                    // The profile title uses a TextModel built from the your_profile string and is
                    // styled as small heading text at Medium weight.
                    TextComponentKt.TextComponent(TextModel(title, null, null, false, false, false, false, 0,
                        0, false, false, false, 0, 8190, null),
                        MNTheme.INSTANCE.getTypography(composer, 6).getHeadingSmall()
                            .copyWithWeight(FontWeights.Medium), null, null, null, null, composer, 0, 60)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                p1 as RowScope; val composer = p2 as Composer; val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1674509971, changed, -1,
                            "com.syrino.android.features.profile.screens.ComposableSingletons\$YourProfileFragmentKt.lambda$-1674509971.<anonymous> (YourProfileFragment.kt:204)")
                    }
                    val settingsIcon = R.drawable.settings_24
                    val description = MNString.Companion.`fromStringRes$default`(MNString.Companion,
                        R.string.notification_settings, null, 2, null)
                    val model = IconModel(settingsIcon, null, description, 2, null)
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(Modifier.Companion,
                        MNTheme.INSTANCE.getSpaces(composer, 6).getSpacing200_D9Ej5fM(), 0.0f, 2, null)
                    // This branch repeats the settings icon branch, but the remembered click
                    // handler is built with id 20 instead of 19.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Companion.getEmpty()) {
                        onClick = ActionLambda(20.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    IconComponentKt.IconComponent(model,
                        ClickableKt.`clickable_oSLSa3U$default`(modifier, false, null, null, null,
                            onClick as Function0<Unit>, 15, null), composer, 0, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                // Returns the ViewInfo unchanged; the composition instance and the list are only
                // type-checked.
                p1 as CompositionInstance; val viewInfo = p2 as ViewInfo; p3 as List<*>
                viewInfo
            }
            12 -> {
                val scope = p1 as MeasureScope; val measurable = p2 as Measurable; val constraints = p3 as Constraints

                // Measures the single child with the incoming constraints as they are.
                val placeable = measurable.measure_BRTryo0(constraints.unbox_impl())

                // Both sides of the layout use the larger child dimension, so a 40 by 100 child
                // gives a 100 by 100 layout. The side length is also handed to the placement
                // lambda.
                val maxOf = Math.max(placeable.getWidth(), placeable.getHeight())

                MeasureScope.`layout$default`(scope, maxOf, maxOf, null,
                    PlaceWithOffsetLambda(placeable, maxOf, 4.toByte()), 4, null)
            }
            13 -> {
                // Type-checks its three pointer and offset arguments and returns Unit without
                // other work.
                p1 as PointerInputChange; p2 as PointerInputChange; p3 as Offset
                Unit
            }
            14 -> {
                val modifier = p1 as Modifier; val composer = p2 as Composer; val changed = p3 as Int
                // Whether tracing starts depends on what startTracedGroup returns. The
                // endReplaceGroup at the end of this branch still has to match a replace group
                // opened before the body.
                if (TraceGroupHelpers.startTracedGroup(modifier, composer, 799293051)) {
                    ComposerKt.traceEventStart(799293051, changed, -1,
                        "com.syrino.android.ui.compose.components.dropdownfield.DropdownFieldComponent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DropdownFieldComponent.kt:212)")
                }
                // Paints the incoming modifier with the theme's fill button colour and leaves the
                // shape at its default.
                val background = BackgroundKt.`background_bw27NRU$default`(modifier,
                    MNTheme.INSTANCE.getColors(composer, 6).getFillButtonTheme_0d7_KjU(), null, 2, null)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                // Each endReplaceGroup must match exactly one earlier startReplaceGroup. Removing
                // it, or returning before it, would leave the composer's groups unbalanced.
                composer.endReplaceGroup()
                background
            }
            15 -> {
                // Type-checks the string, action and consumer and returns Unit without invoking
                // either callback.
                p1 as String; p2 as MNAction; p3 as MNConsumer<*>
                Unit
            }
            16 -> {
                val scope = p1 as MeasureScope; val measurable = p2 as Measurable; val constraints = p3 as Constraints

                val placeable = measurable.measure_BRTryo0(constraints.unbox_impl())

                // The border size is converted from dp to whole pixels with the scope's density
                // before it is used in the layout sums.
                val scaledPadding = scope.roundToPx_0680j_4(EventHeaderDefaults.dimensions.getBorderSize_D9Ej5fM())

                // The reported width is the child width minus the border on both sides, and the
                // height is unchanged. For a 200 px child with a 3 px border the layout is 194 px
                // wide, and the 3 px is passed to the placement lambda.
                MeasureScope.`layout$default`(scope, placeable.getWidth() - scaledPadding * 2,
                    placeable.getHeight(), null, PlaceWithOffsetLambda(placeable, scaledPadding, 6.toByte()), 4, null)
            }
            17 -> {
                val sourcePost = p1 as VideoPlaybackSource; val videoPosition = p2 as Int; val videoDuration = p3 as Int

                // Progress is sent only when the source has a post id and a tracking id that
                // parses as a Long. A non-numeric tracking id makes toLongOrNull return null, and
                // the update is then dropped without any callback.
                val sourcePostId = sourcePost.getSourcePostId()
                val trackingId = sourcePost.getVideoTrackingId().toLongOrNull()
                if (sourcePostId != null && trackingId != null) {
                    // Position and duration are passed exactly as received, and both callback
                    // lambdas are built anew on every call.
                    NetworkPresenter.recordVideoProgress(null, sourcePostId, trackingId, videoPosition, videoDuration,
                        ProgressCallbackLambda(23.toByte()), ProgressCallbackLambda(24.toByte()))
                }
                Unit
            }
            18 -> {
                val videoSource = p1 as VideoPlaybackSource; val onCompleted = p2 as Function0<Unit>; val onFailed = p3 as Function0<Unit>

                // Completion needs both a course id and a source post id; if either is null,
                // nothing is sent and neither onCompleted nor onFailed runs.
                val spaceId = videoSource.getCourseId()
                val postId = videoSource.getSourcePostId()
                if (spaceId != null && postId != null) {
                    // The course feature of that space marks the post COMPLETED, and onCompleted
                    // and onFailed reach markProgress wrapped in callback objects.
                    FlexSpace.Companion.get(spaceId).getCourseFeature()
                        .markProgress(null, postId, PostCompletionStatus.COMPLETED,
                            ActionCallbackLambda(onCompleted, 15.toByte()), ErrorCallbackLambda(onFailed, 2.toByte()))
                }
                Unit
            }
            19 -> {
                val source = p1 as VideoPlaybackSource; val previousChannel = p2 as MediaChannel; val playbackEvent = p3 as MediaPlayerEvent

                // Forwards the source, previous channel and event unchanged to the inline video
                // center's logger, and id 20 does exactly the same.
                InlineVideoCenter.INSTANCE.logMediaEvent(source, previousChannel, playbackEvent)
                Unit
            }
            20 -> {
                val source = p1 as VideoPlaybackSource; val previousChannel = p2 as MediaChannel; val playbackEvent = p3 as MediaPlayerEvent

                InlineVideoCenter.INSTANCE.logMediaEvent(source, previousChannel, playbackEvent)
                Unit
            }
            21 -> {
                val source = p1 as VideoPlaybackSource; val previousChannel = p2 as MediaChannel; val watchedSegment = p3 as WatchedMediaSegment

                // Builds the analytics context from the source and the previous channel before the
                // watched segment is added.
                val context = MediaAnalyticsAdaptersKt.toMediaAnalyticsContext(source, previousChannel)
                var duration: Double? = null
                // The total duration is known only while an inline player exists; without one, the
                // segment envelope is built with a null duration.
                val player = InlineVideoCenter.player
                if (player != null) {
                    val durationMillis = player.getDuration()
                    // The player reports milliseconds, which durationFromMillis turns into the
                    // envelope's duration value.
                    duration = MediaPlaybackEnvelope.Companion.durationFromMillis(durationMillis)
                }
                // The copied context carries the watched segment's envelope, and the event is
                // logged as WATCHED_MEDIA whatever the segment holds.
                val segmentContext = MediaAnalyticsContext.`copy$default`(context, null, null, null, null,
                    null, null, null, null, watchedSegment.toEnvelope(duration), 255, null)
                val event = MediaPlayerEvent.WATCHED_MEDIA
                MediaPlayerAnalyticsEventModel(segmentContext, event).logEvent()
                Unit
            }
            22 -> {
                val videoId = p1 as Long; val videoResultCallback = p2 as Function2<Any?, Any?, Unit>; val retry = p3 as Function0<Unit>

                // Requests the video by id. The result wrapper holds videoResultCallback, and the
                // retry wrapper holds both videoId and retry.
                NetworkPresenter.getVideo(null, videoId, VideoResultLambda(videoResultCallback, 0.toByte()),
                    VideoRetryLambda(videoId, retry, 1.toByte()))
                Unit
            }
            23 -> {
                val mediaId = p1 as Long; val composer = p2 as Composer; val changed = p3 as Int
                // The fixed group key keeps this model's remembered slots apart from those of
                // neighbouring calls; the group is ended before the model is returned.
                composer.startReplaceGroup(-972273307)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-972273307, changed, -1,
                        "com.syrino.android.features.media.pip.MediaPipHost.<anonymous> (MediaPipHost.kt:180)")
                }
                // The audio model is remembered for this mediaId, and changed and 0xe forwards
                // only the bits that describe mediaId.
                val model = AudioPipCardModelKt.rememberAudioPipCardModel(mediaId, composer, changed and 0xe)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }
            24 -> {
                val mediaId = p1 as Long; val composer = p2 as Composer; val changed = p3 as Int
                composer.startReplaceGroup(-432741925)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-432741925, changed, -1,
                        "com.syrino.android.features.media.pip.MediaPipHost.<anonymous> (MediaPipHost.kt:181)")
                }
                // Same as the audio branch, but builds the video card model for this mediaId.
                val model = VideoPipCardModelKt.rememberVideoPipCardModel(mediaId, composer, changed and 0xe)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composer.endReplaceGroup()
                model
            }
            25 -> {
                val scope = p1 as MeasureScope; val measurable = p2 as Measurable; val constraints = p3 as Constraints

                val placeable = measurable.measure_BRTryo0(constraints.unbox_impl())

                // The child is measured with the full constraints, but the layout reports 0 by 0,
                // so the child takes no space in its parent and is still placed by the placement
                // lambda.
                MeasureScope.`layout$default`(scope, 0, 0, null, PlaceLambda(placeable, 17.toByte()), 4, null)
            }
            26 -> {
                val segment = p1 as Transition.Segment<Boolean>; val composer = p2 as Composer; val changed = p3 as Int
                composer.startReplaceGroup(445475263)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(445475263, changed, -1,
                        "androidx.compose.material.DropdownMenuContent.<anonymous> (Menu.kt:162)")
                }
                // Expanding uses a 120 ms tween, collapsing a 1 ms tween after a 74 ms delay
                val spec = if (segment.isTransitioningTo(false, true))
                    // isTransitioningTo(false, true) matches only the false-to-true segment; every
                    // other segment, true-to-false included, gets the second tween.
                    AnimationSpecKt.`tween$default`(120, 0, EasingKt.getLinearOutSlowInEasing(), 2, null)
                else
                    AnimationSpecKt.`tween$default`(1, 74, null, 4, null)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                // Closes the replace group opened at the start of this branch before the spec is
                // returned.
                composer.endReplaceGroup()
                spec
            }
            27 -> {
                val composed = p1 as Modifier; val composer = p2 as Composer; val changed = p3 as Int
                if (TraceGroupHelpers.startTracedGroup(composed, composer, 1135375037)) {
                    ComposerKt.traceEventStart(1135375037, changed, -1,
                        "com.syrino.android.extensions.recomposeModifier.<anonymous> (Modifier.kt:256)")
                }
                // Slots are read in a fixed order: counter array, long state, effect, then draw
                // cache. Reordering them or making one conditional would hand each rememberedValue
                // call another slot's value.
                var counterValue = composer.rememberedValue()
                val companion = Composer.Companion
                if (counterValue === companion.getEmpty()) {
                    // A plain array holds the count, so incrementing it does not notify the
                    // snapshot system and does not itself trigger a recomposition. The first pass
                    // yields a count of 1, the next 2, and so on.
                    counterValue = arrayOf<Long>(0L)
                    composer.updateRememberedValue(counterValue)
                }
                // Counts recompositions of this modifier
                val counter = counterValue as Array<Long>
                counter[0] = counter[0] + 1L
                var stateValue = composer.rememberedValue()
                if (stateValue === companion.getEmpty()) {
                    // The long state is created once with 0 and is handed to both the effect and
                    // the draw cache.
                    stateValue = SnapshotLongStateKt.mutableLongStateOf(0L)
                    composer.updateRememberedValue(stateValue)
                }
                val state = stateValue as MutableLongState
                val count = counter[0]
                // changedInstance compares with the instance seen on the previous composition.
                // Since the remembered array stays the same object, the effect and draw lambdas
                // are normally built only while their slots are empty.
                val counterChanged = composer.changedInstance(counter)
                var effect = composer.rememberedValue()
                if (counterChanged || effect === companion.getEmpty()) {
                    effect = RecomposeEffectLambda(state, counter, null, 7.toByte())
                    composer.updateRememberedValue(effect)
                }
                // The effect is keyed on count, which grows on every run, so it is cancelled and
                // relaunched on each recomposition of this modifier.
                EffectsKt.LaunchedEffect(count, effect as Function2<Any?, Any?, Any?>, composer, 0)
                val modifierCompanion = Modifier.Companion
                val counterChangedForDraw = composer.changedInstance(counter)
                var drawCache = composer.rememberedValue()
                if (counterChangedForDraw || drawCache === companion.getEmpty()) {
                    drawCache = DrawCacheLambda(counter, state, 1.toByte())
                    composer.updateRememberedValue(drawCache)
                }
                // drawWithCache is applied to Modifier.Companion, and its cache lambda receives
                // both the counter array and the long state.
                val result = DrawModifierKt.drawWithCache(modifierCompanion, drawCache as Function1<Any?, Any?>)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composer.endReplaceGroup()
                result
            }
            28 -> {
                val composed = p1 as Modifier; val composer = p2 as Composer; val changed = p3 as Int
                if (TraceGroupHelpers.startTracedGroup(composed, composer, 1633869258)) {
                    ComposerKt.traceEventStart(1633869258, changed, -1,
                        "com.syrino.android.ui.compose.components.calendar.YearCell.<anonymous> (MonthCalendarComponent.kt:441)")
                }
                val theme = MNTheme.INSTANCE
                // Paints the receiver with the theme's fill button colour, clipped to the shape
                // that cornerShape builds from the theme.
                val background = BackgroundKt.background_bw27NRU(composed,
                    theme.getColors(composer, 6).getFillButtonTheme_0d7_KjU(),
                    ComposeNodeHelpers.cornerShape(theme, composer, 6))
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composer.endReplaceGroup()
                background
            }
            else -> {
                val composed = p1 as Modifier; val composer = p2 as Composer; val changed = p3 as Int
                if (TraceGroupHelpers.startTracedGroup(composed, composer, 822588899)) {
                    ComposerKt.traceEventStart(822588899, changed, -1,
                        "com.syrino.android.ui.compose.components.calendar.DayCell.<anonymous> (MonthCalendarComponent.kt:502)")
                }
                // The else branch serves id 29 and every other unmatched id, painting the fill
                // button colour in a circle shape.
                val background = BackgroundKt.background_bw27NRU(composed,
                    MNTheme.INSTANCE.getColors(composer, 6).getFillButtonTheme_0d7_KjU(),
                    RoundedCornerShapeKt.getCircleShape())
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composer.endReplaceGroup()
                background
            }
        }
    }
}
