// Stand-in for the WalletConnect v1 client library (org.walletconnect, kotlin-walletconnect-lib), which
// Maven Central does not serve. Only the types the app's calls return are here.
package org.walletconnect

/** A WalletConnect session; here only the peer's description that a session request carries. */
interface Session {

    /** The peer app: its id and what it says about itself. */
    data class PeerData(val id: String, val meta: PeerMeta?)

    data class PeerMeta(val url: String?, val name: String?, val description: String?, val icons: List<String>?)
}
