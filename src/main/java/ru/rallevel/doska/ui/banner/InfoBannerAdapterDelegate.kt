/*
 * Shows each InfoBanner in a mixed RecyclerView list with an optional background colour, an image
 * loaded by Glide, and a title and subtitle that are hidden when empty. The delegate takes
 * InfoBanner positions, inflates the info banner layout and binds the item through its holder.
 * Each holder saves the layout's own background in init, so that bind can restore it when a
 * recycled holder gets an item with no colour.
 */
package ru.rallevel.doska.ui.banner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemInfoBannerBinding
import ru.rallevel.doska.entity.InfoBanner
import ru.rallevel.doska.extension.inflate

class InfoBannerAdapterDelegate(
    private val clickListener: (InfoBanner) -> Unit
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is InfoBanner

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_info_banner))

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as InfoBanner)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var banner: InfoBanner

        /**
         * Holds the constant state of the inflated layout's background, or null if the layout has
         * none.
         */
        private val defaultBackground: Drawable.ConstantState?

        private val binding: ItemInfoBannerBinding by lazy {
            ItemInfoBannerBinding::class.bind(itemView)
        }

        init {
            with(binding) {
                infoBannerBg.setOnClickListener { clickListener(banner) }
                // This is read in init, before any bind runs, so it captures the layout's
                // background and not a colour set by an earlier item.
                defaultBackground = infoBannerBg.background?.constantState
            }
        }

        fun bind(item: InfoBanner) {
            banner = item
            with(binding) {
                if(item.bgColor.isNotEmpty()){
                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException for a string it cannot parse.
                    infoBannerBg.setBackgroundColor(Color.parseColor(item.bgColor))
                }else{
                    // newDrawable builds a fresh drawable from the saved state, which puts back
                    // the original background replaced by an earlier colour.
                    infoBannerBg.background = defaultBackground?.newDrawable()
                }
                // Glide loads into imageView and scales the image to fit inside it.
                Glide.with(root.context).load(item.imageUrl).fitCenter().into(imageView)
                if(item.title!=""){
                    infoBannerTitle.text = item.title
                    // Visibility is set in both branches because a recycled holder may still carry
                    // GONE from an earlier item with an empty title.
                    infoBannerTitle.visibility = View.VISIBLE
                }else{
                    infoBannerTitle.visibility = View.GONE
                }
                if (item.description!=""){
                    infoBannerSubtitle.text = item.description
                    infoBannerSubtitle.visibility = View.VISIBLE
                }else{
                    infoBannerSubtitle.visibility = View.GONE
                }
            }
        }
    }
}
