package com.syrino.android.features.web3.components

/** The wallet confirmation shown before a purchase paid from a wallet; nothing of it is called yet. */
class ConfirmWalletComposite
