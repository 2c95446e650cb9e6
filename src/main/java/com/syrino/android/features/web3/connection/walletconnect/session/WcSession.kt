package com.syrino.android.features.web3.connection.walletconnect.session

/**
 * The app's WalletConnect v1 session with a wallet. Its companion is where the conversions of the
 * session's stored maps live (WcSessionSupplier).
 */
class WcSession {
    companion object
}
