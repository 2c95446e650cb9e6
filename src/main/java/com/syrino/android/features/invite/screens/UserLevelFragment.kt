/*
 * Counts how many members joined through the user's invites in one network and shows that number.
 * The count is built by requesting referred members a hundred at a time, starting at page 1, until
 * a page comes back short. Until then the screen shows a spinner. The result goes into a state
 * field that recomposes the screen.
 */
package com.syrino.android.features.invite.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** The user's level in the invite rewards of network [ARG_NETWORK_ID]: how many people joined through their invites. */
class UserLevelFragment : MBFragment() {

    /**
     * Null while counting, and set once, by the last page.
     */
    private var referred by mutableStateOf<Int?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without a stored id, -1 is passed on to the requests.
        val networkId = getArgumentSafe(ARG_NETWORK_ID, -1L)
        loadReferred(networkId, 1, 0)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MNTheme {
                    Column(Modifier.fillMaxSize()) {
                        TitleComponent(TitleModel()) { TextComponent(AnnotatedString(stringResource(R.string.user_level_title)), MNTheme.typography.headingSmall) }
                        val count = referred
                        Column(Modifier.padding(MNTheme.spaces.spacing200)) {
                            if (count == null) SpinnerComponent(SpinnerSize.SIZE_24)
                            else TextComponent(AnnotatedString(pluralStringResource(R.plurals.user_level_referred, count, count)), MNTheme.typography.body)
                        }
                    }
                }
            }
        }
    }

    private fun loadReferred(networkId: Long, page: Int, counted: Int) {
        // A full page means there may be more, so the next page is requested with the running
        // total. For example, 250 referred members come as pages of 100, 100 and 50, for a total
        // of 250; exactly 200 needs a third, empty page to finish at 200. A failure shows an error
        // dialog and leaves the count null.
        NetworkPresenter.getReferredMembers(this, AppSession.getUserId(networkId), networkId, page, PAGE_SIZE,
            { if (it.size == PAGE_SIZE) loadReferred(networkId, page + 1, counted + it.size) else referred = counted + it.size },
            { DialogUtil.showError(it) })
    }

    companion object {
        private const val ARG_NETWORK_ID = "network_id"
        /**
         * The size that marks a page as full.
         */
        private const val PAGE_SIZE = 100

        @JvmStatic
        fun create(networkId: Long): UserLevelFragment = UserLevelFragment().apply { arguments = bundleOf(ARG_NETWORK_ID to networkId) }
    }
}
