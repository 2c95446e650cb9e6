package com.syrino.android.features.chat.compose

import com.syrino.android.features.cohost.data.ToolApprovalCard

/**
 * What a cohost tool-approval card's buttons do: approve, deny, copy its document (copied
 * already), share it, and open one of its links.
 */
class CohostCardActions(
    val onApprove: (ToolApprovalCard) -> Unit,
    val onDeny: (ToolApprovalCard) -> Unit,
    val onCopied: (ToolApprovalCard) -> Unit,
    val onShare: (ToolApprovalCard) -> Unit,
    val onOpenLink: (ToolApprovalCard.ExternalUrl) -> Unit,
)
