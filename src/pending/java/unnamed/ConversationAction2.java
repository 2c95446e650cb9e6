/*
 * Runs one of twelve actions on a conversation detail fragment, picked by the type byte. The
 * actions are: leaving with the draft cleared, refreshing the title and scrolling to the end,
 * posting UI work, logging archive or bookmark events, removing the pending component, marking the
 * composer idle, or reporting a sent message. Types 9, 10 and the default branch all call
 * onMessageSent. The default branch also serves any byte above 10 or below 0, which is how the
 * instance that type 7 creates with type 11 reaches it.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment;
import com.syrino.android.features.content.shared.ComposerBarModel;

import java.io.Serializable;

import timber.log.Timber;

public final class ConversationAction2 implements MNAction, Serializable {
    public final byte type;
    public final BaseConversationDetailFragment fragment;

    public ConversationAction2(BaseConversationDetailFragment baseConversationDetailFragment, byte type) {
        this.type = type;
        this.fragment = baseConversationDetailFragment;
    }

    @Override // com.syrino.android.app.callbacks.MNAction
    public final void runThrows() {
        final BaseConversationDetailFragment baseConversationDetailFragment = this.fragment;
        switch (this.type) {
            case 0:
                BaseConversationDetailFragment.Companion companion = BaseConversationDetailFragment.Companion;
                baseConversationDetailFragment.getConversation().clearDraft();
                // The back callback is disabled for the dispatch and enabled again afterwards,
                // including when no activity or dispatcher is found, so the fragment never stays
                // with it switched off.
                baseConversationDetailFragment.setBackPressedCallbackEnabled(false);
                ComponentActivity activity = baseConversationDetailFragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                baseConversationDetailFragment.setBackPressedCallbackEnabled(true);
                return;
            case 1:
                BaseConversationDetailFragment.Companion companion2 = BaseConversationDetailFragment.Companion;
                baseConversationDetailFragment.updateTitle();
                baseConversationDetailFragment.scrollListToEnd();
                return;
            case 2:
                BaseConversationDetailFragment.Companion companion3 = BaseConversationDetailFragment.Companion;
                // The work is not run here; it is posted as a UiRunnable with type 10 through
                // AppUtil.runOnUiThread.
                AppUtil.runOnUiThread(new UiRunnable(baseConversationDetailFragment, (byte) 10));
                return;
            case 3:
                BaseConversationDetailFragment.Companion companion4 = BaseConversationDetailFragment.Companion;
                // Logs at debug level with a message built from the conversation id, then leaves
                // through FragmentNavigator.handleBackPressed.
                Timber.Forest.d(GeneralHashAndStringUtils.appendLongAndSuffix(baseConversationDetailFragment.getViewModel().getConversationId(), "Conversation ", " Archived..."));
                FragmentNavigator.handleBackPressed();
                return;
            case 4:
                BaseConversationDetailFragment.Companion companion5 = BaseConversationDetailFragment.Companion;
                // Only logs, with a message built from the conversation id; the fragment is not
                // changed.
                Timber.Forest.d(GeneralHashAndStringUtils.appendLongAndSuffix(baseConversationDetailFragment.getViewModel().getConversationId(), "Conversation ", " bookmark removed"));
                return;
            case 5:
                BaseConversationDetailFragment.Companion companion6 = BaseConversationDetailFragment.Companion;
                Timber.Forest.d(GeneralHashAndStringUtils.appendLongAndSuffix(baseConversationDetailFragment.getViewModel().getConversationId(), "Conversation ", " bookmarked"));
                return;
            case 6:
                // Removes whichever component pendingComponent holds, then refreshes the title.
                baseConversationDetailFragment.removeBodyComponent(baseConversationDetailFragment.pendingComponent);
                baseConversationDetailFragment.updateTitle();
                return;
            case 7:
                BaseConversationDetailFragment.Companion companion7 = BaseConversationDetailFragment.Companion;
                // Type 11 matches no case and falls to the default branch, so the wrapped action
                // calls onMessageSent when runWithCallback runs it.
                baseConversationDetailFragment.runWithCallback(new ConversationAction2(baseConversationDetailFragment, (byte) 11));
                return;
            case 8:
                ((ComposerBarModel) baseConversationDetailFragment.composerComponent.getModel()).markIdle();
                return;
            case 9:
                BaseConversationDetailFragment.Companion companion8 = BaseConversationDetailFragment.Companion;
                baseConversationDetailFragment.onMessageSent();
                return;
            case 10:
                BaseConversationDetailFragment.Companion companion9 = BaseConversationDetailFragment.Companion;
                baseConversationDetailFragment.onMessageSent();
                return;
            default:
                BaseConversationDetailFragment.Companion companion10 = BaseConversationDetailFragment.Companion;
                baseConversationDetailFragment.onMessageSent();
                return;
        }
    }
}
