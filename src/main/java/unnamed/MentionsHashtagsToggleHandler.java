/*
 * Reacts to a Boolean show or hide signal from the post composer by opening or closing the
 * fragment's suggestions tray. actionType picks the mode. In mode 0 it shows mentions for the
 * draft's current suggestion keywords. With any other value it shows hashtags for those keywords
 * plus the draft's full text, with HTML line breaks turned into newlines. Before showing, both
 * modes write the fragment's current composer offset into composerOffsetState. Hiding works the
 * same way in both modes.
 */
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

    public MentionsHashtagsToggleHandler(ComposerComponentModel model, PostFragment fragment, byte actionType) {
        this.actionType = actionType;
        this.model = model;
        this.fragment = fragment;
    }

    @Override // com.syrino.android.app.callbacks.MNConsumer
    public final void acceptThrows(Object value) {
        byte actionType = this.actionType;
        PostFragment fragment = this.fragment;
        ComposerComponentModel model = this.model;
        Boolean show = (Boolean) value;
        PostFragment.Companion companion = PostFragment.Companion;
        if (actionType == 0) {
            show.getClass();
            Timber.Forest forest = Timber.Forest;
            String keywords = model.getDraftPost().getSuggestionsQuery().getKeywords();
            forest.d("PostFragment: onToggleMentions called with show=" + show + ", query=" + keywords);
            if (show.booleanValue()) {
                // The offset is stored first, so composerOffsetState already holds the current
                // value when the tray is asked to show.
                long composerTop = fragment.getComposerOffset();
                fragment.composerOffsetState.setValue(composerTop);
                // The keywords are read again instead of reusing the logged value, and
                // query.getClass() throws NullPointerException if they are null.
                String query = model.getDraftPost().getSuggestionsQuery().getKeywords();
                query.getClass();
                forest.d(ComposeRestartHelper.n("PostFragment: Calling showMentions with query='", query, "'"));
                SuggestionsTrayViewModel suggestionsTrayViewModel = fragment.suggestionsTrayViewModel;
                // When the fragment has no suggestions tray view model, nothing is shown, but the
                // offset has already been updated.
                if (suggestionsTrayViewModel != null) {
                    suggestionsTrayViewModel.showMentions(query);
                }
            } else {
                forest.d("PostFragment: Hiding suggestions tray");
                SuggestionsTrayViewModel suggestionsTrayViewModel = fragment.suggestionsTrayViewModel;
                if (suggestionsTrayViewModel != null) {
                    suggestionsTrayViewModel.hide();
                }
            }
        } else {
            show.getClass();
            Timber.Forest forest = Timber.Forest;
            String keywords = model.getDraftPost().getSuggestionsQuery().getKeywords();
            forest.d("PostFragment: onToggleHashtags called with show=" + show + ", query=" + keywords);
            if (show.booleanValue()) {
                long composerTop = fragment.getComposerOffset();
                fragment.composerOffsetState.setValue(composerTop);
                String query = model.getDraftPost().getSuggestionsQuery().getKeywords();
                query.getClass();
                // Hashtag suggestions also receive the whole draft content, with HTML breaks
                // converted to newlines, alongside the query.
                String fullText = HtmlUtil.INSTANCE.replaceBreakWithNewline(model.getDraftPost().getContent());
                forest.d("PostFragment: Calling showHashtags with query='" + query + "', fullText length="
                        + fullText.length());
                SuggestionsTrayViewModel suggestionsTrayViewModel = fragment.suggestionsTrayViewModel;
                if (suggestionsTrayViewModel != null) {
                    suggestionsTrayViewModel.showHashtags(query, fullText);
                }
            } else {
                // Hiding needs neither the query nor the offset; only the tray view model is told
                // to hide, if it exists.
                forest.d("PostFragment: Hiding suggestions tray");
                SuggestionsTrayViewModel suggestionsTrayViewModel = fragment.suggestionsTrayViewModel;
                if (suggestionsTrayViewModel != null) {
                    suggestionsTrayViewModel.hide();
                }
            }
        }
    }
}
