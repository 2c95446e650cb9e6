/*
 * Shows the plan's bundle space, for now only its name as a single text view. Both values are read
 * from the fragment arguments each time they are accessed, so the fragment has to be built through
 * create.
 */
package com.syrino.android.features.payments.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.data.models.query.MemberQueryFilterId

/** The about page of a plan of a network the user is in: the bundle [space] it gives, whose members [presenceFilterID] picks. */
class InternalPlanAboutFragment : com.syrino.android.ui.fragments.MBFragment() {

    /**
     * Without a stored id, the lookup runs with -1.
     */
    val space: FlexSpace
        get() = FlexSpace.get(getArgumentSafe(ARG_SPACE_ID, -1L))

    /**
     * Falls back to HOSTS_MODERATORS when no filter was stored.
     */
    val presenceFilterID: MemberQueryFilterId
        get() = getArgumentSafe(ARG_FILTER, MemberQueryFilterId.HOSTS_MODERATORS)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = space.name }

    companion object {
        private const val ARG_SPACE_ID = "space_id"
        private const val ARG_FILTER = "presence_filter"

        @JvmStatic
        fun create(space: FlexSpace, presenceFilterID: MemberQueryFilterId) =
            InternalPlanAboutFragment().apply { arguments = bundleOf(ARG_SPACE_ID to space.id, ARG_FILTER to presenceFilterID) }
    }
}
