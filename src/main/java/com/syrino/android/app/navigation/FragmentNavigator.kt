package com.syrino.android.app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.syrino.android.app.callbacks.OnDialogDismissListener
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.Deferred
import java.util.UUID

/**
 * Shows fragments in MainActivity's main container and keeps their back stack: in the selected tab's
 * container when the home (MainFragment) shows there.
 */
object FragmentNavigator {
    private val fragmentManager get() = MBApplication.mainActivity.supportFragmentManager

    /** Holds requests that belong to the app rather than to one screen: they end with MainActivity. */
    @JvmStatic
    val subscriptionHandler: SubscriptionHandler
        get() = MBApplication.mainActivity

    /**
     * Shows the fragment in the main container, on top of the back stack (of the selected tab when
     * the home shows); a popup-navigation screen opens in a FullScreenContainerDialog instead.
     * [dismissListener] hears when the screen closes.
     */
    @JvmStatic
    @JvmOverloads
    fun showFragment(fragment: Fragment, dismissListener: OnDialogDismissListener? = null) {
        dismissListener?.let { listener ->
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) listener.onDismiss() })
        }
        if (fragment is MBFragment && fragment.isPopupNavigation()) {
            FullScreenContainerDialog.show(fragment)
            return
        }
        val home = MBApplication.mainActivity.home
        if (home != null && fragment is MBFragment) {
            home.viewModel.showFragmentInTabs(home.childFragmentManager, fragment)
            return
        }
        val manager = fragmentManager
        val tag = fragment.javaClass.name
        manager.beginTransaction()
            .replace(R.id.main_container, fragment, tag)
            .apply { if (manager.findFragmentById(R.id.main_container) != null) addToBackStack(tag) }
            .commit()
        manager.executePendingTransactions()
    }

    /** Shows the fragment; the answer completes with what it posts (MBFragment.postResult), or null once it closes without. */
    @JvmStatic
    fun showFragmentForResult(fragment: MBFragment): Deferred<Any?> {
        fragment.requestID = UUID.randomUUID().toString()
        val result = MBFragment.expectResult(fragment.requestID)
        showFragment(fragment)
        return result
    }

    @JvmStatic
    fun showDialog(dialog: DialogFragment) {
        try {
            dialog.showNow(fragmentManager, dialog.javaClass.name)
        } catch (e: IllegalStateException) {
            // Asked while the manager runs a transaction (a screen resumed by going back): the
            // dialog shows once that transaction ends.
            dialog.show(fragmentManager, dialog.javaClass.name)
        }
    }

    /** The intent the screen beneath gets when the popup showing now closes. */
    @JvmStatic
    fun setReturnIntent(intent: Intent) {
        FullScreenContainerDialog.getInstance()?.setReturnIntent(intent)
    }

    /** Goes back one screen; false when there is none to go back to. */
    @JvmStatic
    fun handleBackPressed(): Boolean {
        if (FullScreenContainerDialog.isShowing()) {
            FullScreenContainerDialog.dismissIfShowing()
            return true
        }
        val manager = fragmentManager
        if (manager.backStackEntryCount == 0) return MBApplication.mainActivity.home?.handleBackPressed() ?: false
        manager.popBackStackImmediate()
        return true
    }

    /**
     * The top dialog when one shows (for a FullScreenContainerDialog, the screen it holds), else the
     * fragment in the main container.
     */
    @JvmStatic
    fun getCurrentFragment(): Fragment? {
        val dialog = fragmentManager.fragments.lastOrNull { it is DialogFragment && it.isAdded }
        return (dialog as? FullScreenContainerDialog)?.currentFragment ?: dialog ?: getCurrentFragmentNonDialog()
    }

    @JvmStatic
    fun getCurrentFragmentNonDialog(): Fragment? =
        MBApplication.mainActivity.home?.currentFragment ?: fragmentManager.findFragmentById(R.id.main_container)

    @JvmStatic
    fun hasCurrentFragment(): Boolean = getCurrentFragment() != null

    @JvmStatic
    fun isShowingFragment(type: Class<out Fragment>): Boolean = type.isInstance(getCurrentFragment())
}
