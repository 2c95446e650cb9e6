/*
 * Lets the user rename a conversation. onCreate seeds the editable title from the conversation
 * held in Conversations, and the Compose field edits it. The save button sends the trimmed name to
 * the server. On success the held conversation takes the server's data and the screen pops back;
 * on failure an error dialog shows and the screen stays open.
 */
package com.syrino.android.features.chat.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.textfield.TextField
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** Customizes a conversation: its name, saved on the server. */
class CustomizeConversationFragment : MBFragment() {

    /**
     * The conversation's id from the arguments, with -1 passed to getArgumentSafe as the default.
     * It is read lazily, so only after the arguments are set.
     */
    private val conversationId by lazy { getArgumentSafe(ARG_CONVERSATION_ID, -1L) }
    /**
     * Compose state: each change from the text field recomposes the screen, and handleSave reads
     * its latest value.
     */
    private var title by mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts empty when Conversations holds no conversation with this id.
        title = Conversations.findConversationById(conversationId)?.title.orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MNTheme {
                    Column(Modifier.fillMaxSize()) {
                        TitleComponent(TitleModel(), content = { TextComponent(AnnotatedString(stringResource(R.string.chat_customize)), MNTheme.typography.headingSmall) })
                        Column(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200)) {
                            TextField(title, { title = it }, Modifier.fillMaxWidth(), hintText = stringResource(R.string.chat_name_hint))
                            // Passes handleSave by reference, so a tap saves whatever title holds
                            // at that moment.
                            SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.profile_save), ::handleSave), SimplePrimaryButtonStyle(SimpleButtonSize.Small))
                        }
                    }
                }
            }
        }

    /** Saves the name; the conversation the app holds takes it, and the screen closes. */
    fun handleSave() {
        // Only the sent copy is trimmed: "  Team  " is sent as "Team", and the field's own text is
        // not changed.
        NetworkPresenter.updateConversationTitle(this, conversationId, title.trim(), { data ->
            Conversations.findConversationById(conversationId)?.data?.copyFrom(data)
            // Copying into the held conversation first lets screens that read from Conversations
            // see the new name. If no conversation is held, the copy is skipped but the screen
            // still closes.
            FragmentNavigator.handleBackPressed()
        }, { DialogUtil.showError(it) })
    }

    companion object {
        private const val ARG_CONVERSATION_ID = "conversation_id"

        /**
         * Lets Java callers call create directly on the class rather than through Companion.
         */
        @JvmStatic
        fun create(conversationId: Long): CustomizeConversationFragment = CustomizeConversationFragment().apply {
            // The id travels in the arguments Bundle, which the fragment manager keeps when it
            // re-creates the fragment, unlike a constructor parameter.
            arguments = Bundle().apply { putLong(ARG_CONVERSATION_ID, conversationId) }
        }
    }
}
