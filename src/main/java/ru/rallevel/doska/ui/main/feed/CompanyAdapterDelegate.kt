/*
 * Binds Company entries from a shared List<Any> to item_company rows for a delegation-based
 * RecyclerView adapter. isForViewType and onBindViewHolder both reduce the adapter position modulo
 * the list size, so positions past the end wrap around to earlier entries. A tap hands the bound
 * Company to the click listener.
 */
package ru.rallevel.doska.ui.main.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.viewBinding
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemCompanyBinding
import ru.rallevel.doska.entity.Company
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.loadImage

class CompanyAdapterDelegate(private val clickListener: (Company) -> Unit) :
    AdapterDelegate<List<Any>>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ItemCompanyBinding by viewBinding()

        /**
         * Set by bind, so a tap reports whichever Company was bound last to this recycled holder.
         */
        private lateinit var company: Company

        init {
            view.setOnClickListener {
                clickListener(company)
            }
        }

        fun bind(company: Company) {
            this.company = company
            with(binding) {
                companyImageView.loadImage(company.picUrl)
                companyTitle.text = company.title ?: ""
            }
        }

    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // With 3 items, position 7 maps to index 1; an empty list makes the modulo throw
        // ArithmeticException.
        val index = position % items.size
        return items[index] is Company
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_company))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val index = position % items.size
        (holder as ViewHolder).bind(items[index] as Company)
    }

}
