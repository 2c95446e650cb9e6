package com.syrino.android.features.welcomechecklist.components.checklistitem

import androidx.databinding.Observable
import com.syrino.android.BR
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklistItem
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.utils.DialogUtil

/**
 * The model of a card that can stand for a welcome checklist item: it shows whether the item is
 * done, and shows again each time the item changes (at once when it is checked, and again if the
 * server refuses it).
 */
abstract class ChecklistItemModel<T : ChecklistItemModel<T>> : BaseComponentModel<T>() {

    var checklistItem: WelcomeChecklistItem? = null
        private set

    /** What the card stands for (a FlexSpace for a space's card). */
    var dataTag: Any? = null

    /** Whether the card shows the item's checklist state (the network shows its checklist). */
    var showChecklist = false
        private set

    val isChecked: Boolean
        get() = checklistItem?.completed == true

    /** Done items are struck through and faded while the checklist shows. */
    val shouldStrikethrough: Boolean
        get() = showChecklist && isChecked

    val alphaFactor: Float
        get() = if (shouldStrikethrough) DONE_ALPHA else 1f

    private val itemObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (propertyId == BR.completed) AppUtil.runOnUiThread { markDirty() }
        }
    }

    /** Shows [item] on this card, in place of the item it showed before. */
    fun setChecklistItem(item: WelcomeChecklistItem, showChecklist: Boolean): T {
        checklistItem?.removeOnPropertyChangedCallback(itemObserver)
        checklistItem = item
        this.showChecklist = showChecklist
        item.addOnPropertyChangedCallback(itemObserver)
        return self
    }

    /**
     * Marks the item done, unless it is already. The card shows it done at once; an error undoes
     * that and is shown. Once the server took it, the checklist's counts are fetched again.
     */
    fun checkItem() {
        val item = checklistItem?.takeUnless { it.completed } ?: return
        val handler = FragmentNavigator.subscriptionHandler
        item.updateProgress(
            handler,
            true,
            onSuccess = {
                NetworkPresenter.fetchWelcomeChecklist(handler, 1, 1, { data ->
                    Network.current().welcomeChecklist.updateProgress(data.totalCount, data.totalCompletedCount)
                }, { })
            },
            onError = { DialogUtil.showError(it) },
        )
    }

    companion object {
        private const val DONE_ALPHA = 0.5f
    }
}
