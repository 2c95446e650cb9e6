/*
 * Shows one member's gifts under a title and opens a details dialog when a row is tapped. Each
 * composition reads the model's state. An error replaces everything, and a finished empty list
 * shows a notice. Otherwise the rows are followed by a spinner item that asks the model for the
 * next page while it is on screen, so scrolling to the end pages through the list.
 */
package com.syrino.android.features.gamification.screens

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.gamification.models.GiftTransactionDetailsModel
import com.syrino.android.features.gamification.models.GiftTransactionsFragmentModel
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import unnamed.GiftTransactionsProvider

/** The gifts a member sent and received; a tap shows one's details. */
class GiftTransactionsFragment : BaseComposeFragment<GiftTransactionsFragmentModel>(), DisableSpaceContext {

    val userId: Long by lazy { GiftTransactionsProvider(this, 0).invoke() as Long }

    /**
     * The model comes from the factory the provider returns and is kept across configuration
     * changes by viewModels.
     */
    override val viewModel: GiftTransactionsFragmentModel by viewModels { GiftTransactionsProvider(this, 1).invoke() as ViewModelProvider.Factory }

    @Composable
    override fun TitleComponentSlot() {
        TitleComponent(TitleModel(), content = {
            TextComponent(TextModel(MNString.fromStringRes(R.string.gifts), textColor = MNTheme.colors.textPrimary), style = MNTheme.typography.headingSmall)
        })
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) = MNTheme {
        val model = viewModel
        Column(Modifier.fillMaxSize()) {
            TitleComponentSlot()
            val error = model.error
            // The order of the branches matters. An error hides even rows already loaded, and the
            // empty notice waits until no load is running, so the first load shows the spinner
            // rather than "no gifts".
            when {
                error != null -> Notice(MNString.fromString(error.message))
                model.transactions.isEmpty() && !model.isLoading -> Notice(MNString.fromStringRes(R.string.no_gifts))
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // Rows are keyed by id, which the model keeps unique.
                    items(model.transactions, key = { it.id }) { Row(it) }
                    if (model.hasMore) item {
                        Box(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing300), Alignment.Center) { SpinnerComponent(SpinnerSize.SIZE_40) }
                        // The effect is keyed by the list size. It runs when the spinner first
                        // shows, and again after each page grows the list while the spinner stays
                        // in view, which loads page after page. loadMore ignores calls made while
                        // a page is loading.
                        LaunchedEffect(model.transactions.size) { model.loadMore() }
                    }
                }
            }
        }
    }

    @Composable
    private fun Row(transaction: GiftTransactionData) {
        Column(
            Modifier.fillMaxWidth()
                .clickable { GiftTransactionDialog(GiftTransactionDetailsModel(transaction)).show() }
                .padding(horizontal = MNTheme.spaces.spacing300, vertical = MNTheme.spaces.spacing200),
        ) {
            TextComponent(
                TextModel(MNString.fromString(stringResource(R.string.gift_row_template, transaction.senderName, transaction.giftName, transaction.recipientName)), textColor = MNTheme.colors.textPrimary),
                style = MNTheme.typography.body,
            )
            TextComponent(
                TextModel(MNString.fromString(stringResource(R.string.gift_points_template, transaction.points)), textColor = MNTheme.colors.textSecondary),
                style = MNTheme.typography.body,
            )
        }
    }

    @Composable
    private fun Notice(text: MNString) {
        TextComponent(TextModel(text, textColor = MNTheme.colors.textSecondary), style = MNTheme.typography.body, modifier = Modifier.padding(MNTheme.spaces.spacing300))
    }

    companion object {
        @JvmStatic
        fun create(userId: Long) = GiftTransactionsFragment().apply {
            // Stores the member id under "user_id".
            arguments = Bundle().apply { putLong("user_id", userId) }
        }
    }
}
