package com.syrino.android.features.invite.adapters.models

import com.syrino.android.data.json.body.ContactBody

/** The rows of the invite contacts list: the contacts it shows, in order. */
class Contacts private constructor(private val contacts: List<ContactBody>) : AbstractList<ContactBody>() {

    override val size: Int
        get() = contacts.size

    override fun get(index: Int): ContactBody = contacts[index]

    companion object {
        /** A data set over a copy of [contacts]. */
        @JvmStatic
        fun create(contacts: List<ContactBody>) = Contacts(ArrayList(contacts))
    }
}
