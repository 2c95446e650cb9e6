/*
 * Checks the contacts permission, reads the phone's contacts, then fetches the network's referral
 * link while a loading dialog is up. It opens the contact chooser with both. Without the
 * permission it only explains and asks, and this call stops there.
 */
package com.syrino.android.features.invite

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.features.invite.screens.InviteContactsFragment
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

/**
 * Opens "Choose contacts" for a network: the phone's contacts and the signed-in user's
 * referral link from the server. Without the contacts permission it asks for it instead.
 */
object InviteContactsLauncher {

    @JvmStatic
    fun open(networkId: Long) {
        val activity = MBApplication.mainActivity
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            DialogUtil.showInfo(R.string.invite_contacts_permission_needed)
            // Uses request code 0. The call returns without opening anything, whatever the user
            // answers.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), 0)
            return
        }
        // Contacts are read before the request is sent, on the calling thread.
        val contacts = readContacts(activity.contentResolver)
        LoadingDialog.showDark()
        NetworkPresenter.getReferralLink(FragmentNavigator.subscriptionHandler, networkId, { link ->
            LoadingDialog.close()
            InviteContactsFragment.show(networkId, link.referralLink, contacts)
        }, { error ->
            LoadingDialog.close()
            DialogUtil.showError(error)
        })
    }

    /** The contacts with a phone number, one per number (spaces aside), sorted by name. */
    private fun readContacts(resolver: ContentResolver): ArrayList<ContactBody> {
        val contacts = ArrayList<ContactBody>()
        val columns = arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_THUMBNAIL_URI)
        resolver.query(Phone.CONTENT_URI, columns, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // The indexes follow the order of the columns array, and a null value becomes an
                // empty string.
                contacts += ContactBody(cursor.getString(0).orEmpty(), cursor.getString(1).orEmpty(), cursor.getString(2).orEmpty())
            }
        }
        // Phone numbers are compared with spaces removed, and the first contact for each number is
        // kept, so "555 1234" and "5551234" give one row. Sorting is by name in plain string
        // order, so upper and lower case sort apart.
        return ArrayList(contacts.distinctBy { it.phone.replace(" ", "") }.sortedBy { it.name })
    }
}
