package unnamed

import androidx.annotation.StringRes
import com.syrino.android.TechDebt
import timber.log.Timber

/** Logs [message] at debug level. */
inline fun logD(message: () -> String) = Timber.d(message())

/** The text of string resource [id]; empty for 0, no resource. */
fun getStringRes(@StringRes id: Int): String = if (id == 0) "" else TechDebt.resolveString(id)
