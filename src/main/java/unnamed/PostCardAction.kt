/*
 * A serializable MNAction bound to a post card and a numeric kind, where runThrows dispatches on
 * the kind. Kinds 0 to 11 refresh the card, open its dialog, delete it behind a loading dialog,
 * open event delete or message popups, open web UI editors or settings, or show a hidden-post
 * toast. Any other kind, including negative bytes, only logs. Kinds 3 to 10 cast the card to
 * EventCard and throw ClassCastException for other card types.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.events.screens.EventDeletePopup
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.webui.WebUiLauncher
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
import timber.log.Timber
import java.io.Serializable

class PostCardAction(private val card: PostCard, private val kind: Byte) : MNAction,
    Serializable {
    override fun runThrows() {
        when (kind.toInt()) {
            0 -> Feed.refreshCard(card)
            1 -> SmallDialog { PostCardDialogContent(card) }.show()
            2 -> {
                // The dark loading dialog is shown before the delete starts; the success and error
                // handlers passed here receive its outcome.
                LoadingDialog.showDark()
                card.delete(FragmentNavigator.subscriptionHandler, SuccessHandler(29), ErrorHandler(15))
            }
            3 -> EventDeletePopup.create(card as EventCard).show()
            // Opens the same popup as kind 3 and differs only by the log line.
            4 -> { Timber.d("Delete All Events Selected"); EventDeletePopup.create(card as EventCard).show() }
            5 -> {
                Timber.d("[EVENT] Send Message (SINGLE) Selected (${(card as EventCard).event.instanceIndex})")
                // Kind 5 passes true to create, while kind 6 uses the one-argument form.
                EventMessageAllPopup.create(card, true).show()
            }
            6 -> { Timber.d("[EVENT] Send Message (ALL INSTANCES) Selected"); EventMessageAllPopup.create(card as EventCard).show() }
            7 -> WebUiNavigator.inNetwork().editEventInstance(card as EventCard).show()
            8 -> WebUiNavigator.inNetwork().editEvent(card as EventCard).show()
            9 -> {
                Timber.d("[EVENT] Settings (SINGLE) Selected (${(card as EventCard).event.instanceIndex})")
                // The cast in the log line smart-casts card, so eventCard is already typed as
                // EventCard here.
                val eventCard = card
                // Recurring events open per-instance settings; non-recurring ones open the event
                // settings.
                if (eventCard.event.isRecurring) WebUiNavigator.inNetwork().eventInstanceSettings(eventCard.event).show()
                else WebUiNavigator.inNetwork().eventSettings(eventCard.event).show()
            }
            10 -> { Timber.d("[EVENT] Settings (ALL INSTANCES) Selected"); WebUiNavigator.inNetwork().eventSettings((card as EventCard).event).show() }
            // The card's friendly post type name is formatted into the hidden-post template.
            11 -> ToastUtil.showNeutral(MNString.fromStringRes(R.string.you_have_hidden_post_template, card.postTypeFriendly))
            else -> { Timber.d("Refreshed pre-fetched post ${card.postId} after opening it") }
        }
    }
}
