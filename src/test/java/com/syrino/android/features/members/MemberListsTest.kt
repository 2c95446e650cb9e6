/*
 * Calls the REST member repositories directly against a StubServer, with no screen involved. Setup
 * points Config at the server, signs in network 1's user and starts the main activity. await
 * launches a suspend block on MBApplication.scope and waits on the main thread for it to finish.
 * roster wraps the roster repository for space 1 with default paging, and names reduces a
 * successful result to member names. The tests cover searching by term, each roster filter,
 * location-based results, the end of paging, and how a failed request is returned.
 */
package com.syrino.android.features.members

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.members.compose.models.GeneralMembersListQuery
import com.syrino.android.features.members.compose.models.MembersRosterFilter
import com.syrino.android.features.members.compose.models.MembersRosterFilter.*
import com.syrino.android.features.members.compose.repository.RestGeneralMembersListRepository
import com.syrino.android.features.members.compose.repository.RestMemberRosterRepository
import com.syrino.android.testing.startMainActivity
import com.syrino.stub.StubServer
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Member lists and a space's roster, from the stand-in through the repositories. */
@RunWith(RobolectricTestRunner::class)
class MemberListsTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
    }

    @After
    fun stop() = server.stop()

    /**
     * Waiting for completion first matters because getCompleted throws while the deferred is still
     * running, and rethrows the block's exception if it failed.
     */
    private fun <T> await(block: suspend () -> T): T {
        val result = MBApplication.scope.async { block() }
        awaitMain { result.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return result.getCompleted()
    }

    /**
     * Defaults: page 1, 20 per page, no search term.
     */
    private fun roster(filter: MembersRosterFilter, term: String? = null, page: Int = 1, perPage: Int = 20) =
        await { RestMemberRosterRepository().getMembers(1, page, perPage, term, filter) }

    /**
     * A Failure result fails the cast, so any test using names also fails on a request error.
     */
    private fun names(result: SimpleResult<List<MemberData>, CommandError>) =
        (result as SimpleResult.Success).data.map { it.name }

    @Test
    fun aQueryListsItsMembers() {
        val result = await { RestGeneralMembersListRepository().getMembers(GeneralMembersListQuery.Instructors(300), 1, 20) }

        assertEquals(listOf("Ada Park", "Chloe Nguyen"), names(result))
    }

    @Test
    fun theRosterIsSearchedByTerm() {
        // The uppercase term still finds "Ben Ortiz".
        assertEquals(listOf("Ben Ortiz"), names(roster(ALL, "ORT")))
    }

    @Test
    fun aBlankTermSearchesNothing() {
        // A term of only spaces returns all seven members, the same as no term.
        assertEquals(7, names(roster(ALL, "  ")).size)
    }

    @Test
    fun eachFilterListsItsOwnMembers() {
        // Under HOSTS the term "Ben" does not narrow the list: both hosts come back and Ben Ortiz
        // does not.
        assertEquals(listOf("Ada Park", "Chloe Nguyen"), names(roster(HOSTS, "Ben")))
        // For TOP and NEWEST only the first member is checked, which pins down the ordering.
        assertEquals("Chloe Nguyen", names(roster(TOP)).first())
        assertEquals("Farid Haddad", names(roster(NEWEST)).first())
        assertEquals(listOf("Ada Park", "Chloe Nguyen", "Dev Patel", "Farid Haddad"), names(roster(ONLINE_NOW)))
    }

    @Test
    fun nearYouIsMeasuredFromTheDeviceLocationSentFirst() {
        // Permission, an enabled GPS provider and a simulated fix at 51.5, -0.12 are all set up
        // before the roster request, so the position is available when the repository asks for it.
        val app = RuntimeEnvironment.getApplication() as Application
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5
            longitude = -0.12
        })

        assertEquals(listOf("Emma Rossi"), names(roster(NEAR_YOU)))
    }

    @Test
    fun pagingEndsWithAnEmptyPage() {
        // Seven members at 5 per page: page 2 holds the remaining 2, and page 3 is an empty list
        // rather than an error.
        assertEquals(2, names(roster(ALL, page = 2, perPage = 5)).size)
        assertEquals(emptyList<String>(), names(roster(ALL, page = 3, perPage = 5)))
    }

    @Test
    fun aFailedRequestIsDeliveredAsCommandError() {
        // The server answers 404 for this query. The repository returns it as a Failure carrying
        // the status and message, so await returns normally instead of throwing.
        val result = await { RestGeneralMembersListRepository().getMembers(GeneralMembersListQuery.Followed(999), 1, 20) }

        val error = (result as SimpleResult.Failure).error
        assertEquals(404, error.status)
        assertEquals("This member no longer exists.", error.message)
    }
}
