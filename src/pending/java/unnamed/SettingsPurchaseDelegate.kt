/*
 * Binds each SettingsPurchase to a navigation-button row: isForViewType accepts every item,
 * onCreateViewHolder inflates the navigation-button layout into a BodyViewHolder, and
 * onBindViewHolder fills that holder's model from the item and renders it.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.syrino.android.R
import com.syrino.android.extensions.inflate
import com.syrino.android.features.payments.data.SettingsPurchase
import com.syrino.android.features.settings.adapters.SettingsPurchaseListItemAdapter.BodyAdapter.BodyViewHolder
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.NavigationButtonModel

class SettingsPurchaseDelegate : AbsListItemAdapterDelegate<SettingsPurchase, SettingsPurchase, RecyclerView.ViewHolder>() {
    /**
     * Returning true for every item means this delegate claims every position it is asked about.
     */
    override fun isForViewType(item: SettingsPurchase, items: MutableList<SettingsPurchase>, position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BodyViewHolder(parent.inflate(R.layout.component_navigation_button))
    }

    override fun onBindViewHolder(item: SettingsPurchase, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val settingsPurchasesViewHolder = holder as BodyViewHolder

        val component = settingsPurchasesViewHolder.component
        val model = component.model as NavigationButtonModel
        val name = item.title
        val context = settingsPurchasesViewHolder.itemView.context

        model.setAvatars(item.avatars)
        model.setTitle(name.get(context))
        model.setTitleMaxLines(2)
        // The badge is cleared explicitly because a recycled holder may still carry one from an
        // earlier past-due item.
        if (item.isPastDue) {
            model.setBadge(BadgeModel.createSettingsPastDueBadge())
        } else {
            model.clearBadge()
        }
        model.markDirty()
        (component.model as NavigationButtonModel).setOnClickHandler(CallbackDispatcher2(settingsPurchasesViewHolder, item, 14))
        component.renderAndPopulate()
    }
}
