/*
 * A suspending predicate that is true for every OnlineNowState except Loading, so Loading values
 * are rejected.
 */
package unnamed

import com.syrino.android.features.members.compose.models.OnlineNowState

class OnlineNowFilterLambda : suspend (OnlineNowState) -> Boolean {
    override suspend fun invoke(it: OnlineNowState): Boolean {
        return it != OnlineNowState.Loading
    }
}
