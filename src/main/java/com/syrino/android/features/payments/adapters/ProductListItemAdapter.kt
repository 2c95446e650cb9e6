package com.syrino.android.features.payments.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.payments.components.ProductPriceComponent
import com.syrino.android.features.payments.components.ProductPriceModel

/** The rows of a product list; so far only its price footer is named. */
class ProductListItemAdapter {

    /** The footer under the products (ProductPriceFooterAdapter). */
    class FooterAdapter {

        /** Holds the price line inside the footer's row [view]. */
        class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val component = ProductPriceComponent(ProductPriceModel()).also { it.attachTo(view as ViewGroup) }
        }
    }
}
