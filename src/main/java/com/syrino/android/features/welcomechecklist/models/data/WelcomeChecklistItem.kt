/*
 * Wraps one welcome checklist item's data for data binding. completed is an observable flag that
 * notifies BR.completed only on real changes. dataId and dataType work out the linked content from
 * whichever of post, flex space or suggestion the data flags, checked in that order.
 * updateProgress changes completed at once, sends the change, and puts the old value back if the
 * request fails.
 */
package com.syrino.android.features.welcomechecklist.models.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.syrino.android.BR
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.welcomechecklist.models.json.body.WelcomeChecklistItemBody
import com.syrino.android.features.welcomechecklist.models.json.data.CustomSuggestionData
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistItemData
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.presenters.utils.SubscriptionHandler

class WelcomeChecklistItem(
  val data: WelcomeChecklistItemData
) : BaseObservable() {

  val id: String
    get() = data.id

  @get:Bindable
  var completed: Boolean = data.completed
    set(value) {
      if (field != value) {
        field = value
        notifyPropertyChanged(BR.completed)
      }
    }

  /**
   * The first matching flag wins, and -1 means the item links to no known content.
   */
  val dataId: Long
    get() = when {
      data.isPost -> data.post.id
      data.isFlexSpace -> data.flexSpace.id
      data.isSuggestion -> data.suggestion.id
      else -> -1
    }

  val dataType: String
    get() = when {
      data.isPost -> ItemType.POST.type
      data.isFlexSpace -> ItemType.SPACE.type
      // Suggestions of the custom data type map to their own pointer type, and an item with no
      // flag gives an empty string.
      data.isSuggestion -> when (data.suggestion) {
        is CustomSuggestionData -> ItemType.CUSTOM_ONBOARDING_POINTER.type
        else -> ItemType.ONBOARDING_POINTER.type
      }
      else -> ""
    }

  fun updateProgress(
    handler: SubscriptionHandler,
    completed: Boolean,
    onSuccess: MNAction = RxUtil.getEmptyAction(),
    onError: MNConsumer<CommandError> = RxUtil.getEmptyConsumer(),
  ) {
    // Saved before the change so the error callback can restore it; the request body gets
    // completed passed in directly.
    val previousCompleted = this.completed
    this.completed = completed
    NetworkPresenter.updateWelcomeChecklistItemProgress(
      handler,
      WelcomeChecklistItemBody.create(this, completed),
      { onSuccess.run() },
      { error ->
        // Restore the previous state when the update fails
        this.completed = previousCompleted
        onError.accept(error)
      }
    )
  }
}
