package com.syrino.android.features.course.models

import androidx.annotation.StringRes
import com.syrino.android.models.utils.ToastUtil

/** Shows the course screens' short messages. */
object ToastController {
    fun showToast(@StringRes message: Int) = ToastUtil.showDefault(message)
}
