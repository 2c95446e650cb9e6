/*
 * Runs the invite-contacts screen under Robolectric with a fake address book: PhoneContacts is
 * registered for ContactsContract.AUTHORITY before the activity starts, and the screen is opened
 * through DeepLinkManager with the network's invite link. The helpers lay the window out at a
 * fixed size and read the visible title TextViews in tree order, so assertions compare plain
 * strings. With READ_CONTACTS granted, the first test checks one row per number in name order,
 * search filtering, and the SMS intent that a row tap starts. The second test leaves the
 * permission out and expects a permission request instead of the screen.
 */
package com.syrino.android.features.invite

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.invite.screens.InviteContactsFragment
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Invite contacts opened by the network's invite link: the phone's contacts, searched, and an SMS invite. */
@RunWith(RobolectricTestRunner::class)
class InviteContactsTest {

    /** The phone's address book: two entries share a number. */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI, selection and sort, and returns the same four rows for every query.
         * Values are positional, so the caller's projection must have exactly three columns, which
         * get name, number and null in that order, or addRow throws.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf("Zoe Lane", "+1 415 555 0199", null))
                addRow(arrayOf("Ben Ortiz", "+1 415 555 0100", null))
                addRow(arrayOf("Ana Diaz", "+1 415 555 0142", null))
                // Same digits as the second row's number, written without spaces. Since the test
                // expects three rows, the screen must treat the two as one number and keep the
                // other entry.
                addRow(arrayOf("Ben (work)", "+14155550100", null))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        // Routes contacts queries to PhoneContacts; done before startMainActivity so the provider
        // is in place before the screen can query it.
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        activity = startMainActivity()
    }

    @After
    fun stop() = server.stop()

    /**
     * Depth-first list of this view followed by all its descendants, parents before children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Measures and lays out the whole window at exactly 480×1600 px before each read, so views
     * that only appear after a layout pass exist when the tree is walked.
     */
    private fun screen(): View = FragmentNavigator.getCurrentFragment()!!.requireView().also {
        it.rootView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        it.rootView.layout(0, 0, 480, 1600)
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so rows hidden by the search
     * drop out.
     */
    private fun rows() = screen().all().filterIsInstance<TextView>().filter { it.isShown && it.id == R.id.title }.map { it.text.toString() }

    @Test
    fun theContactsShowOncePerNumberTheSearchNarrowsThemAndATapTextsTheReferralLink() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        DeepLinkManager.handleLink("syrino://networks/1/invite", true) { }
        awaitMain { FragmentNavigator.getCurrentFragment() is InviteContactsFragment }
        idle()
        // Four provider rows become three: they are sorted by name, and the number shared by two
        // entries appears once.
        assertEquals(listOf("Ana Diaz", "Ben Ortiz", "Zoe Lane"), rows())

        val field = screen().all().filterIsInstance<EditText>().single()
        // The parenthesis occurs only in the dropped duplicate's name and in no number, so an
        // empty list shows that the search runs over the deduplicated entries.
        field.setText("(")
        idle()
        assertEquals(emptyList<String>(), rows())
        // Lower-case input still matches, so the match ignores case.
        field.setText("zoe")
        idle()
        assertEquals(listOf("Zoe Lane"), rows())

        // Climbs from the title TextView through its parents to the first view with a click
        // listener, which is the row itself, and clicks that.
        generateSequence<View>(screen().all().filterIsInstance<TextView>().first { it.text == "Zoe Lane" }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // The number reaches the intent exactly as the provider stored it, spaces included.
        assertEquals("+1 415 555 0199", sms.data!!.schemeSpecificPart)
        assertEquals("Come join me in our community: https://makers-guild.example/join?ref=ada-park", sms.getStringExtra("sms_body"))
    }

    @Test
    fun withoutTheContactsPermissionTheLinkAsksForIt() {
        DeepLinkManager.handleLink("syrino://networks/1/invite", true) { }
        idle()
        // Without the permission, the link leaves another fragment current, and the last request
        // asks for READ_CONTACTS alone.
        assertFalse(FragmentNavigator.getCurrentFragment() is InviteContactsFragment)
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }
}
