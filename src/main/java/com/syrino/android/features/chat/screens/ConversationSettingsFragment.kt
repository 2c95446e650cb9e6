/*
 * Shows a conversation's settings screen in Compose. The conversation comes from the fragment's
 * "conversation" argument, and its title heads the screen. Each paired member gets a name row, and
 * a button hands the fragment and the conversation to ConversationAction. The composition reads
 * the conversation's fields directly, so it shows what the object holds when the content is
 * composed.
 */
package com.syrino.android.features.chat.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.MBFragment
import unnamed.ConversationAction

/** A conversation's settings (its "conversation" argument): its members, and adding more. */
class ConversationSettingsFragment : MBFragment() {

    /**
     * Read once, on first use. getArgumentSafe is given an empty Conversation as its default, so
     * the screen still has an object to draw from.
     */
    private val conversation by lazy { getArgumentSafe("conversation", Conversation(ConversationData())) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle, so the
            // composition is released when the view is destroyed rather than when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MNTheme {
                    Column(Modifier.fillMaxSize()) {
                        TitleComponent(TitleModel(), content = { TextComponent(AnnotatedString(conversation.title), MNTheme.typography.headingSmall) })
                        Column(Modifier.padding(MNTheme.spaces.spacing200), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
                            // A null member list shows no rows. Trimming drops the space left by
                            // an empty name part: first "Ann" and last "" give "Ann ", which is
                            // shown as "Ann".
                            conversation.pairedMembers.orEmpty().forEach {
                                TextComponent(AnnotatedString("${it.firstName} ${it.lastName}".trim()), MNTheme.typography.labelMedium)
                            }
                            SimpleButtonComponent(
                                SimpleButtonModel(stringResource(R.string.chat_add_members)) { ConversationAction(this@ConversationSettingsFragment, conversation).invoke() },
                                SimplePrimaryButtonStyle(SimpleButtonSize.Small),
                            )
                        }
                    }
                }
            }
        }
}
