package unnamed

import com.apollographql.apollo.network.NetworkMonitor

/**
 * The source of a retried request: NetworkRetryFlow waits on its network monitor, when there is one,
 * before retrying.
 */
class NetworkHolder(val networkMonitor: NetworkMonitor?)
