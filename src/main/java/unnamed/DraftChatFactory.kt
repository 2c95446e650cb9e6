/*
 * Supplies a new DraftChat from its no-argument constructor on every call.
 */
package unnamed

import com.syrino.android.features.content.shared.data.DraftChat

object DraftChatFactory : () -> DraftChat { override fun invoke(): DraftChat = DraftChat() }
