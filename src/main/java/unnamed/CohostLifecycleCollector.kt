/*
 * Runs a CohostLifecycleBlock for the fragment each time its view lifecycle reaches STARTED, and
 * cancels the block when the view drops below STARTED. invoke suspends until that lifecycle is
 * destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.syrino.android.app.navigation.bottom.containers.CohostContainerFragment

class CohostLifecycleCollector(val fragment: CohostContainerFragment) {
    suspend operator fun invoke() {
        val owner = fragment.viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        owner.repeatOnLifecycle(state, CohostLifecycleBlock(fragment))
    }
}
