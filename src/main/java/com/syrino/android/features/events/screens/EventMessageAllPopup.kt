/*
 * Builds, with classic views, a popup that lets a host message the members who answered an event.
 * One checkbox is created per RECIPIENTS entry, in the same order, and ticking them shows or hides
 * Send through `onCheckboxesChanged`. Send maps the ticked boxes back to RSVP statuses and hands
 * them, with the message, to NetworkPresenter. `requestInProgress` blocks a second send until the
 * first succeeds. Cancel and a successful send both close the popup with a back press.
 */
package com.syrino.android.features.events.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.events.data.EventData
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.components.CheckboxGroup
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import unnamed.EventMessagePopupConsumer

/**
 * A host's message to the members who answered an event: the answers to reach (going, maybe), the
 * message, and Send, shown once an answer is ticked; Cancel closes the popup.
 */
class EventMessageAllPopup : MBFragment() {

    /**
     * This is a placeholder with id -1 until `onCreate` reads the event from the arguments.
     */
    private var event = EventData()
    private lateinit var group: CheckboxGroup
    private lateinit var message: EditText
    /**
     * Created with the fragment so `onCheckboxesChanged` can toggle the same model the view shows.
     */
    private val sendButton = LegacyButtonModel().setTitle(R.string.event_message_send)

    /** A message is being sent; Send waits for it. */
    @JvmField
    var requestInProgress = false

    /**
     * This popup is navigated as a popup rather than as a full page.
     */
    override fun isPopupNavigation(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is absent, the placeholder event stays.
        event = getArgumentSafe(ARG_EVENT, event)
    }

    /**
     * The consumer casts below are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(requireContext()).apply { text = getString(R.string.event_message_title, event.title) })
        // Box `i` stands for `RECIPIENTS[i]`. `handleButtonClick` relies on this order to turn
        // ticks into statuses.
        group = CheckboxGroup(
            RECIPIENTS.map { (_, label) -> CheckBoxModel().setText(label) },
            EventMessagePopupConsumer(this, 1) as MNConsumer<CheckboxGroup>,
        )
        // The checkboxes go above the message field, in RECIPIENTS order.
        group.boxes.forEach { column.addView(CheckBoxComponent(it).createView(column)) }
        message = EditText(requireContext()).apply { hint = getString(R.string.event_message_hint) }
        column.addView(message)
        // Send's handler is set before its view is created below.
        sendButton.setOnClickHandler(EventMessagePopupConsumer(this, 2) as MNConsumer<LegacyButtonModel>)
        val cancelButton = LegacyButtonModel().setTitle(R.string.event_message_cancel)
            .setOnClickHandler(EventMessagePopupConsumer(this, 3) as MNConsumer<LegacyButtonModel>)
        column.addView(LegacyButtonComponent(sendButton).createView(column))
        column.addView(LegacyButtonComponent(cancelButton).createView(column))
        // Run once so Send starts hidden while nothing is ticked. `group` must already exist.
        onCheckboxesChanged()
        return column
    }

    /** Send shows only while an answer to reach is ticked. */
    fun onCheckboxesChanged() {
        // Example: both boxes unticked gives an empty list, so Send hides.
        sendButton.toggleVisible(group.checked().isNotEmpty())
    }

    /** [send] sends the message to the ticked answers' members, then closes; otherwise the popup closes. */
    fun handleButtonClick(send: Boolean, button: LegacyButtonModel) {
        // Cancel closes the popup without sending.
        if (!send) {
            FragmentNavigator.handleBackPressed()
            return
        }
        // A second tap during a send is ignored.
        if (requestInProgress) return
        requestInProgress = true
        button.markBusy()
        // Example: with only "going" ticked, index 0 keeps "yes" and index 1 drops out, giving
        // ["yes"]. With both ticked it gives ["yes", "maybe"].
        val statuses = group.boxes.mapIndexedNotNull { index, box -> RECIPIENTS[index].first.takeIf { box.isChecked } }
        // On success the flag and the button are reset before the popup closes.
        NetworkPresenter.messageEventMembers(this, event.id, statuses, message.text.toString(), {
            requestInProgress = false
            button.markIdle()
            FragmentNavigator.handleBackPressed()
        }, { error ->
            button.markIdle()
            EventMessagePopupConsumer(this, 0).accept(error)
            // The failure is also shown in an error dialog, and the popup stays open.
            DialogUtil.showError(error)
        })
    }

    companion object {
        private const val ARG_EVENT = "event"
        /**
         * Statuses as the server names them, in checkbox order, each with its label.
         */
        private val RECIPIENTS = listOf("yes" to R.string.event_rsvp_going, "maybe" to R.string.event_rsvp_maybe)

        /** For an event's card: [singleInstance] asks for the card's occurrence alone, the same attendees while the server keeps one occurrence per event. */
        @JvmOverloads
        fun create(card: EventCard, @Suppress("UNUSED_PARAMETER") singleInstance: Boolean = false): EventMessageAllPopup = create(card.event)

        /**
         * The event travels serialized in the arguments, which is why EventData is Serializable.
         */
        @JvmStatic
        fun create(event: EventData): EventMessageAllPopup = EventMessageAllPopup().apply {
            arguments = Bundle().apply { putSerializable(ARG_EVENT, event) }
        }
    }
}
