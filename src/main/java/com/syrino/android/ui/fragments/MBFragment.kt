package com.syrino.android.ui.fragments

import android.content.Intent
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.ContextResolver
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** The base of the app's screens; the requests a screen starts end with its view. */
open class MBFragment : Fragment(), SubscriptionHandler, ContextResolver {

    private val subscriptions = CompositeDisposable()

    override fun addSubscription(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    override fun isViewAvailable(): Boolean = isAdded && view != null

    override fun onDestroyView() {
        subscriptions.clear()
        super.onDestroyView()
    }

    /** Names this screen in logs: its class and identity. */
    val fragmentTag: String
        get() = "${javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"

    /** True for screens that open over the app in a FullScreenContainerDialog. */
    open fun isPopupNavigation(): Boolean = false

    /** Whether the screen's content can scroll further down (a popup's drag-to-dismiss waits until it can't). */
    open fun canScrollDown(): Boolean = false

    /** Whether the screen's content can scroll further up. */
    open fun canScrollUp(): Boolean = false

    /** Called with the return intent of a popup screen that closed over this one. */
    open fun onUpdateFragmentView(intent: Intent) {
    }

    /** The space the screen acts in: what it creates or opens belongs to it. The current network unless a screen says otherwise. */
    open fun getPrimarySpaceContext(): OwnableSpace = Network.current()

    /** The tag of the screen holding this one, null when none does. */
    fun getParentTag(): String? = parentFragment?.tag

    /** Opens this screen in MainActivity. */
    open fun show() {
        FragmentNavigator.showFragment(this)
    }

    /** The argument under key, or default when there are no arguments or no such key. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, default: T): T = (arguments?.get(key) as? T) ?: default

    /** The string resource, formatted with args. */
    override fun resolveString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    /** The dimen resource in whole pixels. */
    fun resolveDimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

    /** The status bar's colour while this screen shows; EMPTY leaves it as it is. */
    open val statusBarColor: MNColor
        get() = MNColor.EMPTY

    // profile: screens opened for a result (FragmentNavigator.showFragmentForResult)
    /** Names the result this screen was opened for; empty when it was opened for none. */
    var requestID: String = ""

    override fun onDestroy() {
        // Closed without posting its result: the opener gets null.
        if (requestID.isNotEmpty() && isRemoving) postResult(requestID, null)
        super.onDestroy()
    }

    companion object {
        private val pendingResults = HashMap<String, CompletableDeferred<Any?>>()

        /** Hands [result] to the opener of the screen [requestID]; posts after the first do nothing. */
        @JvmStatic
        fun postResult(requestID: String, result: Any?) {
            pendingResults.remove(requestID)?.complete(result)
        }

        /** What the screen [requestID] will post. */
        internal fun expectResult(requestID: String): Deferred<Any?> =
            CompletableDeferred<Any?>().also { pendingResults[requestID] = it }
    }
}
