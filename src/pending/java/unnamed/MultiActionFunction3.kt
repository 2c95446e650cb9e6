/*
 * One Function1 that dispatches on a byte kind fixed at construction. invoke casts its argument to
 * the type that kind expects, so a mismatched argument throws ClassCastException. The kinds cover
 * view and navigation lookups, semantics and nav option setup, discovery link handling, token
 * setup, building the notification list, prefetch filtering and unpacking packed offsets. Kind 18
 * builds the notification list and creates a kind 19 instance as its item key function. No state
 * is kept between calls; each result depends only on the argument and on the global objects that
 * kind reads.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.bottom.BottomNavigationTab
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.navigation.deeplink.DeepLinkPrefetchTarget
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.AppTokenData
import com.syrino.android.data.json.NotificationData
import com.syrino.android.data.json.webui.JSNetworkDetailData
import com.syrino.android.features.drawer.components.networkswitcher.NetworkItemModel
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryFragment
import com.syrino.android.features.networkdiscovery.screens.routeDiscoveryDeepLink
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.features.notifications.prefetch.NotificationPrefetcher
import com.syrino.android.features.notifications.screens.`ComposableSingletons$NotificationFragmentKt`
import com.syrino.android.features.notifications.screens.`NotificationFragment$Screen$lambda$0$1$0$4$0$$inlined$items$default$1`
import com.syrino.android.features.notifications.screens.`NotificationFragment$Screen$lambda$0$1$0$4$0$$inlined$items$default$2`
import com.syrino.android.features.notifications.screens.`NotificationFragment$Screen$lambda$0$1$0$4$0$$inlined$items$default$3`
import com.syrino.android.features.notifications.screens.`NotificationFragment$Screen$lambda$0$1$0$4$0$$inlined$items$default$4`
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Single-argument function shared by several call sites; [kind] selects the behaviour.
 */
@Suppress("ClassName", "UNCHECKED_CAST")
public class MultiActionFunction3(val kind: Byte) : Function1<Any?, Any?> {

    // The fragment is not used; only the kind matters.
    constructor(fragment: BaseComposeFragment, kind: Byte) : this(kind)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0.toByte() -> {
                // Returns the parent only when it is itself a View; a null or non-View parent
                // gives null.
                val view = p1 as View
                view.parent as? View
            }
            1.toByte() -> {
                val view = p1 as View
                // The nav controller tag may hold the controller directly or inside a
                // WeakReference. A cleared reference or any other tag value yields null.
                view.getTag(androidx.navigation.R.id.nav_controller_view_tag).let {
                    when (it) {
                        is WeakReference<*> -> it.get() as NavController?
                        is NavController -> it
                        else -> null
                    }
                }
            }
            2.toByte() -> {
                // Kinds 2, 5, 17, 20 and 21 only check the argument's type and return Unit.
                p1 as SemanticsPropertyReceiver
                Unit
            }
            3.toByte() -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Marks the semantics node with the Tab role.
                receiver.role = Role.Tab
                Unit
            }
            4.toByte() -> {
                p1 as DrawerValue
                // Returns true for every drawer value.
                true
            }
            5.toByte() -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            6.toByte() -> {
                val builder = p1 as NavOptionsBuilder
                // With launchSingleTop, navigation reuses a destination already on top of the back
                // stack instead of pushing a second copy.
                builder.launchSingleTop = true
                Unit
            }
            7.toByte() -> {
                val url = p1 as String
                Timber.d("Discovery detail openExternal for %s", url)
                // Kinds 7 and 8 differ only in their log message.
                AppUtil.launchBrowser(url)
                Unit
            }
            8.toByte() -> {
                val url = p1 as String
                Timber.d("Discovery openExternal for %s", url)
                AppUtil.launchBrowser(url)
                Unit
            }
            9.toByte() -> {
                val url = p1 as String
                Timber.d("Discovery returnToApp for %s", url)
                // Unlike kinds 7 and 8, this hands the URL to in-app deep link routing instead of
                // the browser.
                routeDiscoveryDeepLink(url, NetworkDiscoveryFragment::class.simpleName.toString())
                Unit
            }
            10.toByte() -> {
                val detailData = p1 as JSNetworkDetailData
                Timber.w(
                    "Discovery JS Hook: openDetail for Network %s arrived on a listing surface; dropping",
                    detailData.networkId
                )
                // The detail request is only logged and otherwise dropped.
                Unit
            }
            11.toByte() -> {
                val tokenData = p1 as AppTokenData
                val tokenString = tokenData.tokenString
                // The token is set first. Then the configuration request is issued, and its result
                // becomes this kind's return value.
                AppConfig.setupToken(tokenString)
                CommandExecutor.commandService.getConfiguration(NetworkPresenter.configurationParams())
            }
            12.toByte() -> {
                val millis = p1 as Long
                // Blocks the calling thread for the given number of milliseconds; a negative value
                // throws IllegalArgumentException.
                Thread.sleep(millis)
                Unit
            }
            13.toByte() -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTag = "Network Switcher Drawer"
                Unit
            }
            14.toByte() -> {
                // Kinds 14 and 15 give every network item the same content type and take its key
                // from its networkId.
                p1 as NetworkItemModel
                "NetworkItem"
            }
            15.toByte() -> {
                val item = p1 as NetworkItemModel
                item.networkId
            }
            16.toByte() -> {
                val holder = p1 as CallbackHolder
                // Does nothing when the holder has no callback.
                holder.callback?.invoke()
                Unit
            }
            17.toByte() -> {
                p1 as Long
                Unit
            }
            18.toByte() -> {
                val scope = p1 as LazyListScope
                val model = NotificationManager
                // With no notifications, an extra empty-state item is added. The items call below
                // still runs and adds zero rows in that case.
                if (model.items.isEmpty()) {
                    // Empty-state item shown when there are no notifications
                    scope.item(
                        content = `ComposableSingletons$NotificationFragmentKt`.INSTANCE
                            .`getLambda$1866428151$app`() as @Composable LazyItemScope.() -> Unit
                    )
                }
                val notifications = model.items
                // Kind 19 keys each row by notification id, and lazy list keys must be unique
                // within the list.
                val keyFunction = MultiActionFunction3(19.toByte())
                val contentTypeFunction =
                    `NotificationFragment$Screen$lambda$0$1$0$4$0$$inlined$items$default$1`.INSTANCE
                scope.items(
                    notifications.size,
                    `NotificationFragment$Screen$lambda$0$1$0$4$0$$inlined$items$default$2`(
                        keyFunction,
                        notifications
                    ) as (Int) -> Any,
                    `NotificationFragment$Screen$lambda$0$1$0$4$0$$inlined$items$default$3`(
                        contentTypeFunction,
                        notifications
                    ) as (Int) -> Any?,
                    composableLambdaInstance(
                        802480018,
                        true,
                        `NotificationFragment$Screen$lambda$0$1$0$4$0$$inlined$items$default$4`(notifications)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            19.toByte() -> {
                val notification = p1 as NotificationData
                notification.id
            }
            20.toByte() -> {
                p1 as PageLoadResult
                Unit
            }
            21.toByte() -> {
                p1 as PageLoadResult
                Unit
            }
            22.toByte() -> {
                val notification = (p1 as NotificationData)
                // True for unread notifications.
                !notification.isRead
            }
            23.toByte() -> {
                val record = (p1 as NotificationRecord)
                // True when NotificationPrefetcher does not consider the record fresh.
                !NotificationPrefetcher.isFresh(record)
            }
            24.toByte() -> {
                val notification = p1 as NotificationData
                // Maps a notification's link to its prefetch target.
                DeepLinkManager.resolvePrefetchTarget(notification.link)
            }
            25.toByte() -> {
                val target = p1 as DeepLinkPrefetchTarget
                // A post-comment target yields its post first and then itself, so one notification
                // can produce two targets.
                if (target is DeepLinkPrefetchTarget.PostComment) sequenceOf(
                    target.post,
                    target
                ) else sequenceOf(target)
            }
            26.toByte() -> {
                val target = p1 as DeepLinkPrefetchTarget
                // True only when the target belongs to the current network and is not already
                // prefetched, in flight or pending. The checks stop at the first one that fails.
                Network.isCurrent(target.networkId) &&
                    !NotificationPrefetcher.prefetchedResults.containsKey(target) &&
                    target !in NotificationPrefetcher.inFlightTargets &&
                    target !in NotificationPrefetcher.pendingTargets
            }
            27.toByte() -> {
                p1 as BottomNavigationTab
                // The tab value is ignored; any tab starts prefetching of the top unread
                // notifications.
                NotificationPrefetcher.prefetchTopUnread(NotificationManager.items)
                Unit
            }
            28.toByte() -> {
                // x component of a packed Offset
                val packedOffset = p1 as Long
                // The upper 32 bits hold x's float bits and the lower 32 bits hold y's. For
                // example, 0x3F80000040000000 gives x 1.0 and y 2.0.
                Float.fromBits((packedOffset shr 32).toInt())
            }
            else -> {
                // y component of a packed Offset
                val packedOffset = p1 as Long
                // Any kind above 28 also lands here.
                Float.fromBits((packedOffset and 0xFFFFFFFFL).toInt())
            }
        }
    }
}
