/*
 * RecyclerView adapter that always shows exactly one price footer row for a single bundle. It
 * builds the footer view holder from the product price layout. On each bind it refreshes that
 * holder's component model from the bundle and marks the model dirty.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.extensions.inflate
import com.syrino.android.features.payments.adapters.ProductListItemAdapter

class ProductPriceFooterAdapter(
    val bundle: BundleThinData,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = parent.inflate(R.layout.component_product_list_item_price)
        return ProductListItemAdapter.FooterAdapter.FooterViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever makes this holder type, whatever
        // the viewType.
        val footerHolder = holder as ProductListItemAdapter.FooterAdapter.FooterViewHolder
        footerHolder.component.model.updateFromBundle(
            context = footerHolder.itemView.context,
            bundle = bundle
        ).markDirty()
    }
}
