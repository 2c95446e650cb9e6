/*
 * Composable body of a small dialog: a title built from a template with the post's type, a fixed
 * subtitle, then Cancel and Delete, with Delete in the warning style.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.dialogs.compose.SecondGutterStyle
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

/** Asks whether to delete the post of [card]; confirming deletes it (PostCardAction kind 2). */
@Composable
fun SmallDialogScope.PostCardDialogContent(card: PostCard) {
    // The post's friendly type name fills in the template's argument.
    Title(MNString.fromStringRes(R.string.delete_post_question_template, card.postTypeFriendly))
    Subtitle(MNString.fromStringRes(R.string.delete_post_subtitle))
    GutterActions(MNString.fromStringRes(R.string.cancel), ::dismissSelf, MNString.fromStringRes(R.string.delete), {
        // The dialog closes before the delete runs.
        dismissSelf()
        PostCardAction(card, 2).run()
    }, SecondGutterStyle.Warning)
}
