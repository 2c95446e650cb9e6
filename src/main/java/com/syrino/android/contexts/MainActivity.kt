package com.syrino.android.contexts

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.GoogleApiClient
import com.syrino.android.R
import androidx.lifecycle.Lifecycle
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.features.drawer.fragments.FlexSpaceDrawerFragment
import com.syrino.android.features.drawer.pages.SwitcherPageFragment
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.app.analytics.ImpressionsTracker
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.media.inline.compose.VideoPipHost
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * The single activity: the main container, which shows the current network's home (its bottom tabs,
 * whose containers screens open in), and the drawer beside it.
 */
class MainActivity : AppCompatActivity(), SubscriptionHandler {

    private val subscriptions = CompositeDisposable()

    lateinit var drawerLayout: DrawerLayout
        private set

    /** Shown over the content until the first screen is ready. */
    @JvmField
    var splashView: View? = null

    /** The Play services client that location is read through; null while none is connected (the app connects none yet). */
    var googleApiClient: GoogleApiClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MBApplication.mainActivity = this
        setContentView(R.layout.activity_main)
        drawerLayout = requireViewById(R.id.drawer_layout)
        // Media: the floating video card over every screen.
        addContentView(
            ComposeView(this).apply { setContent { MNTheme { VideoPipHost() } } },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        // Each navigation command opens its own screen here.
        lifecycleScope.launch {
            MBApplication.navigationBus.subscribe().collect { command ->
                if (command.hideLoading) {
                    LoadingDialog.close()
                }
                command.action()
            }
        }
        if (savedInstanceState == null) showHome()
        setUpDrawer(savedInstanceState)
        // Feed: the server's configuration; impressions batch once it says how (ImpressionsTracker.resume)
        AppConfig.load(this) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) ImpressionsTracker.getInstance().resume()
        }
        onBackPressedDispatcher.addCallback(this) {
            when {
                drawerLayout.isDrawerOpen(GravityCompat.START) -> closeDrawer(animated = true)
                !FragmentNavigator.handleBackPressed() -> finish()
            }
        }
    }

    fun openDrawer(animated: Boolean) {
        drawerLayout.openDrawer(GravityCompat.START, animated)
    }

    fun closeDrawer(animated: Boolean) {
        drawerLayout.closeDrawer(GravityCompat.START, animated)
    }

    /** Brings the main container back into place after the drawer moved it aside. */
    fun slideInContainer() {
        requireViewById<View>(R.id.main_container).animate().translationX(0f).start()
    }

    // Home: the current network's MainFragment and its tabs in R.id.main_container

    /** The home showing in the main container. */
    val home: MainFragment?
        get() = supportFragmentManager.findFragmentById(R.id.main_container) as? MainFragment

    /**
     * Shows the current network's home in the main container: made anew when the network changed
     * since the home showing was made, which takes every screen of the old network's tabs with it.
     */
    fun showHome() {
        if (home?.networkId == AppSession.getActiveNetworkId()) return
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.main_container, MainFragment()).commitNowAllowingStateLoss()
    }

    // Drawer: the current network's page and the network switcher page in R.id.drawer_container

    private val drawerPage: MBFragment?
        get() = supportFragmentManager.findFragmentById(R.id.drawer_container) as? MBFragment

    /**
     * The app's start loads the saved networks and picks the current one (App.loadSavedNetworks).
     * Each time the drawer opens its page is refreshed and the status bar takes the page's colour;
     * once it closes the status bar returns and the drawer goes back to the network's page.
     */
    private fun setUpDrawer(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) showNetworkDrawer()
        App.loadSavedNetworks(this) {
            showNetworkDrawer()
            showHome()
        }
        val windowStatusBarColor = window.statusBarColor
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                drawerPage?.statusBarColor?.takeIf { it != MNColor.EMPTY }?.let { window.statusBarColor = it.get(this@MainActivity) }
                refreshDrawer()
            }

            override fun onDrawerClosed(drawerView: View) {
                window.statusBarColor = windowStatusBarColor
                if (drawerPage is SwitcherPageFragment) showNetworkDrawer()
            }
        })
    }

    /** Loads the saved networks and their badges again, then refreshes the drawer page showing. */
    fun refreshDrawer() {
        App.loadSavedNetworks(this) {
            when (val page = drawerPage) {
                is SwitcherPageFragment -> page.onUpdateFragmentView(Intent())
                else -> showNetworkDrawer()
            }
        }
    }

    /** Shows the current network's drawer page, which loads the network's collections as it shows. */
    fun showNetworkDrawer() {
        showDrawerPage(FlexSpaceDrawerFragment())
    }

    /** Opens the drawer on the network switcher. */
    fun showNetworkSwitcher() {
        showDrawerPage(SwitcherPageFragment())
        openDrawer(animated = true)
    }

    private fun showDrawerPage(page: MBFragment) {
        supportFragmentManager.beginTransaction().replace(R.id.drawer_container, page).commitNowAllowingStateLoss()
    }

    // Post impressions go out in batches while the app shows, and once more when it leaves.
    override fun onResume() {
        super.onResume()
        ImpressionsTracker.getInstance().resume()
    }

    override fun onPause() {
        ImpressionsTracker.getInstance().pause()
        super.onPause()
    }

    override fun addSubscription(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    override fun isViewAvailable(): Boolean = !isDestroyed

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    companion object
}
