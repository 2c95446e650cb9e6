/*
 * Tests the network switcher view model's rules on three saved networks, with network 1 as the
 * current one. Before each test, saveNetworks writes the networks and their indicators into the
 * shared AppSession and IndicatorsRepository and then calls refresh, so the rows are built from
 * those globals. restore turns the indicator flag back on and clears the saved networks, because
 * those singletons outlive the test instance. Analytics events are captured by a fake recorder,
 * and side effects are read from model.sideEffect.value.
 */
package com.syrino.android.features.drawer

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.drawer.analytics.NetworkSwitcherAnalytics
import com.syrino.android.features.drawer.analytics.NetworkSwitcherAnalyticsEvent
import com.syrino.android.features.drawer.pages.NetworkSwitcherSideEffect
import com.syrino.android.features.drawer.pages.NetworkSwitcherViewModel
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.indicators.api.NetworkSwitcherIndicators
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The switcher's rules in its view model, on saved networks 1 (current), 2 and 3. */
class NetworkSwitcherRulesTest {

    /**
     * Every event the fake analytics receives; JUnit builds a new instance for each test, so this
     * list and the model start fresh each time.
     */
    private val recorded = mutableListOf<NetworkSwitcherAnalyticsEvent>()
    private val model = NetworkSwitcherViewModel.Factory(
        getCurrentNetwork = { Network(1) },
        analytics = object : NetworkSwitcherAnalytics {
            override fun record(event: NetworkSwitcherAnalyticsEvent) { recorded += event }
        },
    ).create(NetworkSwitcherViewModel::class.java)

    /**
     * Looks a row up by network id; first throws if no row has that id.
     */
    private fun row(id: Long) = model.state.networkItems.first { it.networkId == id }

    @Before
    fun saveNetworks() {
        AppSession.setSavedNetworks(listOf(Network(1, "One"), Network(2, "Two"), Network(3, "Three")))
        // Network 1 is current and network 3 has zero indicators, so only network 2 is expected to
        // get a badge, of 3.
        IndicatorsRepository.networkSwitcherIndicators = listOf(
            NetworkSwitcherIndicators(1, 4, 4), NetworkSwitcherIndicators(2, 2, 1), NetworkSwitcherIndicators(3, 0, 0))
        // The model reads the globals only when refreshed, so without this call its rows would not
        // match the data above.
        model.refresh()
    }

    @After
    fun restore() {
        // A test may switch the indicators off, and AppConfig keeps that value across test
        // instances.
        AppConfig.areNetworkSwitcherIndicatorsEnabled = true
        AppSession.setSavedNetworks(emptyList())
    }

    @Test
    fun theCurrentNetworkClosesTheDrawerAndAnotherIsSwitchedTo() {
        // Clicking the current network closes the drawer instead of switching; onComplete must
        // clear the side effect so the next one is read on its own.
        row(1).onClick()
        val close = model.sideEffect.value
        assertTrue(close is NetworkSwitcherSideEffect.CloseDrawer)
        close!!.onComplete()
        assertNull(model.sideEffect.value)

        row(2).onClick()
        assertEquals(2L, (model.sideEffect.value as NetworkSwitcherSideEffect.SwitchToNetwork).networkId)
    }

    @Test
    fun badgesShowTheOtherNetworksUnreadCountsAndNoZero() {
        // Rows follow the saved order: network 1 is current and network 3's count is zero, so both
        // show null rather than a badge or 0.
        assertEquals(listOf(null, 3, null), model.state.networkItems.map { it.notificationCount })

        AppConfig.areNetworkSwitcherIndicatorsEnabled = false
        model.refresh()
        assertTrue(model.state.networkItems.all { it.notificationCount == null })
    }

    @Test
    fun aBusyRowStaysBusyUntilClearedAndARefreshClearsIt() {
        model.markNetworkBusy(2, true)
        // An id with no row, such as 99, changes nothing and does not throw.
        model.markNetworkBusy(99, true)
        assertEquals(listOf(false, true, false), model.state.networkItems.map { it.busy })

        // refresh rebuilds the rows, which drops every busy flag.
        model.refresh()
        assertFalse(model.state.networkItems.any { it.busy })
    }

    @Test
    fun removalWaitsForConfirmationAndDropsTheRowOnlyOnSuccess() {
        // Confirming while no dialog is open emits no side effect.
        model.state.onConfirmRemoval()
        assertNull(model.sideEffect.value)

        row(3).onRemove()
        model.state.onCancelRemoval()
        assertNull(model.state.removalDialogNetwork)

        row(3).onRemove()
        // Confirming closes the dialog and emits RemoveNetwork, but the row stays until the
        // removal reports success.
        model.state.onConfirmRemoval()
        val remove = model.sideEffect.value as NetworkSwitcherSideEffect.RemoveNetwork
        assertNull(model.state.removalDialogNetwork)
        assertEquals(3, model.state.networkItems.size)
        remove.onSuccess()
        assertEquals(listOf(1L, 2L), model.state.networkItems.map { it.networkId })
    }

    @Test
    fun findNetworksIsRecordedAndOpensTheChooser() {
        model.state.onAddNetworkClick()
        assertEquals(listOf(NetworkSwitcherAnalyticsEvent.FIND_NETWORKS), recorded)
        assertTrue(model.sideEffect.value is NetworkSwitcherSideEffect.OpenNetworkChooser)
    }
}
