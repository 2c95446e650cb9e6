/*
 * A suspend function object that, when invoked from a coroutine, calls fetchMore on the given
 * PageLoadStrategy.
 */
package unnamed

import com.syrino.android.data.contracts.PageLoadStrategy
import kotlinx.coroutines.CoroutineScope

class FetchMoreLambda(private val strategy: PageLoadStrategy, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { strategy.fetchMore() }
}
