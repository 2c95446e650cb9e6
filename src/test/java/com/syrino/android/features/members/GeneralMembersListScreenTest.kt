/*
 * Checks the general members list three ways: the routed instructors screen against a StubServer,
 * the view model's paging with a repository defined in the test, and PagedMemberList rendered
 * alone in a ComposeView. Only the first test talks to a server; the others start the activity for
 * a context and a window. Each test forces drawing and idles the looper before reading the
 * semantics texts, since the lists lay out their items only when drawn.
 */
package com.syrino.android.features.members

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.awaitMain
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.members.compose.models.GeneralMembersListQuery
import com.syrino.android.features.members.compose.repository.GeneralMembersListRepository
import com.syrino.android.features.members.compose.screens.GeneralMembersListRouting
import com.syrino.android.features.members.compose.screens.PagedMemberList
import com.syrino.android.features.members.compose.viewmodels.GeneralMembersListViewModel
import com.syrino.android.testing.idle
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.stub.StubServer
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.platform.ComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeneralMembersListScreenTest {

    @Test
    fun theInstructorsListShowsTheCourseInstructors() {
        val server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()

        // The two numbers are passed to the routing as they stand; the title "Instructors" is
        // expected back among the shown texts.
        val fragment = GeneralMembersListRouting.forCourseInstructors("Instructors", 200, 300)
        FragmentNavigator.showFragment(fragment)
        awaitMain {
            // Robolectric draws nothing by itself; lazy lists lay out their items when drawn.
            fragment.view?.rootView?.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            // The view null check comes first, so requireView is called only once the fragment has
            // a view.
            fragment.view != null && "Chloe Nguyen" in fragment.requireView().semantics().texts()
        }

        assertTrue(fragment.requireView().semantics().texts().containsAll(listOf("Instructors", "Ada Park", "Berkeley, CA")))
        server.stop()
    }

    @Test
    fun aShortPageEndsThePaging() {
        startMainActivity()
        val pages = mutableListOf<Int>()
        // Records each requested page. Page 1 returns a full page of perPage members and every
        // later page returns 3, with ids of page times 100 plus the index: page 2 gives 200, 201
        // and 202.
        val repository = object : GeneralMembersListRepository {
            override suspend fun getMembers(query: GeneralMembersListQuery, page: Int, perPage: Int):
                SimpleResult<List<MemberData>, CommandError> {
                pages += page
                val size = if (page == 1) perPage else 3
                return SimpleResult.Success(List(size) { MemberData().apply { id = page * 100L + it } })
            }
        }
        // Creating the model loads page 1 by itself, as the recorded pages show.
        val model = GeneralMembersListViewModel(GeneralMembersListQuery.Location, repository)
        idle()

        // Three further requests reach the repository only once: page 2 comes back with 3 members,
        // fewer than a page, and the two calls after it ask for nothing.
        repeat(3) { model.loadMore(); idle() }

        assertEquals(listOf(1, 2), pages)
        assertEquals(GeneralMembersListViewModel.PER_PAGE + 3, model.members.size)
    }

    @Test
    fun aMemberThatComesAgainOnTheNextPageShowsOnce() {
        val activity = startMainActivity()
        fun member(id: Long) = MemberData().apply { this.id = id; name = "Member $id" }
        val view = ComposeView(activity).apply {
            // Member 1 is passed twice; the expected texts hold it once, where it first appears.
            setContent { PagedMemberList(listOf(member(1), member(2), member(1)), false, null, {}, {}) { BasicText(it.name) } }
        }
        activity.setContentView(view)
        // The view is drawn so the list composes its items, then idled so the semantics settle.
        view.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
        idle()
        assertEquals(listOf("Member 1", "Member 2"), view.semantics().texts())
    }
}
