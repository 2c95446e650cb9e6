// Stand-in for the WalletConnect v1 client library's map conversions (org.walletconnect.types), which
// Maven Central does not serve. Only the functions the app calls.
package org.walletconnect.types

import org.walletconnect.Session

/** The list's values as strings; a value of another type is refused. */
fun List<*>.toStringList(): List<String> =
    map { it as? String ?: throw IllegalArgumentException("List contains non-String values") }

/** The peer of a session request: its `peerId` and `peerMeta`. */
fun Map<*, *>.extractPeerData(): Session.PeerData {
    val peerId = this["peerId"] as? String ?: throw IllegalArgumentException("peerId missing")
    val meta = this["peerMeta"] as? Map<*, *>
    val icons = (meta?.get("icons") as? List<*>)?.let { runCatching { it.toStringList() }.getOrNull() }
    return Session.PeerData(peerId, Session.PeerMeta(meta?.get("url") as? String, meta?.get("name") as? String,
        meta?.get("description") as? String, icons))
}
