/*
 * Adapter delegate that shows each ListItem.CompanyListItem of the feed as a row holding a nested
 * horizontal RecyclerView of companies and one button. Each view holder builds its own
 * CompaniesAdapter once, in init. On bind, the holder stores the item, sets the button title and
 * replaces the nested list's data. A company tap reaches companyClickListener through
 * CompanyAdapterDelegate, and a button tap passes the organizationsButton of the item bound last.
 */
package ru.rallevel.doska.ui.main.feed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.Company
import ru.rallevel.doska.entity.params.OrganizationsButton
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.ui.global.list.ListItem

/**
 * Feed row with the companies in a horizontal list and, under it, the button to the organizations
 * page.
 */
class CompanyListAdapterDelegate(
    private val companyClickListener: (Company) -> Unit,
    private val organizationsButtonClickListener: (OrganizationsButton) -> Unit
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is ListItem.CompanyListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_company_list))

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ListItem.CompanyListItem)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The button's click listener from init reads this field, so bind must run before a click
         * and a click always uses the item bound last.
         */
        private lateinit var item: ListItem.CompanyListItem

        private val organizationsButton: Button = view.findViewById(R.id.organizations_button)

        private val adapter = CompaniesAdapter()

        init {
            view.findViewById<RecyclerView>(R.id.company_recycler_view).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@ViewHolder.adapter
                addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
                        // The !! turns a null drawable into an exception while the holder is being
                        // created.
                        setDrawable(context.drawable(R.drawable.divider_horizontal_list_10dp)!!)
                    }
                )
            }
            // The listener reads item when the click happens, not when it is set, so a recycled
            // holder reports its current item.
            organizationsButton.setOnClickListener { organizationsButtonClickListener(item.organizationsButton) }
        }

        fun bind(item: ListItem.CompanyListItem) {
            this.item = item
            organizationsButton.text = item.organizationsButton.title
            adapter.setData(item.companyList)
        }
    }

    private inner class CompaniesAdapter : ListDelegationAdapter<List<Any>>() {

        init {
            // Starts with an empty list so the nested adapter has items before the first bind.
            items = mutableListOf()
            delegatesManager.addDelegate(CompanyAdapterDelegate { companyClickListener(it) })
        }

        fun setData(companies: List<Company>) {
            items = companies
            // All nested rows are redrawn on every bind, because no diff is made between the old
            // and new company lists.
            notifyDataSetChanged()
        }
    }
}
