package com.syrino.android.features.carousel.screens

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.data.json.SpaceData
import com.syrino.android.features.carousel.data.DiscoveryEmptyState
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.fragments.component.FullComponentFragment
import com.syrino.android.utils.sendNavigationCommand

/**
 * A space's group discovery page in the carousel: the groups of [space] to join (an empty state
 * when it has none). [parentScrollNotifier] hears whether the list takes the user's touches, so
 * the pager holding the page leaves them to it.
 */
class DiscoveryFragment : FullComponentFragment() {

    val space: FlexSpace by lazy { FlexSpace.get(requireArguments().getLong(SPACE_ID)) }

    var parentScrollNotifier: ((Boolean) -> Unit)? = null

    /** The groups as the server last listed them. */
    var groupList: List<Any?> = emptyList()

    val discoveryAdapter = DiscoveryAdapter()

    val recyclerHost = RecyclerComponent(RecyclerModel().setAdapter(discoveryAdapter).setMatchParentHeight().setSwipeToRefreshEnabled(false))

    override fun onSetupComponents() {
        addBodyComponent(recyclerHost)
    }

    fun notifyParentOfChildScrollState(isConsuming: Boolean) {
        parentScrollNotifier?.invoke(isConsuming)
    }

    /** The page's call to action: the space the groups belong to opens. */
    fun onButtonPress() = sendNavigationCommand(NavigateToSpace(space.id))

    /** The rows of the list: one loading row, then the groups (or the empty state). */
    class DiscoveryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var loading = true
        private var rows: List<Any?> = emptyList()

        fun setLoading(loading: Boolean) {
            this.loading = loading
        }

        fun setResultList(rows: List<Any?>) {
            this.rows = rows
        }

        override fun getItemCount(): Int = if (loading) 1 else rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            when (val row = if (loading) null else rows[position]) {
                null -> view.setText(R.string.discovery_loading)
                DiscoveryEmptyState -> view.setText(R.string.discovery_no_groups)
                is SpaceData -> view.text = row.name
                else -> view.text = row.toString()
            }
        }
    }

    private companion object {
        const val SPACE_ID = "space_id"
    }
}
