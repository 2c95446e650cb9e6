package com.syrino.android.contexts

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.media.inline.compose.VideoPipHost
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

/** The single activity: the main container that screens are shown in, and the drawer beside it. */
class MainActivity : AppCompatActivity(), SubscriptionHandler {

    private val subscriptions = CompositeDisposable()

    lateinit var drawerLayout: DrawerLayout
        private set

    /** Shown over the content until the first screen is ready. */
    @JvmField
    var splashView: View? = null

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
