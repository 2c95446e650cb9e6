package com.syrino.android.features.payments.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.syrino.android.R
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The price line under a product list: what the bundle costs. */
class ProductPriceComponent(model: ProductPriceModel) : BaseComponent<ProductPriceModel, ProductPriceComponent>(model) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        TextView(parent.context).apply { TextViewCompat.setTextAppearance(this, R.style.TextStyle_Heading4) }

    override fun onPopulate() {
        (rootView as TextView).text = model.price
    }
}

/** What [ProductPriceComponent] shows. */
class ProductPriceModel : BaseComponentModel<ProductPriceModel>() {
    var price: String = ""
        private set

    /** Takes the price of [bundle], in the words of [context]'s resources. */
    fun updateFromBundle(context: Context, bundle: BundleThinData): ProductPriceModel = apply {
        price = context.getString(R.string.product_price_template, bundle.name, bundle.price)
    }
}
