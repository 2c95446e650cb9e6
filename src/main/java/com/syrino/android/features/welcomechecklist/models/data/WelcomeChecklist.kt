/*
 * Keeps a paged welcome checklist and its completion progress for data binding. fetchNext asks
 * NetworkPresenter for the current page, 20 items at a time, and triggerFetch asks for page 1 with
 * a page size of 1. Both send results through applyFetchedChecklist, which appends the items, sets
 * hasNext, updates the counts and advances the page. progress is a bindable percentage built from
 * the completed and total counts, and each count setter notifies binding only when the value
 * actually changes. Once the checklist counts as complete, updateProgress and updateFromRealtime
 * ignore any further counts.
 */
package com.syrino.android.features.welcomechecklist.models.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.syrino.android.BR
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.constants.InfiniteLoadStrategy
import com.syrino.android.data.contracts.LegacyIndexablePageableModel
import com.syrino.android.data.models.User
import com.syrino.android.features.welcomechecklist.api.WelcomeChecklistProgressUpdatedEvent
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistData
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistItemData
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistItemUpdateData
import com.syrino.android.presenters.utils.SubscriptionHandler

import timber.log.Timber

class WelcomeChecklist private constructor() : BaseObservable(), LegacyIndexablePageableModel<WelcomeChecklistItem> {

  /**
   * Next page to request: it starts at 1, each successful fetch moves it up by one, and clear
   * resets it.
   */
  private var currentPage = 1
  private val checklistItems = mutableListOf<WelcomeChecklistItem>()
  /**
   * Both counts start at -1, meaning not yet known, and progress treats them as empty until they
   * are positive; clear leaves them as they are.
   */
  private var totalItemCount = -1
  private var completedCount = -1

  /**
   * Stays true until a fetch returns no items.
   */
  override var hasNext = true

  override fun clear() {
    checklistItems.clear()
    currentPage = 1
    hasNext = true
  }

  /**
   * onSuccess receives the number of items added from this page; on error, nothing here changes
   * and the error goes straight to onError.
   */
  override fun fetchNext(
    handler: SubscriptionHandler,
    onSuccess: MNConsumer<Int>,
    onError: MNConsumer<CommandError>
  ) {
    NetworkPresenter.fetchWelcomeChecklist(
      handler,
      currentPage,
      20,
      { data -> applyFetchedChecklist(this, onSuccess, data) },
      { onError.accept(it) }
    )
  }

  override fun fetchPrevious(
    handler: SubscriptionHandler,
    onSuccess: MNConsumer<Int>,
    onError: MNConsumer<CommandError>
  ) {
    //Reverse fetch is not supported for this model
  }

  /**
   * An index out of range returns a new placeholder built from default data instead of throwing,
   * and that placeholder is not stored in the list.
   */
  override fun getItem(index: Int): WelcomeChecklistItem {
    return if (index in checklistItems.indices) {
      checklistItems[index]
    } else {
      WelcomeChecklistItem(WelcomeChecklistItemData())
    }
  }

  operator fun get(id: String): WelcomeChecklistItem {
    // Linear search by id; when no item matches, it returns a detached placeholder, so changes
    // made to it do not reach the list.
    return checklistItems.find { it.id == id } ?: WelcomeChecklistItem(WelcomeChecklistItemData())
  }

  override fun getCount(): Int {
    return checklistItems.size
  }

  override fun getItemPosition(item: WelcomeChecklistItem): Int {
    return checklistItems.indexOf(item)
  }

  override fun getLoadStrategy(): InfiniteLoadStrategy {
    return InfiniteLoadStrategy.FORWARD
  }

  override val hasPrevious: Boolean
    get() = false

  /**
   * Integer percentage, truncated toward zero: 3 of 8 completed gives 300 / 8 = 37.5, which
   * becomes 37; zero completed or an unknown total gives 0.
   */
  @get:Bindable
  val progress: Int
    get() = if (completedCount > 0 && totalItemCount > 0) {
      ((completedCount * 100.0f) / totalItemCount).toInt()
    } else {
      EMPTY_PROGRESS
    }

  /**
   * This is the total number of items that belong to this community's welcome checklist.
   * This is used to calculate the completion percentage.
   */
  val totalCount: Int
    get() = totalItemCount

  /**
   * This is the total number of items that have been completed for the community welcome checklist.
   * This is used to calculate the completion percentage.
   */
  val totalCompletedCount: Int
    get() = completedCount

  /**
   * This is a convenience method to see if the checklist is empty.
   */
  val isEmpty: Boolean
    get() {
      // Also true while the total is still unknown (-1).
      return totalCount <= 0
    }

  val isComplete: Boolean
    get() {
      // A server-side user flag is enough on its own; otherwise completed must be at least the
      // total, so progress reaches 100 or more.
      return User.current().isWelcomeChecklistComplete || progress >= COMPLETE_PROGRESS
    }

  fun triggerFetch(handler: SubscriptionHandler) {
    // Limited members make no request at all, and network errors are ignored.
    if (!User.current().isLimitedMember) {
      NetworkPresenter.fetchWelcomeChecklist(
        handler,
        SINGLE_ITEM,
        SINGLE_ITEM,
        { data -> applyFetchedChecklist(this, {}, data) },
        { /* no-op */ }
      )
    }
  }

  fun setTotalCompletedCount(value: Int) {
    // Rejects negative values and skips unchanged ones, so the progress event fires only on a real
    // change; this is the only setter that posts it.
    if (value > -1 && completedCount != value) {
      completedCount = value
      notifyPropertyChanged(BR.progress)
      MBApplication.eventBus.send(WelcomeChecklistProgressUpdatedEvent, MBApplication.scope)
    }
  }

  fun setTotalCount(value: Int) {
    // Accepts only positive totals, so a known total can never go back to zero or unknown through
    // this setter.
    if (value > 0 && totalItemCount != value) {
      totalItemCount = value
      notifyPropertyChanged(BR.progress)
    }
  }

  fun updateFromRealtime(data: WelcomeChecklistItemUpdateData) {
    // After completion, realtime updates are dropped in full, including the item's own completed
    // state.
    if (isComplete) return

    setTotalCount(data.totalCount)
    setTotalCompletedCount(data.totalCompletedCount)

    // With an unknown id, this sets the flag on a placeholder, and only the counts take effect.
    val item = get(data.id)
    item.completed = data.completed
  }

  fun updateProgress(totalCount: Int, totalCompletedCount: Int) {
    if (isComplete) return

    setTotalCount(totalCount)
    setTotalCompletedCount(totalCompletedCount)
  }

  override fun iterator(): Iterator<WelcomeChecklistItem> {
    return checklistItems.iterator()
  }

  companion object {

    // Completed progress percentage
    private const val COMPLETE_PROGRESS: Int = 100

    // Empty progress percentage
    private const val EMPTY_PROGRESS: Int = 0

    // A single-item constant
    private const val SINGLE_ITEM: Int = 1

    @JvmStatic
    fun create(): WelcomeChecklist {
      return WelcomeChecklist()
    }

    /**
     * Items are appended and the page advances even when updateProgress returns early because the
     * checklist is already complete.
     */
    private fun applyFetchedChecklist(checklist: WelcomeChecklist, consumer: MNConsumer<Int>, data: WelcomeChecklistData) {
      Timber.d("Fetched ${data.items.size} checklist items...")
      checklist.hasNext = data.items.isNotEmpty()
      checklist.checklistItems.addAll(data.items.map { WelcomeChecklistItem(it) })
      checklist.updateProgress(data.totalCount, data.totalCompletedCount)
      // Moved only after the items are appended, so the next fetchNext asks for the following
      // page.
      checklist.currentPage++
      consumer.accept(data.items.size)
    }
  }
}
