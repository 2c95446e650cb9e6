/*
 * Turns one generic consumer class into many different UI callbacks by pairing a captured object
 * with a small numeric tag. Each instance is built with a target and a tag, handed to a component,
 * screen or network call as an MNConsumer, and later receives a single value through acceptThrows.
 * The tag picks a branch, and that branch casts target and the incoming value to the types it
 * expects before acting on them. Branches often start further work and pass on other tagged
 * helpers, such as OnboardingDoneHandler, SessionSyncCallback or BillingInfoCallback, which carry
 * the busy button model along. The tag 23 branch builds new TaggedConsumer2 instances with tag 24,
 * so one payments summary load yields per-row click handlers that come back into this same
 * dispatcher.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Editable
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.floatingactionbutton.FloatingActionButtonModel
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.NotificationSettingsData
import com.syrino.android.data.json.PresenceData
import com.syrino.android.data.json.ReferralLinkData
import com.syrino.android.data.json.finance.BundleTinyData
import com.syrino.android.data.json.finance.InvoiceData
import com.syrino.android.data.json.finance.PaymentsSummaryData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.json.finance.PurchasedBundleTinyData
import com.syrino.android.data.json.finance.SubscriptionData
import com.syrino.android.data.models.User
import com.syrino.android.data.models.people.SelectedMemberPresence
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.content.polls.components.PollChoiceModel
import com.syrino.android.features.events.screens.RsvpMembersFragment
import com.syrino.android.features.invite.components.ClipboardFieldComponent
import com.syrino.android.features.invite.components.ClipboardFieldModel
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.features.media.attachments.image.ImageAttachment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.payments.PaymentUtils
import com.syrino.android.features.payments.PlanAboutLauncher
import com.syrino.android.features.payments.screens.ProductListPopup
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.features.profile.components.LinkEditModel
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.features.profile.screens.SSOProfileDialog
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.settings.components.SettingsSwitchComponent
import com.syrino.android.features.settings.components.SettingsSwitchModel
import com.syrino.android.features.settings.fragments.SettingsAccountFragment
import com.syrino.android.features.settings.fragments.SettingsLanguageFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.features.settings.fragments.SettingsProductsFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.settings.fragments.SettingsStreaksFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.features.settings.models.saveStreakCalendarPublic
import com.syrino.android.features.settings.viewmodels.SettingsPrivateResponsesFragmentModel
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.ViewImageGalleryDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.utils.AnimationHelper
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

/**
 * Holds a reference to whatever the callback needs plus its tag, and implements Serializable. When
 * an instance is serialized, Java serialization also writes target, so the target's own class must
 * be serializable too.
 */
class TaggedConsumer2
(val target: Any?,
 val tag: Byte) : MNConsumer<Any?>, Serializable
{
    // Builds the tag 27 streak-calendar switch handler with the switch component as the target.
    // The fragment argument is not stored.
    constructor(fragment: SettingsStreaksFragment, b: SettingsSwitchComponent) : this(b, 27)

    // The tag selects which callback this instance stands for; target is its captured state.
    override fun acceptThrows(p: Any?)
    {
        // Every branch casts with as, so a target or value of the wrong type throws
        // ClassCastException rather than being skipped. Any tag outside 0 to 28 falls to the final
        // else branch, which treats the target as a SpaceMembersFragment.
        when (tag)
        {
            // Error path for a navigation command. The loading dialog is closed only when the
            // command asked for one to be shown.
            0 ->
            {
                val c = target as NavigationCommand
                val e = p as CommandError
                if (c.showLoading) LoadingDialog.close()
                // A command that has its own onError handler gets the error, and the generic error
                // dialog is used only when it has none.
                if (c.onError != null) c.onError?.accept(e) else DialogUtil.showError(e)
            }
            1 ->
            {
                val c = target as ClipboardFieldComponent
                val r = p as ReferralLinkData
                val m = c.model as ClipboardFieldModel
                // Puts the fetched referral link into the field's model, then marks it dirty so
                // the component redraws with the new text.
                m.setTextToCopy(r.referralLink)
                m.markDirty()
            }
            2 ->
            {
                val c = target as LinkEditComponent
                // The incoming value is cast only to check its type and is not otherwise used.
                p as LinkEditComponent
                val m = c.model as LinkEditModel
                // Puts the link editor into its error state and clears its in-progress state, then
                // marks it dirty so both changes are redrawn together.
                m.setHasError(true)
                m.markIdle()
                m.markDirty()
            }
            3 ->
            {
                val c = target as PollChoiceComponent
                val t = p as Editable
                val m = c.model as PollChoiceModel
                // Copies the edited text into the poll choice as a String snapshot, then signals
                // the model so listeners see the new text.
                m.choice.text = t.toString()
                m.signalTextChanged()
            }
            4 ->
            {
                val a = target as RunnableAction
                a.run()
            }
            5 ->
            {
                val c = target as PostFragmentEventConsumer
                val id = p as String
                c.accept(id)
            }
            6 ->
            {
                // Plan button click in the product list popup. The button is marked busy first so
                // it shows progress while onboarding or navigation runs.
                val frag = target as ProductListPopup
                val m = p as ButtonGutterModel
                m.markBusy()

                // Nonpaid or free bundles go through in-app onboarding instead of the plan page.
                // The onboarding callback receives the button model and the popup, so it can act
                // on both when onboarding completes.
                if (frag.bundle.isNonpaid || frag.bundle.isFree)
                {
                    InternalOnboarding.launchOnboarding(
                        frag,
                        frag.viewLifecycleOwner.lifecycleScope,
                        frag.bundle,
                        frag.planLazy.value,
                        callback = OnboardingDoneHandler(m, frag, 17)
                    )
                    // Returning here keeps a free or nonpaid bundle from also popping the screen
                    // and opening the plan page below.
                    return
                }

                // The popup is closed through the back handler before the plan page for the same
                // bundle is opened.
                FragmentNavigator.handleBackPressed()
                PlanAboutLauncher.forBundle(frag.bundle).go()
            }
            7 ->
            {
                val frag = target as ProfileFragmentModel
                val choice = p as String
                // Wraps the received string in a Success state so the profile model moves out of
                // any earlier similarities state.
                frag.setSimilaritiesState(SimilaritiesState.Success(choice))
            }
            8 ->
            {
                val cb = target as ErrorCallback
                val e = p as CommandError
                cb.invoke(e)
            }
            9 ->
            {
                val state = target as FollowButtonState
                val tag = p as String
                // Only clicks tagged FOLLOW do anything, and any other tag is ignored.
                when (tag)
                {
                    "FOLLOW" ->
                    {
                        // Both the Following and NotFollowing states run their own onClick, so the
                        // state object decides whether the action follows or unfollows. A click
                        // while Loading is dropped, which ignores repeated taps during a request.
                        when (state)
                        {
                            is FollowButtonState.Following -> state.onClick()
                            is FollowButtonState.Loading -> { }
                            is FollowButtonState.NotFollowing -> state.onClick()
                            else -> Assert.fail()
                        }
                    }
                    else -> {}
                }
            }
            10 ->
            {
                val a = target as ImageAttachment
                p as MediaAttachmentModel
                // Opens a full-screen gallery built from the captured attachment's image URL. The
                // clicked model is cast only to check its type.
                ViewImageGalleryDialog.createUsingUrl(a.imageUrl).show()
            }
            11 ->
            {
                val c = target as RsvpMembersFragment
                val item = p as String
                // Setting the fragment's query from the chosen item is all this branch does. Any
                // filtering that follows depends on that property's setter.
                c.query = item
            }
            12 ->
            {
                val frag = target as SSOProfileDialog
                val result = p as AppSessionResult
                // The loading dialog is closed before either outcome, so it never stays up after
                // the session call ends.
                LoadingDialog.close()

                if (result.isSuccess)
                    // On success the content view runs the slide_out_bottom animation with 200
                    // passed as its duration, and TaggedAction tag 4 on the dialog is passed as
                    // the completion step. On failure the original error from the result is shown.
                    AnimationHelper.runAnimation(frag.contentView, TaggedAction(frag, 4), R.anim.slide_out_bottom, 200)
                else DialogUtil.showError(result.originalError)
            }
            13 ->
            {
                val frag = target as SearchFragment
                val badge = p as BadgeModel
                // Routes a tapped badge by its tag string. Badges other than sort and space_filter
                // are ignored, and a null handler on the view model also means nothing happens.
                when (badge.tag)
                {
                    "sort" ->
                    {
                        frag.viewModel.onSortClickedHandler?.accept(badge)
                    }
                    "space_filter" ->
                    {
                        frag.viewModel.onSpaceFilterClickedHandler?.accept(badge)
                    }
                }
            }
            14 ->
            {
                val frag = target as SearchFragmentModel
                val suggestion = p as String
                // The analytics event is sent before the search term changes, so it is recorded
                // even if updating the bar fails.
                LegacyAnalytics.sendEvent("hashtag_search_suggestion_click", "click",
                    "search_suggestions_dropdown", "search")
                val m = frag.searchBar
                // Writes the suggestion into the search bar model and marks it dirty so the bar
                // redraws with the chosen term.
                m.setSearchTerm(suggestion)
                m.markDirty()
            }
            15 ->
            {
                // Passes the loaded presence data to the static handler together with the presence
                // object it belongs to.
                SelectedMemberPresence.onPresenceLoaded(target as SelectedMemberPresence, p as PresenceData)
            }
            16 ->
            {
                val frag = target as SettingsAccountFragment
                val m = p as NavigationButtonModel
                // The button stays busy while the session synchronizes. SessionSyncCallback
                // receives the same model so it can react to the result.
                m.markBusy()
                AppSession.synchronize(frag, SessionSyncCallback(m, 0))
            }
            17 ->
            {
                val userGifAutoPlayAction = target as GifAutoplayAction
                val e = p as CommandError
                // Runs the captured autoplay action first, then logs the error message. The log
                // entry is the only place the error itself is used.
                userGifAutoPlayAction.invoke()
                Timber.e("Failed to save user Gif Autoplay changes: " + e.message)
            }
            18 ->
            {
                val b = target as PurchasedBundleData
                p as NavigationButtonModel
                // Opens the products screen for the captured bundle. The clicked button model is
                // ignored apart from the type check.
                FragmentNavigator.showFragment(SettingsProductsFragment.forBundle(b))
            }
            19 ->
            {
                val frag = target as SettingsLanguageFragment
                p as NavigationButtonModel
                // On Android 13 (TIRAMISU) and newer this opens the system per-app language
                // screen. On older versions the click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    frag.startActivity(Intent(Settings.ACTION_APP_LOCALE_SETTINGS).apply {
                        // The package URI names this app, for example package:<app package name>,
                        // so the settings screen opens on this app's entry.
                        data = Uri.fromParts("package", AppUtil.getPackageName(), null)
                    })
                }
            }
            20 ->
            {
                val frag = target as SettingsNotificationsFragment
                p as ListData
                @Suppress("UNCHECKED_CAST")
                for (item in p.items as List<NotificationSettingsData>)
                {
                    // Adds one labeled switch per notification setting, starting from the item's
                    // current value and with an empty second text. Each switch gets its own
                    // listener that captures the fragment and that item.
                    frag.addLabeledSwitch(
                        item.label,
                        "",
                        item.value,
                        SwitchChangeListener(frag, item)
                    )
                }

                // A See more button appears only when the list reports more items than this page
                // returned.
                if (p.hasMoreItems())
                {
                    frag.addButton(MNString.fromStringRes(R.string.see_more), onClick = SettingsActionConsumer(4))
                }

                frag.addSpacer()
                // Rendering happens once, after every row and the spacer are added, so the screen
                // appears in a single update.
                frag.renderAndPopulate()
            }
            21 ->
            {
                val invoice = target as InvoiceData
                p as NavigationButtonModel
                Timber.d("Opening Invoice...")
                AppUtil.launchBrowser(invoice.link)
            }
            22 ->
            {
                val vm = target as SettingsPrivateResponsesFragmentModel
                val e = p as CommandError
                vm.isSaving.value = false
                SmallDialog.showError(e)
            }
            23 ->
            {
                val frag = target as SettingsPurchasesFragment
                val paymentsSummary = p as PaymentsSummaryData
                // Clears rows from any earlier load so that reloading the summary does not add the
                // same sections twice.
                frag.reset()

                // Section visibility depends on each group's totalCount and not on how many items
                // came back. For example, a group with totalCount 3 and two returned items still
                // shows its section.
                val hasUpcomingCharges = paymentsSummary.upcomingCharges.totalCount > 0
                val hasImports = paymentsSummary.imported.totalCount > 0

                if (hasUpcomingCharges)
                {
                    // The first upcoming charge is taken as the summary for the next billing
                    // period.
                    val nextPeriodSummary = paymentsSummary.upcomingCharges.items.first()
                    frag.setPriceSummary(nextPeriodSummary)
                }

                // Uses a 20dp top margin only when there is no upcoming-charges summary above it.
                // When hasUpcomingCharges is true, takeIf returns null and the margin becomes 0.
                val topMargin = frag.resolveDimen(R.dimen.pixel_20dp).takeIf { !hasUpcomingCharges } ?: 0
                // The past-due warning box may not be added, and the safe call then skips the
                // margin.
                frag.addPastDueSubscriptionWarningBoxIfNecessary(frag)?.withTopMargin(topMargin)

                if (hasUpcomingCharges)
                {
                    // Sections follow a fixed order: upcoming charges, ready to transfer, active
                    // subscriptions, installments, one-time, free, other, token gated, pending,
                    // then past subscriptions.
                    frag.addSection(R.string.upcoming_charges)
                    paymentsSummary.upcomingCharges.items.forEach {
                        val event = ClickAnalyticsEventModel(ClickEvent.UPCOMING_CHARGES_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON)
                        val badge = if (it.isPastDue) BadgeModel.createSettingsPastDueBadge() else null
                        // Each upcoming charge row clicks back into this class with tag 24 and its
                        // SubscriptionData, which opens that subscription's plan info. Only
                        // past-due charges get the past-due badge.
                        val button = frag.addButton(PaymentUtils.getSubscriptionSettingsTitle(it), badge = badge, onClick = TaggedConsumer2(it, 24))
                        (button.model as NavigationButtonModel).setClickAnalyticsEventModel(event)
                        (button.model as NavigationButtonModel).setTitleMaxLines(2)
                        // The model is changed after the button is added, so it is marked dirty so
                        // the analytics event and two-line title take effect.
                        button.model.markDirty()
                    }

                    // View more appears only when the server holds more entries than it returned.
                    // For example, totalCount 7 with 5 items shows the button, while 5 with 5 does
                    // not.
                    if (paymentsSummary.upcomingCharges.totalCount
                        > paymentsSummary.upcomingCharges.items.size)
                    {
                        // Each group's View more button uses its own SettingsActionConsumer number
                        // (14 to 21, then 11 and 12 for pending and past subscriptions), so the
                        // action can tell which list to open.
                        frag.addButton(MNString.fromStringRes(R.string.view_more), onClick = SettingsActionConsumer(14))
                            .model.setClickAnalyticsEventModel(
                                ClickAnalyticsEventModel(ClickEvent.UPCOMING_CHARGES_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
                            )
                    }
                }

                if (hasImports)
                {
                    frag.addSection(R.string.ready_to_transfer)
                    // Imported purchases are added without an analytics event, unlike the other
                    // purchase groups.
                    paymentsSummary.imported.items
                        .forEach { frag.addPurchaseItem(it, null) }

                    if (paymentsSummary.imported.totalCount > paymentsSummary.imported.items.size)
                    {
                        frag.addButton(MNString.fromStringRes(R.string.view_more), onClick = SettingsActionConsumer(15))
                    }
                }

                if (paymentsSummary.subscriptions.totalCount > 0)
                {
                    frag.addSection(R.string.active_subscriptions)
                    paymentsSummary.subscriptions.items.forEach {
                        val clickEvent = ClickAnalyticsEventModel(ClickEvent.ACTIVE_SUBSCRIPTIONS_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON)
                        frag.addPurchaseItem(it, clickEvent)
                    }

                    if (paymentsSummary.subscriptions.totalCount
                        > paymentsSummary.subscriptions.items.size)
                    {
                        frag.addButton(MNString.fromStringRes(R.string.view_more), onClick = SettingsActionConsumer(16))
                            .model.setClickAnalyticsEventModel(
                                ClickAnalyticsEventModel(ClickEvent.ACTIVE_SUBSCRIPTIONS_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
                            )
                    }
                }

                if (paymentsSummary.installments.totalCount > 0)
                {
                    frag.addSection(R.string.installment_purchases)
                    paymentsSummary.installments.items.forEach {
                        val clickEvent = ClickAnalyticsEventModel(ClickEvent.INSTALLMENT_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON)
                        frag.addPurchaseItem(it, clickEvent)
                    }

                    if (paymentsSummary.installments.totalCount
                        > paymentsSummary.installments.items.size)
                    {
                        frag.addButton(MNString.fromStringRes(R.string.view_more), onClick = SettingsActionConsumer(17))
                            .model.setClickAnalyticsEventModel(
                                ClickAnalyticsEventModel(ClickEvent.INSTALLMENT_PURCHASES_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
                            )
                    }
                }

                if (paymentsSummary.purchases.totalCount > 0)
                {
                    frag.addSection(R.string.one_time_purchases)
                    paymentsSummary.purchases.items.forEach {
                        frag.addPurchaseItem(it,
                            ClickAnalyticsEventModel(ClickEvent.ONE_TIME_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON))
                    }

                    if (paymentsSummary.purchases.totalCount
                        > paymentsSummary.purchases.items.size)
                    {
                        frag.addButton(MNString.fromStringRes(R.string.view_more), onClick = SettingsActionConsumer(18))
                            .model.setClickAnalyticsEventModel(
                                ClickAnalyticsEventModel(ClickEvent.ONE_TIME_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
                            )
                    }
                }

                if (paymentsSummary.free.totalCount > 0)
                {
                    frag.addSection(R.string.free)
                    paymentsSummary.free.items.forEach {
                        val clicksEvent = ClickAnalyticsEventModel(ClickEvent.FREE_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON)
                        frag.addPurchaseItem(it, clicksEvent)
                    }

                    if (paymentsSummary.free.totalCount > paymentsSummary.free.items.size)
                    {
                        frag.addButton(MNString.fromStringRes(R.string.view_more), onClick = SettingsActionConsumer(19))
                            .model.setClickAnalyticsEventModel(
                                ClickAnalyticsEventModel(ClickEvent.FREE_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
                            )
                    }
                }

                if (paymentsSummary.other.totalCount > 0)
                {
                    frag.addSection(R.string.other)

                    paymentsSummary.other.items
                        .forEach { frag.addPurchaseItem(it,
                            ClickAnalyticsEventModel(ClickEvent.OTHER_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON)) }

                    if (paymentsSummary.other.totalCount > paymentsSummary.other.items.size)
                    {
                        frag.addButton(MNString.fromStringRes(R.string.view_more), onClick = SettingsActionConsumer(20))
                            .model.setClickAnalyticsEventModel(
                                ClickAnalyticsEventModel(ClickEvent.OTHER_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
                            )
                    }
                }

                if (paymentsSummary.tokenGated.totalCount > 0)
                {
                    frag.addSection(R.string.token_gated)
                    paymentsSummary.tokenGated.items
                        .forEach { frag.addPurchaseItem(it,
                            ClickAnalyticsEventModel(ClickEvent.TOKEN_GATED_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON)) }

                    if (paymentsSummary.tokenGated.totalCount > paymentsSummary.tokenGated.items.size)
                    {
                        frag.addButton(MNString.fromStringRes(R.string.view_more), onClick = SettingsActionConsumer(21))
                            .model.setClickAnalyticsEventModel(
                                ClickAnalyticsEventModel(ClickEvent.TOKEN_GATED_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
                            )
                    }
                }

                if (paymentsSummary.pending.totalCount > 0)
                {
                    frag.addSection(R.string.pending_plans)
                    paymentsSummary.pending.items.forEach {
                        val event = ClickAnalyticsEventModel(ClickEvent.PENDING_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON)
                        frag.addPurchaseItem(it, event)
                    }

                    if (paymentsSummary.pending.totalCount > paymentsSummary.pending.items.size)
                    {
                        frag.addButton(MNString.fromStringRes(R.string.view_more), onClick = SettingsActionConsumer(11))
                            .model.setClickAnalyticsEventModel(
                                ClickAnalyticsEventModel(ClickEvent.PENDING_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
                            )
                    }
                }

                if (paymentsSummary.pastSubscriptions.totalCount > 0)
                {
                    frag.addSection(R.string.past_subscription)
                    paymentsSummary.pastSubscriptions.items.forEach {
                        val clicksEvent = ClickAnalyticsEventModel(ClickEvent.PAST_SUBSCRIPTIONS_YOUR_PURCHASE_ITEM, objectType = ObjectType.BUTTON)
                        frag.addPurchaseItem(it, clicksEvent)
                    }

                    if (paymentsSummary.pastSubscriptions.totalCount
                        > paymentsSummary.pastSubscriptions.items.size)
                    {
                        frag.addButton(MNString.fromStringRes(R.string.view_more), onClick = SettingsActionConsumer(12))
                            .model.setClickAnalyticsEventModel(
                                ClickAnalyticsEventModel(ClickEvent.PAST_SUBSCRIPTIONS_VIEW_MORE_BUTTON, objectType = ObjectType.BUTTON)
                            )
                    }
                }

                frag.addSpacer()
                // All sections are built before this single render, so the list is filled in one
                // pass.
                frag.renderAndPopulate()
            }
            24 ->
            {
                val d = target as SubscriptionData
                val b = p as NavigationButtonModel
                // The row is marked busy until plan info loads. BillingInfoCallback gets the same
                // model, presumably to clear that state when the load finishes.
                b.markBusy()
                // Looks up plan info by the subscription's bundleId, whereas tag 25 uses the
                // bundle's own id.
                PaymentController.launchPlanInfo(d.bundleId, BillingInfoCallback(b, 3))
            }
            25 ->
            {
                // Here the purchased tiny bundle is used only through its BundleTinyData type, for
                // its id.
                val d: BundleTinyData = target as PurchasedBundleTinyData
                val b = p as NavigationButtonModel
                b.markBusy()
                PaymentController.launchPlanInfo(d.id, BillingInfoCallback(b, 4))
            }
            26 ->
            {
                val frag = target as SettingsRootFragment
                p as ButtonModel
                Timber.d("Sign Out Clicked")
                // The dark loading dialog is shown before sign-out starts. SettingsActionConsumer
                // tag 26 is the completion callback.
                LoadingDialog.showDark()
                App.signOut(frag, SettingsActionConsumer(26))
            }
            27 ->
            {
                val c = target as SettingsSwitchComponent

                // Reads the new switch position and asks the current user to request that streak
                // calendar visibility. The returned boolean decides whether to save or roll back.
                val toggled = (p as SettingsSwitchModel).toggled
                val user = User.current()
                val msg = user.requestStreakCalendarPublic(toggled)
                if (msg)
                {
                    // When the request is accepted, the change is saved against the main activity
                    // with ConversationRefreshCallback tag 13 as the completion callback.
                    user.saveStreakCalendarPublic(MBApplication.getMainActivity(),
                                                  ConversationRefreshCallback(13),
                    )
                }
                else
                {
                    // When the request is refused, the switch is synced back to the user's stored
                    // isStreakCalendarPublicEnabled value. For example, if the user turns the
                    // switch on, the request returns false and the stored value is false, the
                    // switch is set back to off.
                    val server = user.isStreakCalendarPublicEnabled

                    if ((c.model as SettingsSwitchModel).toggled != server)
                    {
                        (c.model as SettingsSwitchModel).toggled = server
                        // The component is re-rendered only when its position actually changed,
                        // which avoids a redraw when it already matches.
                        c.renderAndPopulate()
                    }
                }
            }
            28 ->
            {
                val frag = target as SpaceManagementFragment
                p as LegacyButtonModel
                // The space is read when the click happens and captured in the dialog content,
                // together with a kick action that holds the clicked button model and the
                // fragment.
                val space = frag.space
                val kickAction = ModelFragmentAction(p, frag, 0)
                // The dialog shows the kick-user layout. The actual removal runs through
                // ModelFragmentAction tag 0 when the dialog invokes kickAction.
                SmallDialog(content = { kickUserDialogLayout(space, kickAction) }).show()
            }
            else ->
            {
                val frag = target as SpaceMembersFragment
                p as FloatingActionButtonModel
                // Fallback branch for the members screen's floating button, which opens the invite
                // sheet for the fragment's space id. The button model is cast only to check its
                // type.
                InviteFragment.createForSpace(frag.space.id).show()
            }
        }
    }
}
