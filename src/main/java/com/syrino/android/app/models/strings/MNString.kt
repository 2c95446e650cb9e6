package com.syrino.android.app.models.strings

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.syrino.android.R

/**
 * Text that resolves against a Context: a literal, a string resource or a plural resource, with
 * format arguments. An argument that is itself an MNString is resolved first.
 */
class MNString private constructor(
    private val literal: String?,
    private val resId: Int,
    private val quantity: Int?,
    private val args: List<Any?>,
    private val isUpperCase: Boolean = false,
) {

    /** The text in the fragment's context. */
    fun get(fragment: Fragment): String = get(fragment.requireContext())

    fun get(context: Context): String {
        val text = resolve(context)
        return if (isUpperCase) text.uppercase(context.resources.configuration.locales[0]) else text
    }

    private fun resolve(context: Context): String {
        val resolved = args.map { if (it is MNString) it.get(context) else it }.toTypedArray()
        return when {
            literal != null -> literal
            quantity != null -> context.resources.getQuantityString(resId, quantity, *resolved)
            resolved.isEmpty() -> context.getString(resId)
            else -> context.getString(resId, *resolved)
        }
    }

    // content: an attribution row shows a line only when it has text
    /** True for a string resource, or a literal with a non-blank character. */
    fun isNotBlank(): Boolean = if (resId != 0) true else !literal.isNullOrBlank()

    /** This text followed by [suffix]. */
    operator fun plus(suffix: String): MNString = MNString(null, R.string.text_concat, null, listOf(this, suffix))

    /** This text in upper case, in the resolving Context's locale. */
    fun withUpperCase(): MNString = MNString(literal, resId, quantity, args, isUpperCase = true)

    override fun equals(other: Any?): Boolean =
        other is MNString && literal == other.literal && resId == other.resId &&
            quantity == other.quantity && args == other.args && isUpperCase == other.isUpperCase

    override fun hashCode(): Int = listOf(literal, resId, quantity, args, isUpperCase).hashCode()

    override fun toString(): String = literal ?: "MNString(res=$resId, args=$args)"

    companion object {
        @JvmField
        val EMPTY = MNString("", 0, null, emptyList())

        @JvmStatic
        fun fromString(value: String?): MNString = MNString(value.orEmpty(), 0, null, emptyList())

        @JvmStatic
        fun fromStringRes(@StringRes id: Int, vararg args: Any?): MNString =
            MNString(null, id, null, args.toList())

        @JvmStatic
        fun fromPluralStringRes(@PluralsRes id: Int, quantity: Int, vararg args: Any?): MNString =
            MNString(null, id, quantity, args.toList())
    }
}
