/*
 * A suspend function object that, run in a coroutine, casts its state to the Default variant and
 * calls its onClick.
 */
package unnamed

import com.syrino.android.features.profile.models.GeneratedAboutMeState
import kotlinx.coroutines.CoroutineScope

public class AboutMeClickSuspendLambda(
    private val state: GeneratedAboutMeState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (state as GeneratedAboutMeState.Default).onClick()
    }
}
