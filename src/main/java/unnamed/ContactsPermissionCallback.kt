/*
 * Dispatches a web page's callbacks on kind, reachable both as a function and as a view click
 * consumer. The contacts branch queries phone-number rows through the content resolver and passes
 * the list, or a failure's message, to the hooks' listener.
 */
package unnamed

import android.provider.ContactsContract
import android.view.View
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.features.webui.WebJSHooks
import timber.log.Timber

/**
 * A web page's callback into the app, by [kind]: 0, the contacts permission was granted, so the
 * phone's contacts go to the page; 2 and 3, the primary title button (text, icon) was clicked;
 * 4 and 5, the secondary one.
 */
class ContactsPermissionCallback(private val hooks: WebJSHooks, private val kind: Int) : () -> Unit, MNConsumer<View> {

    override fun acceptThrows(view: View) = invoke()

    override fun invoke() {
        when (kind) {
            0 -> try {
                hooks.listener.getContactsSuccess(readPhoneContacts())
            } catch (e: RuntimeException) {
                // Any RuntimeException while reading is logged, then reported to the page with its
                // message, or an empty string when it has none.
                Timber.w(e, "Could not read the phone's contacts")
                hooks.listener.getContactsError(e.message.orEmpty())
            }
            2, 3 -> hooks.listener.handleHeaderButton()
            else -> hooks.listener.handleSecondaryHeaderButton()
        }
    }

    private fun readPhoneContacts(): MutableList<ContactBody> {
        val columns = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
        )
        val contacts = mutableListOf<ContactBody>()
        // A null cursor leaves the list empty; use closes the cursor even when reading throws.
        MBApplication.context.contentResolver
            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Columns are read by their position in the projection; a null name, number or
                    // thumbnail becomes an empty string.
                    contacts.add(ContactBody(cursor.getString(0).orEmpty(), cursor.getString(1).orEmpty(), cursor.getString(2).orEmpty()))
                }
            }
        return contacts
    }
}
