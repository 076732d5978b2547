/*
 * Renders each CategoryBanner in a mixed RecyclerView list as HTML inside a WebView and reports
 * taps to the supplied callback. The delegate takes positions that hold a CategoryBanner, inflates
 * the web-view item layout and passes the item to its view holder. The holder stores the current
 * banner before loading its HTML, so the view click listener and the URL hook both report the
 * banner bound last.
 */
package ru.rallevel.doska.ui.banner

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemCustomWebViewBinding
import ru.rallevel.doska.entity.CategoryBanner
import ru.rallevel.doska.extension.inflate

class BannerAdapterDelegate(
    val clickListener: (CategoryBanner) -> Unit
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is CategoryBanner

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_custom_web_view))


    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as CategoryBanner)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var banner: CategoryBanner

        private val binding: ItemCustomWebViewBinding by lazy {
            ItemCustomWebViewBinding::class.bind(itemView)
        }

        init {
            with(binding){
                // The listener is set once per holder but reads the banner field when tapped, so a
                // recycled holder reports its current item.
                bannerWebView.setOnClickListener { clickListener(banner) }
            }
        }

        fun bind(item: CategoryBanner) {
            banner = item
            with(binding) {
                // The HTML comes straight from item.html, with a null base URL and a null history
                // URL.
                bannerWebView.loadDataWithBaseURL(
                    null,
                    item.html,
                    "text/html;",
                    "charset=UTF-8",
                    null
                )
                // Link taps inside the banner are handled as a banner click instead of navigating
                bannerWebView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        clickListener(banner)
                        return true
                    }
                }
            }

        }
    }
}
