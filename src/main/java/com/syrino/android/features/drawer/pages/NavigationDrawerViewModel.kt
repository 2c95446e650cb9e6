package com.syrino.android.features.drawer.pages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.network.NavigationSpaceData
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.drawer.components.quickcreate.QuickCreateItemType
import com.syrino.android.features.drawer.data.CollectionExpansionStore
import com.syrino.android.features.drawer.data.SharedPrefCollectionExpansionStore
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber
import unnamed.Mn400
import unnamed.ToastMessage

/**
 * The current network's drawer: its header, and its collections with their spaces as the server
 * sends them, each collection expanded or collapsed as the user last left it (expanded until then).
 */
class NavigationDrawerViewModel(
    private val expansionStore: CollectionExpansionStore,
    private val getCurrentNetwork: () -> Network,
) : ViewModel(), SubscriptionHandler {

    private val subscriptions = CompositeDisposable()

    private val _sideEffect = MutableSharedFlow<NavigationDrawerSideEffect>(extraBufferCapacity = 1)
    val sideEffect: SharedFlow<NavigationDrawerSideEffect> = _sideEffect.asSharedFlow()

    var network by mutableStateOf(getCurrentNetwork())
        private set

    val collections = mutableStateListOf<DrawerCollection>()

    /** The drawer's errors: a message resource and how its toast is marked. */
    val drawerErrorWithResString = MutableSharedFlow<Pair<Int, ToastMessage.ErrorType>>(extraBufferCapacity = 1)

    /** The reading of the drawer's 400 answers. */
    val drawerErrorState = MutableSharedFlow<Mn400.E400ResState>(extraBufferCapacity = 1)

    /** Shows the current network and loads its collections again; another network's collections go at once. */
    fun refresh() {
        val current = getCurrentNetwork()
        if (current.id != network.id) collections.clear()
        network = current
        NetworkPresenter.getNavigation(this, { data ->
            // A reply for a network the app has since left is dropped.
            if (getCurrentNetwork().id != current.id) return@getNavigation
            val userId = AppSession.getUserId(current.id)
            collections.clear()
            collections.addAll(data.collections.map {
                DrawerCollection(
                    id = it.id,
                    name = it.name,
                    spaces = it.spaces,
                    isExpanded = expansionStore.peek(userId, current.id, it.id) ?: true,
                )
            })
        }, { error ->
            Timber.w("Drawer not loaded: %s", error.message)
        })
    }

    /** Expands or collapses a collection and remembers it for this user and network. */
    fun toggleCollection(collectionId: Long) {
        val index = collections.indexOfFirst { it.id == collectionId }
        if (index < 0) return
        val expanded = !collections[index].isExpanded
        collections[index] = collections[index].copy(isExpanded = expanded)
        expansionStore.update(AppSession.getUserId(network.id), network.id, collectionId, expanded)
    }

    fun onSwitchNetworksClick() {
        _sideEffect.tryEmit(NavigationDrawerSideEffect.ShowNetworkSwitcher)
    }

    /** A space row: the space opens (its features, the first one showing) and the drawer closes. */
    fun onSpaceClick(spaceId: Long) {
        _sideEffect.tryEmit(NavigationDrawerSideEffect.OpenSpace(spaceId))
    }

    fun onQuickCreate(type: QuickCreateItemType) {
        _sideEffect.tryEmit(NavigationDrawerSideEffect.QuickCreate(type))
    }

    /** Opens [command]'s screen from the drawer; the command's own callback runs once it shows. */
    fun navigate(command: NavigationCommand) = onDrawerAction(NavigationDrawerSideEffect.Navigate(command))

    /** Asks the drawer's fragment to carry out [action]; null: the drawer's action is done and it closes. */
    fun onDrawerAction(action: NavigationDrawerSideEffect?) {
        _sideEffect.tryEmit(action ?: NavigationDrawerSideEffect.Close)
    }

    override fun addSubscription(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    override fun isViewAvailable(): Boolean = true

    override fun onCleared() {
        subscriptions.clear()
        super.onCleared()
    }

    /** Makes the drawer's view model with the app's store and current network. */
    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            NavigationDrawerViewModel(SharedPrefCollectionExpansionStore, App::getCurrentNetwork) as T
    }
}

/** A collection of the drawer and the spaces in it. */
data class DrawerCollection(
    val id: Long,
    val name: String,
    val spaces: List<NavigationSpaceData>,
    val isExpanded: Boolean,
)

/** What the drawer asks its fragment to do. */
sealed class NavigationDrawerSideEffect {
    object ShowNetworkSwitcher : NavigationDrawerSideEffect()

    class QuickCreate(val type: QuickCreateItemType) : NavigationDrawerSideEffect()

    class OpenSpace(val spaceId: Long) : NavigationDrawerSideEffect()

    class Navigate(val command: NavigationCommand) : NavigationDrawerSideEffect()

    object Close : NavigationDrawerSideEffect()
}
