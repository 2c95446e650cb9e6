/*
 * A suspending block that sends a fixed navigation command onto the creation fragment model's
 * message bus. Its coroutine scope argument is never read, so the block behaves the same in any
 * scope it runs in.
 */
package unnamed

import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragmentModel

import kotlinx.coroutines.CoroutineScope

class SendNavigationCommand(val model: GlobalCreationFragmentModel,
    val command: NavigationCommand) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.messageBus.send(command)
    }
}
