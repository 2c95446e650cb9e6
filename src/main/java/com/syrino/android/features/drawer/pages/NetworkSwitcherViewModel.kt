/*
 * Builds the network switcher's list of saved networks into a NetworkSwitcherState and turns user
 * actions into side effects for a host to carry out. The state's add, confirm-removal and
 * cancel-removal callbacks point at this view model's handlers. Each list item also gets its own
 * click and remove lambdas. Effects go out one at a time on a StateFlow. Each effect carries
 * onComplete, which sets the flow back to null, and RemoveNetwork also carries onSuccess, which
 * drops the removed item. The list stays empty until refresh runs.
 */
package com.syrino.android.features.drawer.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.drawer.analytics.LoggingNetworkSwitcherAnalytics
import com.syrino.android.features.drawer.analytics.NetworkSwitcherAnalytics
import com.syrino.android.features.drawer.analytics.NetworkSwitcherAnalyticsEvent
import com.syrino.android.features.drawer.components.networkswitcher.NetworkItemModel
import com.syrino.android.features.indicators.api.IndicatorsRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NetworkSwitcherViewModel(
    appConfig: AppConfig,
    private val indicatorsRepository: IndicatorsRepository,
    private val getCurrentNetwork: () -> Network,
    private val analytics: NetworkSwitcherAnalytics
) : ViewModel() {

	/**
	 * Holds at most one pending effect, and update replaces any effect not yet handled with the
	 * new one.
	 */
	private val _sideEffect = MutableStateFlow<NetworkSwitcherSideEffect?>(null)
	val sideEffect: StateFlow<NetworkSwitcherSideEffect?> = _sideEffect.asStateFlow()

	val state = NetworkSwitcherState()

	init {
		state.onAddNetworkClick = ::onAddNetworkClicked
		state.onConfirmRemoval = ::onConfirmRemoval
		state.onCancelRemoval = ::onCancelRemoval
	}

	private fun onAddNetworkClicked() {
		analytics.record(NetworkSwitcherAnalyticsEvent.FIND_NETWORKS)
		_sideEffect.update {
			NetworkSwitcherSideEffect.OpenNetworkChooser(
				onComplete = this::resetSideEffect
			)
		}
	}

	private fun onCancelRemoval() {
		state.removalDialogNetwork = null
	}

	private fun onConfirmRemoval() {
		// Only acts when onRemove has picked a network. The dialog closes before the effect goes
		// out, and the item leaves the list only through onSuccess.
		val network = state.removalDialogNetwork
		if (network != null) {
			state.removalDialogNetwork = null
			_sideEffect.update {
				NetworkSwitcherSideEffect.RemoveNetwork(
					networkId = network.networkId,
					onSuccess = { removeNetworkFromList(network.networkId) },
					onComplete = { resetSideEffect() }
				)
			}
		}
	}

	private fun resetSideEffect() {
		_sideEffect.update { null }
	}

	fun markNetworkBusy(networkId: Long, busy: Boolean) {
		// The item is swapped for a copy with the new flag. An id that is not in the list, such as
		// one already removed, is ignored.
		val index = state.networkItems.indexOfFirst { it.networkId == networkId }
		if (index < 0) return
		state.networkItems[index] = state.networkItems[index].copy(busy = busy)
	}

	public override fun onCleared() {
		super.onCleared()
		_sideEffect.value = null
		state.clear()
	}

	fun refresh() {
		val currentNetwork = getCurrentNetwork()
		val currentNetworkId = currentNetwork.id

		// Every rebuilt item starts with busy false, so busy flags set before a refresh are
		// dropped.
		state.networkItems.clear()
		state.networkItems.addAll(
			AppConfig.savedNetworksList.map { network ->
				val isCurrent = network.id == currentNetworkId
				val id = network.id
				// onRemove looks the item up in the list at click time, so the dialog gets the
				// list's copy as it is then, busy flag included.
				NetworkItemModel(
					networkId = id,
					name = network.name.toMNString(),
					avatarUrl = network.avatarUrl,
					isCurrentNetwork = isCurrent,
					busy = false,
					notificationCount = if (!AppConfig.areNetworkSwitcherIndicatorsEnabled || isCurrent) {
						// The current network gets no badge, and neither does any network while
						// indicators are off.
						null
					} else {
						// Otherwise the badge is that network's unread messages plus unread
						// notifications. For example, 3 + 2 shows 5, while a total of 0 or no
						// matching entry gives null and no badge.
						val indicators = indicatorsRepository.networkSwitcherIndicators.toList()
							.firstOrNull { it.networkId == id }
						val count = indicators?.let { it.unreadMessageCount + it.unreadNotificationCount } ?: 0
						count.takeIf { it > 0 }
					},
					onRemove = {
						state.removalDialogNetwork = state.networkItems.firstOrNull { it.networkId == network.id }
					},
					onClick = {
						if (isCurrent) {
							// Clicking the current network only closes the drawer, while any other
							// network asks the host to switch to it.
							_sideEffect.update {
								NetworkSwitcherSideEffect.CloseDrawer(onComplete = { resetSideEffect() })
							}
						} else {
							_sideEffect.update {
								NetworkSwitcherSideEffect.SwitchToNetwork(
									networkId = network.id,
									onComplete = { resetSideEffect() }
								)
							}
						}
					}
				)
			}
		)

		state.isAddNetworkEnabled = AppConfig.canAddNetworks

		state.isNetworkSwitcherUiEnabled = currentNetwork
			.isFeatureFlagEnabled(TransitionalFeatureFlag.NETWORK_SWITCHER_UI)
	}

	fun removeNetworkFromList(networkId: Long) {
		state.networkItems.removeAll { it.networkId == networkId }
	}

	class Factory(
		private val appConfig: AppConfig = AppConfig,
		private val indicatorsRepository: IndicatorsRepository = IndicatorsRepository,
		private val getCurrentNetwork: () -> Network = App::getCurrentNetwork,
		private val analytics: NetworkSwitcherAnalytics = LoggingNetworkSwitcherAnalytics
	) : ViewModelProvider.Factory {
		/**
		 * The cast holds because only NetworkSwitcherViewModel's class reaches it, and any other
		 * class throws IllegalStateException.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return when (modelClass) {
				NetworkSwitcherViewModel::class.java -> NetworkSwitcherViewModel(
					appConfig = appConfig,
					indicatorsRepository = indicatorsRepository,
					getCurrentNetwork = getCurrentNetwork,
					analytics = analytics
				) as T

				else -> error("Model Class: $modelClass is not supported.")
			}
		}
	}

}
