/*
 * Builds the server addresses of an event's edit and settings pages, for the whole event or for
 * its one instance, and loads each into the single navigator the launcher holds. The caller then
 * shows the returned navigator.
 */
package com.syrino.android.features.webui

import com.syrino.android.app.managers.Config
import com.syrino.android.features.events.data.EventData
import com.syrino.android.features.feed.models.EventCard

/** The network's web pages about its events, each opened by the [WebUiNavigator] it returns. */
class WebUiLauncher(private val navigator: WebUiNavigator) {

    fun editEvent(card: EventCard): WebUiNavigator = page(card.event.title, "events/${card.event.id}/edit")

    fun editEventInstance(card: EventCard): WebUiNavigator =
        page(card.event.title, "events/${card.event.id}/instances/${card.event.instanceIndex}/edit")

    fun eventSettings(event: EventData): WebUiNavigator = page(event.title, "events/${event.id}/settings")

    fun eventInstanceSettings(event: EventData): WebUiNavigator =
        page(event.title, "events/${event.id}/instances/${event.instanceIndex}/settings")

    /**
     * Every call refills that same navigator, so only the last page set on it is shown.
     */
    private fun page(title: String, path: String): WebUiNavigator = navigator.custom(title, Config.getServerUrl() + path)
}
