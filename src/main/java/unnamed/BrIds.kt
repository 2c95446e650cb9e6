package unnamed

import android.util.SparseArray
import com.syrino.android.BR

/** The names of the data-binding ids in BR, by id. */
object BrIds {
    @JvmField
    val names = SparseArray<String>().apply {
        put(BR._all, "_all")
        put(BR.completed, "completed")
        put(BR.progress, "progress")
    }
}
