package unnamed

import com.syrino.android.app.navigation.bottom.containers.CohostContainerFragment
import com.syrino.android.features.cohost.data.CohostIndicatorState
import kotlinx.coroutines.CoroutineScope

/** Each time the Cohost tab starts, the unread count of the assistant's replies is fetched again. */
class CohostLifecycleBlock(val fragment: CohostContainerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CohostIndicatorState.refresh()
    }
}
