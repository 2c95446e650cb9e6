/*
 * Wraps one conversation and a byte kind into a callable. Depending on kind, invoke reads a
 * conversation value, changes the conversation, or opens a fragment for it. The secondary
 * constructor fixes kind to 6, which falls to the else branch and opens the member picker.
 */
package unnamed

import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.screens.ConversationSettingsFragment
import com.syrino.android.features.chat.screens.CustomizeConversationFragment
import com.syrino.android.features.chat.screens.MemberPickerFragment

/**
 * A no-argument action on [conversation], selected by [kind].
 */
class ConversationAction(
  val conversation: Conversation,
  val kind: Byte,
) : () -> Any? {
  constructor(
      fragment: ConversationSettingsFragment,
      conversation: Conversation,
  ) : this(conversation, 6.toByte())

  /**
   * Kinds 0 to 2 return a value, while kinds 3 to 5 and any other kind run a side effect and
   * return Unit.
   */
  override fun invoke(): Any? = when (kind) {
    0.toByte() -> this.conversation.messageList.size
    1.toByte() -> this.conversation.dividerAnchorMessageId
    2.toByte() -> this.conversation.readState
    3.toByte() -> {
      this.conversation.resyncRosterAfterReconnect()
      Unit
    }
    4.toByte() -> {
      this.conversation.freezeCatchUpAnchor()
      Unit
    }
    5.toByte() -> {
      CustomizeConversationFragment.create(this.conversation.id).show()
      Unit
    }
    else -> {
      val conversationId = this.conversation.id
      // orEmpty treats a null member list as empty, so the picker then gets an empty id set and
      // false for hasLimitedMember.
      val existingMemberIds = this.conversation.pairedMembers.orEmpty().map { it.id }.toSet()
      val singleUser = this.conversation.isSingleUser
      val hasLimitedMember = this.conversation.pairedMembers.orEmpty().any { it.isLimitedMember }

      MemberPickerFragment.createForAddMembers(conversationId, existingMemberIds, singleUser,
          hasLimitedMember).show()
      Unit
    }
  }
}
