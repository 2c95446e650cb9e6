/*
 * Packs many bound no-argument function references into one class. It stores a receiver object and
 * a byte kind, and invoke casts the receiver to the type that kind expects and calls one member on
 * it. The owner, name and signature handed to FunctionReferenceImpl only describe the reference,
 * while the kind alone decides what invoke does. A receiver of the wrong type is not caught at
 * construction but fails with ClassCastException when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.activity.OnBackPressedDispatcher
import androidx.paging.PageFetcher

import com.syrino.android.app.graphql.MightyGraphQLClientFactory
import com.syrino.android.features.drawer.pages.NetworkSwitcherViewModel
import com.syrino.android.features.feed.compose.screens.globalfeed.GlobalFeedViewModel
import com.syrino.android.features.feed.compose.screens.memberfeed.MemberFeedViewModel
import com.syrino.android.features.location.viewmodels.LocationDrilldownFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFASetupIntroductionFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFASetupKeyFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFATokenPromptFragmentModel

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound no-argument function reference shared by several actions; [kind] selects which
 * member of the receiver is invoked.
 */
class FunctionRefActionDispatcher : FunctionReferenceImpl, () -> Any? {
    private val kind: Byte

    /**
     * The metadata here depends only on whether kind is 29: kind 29 is described as
     * PageFetcher.refresh and every other kind as NetworkSwitcherViewModel.resetSideEffect, with
     * arity 0 and flags 0. invoke never reads this metadata.
     */
    constructor(receiver: Any?, kind: Byte) : super(
        0,
        receiver,
        if (kind == 29.toByte()) PageFetcher::class.java else NetworkSwitcherViewModel::class.java,
        if (kind == 29.toByte()) "refresh" else "resetSideEffect",
        if (kind == 29.toByte()) "refresh()V" else "resetSideEffect()V",
        0
    ) {
        this.kind = kind
    }

    /**
     * Passes caller-given metadata straight through, and kind still selects the branch in invoke.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Byte
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Branches that call members returning nothing yield Unit, so every branch produces a value
     * for the Any? result. Any kind outside 0 to 28, including 29 and negative bytes, reaches the
     * else branch and refreshes a PageFetcher.
     */
    override fun invoke(): Any? =
        when (kind.toInt()) {
            0 -> { (receiver as GlobalFeedViewModel).onGoLiveClick(); Unit }
            // Kinds 1 to 7 and 17 all call create() on the client factory, and each call returns
            // whatever that call builds.
            1 -> (receiver as MightyGraphQLClientFactory).create()
            2 -> (receiver as MightyGraphQLClientFactory).create()
            3 -> (receiver as MightyGraphQLClientFactory).create()
            4 -> (receiver as MightyGraphQLClientFactory).create()
            5 -> (receiver as MightyGraphQLClientFactory).create()
            6 -> (receiver as MightyGraphQLClientFactory).create()
            7 -> (receiver as MightyGraphQLClientFactory).create()
            8 -> { (receiver as LocationDrilldownFragmentModel).onLocationSelected(); Unit }
            9 -> { (receiver as MFASetupIntroductionFragmentModel).onContinueClicked(); Unit }
            10 -> { (receiver as MFASetupIntroductionFragmentModel).onSignOutClicked(); Unit }
            11 -> { (receiver as MFASetupIntroductionFragmentModel).onNeedHelpClicked(); Unit }
            12 -> { (receiver as MFASetupKeyFragmentModel).onCopyKeyClicked(); Unit }
            13 -> { (receiver as MFASetupKeyFragmentModel).onSignOutClicked(); Unit }
            14 -> { (receiver as MFASetupKeyFragmentModel).onNeedHelpClicked(); Unit }
            15 -> { (receiver as MFATokenPromptFragmentModel).onSignOutClicked(); Unit }
            16 -> { (receiver as MFATokenPromptFragmentModel).onNeedHelpClicked(); Unit }
            17 -> (receiver as MightyGraphQLClientFactory).create()
            18 -> { (receiver as MemberFeedViewModel).refresh(); Unit }
            19 -> { (receiver as MemberFeedViewModel).loadMore(); Unit }
            20 -> { (receiver as MemberFeedViewModel).retryLoad(); Unit }
            // Kinds 21 to 23 all call resetSideEffect, which is also what the short constructor's
            // metadata names for every kind but 29.
            21 -> { (receiver as NetworkSwitcherViewModel).resetSideEffect(); Unit }
            22 -> { (receiver as NetworkSwitcherViewModel).resetSideEffect(); Unit }
            23 -> { (receiver as NetworkSwitcherViewModel).resetSideEffect(); Unit }
            24 -> { (receiver as NetworkSwitcherViewModel).onAddNetworkClicked(); Unit }
            25 -> { (receiver as NetworkSwitcherViewModel).onConfirmRemoval(); Unit }
            26 -> { (receiver as NetworkSwitcherViewModel).onCancelRemoval(); Unit }
            // Kinds 27 and 28 both call e on the back-press dispatcher.
            27 -> { (receiver as OnBackPressedDispatcher).e(); Unit }
            28 -> { (receiver as OnBackPressedDispatcher).e(); Unit }
            else -> { (receiver as PageFetcher<*, *>).refresh(); Unit }
        }
}
