package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.chat.ChatSuggestionItemData
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment

/**
 * Takes the conversation starter that was fetched ([kind] 27, the one kind made): [sendNow] sends its
 * message into [fragment]'s chat at once, otherwise [button] shows its label and sends it when
 * tapped; then [action] runs.
 */
class ConversationStarterCallback(
    private val button: ButtonModel,
    private val fragment: LegacyBaseConversationDetailFragment,
    private val action: MNAction,
    private val sendNow: Boolean,
    private val kind: Byte,
) : MNConsumer<ChatSuggestionItemData> {
    override fun acceptThrows(starter: ChatSuggestionItemData?) {
        val message = starter?.message ?: return
        if (sendNow) {
            fragment.sendSuggestion(message) { }
        } else {
            button.setButtonText(MNString.fromString(starter.label)).markEnabled(true)
            button.setOnClickHandler { tapped -> tapped.markEnabled(false); fragment.sendSuggestion(message) { tapped.markEnabled(true) } }
        }
        action.run()
    }
}
