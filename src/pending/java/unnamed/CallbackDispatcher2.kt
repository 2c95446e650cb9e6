/*
 * Routes one incoming value to one of thirty handlers, chosen by a byte fixed at construction, so
 * a single Serializable class can stand in for many small callbacks. Each instance carries two
 * captured objects, and acceptThrows casts them and the incoming value to the types its branch
 * expects, so a caseId paired with the wrong objects fails with a ClassCastException. Many
 * branches update a fragment, list or model and then hand a result to a captured consumer or
 * action. Several branches start further network or navigation calls whose results go to other
 * callback classes, each built with its own case number.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.SegmentImpl
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.builders.SpaceAboutNavigationBuilder
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.contracts.LegacyIndexablePageableModel
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.NotificationSettingsData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.json.finance.TaxData
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.data.models.VideoSource
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment
import com.syrino.android.features.chat.fragments.shouldPopBackToParent
import com.syrino.android.features.content.polls.views.fragments.lists.PublicAnswerersFragment
import com.syrino.android.features.content.polls.views.fragments.lists.PublicAnswerersList
import com.syrino.android.features.course.components.TableOfContentsComposite
import com.syrino.android.features.course.components.TableOfContentsDriver
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.events.screens.RsvpMembersFragment
import com.syrino.android.features.events.screens.RsvpMembersList
import com.syrino.android.features.feed.components.quickpost.QuickPostImagesWrapperModel
import com.syrino.android.features.invite.data.AmbassadorLevel
import com.syrino.android.features.invite.screens.LevelDetailFragment
import com.syrino.android.features.invite.screens.UserLevelFragment
import com.syrino.android.features.media.universal.UploadController
import com.syrino.android.features.media.universal.UploadFailureReason
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.payments.components.PriceBreakdownDriver
import com.syrino.android.features.payments.data.SettingsPurchase
import com.syrino.android.features.settings.adapters.SettingsNotificationsListItemAdapter.BodyAdapter.BodyViewHolder
import com.syrino.android.features.settings.adapters.SettingsPurchaseListItemAdapter.BodyAdapter.BodyViewHolder as PurchaseBodyViewHolder
import com.syrino.android.features.settings.components.SettingsSwitchModel
import com.syrino.android.features.settings.fragments.SettingsNotificationsListFragment
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.features.settings.fragments.SettingsPlanToggleFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.features.web3.adapters.models.Wallets
import com.syrino.android.features.web3.components.WalletListItemModel
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.components.WalletsListModel
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistModel
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklist
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistData
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.ProgressButtonModel
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryItemModel
import com.syrino.android.ui.dialogs.LoadingDialog

import java.io.Serializable

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import okhttp3.internal.toLongOrDefault

import timber.log.Timber

// Shared consumer whose behaviour is picked by caseId; each branch handles the result of one call site.
class CallbackDispatcher2 : MNConsumer<Any?>, Serializable {
  /**
   * Selects the branch in acceptThrows. Values 0 to 28 have their own branch, and every other
   * value, negative bytes included, falls to the last branch.
   */
  val caseId: Byte
  /**
   * In the first constructor this holds the second argument, not the first. In the second
   * constructor it holds the consumer. Each branch casts it to whatever its call site stored.
   */
  val firstValue: Any?
  val secondValue: Any?

  constructor(o1: Any?, o2: Any?, caseId: Byte) {
    this.caseId = caseId
    // The arguments are crossed: o1 lands in secondValue and o2 in firstValue. For example,
    // CallbackDispatcher2(driver, consumer, 0) gives branch 0 the driver from secondValue and the
    // consumer from firstValue.
    this.secondValue = o1
    this.firstValue = o2
  }

  /**
   * This constructor keeps argument order, with the consumer in firstValue and o in secondValue.
   * That is the same layout the first constructor produces when given (o, consumer).
   */
  constructor(consumer: MNConsumer<Any?>, o: Any?, caseId: Byte) {
    this.caseId = caseId
    this.firstValue = consumer
    this.secondValue = o
  }

  /**
   * Each branch returns as soon as its work is done, so exactly one branch runs per call. A cast
   * that fails on o or on a captured value throws out of this method to the caller.
   */
  override fun acceptThrows(o: Any?) {
    when (caseId.toInt()) {
      0 -> {
        val driver: PriceBreakdownDriver = secondValue as PriceBreakdownDriver
        val consumer: MNConsumer<Any?>? = firstValue as MNConsumer<Any?>?
        val taxData: TaxData = o as TaxData
        // Tax data is stored before the busy flag is cleared, so the model already holds the new
        // figures when the driver stops showing the calculation. The consumer, if one was given,
        // only learns whether the tax id is valid.
        driver.model.setTaxData(taxData)
        driver.setIsTaxBeingCalculated(false)
        consumer?.accept(taxData.isTaxIdValid)
        return
      }
      1 -> {
        val fragment: PublicAnswerersFragment = secondValue as PublicAnswerersFragment
        val action: MNAction? = firstValue as MNAction?
        o as OwnableSpace
        // The loading dialog closes before the tabs are built. One tab is registered per poll
        // choice, keyed by the choice id and labelled with its short display string, which may be
        // null.
        LoadingDialog.close()
        for (choiceData: ChoiceData in fragment.pollCard.choices.rawDataList) {
          val tabName: String? = fragment.pollCard.choices.getShortDisplayString(choiceData.id)
          fragment.registerTab(choiceData.id, tabName, PublicAnswerersList.create(fragment.pollCard, choiceData))
        }
        // The action is typed nullable, so it goes through MNCallback.safeInvoke rather than being
        // run directly.
        MNCallback.safeInvoke(action)
        return
      }
      2 -> {
        val list: PublicAnswerersList = secondValue as PublicAnswerersList
        val consumer: MNConsumer<Any?> = firstValue as MNConsumer<Any?>
        val data: List<*> = o as List<*>
        // hasItems follows the page just received: an empty list sets it to false, and a list of
        // one or more sets it to true. The list is then passed on unchanged.
        list.hasItems = !data.isEmpty()
        consumer.accept(data)
        return
      }
      3 -> {
        val itemModel: MultiImageGalleryItemModel = secondValue as MultiImageGalleryItemModel
        val quickPostImagesWrapperModel: QuickPostImagesWrapperModel = firstValue as QuickPostImagesWrapperModel
        val commandError: CommandError = o as CommandError
        // The failure is only logged here. Refreshing the asset list afterwards lets the wrapper
        // redraw the gallery from the assets it currently holds.
        Timber.e("Retry upload failed for asset: " + itemModel.id + ", error: " + commandError)
        quickPostImagesWrapperModel.refreshAssetList()
        return
      }
      4 -> {
        val fragment: RsvpMembersFragment = secondValue as RsvpMembersFragment
        val action: MNAction? = firstValue as MNAction?
        val space: OwnableSpace = o as OwnableSpace
        LoadingDialog.close()
        // setRsvp is called once for each of the four responses, in the order YES, MAYBE, NO,
        // NONE, so every list is set up from the same space.
        fragment.setRsvp(space, RsvpResponse.YES)
        fragment.setRsvp(space, RsvpResponse.MAYBE)
        fragment.setRsvp(space, RsvpResponse.NO)
        fragment.setRsvp(space, RsvpResponse.NONE)
        MNCallback.safeInvoke(action)
        return
      }
      5 -> {
        val response: RsvpResponse? = secondValue as RsvpResponse?
        val fragment: RsvpMembersFragment = firstValue as RsvpMembersFragment
        val postId: String = o as String
        val responses: Array<RsvpResponse> = arrayOf(RsvpResponse.YES, RsvpResponse.MAYBE, RsvpResponse.NO,
          RsvpResponse.NONE)
        // Removes the post from every response list except the chosen one, comparing by identity.
        // With MAYBE chosen, the post leaves YES, NO and NONE. With a null response, it leaves all
        // four.
        for (checkResponse: RsvpResponse in responses) {
          if (checkResponse !== response) {
            fragment.removeRsvp(postId, checkResponse)
          }
        }
        return
      }
      6 -> {
        val list: RsvpMembersList = secondValue as RsvpMembersList
        val consumer: MNConsumer<Any?>? = firstValue as MNConsumer<Any?>?
        val data: List<*> = o as List<*>
        list.hasItems = !data.isEmpty()
        // loadingMore is cleared and the list refreshed before the consumer sees the data, so
        // paging is re-enabled even when the consumer is null.
        list.loadingMore = false
        list.refresh()
        MNCallback.safeInvoke(consumer, data)
        return
      }
      7 -> {
        // All the work for this case lives in SegmentImpl.handleSegmentLoaded. The three values
        // are only cast and passed through.
        SegmentImpl.handleSegmentLoaded(secondValue as SegmentImpl, firstValue as MNAction, o as SegmentData)
        return
      }
      8 -> {
        val fragment: SettingsNotificationsListFragment = secondValue as SettingsNotificationsListFragment
        val consumer: MNConsumer<Any?>? = firstValue as MNConsumer<Any?>?
        val settings: ListData<NotificationSettingsData> = o as ListData<NotificationSettingsData>
        // The more-items flag is saved on the fragment for later paging. The consumer receives a
        // new ArrayList copied from the page's items.
        fragment.hasMoreItems = settings.hasMoreItems()
        MNCallback.safeInvoke(consumer, ArrayList(settings.items))
        return
      }
      9 -> {
        val settingsData: NotificationSettingsData = secondValue as NotificationSettingsData
        val holder: BodyViewHolder = firstValue as BodyViewHolder
        o as SettingsSwitchModel
        // An id that does not parse as a long becomes -1. For example, "42" gives 42 and "abc"
        // gives -1.
        val settingId: Long = settingsData.id.toLongOrDefault(-1L)
        // The new state is read from the switch model held by the view holder, not from o. The
        // same id and value are captured by the success callback, and errors go to a handler built
        // with case 12.
        val toggled: Boolean = holder.component.model.toggled
        NetworkPresenter.updateSpaceNotificationSetting(MBApplication.mainActivity, settingId, toggled,
          NotificationSettingUpdateCallback(settingsData, toggled, settingId), SettingErrorCallback(settingId, 12))
        return
      }
      10 -> {
        val component: NavigationButtonComponent = secondValue as NavigationButtonComponent
        val fragment: SettingsPlanFragment = firstValue as SettingsPlanFragment
        o as NavigationButtonModel
        // Onboarding runs in the fragment's view lifecycle scope and starts from the first plan of
        // the bundle. The bundle must therefore hold at least one plan, because first() throws on
        // an empty list.
        InternalOnboarding.launchOnboarding(component, fragment.viewLifecycleOwner.lifecycleScope, fragment.bundle,
          fragment.bundle.plans.first(), onComplete = OnboardingCallback(fragment, 1))
        return
      }
      11 -> {
        val action: RunnableAction = secondValue as RunnableAction
        val buttonModel: LegacyButtonModel = firstValue as LegacyButtonModel
        val proceed: Boolean = o as Boolean
        // A true answer runs the stored purchase action. A false answer returns the button to idle
        // so it can be tapped again.
        if (proceed) {
          Timber.d("User chose to continue the purchase anyway...")
          action.run()
        } else {
          buttonModel.markIdle()
        }
        return
      }
      12 -> {
        val fragment: SettingsPlanFragment = secondValue as SettingsPlanFragment
        val buttonModel: LegacyButtonModel = firstValue as LegacyButtonModel
        val bundle: PurchasedBundleData = o as PurchasedBundleData
        // The bundle is replaced before the toast, so the message names the renewed bundle. The
        // body is then cleared and rebuilt from it, and a CallbackRunnable with case 3 is posted
        // before renderAndPopulate runs.
        fragment.bundle = bundle
        buttonModel.markIdle()
        ToastUtil.showDefault(fragment.resolveString(R.string.resubscribed_template, fragment.bundle.name))
        fragment.clearBodyComponents()
        fragment.onSetupComponents()
        fragment.post(CallbackRunnable(fragment, 3))
        fragment.renderAndPopulate()
        return
      }
      13 -> {
        val fragment: SettingsPlanToggleFragment = secondValue as SettingsPlanToggleFragment
        val plan: PlanData = firstValue as PlanData
        val buttonModel: LegacyButtonModel = o as LegacyButtonModel
        // The button is marked busy before the plan-change request goes out. The error consumer is
        // built with the same button.
        buttonModel.markBusy()
        NetworkPresenter.changeBundlePlan(fragment, fragment.bundle.id, plan.id, WebUiErrorCallback(5),
          PlanErrorConsumer(buttonModel, 2))
        return
      }
      14 -> {
        val holder: PurchaseBodyViewHolder = secondValue as PurchaseBodyViewHolder
        val purchase: SettingsPurchase = firstValue as SettingsPurchase
        o as NavigationButtonModel
        val model = holder.component.model
        // The row's button is marked busy before plan info is launched for the purchase's bundle
        // id. The holder is passed to the follow-up dispatcher built with case 8.
        model.markBusy()
        PaymentController.launchPlanInfo(purchase.bundleId, UiActionDispatcher(holder, 8))
        return
      }
      15 -> {
        val builder: SpaceAboutNavigationBuilder = secondValue as SpaceAboutNavigationBuilder
        val action: FetchCourseAction = firstValue as FetchCourseAction
        val space: Space = o as Space
        // The builder always receives the space. Only a FlexSpace whose hasCourse is true triggers
        // a course data fetch, which runs the action through a callback on success. Any other
        // space runs the action at once.
        builder.space = space
        val flexSpace: FlexSpace? = space as? FlexSpace
        if (flexSpace?.hasCourse == true) {
          (builder.space as FlexSpace).courseFeature.fetchSupplementalCourseData(MBApplication.mainActivity,
            ActionRunnerCallback(action, 23),
            CourseDataErrorCallback(builder, 1))
        } else {
          action.run()
        }
        return
      }
      16 -> {
        val switchModel: SwitchModel = secondValue as SwitchModel
        val fragment: SpaceManagementFragment = firstValue as SpaceManagementFragment
        o as SwitchModel
        // The state is read from the captured switch, not from o. The same enabled value goes to
        // both the success handler (case 6) and the error handler (case 5).
        val enabled: Boolean = switchModel.isToggled
        NetworkPresenter.updateSpaceNotificationSetting(fragment, fragment.space.id, enabled,
          CallbackDispatcher(switchModel, fragment, enabled, 6), CallbackConsumer(switchModel, enabled, 5))
        return
      }
      17 -> {
        val component: SuggestionChecklistComponent = secondValue as SuggestionChecklistComponent
        val model: SuggestionChecklistModel = firstValue as SuggestionChecklistModel
        o as ChecklistItemModel
        // The item is checked off first, and then its action link is handed to DeepLinkManager.
        component.checkItem()
        DeepLinkManager.handleLink(model.suggestion.actionUrl, true, false)
        return
      }
      18 -> {
        val consumer: MNConsumer<Any?> = firstValue as MNConsumer<Any?>
        val composite: TableOfContentsComposite? = secondValue as TableOfContentsComposite?
        o as RecyclerModel
        // The clicked recycler model is not used. The consumer receives the captured composite,
        // which may be null.
        consumer.accept(composite)
        return
      }
      19 -> {
        val shouldRedeemPost: Ref.BooleanRef = secondValue as Ref.BooleanRef
        val driver: TableOfContentsDriver = firstValue as TableOfContentsDriver
        val model: ProgressButtonModel = o as ProgressButtonModel
        // The shared Ref is read at click time, so the value seen here is whatever was last
        // written to it, not the value at construction. While it is false, the click does nothing.
        if (shouldRedeemPost.element) {
          model.markBusy()
          val currentPostLink: String? = driver.course.currentPostLink
          // An http link opens in a web screen within the driver's space, titled with its group
          // management title, and the button goes to both outcome callbacks. Any other link goes
          // to DeepLinkManager.
          if (UrlUtil.isHttpLink(currentPostLink)) {
            WebUiNavigator.inSpace(driver.space)
              .custom(driver.space.groupManagementTitle, currentPostLink)
              .show(ProgressButtonCallback(model, 0), ProgressButtonCallback(model, 1))
          } else {
            DeepLinkManager.handleLink(currentPostLink, true, ProgressButtonConsumer(model, 0))
          }
        }
        return
      }
      20 -> {
        val action: MNAction = secondValue as MNAction
        val fragment: ThreadConversationDetailFragment = firstValue as ThreadConversationDetailFragment
        val conversation: Conversation = o as Conversation
        // The action always runs first. The screen then goes back when shouldPopBackToParent
        // matches the conversation beneath this one with the received conversation. Otherwise, a
        // coroutine for that conversation is launched in the fragment's lifecycle scope.
        action.run()
        if (shouldPopBackToParent(fragment.conversationIdBeneath(), conversation.id)) {
          FragmentNavigator.handleBackPressed()
        } else {
          fragment.lifecycleScope.launch(block = ThreadConversationCoroutine(fragment, conversation, null))
        }
        return
      }
      21 -> {
        val uploadController: UploadController = secondValue as UploadController
        val commandError: CommandError? = firstValue as CommandError?
        val error: CommandError = o as CommandError
        // The failure is reported with the incoming error. The controller's error consumer,
        // however, receives the error captured at construction, which may be a different object or
        // null.
        uploadController.reportFailure(UploadFailureReason.CLIENT_SESSION_CALL_FAILED, error)
        uploadController.errorConsumer.accept(commandError)
        return
      }
      22 -> {
        val consumer: MNConsumer<Any?>? = firstValue as MNConsumer<Any?>?
        val url: String? = secondValue as String?
        val error: CommandError? = o as CommandError?
        LoadingDialog.close()
        // The dialog closes and the consumer is told true before the browser opens. Links for
        // which UrlUtil.isNetworkDomainLink is true use launchBrowserExclusive, and all others use
        // launchBrowser.
        MNCallback.safeInvoke(consumer, true)
        if (UrlUtil.isNetworkDomainLink(url)) {
          AppUtil.launchBrowserExclusive(url)
        } else {
          AppUtil.launchBrowser(url)
        }
        return
      }
      23 -> {
        val fragment: UserLevelFragment = firstValue as UserLevelFragment
        val level: AmbassadorLevel = secondValue as AmbassadorLevel
        o as NavigationButtonModel
        // Only achieved levels open a detail screen for the fragment's space. Tapping a level not
        // yet achieved does nothing.
        if (level.isAchieved) {
          LevelDetailFragment.create(level.id, fragment.spaceId).show()
        }
        return
      }
      24 -> {
        val videoSource: VideoSource? = secondValue as VideoSource?
        val consumer: MNConsumer<Any?>? = firstValue as MNConsumer<Any?>?
        val error: CommandError? = o as CommandError?
        VideoSource.handleError(videoSource, consumer, error)
        return
      }
      25 -> {
        val walletsModel: WalletsListModel = secondValue as WalletsListModel
        val action: MNAction = firstValue as MNAction
        val wallet: Wallet = o as Wallet
        Timber.d("Result from Create Wallet: " + wallet)
        // The list is emptied and marked as having a next page before it is marked dirty. The
        // model therefore reads as empty with more to load when the success toast appears and the
        // action runs.
        walletsModel.walletsList.clear()
        val walletsList: LegacyIndexablePageableModel<Wallet> = walletsModel.walletsList
        (walletsList as Wallets).setHasNext(true)
        walletsModel.markDirty()
        ToastUtil.showSuccess(R.string.connect_wallet_success)
        action.run()
        return
      }
      26 -> {
        val wallets: Wallets = secondValue as Wallets
        val consumer: MNConsumer<Any?> = firstValue as MNConsumer<Any?>
        val data: ListData<Wallet> = o as ListData<Wallet>
        // The page's items are appended, and hasNext is set to false, so this page is treated as
        // the last. The consumer receives the size of this page, not the new total. The page's
        // items must be non-null, or the !! throws.
        wallets.items.addAll(data.items!!)
        wallets.setHasNext(false)
        consumer.accept(data.size())
        return
      }
      27 -> {
        val composite: WalletsListComposite = secondValue as WalletsListComposite
        val itemModel: WalletListItemModel = firstValue as WalletListItemModel
        o as WalletListItemModel
        // The click is routed with the captured item model and its wallet. The incoming model is
        // only type-checked.
        composite.onItemClickedHandler(itemModel, itemModel.wallet)
        return
      }
      28 -> {
        val checklist: WelcomeChecklist? = secondValue as WelcomeChecklist?
        val consumer: MNConsumer<Any?>? = firstValue as MNConsumer<Any?>?
        val data: WelcomeChecklistData? = o as WelcomeChecklistData?
        WelcomeChecklist.applyFetchedChecklist(checklist, consumer, data)
        return
      }
      else -> {
        val recyclerComponent: RecyclerComponent = secondValue as RecyclerComponent
        val checklistFragment: WelcomeChecklistFragment = firstValue as WelcomeChecklistFragment
        o as RecyclerModel
        // The refresh indicator is switched on only when it is not already showing. The fragment's
        // adapter must be set, since !! throws otherwise. The component goes to both the success
        // and error callbacks of the forced refresh.
        if (!recyclerComponent.isRecyclerRefreshing()) {
          recyclerComponent.toggleRecyclerRefreshing(true)
        }
        val adapter = checklistFragment.adapter!!
        adapter.forceRefresh(RecyclerRefreshCallback(recyclerComponent, 1), RecyclerRefreshErrorCallback(
          recyclerComponent, 2))
        return
      }
    }
  }
}
