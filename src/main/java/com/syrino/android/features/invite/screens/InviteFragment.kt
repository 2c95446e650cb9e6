/*
 * Builds one network's invite screen in Compose. onCreateView starts the referral link request and
 * returns a Compose view. The reply lands in state fields that recompose the screen, which shows a
 * spinner until then. On success it shows the link with copy and choose-contacts buttons; on
 * failure it shows the error text. The button for members who joined through the user's invites
 * shows in every case.
 */
package com.syrino.android.features.invite.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.invite.InviteContactsLauncher
import com.syrino.android.features.members.compose.models.GeneralMembersListQuery
import com.syrino.android.features.members.compose.screens.ComposeGeneralMembersListFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.MBFragment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inviting people to a network: the user's referral link from the server, to copy, the phone's
 * contacts to send it to, and the members who joined through it.
 */
class InviteFragment : MBFragment() {

    /**
     * Read from the arguments on each access. Without a stored id it falls back to the current
     * network's id.
     */
    private val networkId: Long
        get() = getArgumentSafe(ARG_SPACE_ID, Network.current().id)

    /**
     * These are Compose state, so setting them from the network callback redraws the screen.
     */
    private var referralLink by mutableStateOf<String?>(null)
    private var error by mutableStateOf<CommandError?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Requested each time the view is created, so a recreated view asks again. The reply fills
        // one of the two state fields.
        NetworkPresenter.getReferralLink(this, networkId, { referralLink = it.referralLink }, { error = it })
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MNTheme { InviteScreen() } }
        }
    }

    @Composable
    private fun InviteScreen() {
        Column(Modifier.fillMaxSize()) {
            TitleComponent(TitleModel()) { TextComponent(AnnotatedString(stringResource(R.string.invite)), MNTheme.typography.headingSmall) }
            Column(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200)) {
                val link = referralLink
                val failure = error
                // The link takes precedence over the error; with neither set, the request is still
                // pending.
                when {
                    link != null -> {
                        TextComponent(AnnotatedString(link), MNTheme.typography.bodyBold)
                        SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.invite_copy_link)) { copy(link) }, SimplePrimaryButtonStyle(SimpleButtonSize.Small))
                        // Opens the contact chooser for the same network, which reads the contacts
                        // and asks the server for the link again.
                        SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.invite_choose_contacts)) { InviteContactsLauncher.open(networkId) }, SimpleSecondaryButtonStyle(SimpleButtonSize.Small))
                    }
                    // An error without a message shows as empty text.
                    failure != null -> TextComponent(AnnotatedString(failure.message.orEmpty()), MNTheme.typography.body)
                    else -> SpinnerComponent(SpinnerSize.SIZE_24)
                }
                // Read once so that the button label and the list heading match.
                val referred = stringResource(R.string.invite_people_referred)
                SimpleButtonComponent(
                    SimpleButtonModel(referred) {
                        // Lists the members referred by this network's signed-in user, under the
                        // same heading as the button.
                        ComposeGeneralMembersListFragment.create(referred, GeneralMembersListQuery.Referred(AppSession.getUserId(networkId))).show()
                    },
                    SimpleSecondaryButtonStyle(SimpleButtonSize.Small),
                )
            }
        }
    }

    private fun copy(link: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is labelled with the invite string and holds only the link.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.invite), link))
        ToastUtil.showSuccess(R.string.invite_link_copied)
    }

    companion object {
        private const val ARG_SPACE_ID = "space_id"

        /** The invite screen of the network [spaceId]. */
        @JvmStatic
        fun createForSpace(spaceId: Long) = InviteFragment().apply {
            // This id is read back as networkId.
            arguments = Bundle().apply { putLong(ARG_SPACE_ID, spaceId) }
        }
    }
}
