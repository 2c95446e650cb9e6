/*
 * Stores up to three arguments plus two integer flag words, and later replays one composable call
 * with them when invoked as a two-argument function. The byte kind picks the target: invoke casts
 * first, second and third back to the types that target expects and passes the first invoke
 * argument as the Composer. Most branches pass the second flag word through unchanged. The first
 * flag word has its lowest bit set and goes through updateChangedFlags. The secondary constructors
 * only reorder their parameters into the private primary one, and some of them fix the kind.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.PermanentNavigationDrawer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.scope.MNUserScope
import com.syrino.android.data.models.User
import com.syrino.android.features.drawer.components.quickcreate.QuickCreateItem
import com.syrino.android.features.drawer.components.quickcreate.QuickCreateItemType
import com.syrino.android.features.feed.compose.cards.smallpostcards.RedesignedSmallPostCardContainer
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardItem
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardItemDispatcher
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardsActions
import com.syrino.android.features.feed.compose.cards.smallpostcards.items.SmallPostCardArticle
import com.syrino.android.features.feed.compose.cards.smallpostcards.items.SmallPostCardBundle
import com.syrino.android.features.feed.compose.cards.smallpostcards.items.SmallPostCardEvent
import com.syrino.android.features.feed.compose.cards.smallpostcards.items.SmallPostCardFlexSpace
import com.syrino.android.features.feed.compose.cards.smallpostcards.items.SmallPostCardNetworkCreate
import com.syrino.android.features.feed.compose.cards.smallpostcards.items.SmallPostCardPoll
import com.syrino.android.features.feed.compose.cards.smallpostcards.items.SmallPostCardPost
import com.syrino.android.features.gamification.data.GiftDefinitionData
import com.syrino.android.features.gamification.screens.SendGiftScreen
import com.syrino.android.features.members.compose.components.OnlineNowRow
import com.syrino.android.features.members.compose.components.OnlineNowRowModel
import com.syrino.android.features.onboarding.external.screens.compose.OnboardingLayout
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.screens.ProfileEditScreen
import com.syrino.android.features.profile.screens.ProfileEditScreenSuccess
import com.syrino.android.features.search.components.SearchResultSegmentComponent
import com.syrino.android.features.search.models.SearchResultSegmentModel
import com.syrino.android.features.settings.screens.SettingsScope
import com.syrino.android.ui.compose.Previewable
import com.syrino.android.ui.compose.components.avatar.AvatarStyle
import com.syrino.android.ui.compose.components.avatar.quad.QuadAvatarComponent
import com.syrino.android.ui.compose.components.avatar.quad.QuadAvatarModel
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkStyle
import com.syrino.android.ui.compose.components.embeddedlinks.plan.PlanEmbeddedLinkComponent
import com.syrino.android.ui.compose.components.embeddedlinks.plan.PlanEmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.poll.PollEmbeddedLinkComponent
import com.syrino.android.ui.compose.components.embeddedlinks.poll.PollEmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.recognition.RecognitionEmbeddedLinkComponent
import com.syrino.android.ui.compose.components.embeddedlinks.recognition.RecognitionEmbeddedLinkModel
import com.syrino.android.ui.compose.components.fab.FabModel
import com.syrino.android.ui.compose.components.fab.MNFloatingActionButton
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryComponent
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryItemModel
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryStyle
import com.syrino.android.ui.compose.components.progressbar.ProgressBarComponent
import com.syrino.android.ui.compose.components.progressbar.ProgressBarModel
import com.syrino.android.ui.compose.components.progressbar.ProgressBarStyle
import com.syrino.android.ui.compose.components.pulsar.Pulsar
import com.syrino.android.ui.compose.components.pulsar.PulsarModel
import com.syrino.android.ui.compose.components.pulsar.PulsarStyle

import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.ui.preview.ui.e

/**
 * Re-invokes one of several composables with its captured arguments; [kind] selects which one.
 */
class ComposableDispatcher private constructor(
    val kind: Byte,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changed: Int,
    val defaultFlags: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Takes the Modifier first and stores it as third; the caller supplies kind, so the branch
     * chosen in invoke must expect a Modifier in third.
     */
    constructor(third: Modifier, first: Any?, second: Any?, changed: Int, defaultFlags: Int, kind: Byte) : this(kind, first, second, third, changed, defaultFlags)
    /**
     * Same as the previous constructor but with the Modifier second in the argument list; it still
     * lands in third.
     */
    constructor(first: Any?, third: Modifier, second: Any?, changed: Int, defaultFlags: Int, kind: Byte) : this(kind, first, second, third, changed, defaultFlags)
    /**
     * General form with no typed slots; every value is cast only inside invoke, so a wrong type
     * here fails there with a ClassCastException, not at construction.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, defaultFlags: Int, kind: Byte) : this(kind, first, second, third, changed, defaultFlags)
    /**
     * Fixes kind 23, whose branch reads second as the click lambda and first as the three-argument
     * content lambda, which is the reverse of the usual first-is-model layout.
     */
    constructor(second: () -> Unit, third: Modifier, first: (Any?, Any?, Any?) -> Unit, changed: Int, defaultFlags: Int) : this(23, first, second, third, changed, defaultFlags)
    /**
     * Fixes kind 2, which is one of two branches where the changed field is passed to the
     * composable as a plain leading argument and defaultFlags is the value run through
     * updateChangedFlags.
     */
    constructor(changed: Int, first: MultiImageGalleryItemModel, third: MultiImageGalleryStyle, second: () -> Unit, defaultFlags: Int) : this(2, first, second, third, changed, defaultFlags)
    /**
     * Fixes kind 19, which swaps flag roles the same way as kind 2: changed becomes an ordinary
     * argument and defaultFlags is adjusted.
     */
    constructor(first: List<*>, changed: Int, second: GiftDefinitionData, third: (Any?) -> Unit, defaultFlags: Int) : this(19, first, second, third, changed, defaultFlags)

    /**
     * parameter1 is cast to Composer in every branch; parameter2 is read only by kind 9 and
     * ignored otherwise. kind.toInt() keeps the sign, so a negative byte or any value above 28
     * reaches the else branch and renders a Post card. For example, with changed = 6 most branches
     * pass updateChangedFlags(7), because 6 or 1 = 7.
     */
    override fun invoke(parameter1: Any?, parameter2: Any?): Any? = when (kind.toInt()) {
        0 -> (first as FabModel).let { model ->
            MNFloatingActionButton(model, second as () -> Unit, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // Here second must be a Network and third a three-argument lambda; both are cast just
        // before the call.
        1 -> (first as User).let { user ->
            MNUserScope(user, second as Network, third as (Any?, Any?, Any?) -> Unit, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // With changed = 3 and defaultFlags = 4, the component gets 3 as its first argument and
        // updateChangedFlags(5) as its final one.
        2 -> (first as MultiImageGalleryItemModel).let { items ->
            MultiImageGalleryComponent(changed, items, third as MultiImageGalleryStyle, second as () -> Unit, parameter1 as Composer, updateChangedFlags(defaultFlags or 1))
        }
        // second must already be a built NavGraph, because no graph is created here.
        3 -> (first as NavHostController).let { navController ->
            NavHost(navController, second as NavGraph, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // Both drawer lambdas are two-argument functions; first is passed in the leading position
        // and second after the Modifier.
        4 -> (first as (Any?, Any?) -> Unit).let { drawerContent ->
            PermanentNavigationDrawer(drawerContent, third as Modifier, second as (Any?, Any?) -> Unit, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // The Modifier from third goes before the alignment, unlike most branches where the model
        // argument leads.
        5 -> (first as Alignment).let { alignment ->
            OnboardingLayout(third as Modifier, alignment, second as (Any?, Any?, Any?) -> Unit, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        6 -> (first as OnlineNowRowModel).let { model ->
            OnlineNowRow(model, third as Modifier, second as () -> Unit, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // Kinds 7, 8 and 17 share one layout: model in first, EmbeddedLinkStyle in second,
        // Modifier in third.
        7 -> (first as PlanEmbeddedLinkModel).let { model ->
            PlanEmbeddedLinkComponent(model, second as EmbeddedLinkStyle, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        8 -> (first as PollEmbeddedLinkModel).let { model ->
            PollEmbeddedLinkComponent(model, second as EmbeddedLinkStyle, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // The only branch that uses parameter2, cast to Int. It passes changed and defaultFlags as
        // they are, without updateChangedFlags or the low bit.
        9 -> (first as ContentScale).let { contentScale ->
            e(third as Modifier, contentScale, second as IntercomPreviewFile, changed, defaultFlags, parameter1 as Composer, parameter2 as Int)
        }
        // first must be an MNString and second a two-argument content lambda.
        10 -> (first as MNString).let { message ->
            Previewable(message, third as Modifier, second as (Any?, Any?) -> Unit, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // Kind 11 accepts any UserState, while kind 12 needs the narrower UserState.Success;
        // otherwise their argument layout is the same.
        11 -> (first as UserState).let { state ->
            ProfileEditScreen(state, second as ScrollState, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        12 -> (first as UserState.Success).let { state ->
            ProfileEditScreenSuccess(state, second as ScrollState, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // The style is read from second and placed after the Modifier.
        13 -> (first as ProgressBarModel).let { model ->
            ProgressBarComponent(model, third as Modifier, second as ProgressBarStyle, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // The roles are reversed from most branches: first holds the style and second holds the
        // model.
        14 -> (first as PulsarStyle).let { style ->
            Pulsar(style, third as Modifier, second as PulsarModel, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        15 -> (first as QuadAvatarModel).let { users ->
            QuadAvatarComponent(users, second as AvatarStyle, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // second is a one-argument callback, cast to (Any?) -> Unit before the call.
        16 -> (first as QuickCreateItemType).let { type ->
            QuickCreateItem(type, third as Modifier, second as (Any?) -> Unit, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        17 -> (first as RecognitionEmbeddedLinkModel).let { model ->
            RecognitionEmbeddedLinkComponent(model, second as EmbeddedLinkStyle, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // second must be a no-argument lambda; it is passed after the Modifier.
        18 -> (first as SearchResultSegmentModel).let { model ->
            SearchResultSegmentComponent(model, third as Modifier, second as () -> Unit, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // first only needs to be some List; its element type is not checked here.
        19 -> (first as List<*>).let { result ->
            SendGiftScreen(result, changed, second as GiftDefinitionData, third as (Any?) -> Unit, parameter1 as Composer, updateChangedFlags(defaultFlags or 1))
        }
        // second is the receiver here: BodyText is called on the SettingsScope, with the title and
        // Modifier as its arguments.
        20 -> (first as MNString).let { title ->
            (second as SettingsScope).BodyText(title, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // Kinds 21 to 29 and the else branch cover the small post cards. Each uses a
        // SmallPostCardsActions in second and a Modifier in third, except kind 23.
        21 -> (first as SmallPostCardItem.Article).let { item ->
            SmallPostCardArticle(item, second as SmallPostCardsActions, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        22 -> (first as SmallPostCardItem.Bundle).let { item ->
            SmallPostCardBundle(item, second as SmallPostCardsActions, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // Unlike its neighbours, this branch casts second first, so a kind 23 instance built
        // through another constructor fails on second when the order is wrong.
        23 -> (second as () -> Unit).let { onClick ->
            RedesignedSmallPostCardContainer(onClick, third as Modifier, first as (Any?, Any?, Any?) -> Unit, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        24 -> (first as SmallPostCardItem.Event).let { item ->
            SmallPostCardEvent(item, second as SmallPostCardsActions, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        25 -> (first as SmallPostCardItem.FlexSpace).let { item ->
            SmallPostCardFlexSpace(item, second as SmallPostCardsActions, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // Takes the base SmallPostCardItem rather than a subtype and hands it to
        // SmallPostCardItemDispatcher, so any card variant is accepted here.
        26 -> (first as SmallPostCardItem).let { item ->
            SmallPostCardItemDispatcher(item, second as SmallPostCardsActions, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        27 -> (first as SmallPostCardItem.NetworkCreate).let { item ->
            SmallPostCardNetworkCreate(item, second as SmallPostCardsActions, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        // After this, any kind not matched, not only 29, falls to the Post branch; first must then
        // be a SmallPostCardItem.Post or the cast throws.
        28 -> (first as SmallPostCardItem.Poll).let { item ->
            SmallPostCardPoll(item, second as SmallPostCardsActions, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
        else -> (first as SmallPostCardItem.Post).let { item ->
            SmallPostCardPost(item, second as SmallPostCardsActions, third as Modifier, parameter1 as Composer, updateChangedFlags(changed or 1), defaultFlags)
        }
    }
}
