/*
 * Renders the profile header row in a delegate-based RecyclerView adapter. It claims positions
 * holding a ProfileHeaderItem, inflates item_profile_header and fills the archive and active
 * counts. Archive and favorite clicks are wired once per view holder. The business-profile click
 * is rewired on each bind because it needs the bound item's uid. Two Boolean flags fixed at
 * construction decide, on every bind, whether the favorite and business layouts are shown.
 */
package ru.rallevel.doska.ui.profile

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemProfileHeaderBinding
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.ui.global.list.ListItem

class ProfileHeaderAdapterDelegate(
    private val archivePostsClickListener: () -> Unit,
    private val favoriteClickListener: () -> Unit,
    private val businessClickListener: (userId: String) -> Unit,
    private val showVideoFeedBottomBar: Boolean,
    private val showBusinessProfileBottomBar: Boolean
) : AdapterDelegate<MutableList<Any>>() {

    /**
     * Checks only the element's type, so the casts in onBindViewHolder run only for header items
     * this delegate has claimed.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is ListItem.ProfileHeaderItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_profile_header))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ListItem.ProfileHeaderItem)
    }

    /**
     * Declared inner so its listeners can reach the delegate's constructor callbacks.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ItemProfileHeaderBinding by lazy {
            itemView.bind<ItemProfileHeaderBinding>()
        }

        /**
         * These callbacks take no item data, so setting them once per holder is enough even when
         * the holder is recycled for another header.
         */
        init {
            binding.archiveLayout.setOnClickListener { archivePostsClickListener.invoke() }
            binding.favoriteLayout.setOnClickListener { favoriteClickListener.invoke() }
        }

        fun bind(item: ListItem.ProfileHeaderItem) = with(binding) {
            archiveCountTextView.text = item.archiveCount.toString()
            activeCountTextView.text = item.activeCount.toString()
            // Visibility is reapplied on each bind from the constructor flags, so every header row
            // shows the same layouts.
            favoriteLayout.visible(showVideoFeedBottomBar)
            businessProfileLayout.visible(showBusinessProfileBottomBar)
            // Reassigned on each bind because a recycled holder may now show a different item, and
            // the lambda captures that item's uid.
            businessProfileLayout.setOnClickListener { businessClickListener.invoke(item.uid) }
        }
    }
}
