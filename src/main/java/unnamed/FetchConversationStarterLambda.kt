/*
 * Returns a suspending coroutine block that asks the fragment's conversation to fetch a
 * conversation starter, handing it two callbacks built from the button and action, one also
 * holding the fragment.
 */
package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment

import kotlinx.coroutines.CoroutineScope

fun LegacyBaseConversationDetailFragment.fetchConversationStarter(
    button: ButtonModel,
    action: MNAction,
): suspend CoroutineScope.() -> Unit = {
    conversation.fetchConversationStarter(
        ConversationStarterCallback(button, this@fetchConversationStarter, action, false, 27.toByte()),
        ButtonActionCallback(button, action, 25.toByte())
    )
}
