/*
 * Shows one page per MediaData item, each an inflated item_video view with a Glide-loaded image
 * and a video button, and reports taps by page index. Each page's view is also its key:
 * instantiateItem adds the view and returns it, and isViewFromObject and destroyItem rely on that.
 * setData swaps the list, and POSITION_NONE makes every page rebuild.
 */
package ru.rallevel.doska.ui.post.info

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemVideoBinding
import ru.rallevel.doska.entity.MediaData
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible

/**
 * Адаптер для ViewPager отображения фото/видео.
 */
class PhotoPagerAdapter(
    private val clickListener: (position: Int) -> Unit,
) : PagerAdapter() {

    private val items: MutableList<MediaData> = mutableListOf()

    override fun getCount(): Int = items.size

    /**
     * The object returned by instantiateItem is the page view itself, so a page matches only its
     * own view.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view == any

    /**
     * POSITION_NONE makes the pager destroy and recreate every page after notifyDataSetChanged, so
     * pages never show items from an older list.
     */
    override fun getItemPosition(any: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * The cast holds because instantiateItem returns the inflated View as the page object.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) =
        container.removeView(view as View)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = container.inflate(R.layout.item_video, false)
        val binding: ItemVideoBinding by lazy { bind(ItemVideoBinding::class, view) }

        val item = items[position]
        binding.videoButton.visible(item.isVideo)

        // The position is captured when the page is built. Pages are rebuilt on every data change,
        // so it matches the current list.
        view.setOnClickListener {
            clickListener(position)
        }

        // The same drawable is shown while loading and on failure: black for videos, the plain
        // placeholder otherwise.
        Glide.with(view.context)
            .load(item.url2)
            .centerCrop()
            .placeholder(getPlaceholder(item.isVideo))
            .error(getPlaceholder(item.isVideo))
            .into(binding.videoImageView)
        container.addView(view)

        return view
    }

    fun setData(data: List<MediaData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    @DrawableRes
    private fun getPlaceholder(isVideo: Boolean): Int =
        if (isVideo) R.drawable.bg_placeholder_black else R.drawable.bg_placeholder
}
