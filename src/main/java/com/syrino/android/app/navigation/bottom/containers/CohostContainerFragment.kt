package com.syrino.android.app.navigation.bottom.containers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.cohost.screens.CohostConversationDetailFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch
import unnamed.CohostLifecycleCollector

/**
 * The Cohost tab: the assistant's chat of the network, shown once the network is fetched (its
 * cohost user). While the tab shows, the unread count of the assistant's replies is brought up to date.
 */
class CohostContainerFragment : MainContainerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { CohostLifecycleCollector(this@CohostContainerFragment)() }
    }

    override fun loadInitialDestination(onLoaded: (Fragment) -> Unit) {
        Network.current().refresh(this, { onLoaded(CohostConversationDetailFragment.createEmpty()) }, { DialogUtil.showError(it) })
    }
}
