package unnamed;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.features.composer.viewmodels.SuggestionsTrayViewModel;
import com.syrino.android.features.content.composer.component.ComposerComponentModel;
import com.syrino.android.features.feed.screens.PostFragment;
import com.syrino.android.models.utils.HtmlUtil;

import java.io.Serializable;

import timber.log.Timber;

public final class MentionsHashtagsToggleHandler implements MNConsumer, Serializable {

    // 0: mentions, otherwise: hashtags
    public final byte actionType;
    public final ComposerComponentModel model;
    public final PostFragment fragment;

    public MentionsHashtagsToggleHandler(ComposerComponentModel model, PostFragment fragment, byte b) {
        this.actionType = b;
        this.model = model;
        this.fragment = fragment;
    }

    @Override // com.syrino.android.app.callbacks.MNConsumer
    public final void acceptThrows(Object obj) {
        byte b = actionType;
        PostFragment this_with = this.fragment;
        ComposerComponentModel model = this.model;
        Boolean show = (Boolean) obj;
        PostFragment.Companion companion = PostFragment.Companion;
        if (b == 0) {
            show.getClass();
            Timber.Forest forest = Timber.Forest;
            String keywords = model.getDraftPost().getSuggestionsQuery().getKeywords();
            forest.d("PostFragment: onToggleMentions called with show=" + show + ", query=" + keywords);
            if (show.booleanValue()) {
                // The composer position is stored before the tray is shown so the tray can be
                // placed against it. Hiding leaves it unchanged.
                long composerTop = this_with.getComposerOffset();
                this_with.composerOffsetState.setValue(composerTop);
                String keywords2 = model.getDraftPost().getSuggestionsQuery().getKeywords();
                // Throws if the query has no keywords rather than showing the tray with null.
                keywords2.getClass();
                forest.d(ComposeRestartHelper.n("PostFragment: Calling showMentions with query='", keywords2, "'"));
                SuggestionsTrayViewModel suggestionsTrayViewModel = this_with.suggestionsTrayViewModel;
                // With no tray view model only the offset changes; nothing is shown.
                if (suggestionsTrayViewModel != null) {
                    suggestionsTrayViewModel.showMentions(keywords2);
                }
            } else {
                forest.d("PostFragment: Hiding suggestions tray");
                SuggestionsTrayViewModel suggestionsTrayViewModel2 = this_with.suggestionsTrayViewModel;
                if (suggestionsTrayViewModel2 != null) {
                    suggestionsTrayViewModel2.hide();
                }
            }
        } else {
            show.getClass();
            Timber.Forest forest2 = Timber.Forest;
            String keywords3 = model.getDraftPost().getSuggestionsQuery().getKeywords();
            forest2.d("PostFragment: onToggleHashtags called with show=" + show + ", query=" + keywords3);
            if (show.booleanValue()) {
                long composerTop2 = this_with.getComposerOffset();
                this_with.composerOffsetState.setValue(composerTop2);
                String keywords4 = model.getDraftPost().getSuggestionsQuery().getKeywords();
                keywords4.getClass();
                // Hashtags also get the full draft text with HTML breaks turned into newlines;
                // mentions get only the query.
                String fullText = HtmlUtil.INSTANCE.replaceBreakWithNewline(model.getDraftPost().getContent());
                forest2.d("PostFragment: Calling showHashtags with query='" + keywords4 + "', fullText length="
                        + fullText.length());
                SuggestionsTrayViewModel suggestionsTrayViewModel3 = this_with.suggestionsTrayViewModel;
                if (suggestionsTrayViewModel3 != null) {
                    suggestionsTrayViewModel3.showHashtags(keywords4, fullText);
                }
            } else {
                forest2.d("PostFragment: Hiding suggestions tray");
                SuggestionsTrayViewModel suggestionsTrayViewModel4 = this_with.suggestionsTrayViewModel;
                if (suggestionsTrayViewModel4 != null) {
                    suggestionsTrayViewModel4.hide();
                }
            }
        }
    }
}
