package com.syrino.android.features.live.api

/** A change of a live space's participant list, sent on the app's event bus for the lists that show it. */
sealed interface LiveSpacePresenceEvent

/** [count] rows were inserted from [startIndex] on. */
class LiveSpacePresenceItemsAddedEvent(val count: Int, val startIndex: Int) : LiveSpacePresenceEvent

/** The row at [index] was removed. */
class LiveSpacePresenceItemRemovedEvent(val index: Int) : LiveSpacePresenceEvent

/** Several rows moved: show the whole list again. */
object LiveSpacePresenceRefreshedEvent : LiveSpacePresenceEvent

/** The search term changed and the list was emptied: load it again from the first page. */
object LiveSpacePresenceSearchTermUpdatedEvent : LiveSpacePresenceEvent
