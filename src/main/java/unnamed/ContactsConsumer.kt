package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.features.invite.screens.InviteContactsFragment
import java.io.Serializable

/** Takes the phone's contacts to "Choose contacts" for inviting them to network [networkId] with [referralLink]. */
class ContactsConsumer(val networkId: Long, val referralLink: String) : MNConsumer<ArrayList<ContactBody>>, Serializable {
    override fun acceptThrows(contacts: ArrayList<ContactBody>) = InviteContactsFragment.show(networkId, referralLink, contacts)
}
