package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer

/** Shared callbacks for requests whose result the caller does not need. */
object RxUtil {

    /** An action that does nothing. */
    @JvmStatic
    fun getEmptyAction(): MNAction = MNAction { }

    /** A consumer that ignores what it is given. */
    @JvmStatic
    fun <T> getEmptyConsumer(): MNConsumer<T> = MNConsumer { }
}
