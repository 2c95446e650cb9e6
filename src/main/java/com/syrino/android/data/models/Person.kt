package com.syrino.android.data.models

import com.syrino.android.data.json.MemberData

/** Another member, as member menus and profiles take them. */
class Person private constructor(val id: Long) {

    companion object {
        @JvmStatic
        fun create(member: MemberData): Person = Person(member.id)
    }
}
