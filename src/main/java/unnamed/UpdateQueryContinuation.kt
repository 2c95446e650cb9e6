/*
 * Holds updateQuery's suspended state: the query, filter and mutex saved across suspension points,
 * the value it resumes with, and the label that marks where it continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.syrino.android.features.composer.data.SuggestionsPageableModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

/** Continuation state for [SuggestionsPageableModel.updateQuery]. */
class UpdateQueryContinuation(
    val owner: SuggestionsPageableModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var query: String? = null
    var filter: String? = null
    var mutex: Mutex? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit in label marks a resume. updateQuery then gets null query and filter plus
        // this object, and takes its real values from the fields.
        label = label or Int.MIN_VALUE
        return owner.updateQuery(null, null, this)
    }
}
