/*
 * Binds each PostData into one of five cell layouts and lets the user mark the post as a favorite.
 * The delegate injects its two interactors from the "server_scope" Toothpick scope when it is
 * constructed, so their bindings must be in that scope before any delegate is created. Each
 * ViewHolder keeps the last bound post in a field. The click listeners set once in init read that
 * field, so a tap always refers to the post now shown. Binding clears the heart, then asks the
 * interactor asynchronously and ticks the box on the main thread when the answer arrives.
 */
package ru.rallevel.doska.ui.global.list

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.MediaData
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.loadImage
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.extension.priceSquareMeter
import ru.rallevel.doska.extension.showTextOrHide
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.ui.post.info.PhotoPagerAdapter
import ru.rallevel.doska.ui.post.info.StickersAdapter
import timber.log.Timber
import toothpick.Toothpick

/**
 * Post cell of the feeds. viewType picks the layout: 100 grid, 101 card, 102 small row, 103 map
 * grid, 104 a single map post with its photos in a pager. The layouts share their view ids.
 * @param analyticTapListener gets the analytics event of a tap on the heart
 * @param allowAddRemovePostToFavorite shows the heart
 * @param isPropertyCategory shows the price per square metre where the post has one
 */
class PostAdapterDelegate(
    private val itemClickListener: (PostData) -> Unit,
    private val analyticTapListener: (String) -> Unit,
    private val viewType: Int = 100,
    private val allowAddRemovePostToFavorite: Boolean = true,
    private val isPropertyCategory: Boolean = false,
) : AdapterDelegate<MutableList<Any>>() {

    /**
     * These are filled by the Toothpick.inject call in init, not by the constructor.
     */
    @Inject
    lateinit var appInteractor: AppInteractor

    @Inject
    lateinit var favoritePostsInteractor: FavoritePostsInteractor

    init {
        Toothpick.inject(this, Toothpick.openScope("server_scope"))
    }

    /**
     * Every PostData is claimed whatever the viewType, so one adapter should hold only one post
     * delegate.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is PostData

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Any other value, including the default 100, gives the grid layout.
        val layoutRes = when (viewType) {
            101 -> R.layout.item_post_card
            102 -> R.layout.item_post_linear_small
            103 -> R.layout.item_post_grid_map_search
            104 -> R.layout.item_post_one_map_search
            else -> R.layout.item_post_grid
        }
        return ViewHolder(parent.inflate(layoutRes))
    }

    /**
     * Payloads are ignored, so every bind redraws the whole cell.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as PostData)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set only by bind. The listeners from init read it at tap time.
         */
        private lateinit var post: PostData

        /**
         * These ids must exist in every layout: a null from findViewById into a non-null type
         * fails when the holder is created.
         */
        private val titleTextView: TextView = view.findViewById(R.id.title_text_view)
        private val priceTextView: TextView = view.findViewById(R.id.price_text_view)
        private val priceSquareMeterTextView: TextView = view.findViewById(R.id.price_square_meter_text_view)
        private val dateTextView: TextView = view.findViewById(R.id.date_text_view)
        private val favoriteCheckBox: CheckBox = view.findViewById(R.id.favorite_check_box)
        private val photoImageView: ImageView = view.findViewById(R.id.photo_image_view)
        // Only some layouts have these.
        private val stickersRecyclerView: RecyclerView? = view.findViewById(R.id.stickers_recycler_view)
        private val stickerTextView: TextView? = view.findViewById(R.id.sticker_text_view)
        private val viewPager: ViewPager? = view.findViewById(R.id.view_pager)
        private val photosCountTextView: TextView? = view.findViewById(R.id.photos_count_text_view)

        /**
         * Both adapters are created once per holder, and a tap on a sticker or a photo opens the
         * post just as a tap on the cell does.
         */
        private val stickersAdapter = StickersAdapter { itemClickListener(post) }
        private val photoPagerAdapter = PhotoPagerAdapter { itemClickListener(post) }

        /**
         * The pending favorite lookup, dropped on rebind so it cannot tick a recycled cell.
         */
        private var favoriteDisposable: Disposable? = null

        init {
            view.setOnClickListener { itemClickListener(post) }
            favoriteCheckBox.setOnClickListener {
                // The box has already toggled when the listener runs, so checked is the new state.
                // Only adding a favorite is reported to analytics; the interactor gets both adding
                // and removing.
                val checked = favoriteCheckBox.isChecked
                if (checked) analyticTapListener("favPost")
                favoritePostsInteractor.send(post, checked)
            }
            stickersRecyclerView?.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = stickersAdapter
            }
            viewPager?.apply {
                adapter = photoPagerAdapter
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        // For example, the third page of five photos shows "3/5".
                        photosCountTextView?.text = "${position + 1}/${photoPagerAdapter.count}"
                    }
                })
            }
        }

        fun bind(post: PostData) {
            this.post = post
            titleTextView.text = post.title.parseAsHtml()
            titleTextView.setTypeface(null, if (post.vip) Typeface.BOLD else Typeface.NORMAL)
            priceTextView.showTextOrHide(post.price)
            // A null text hides the view, so outside property categories the per-metre price is
            // always hidden.
            priceSquareMeterTextView.showTextOrHide(if (isPropertyCategory) priceSquareMeter(post) else null)
            dateTextView.text = post.date

            // Without photos the category placeholder is shown, else the first one of the list.
            val placeholders = appInteractor.getPlaceholdres()
            // Falls back from the first photo's preview, to the placeholder whose id matches the
            // post's category, to the first placeholder. If all are missing, null is passed to
            // loadImage.
            photoImageView.loadImage(
                post.urls?.firstOrNull()?.previewUrl
                    ?: placeholders.firstOrNull { it.id == post.categoryId }?.url
                    ?: placeholders.firstOrNull()?.url
            )

            // Only layouts with a pager show the photos as pages. There, the single image stays
            // visible only when the post has no photos.
            viewPager?.let { pager ->
                val photos = post.urls.orEmpty().map { MediaData(it.thumbUrl, it.previewUrl) }
                pager.visible(photos.isNotEmpty())
                photoImageView.visible(photos.isEmpty())
                photoPagerAdapter.setData(photos)
                // A recycled holder may be left on another page. Selecting the page it is already
                // on does not fire onPageSelected, so the counter text is set directly below. With
                // 0 or 1 photos the counter is hidden, e.g. it holds "1/0" but is not shown.
                pager.currentItem = 0
                photosCountTextView?.visible(photos.size > 1)
                photosCountTextView?.text = "1/${photos.size}"
            }

            val stickers = post.stickers.orEmpty()
            stickersRecyclerView?.visible(stickers.isNotEmpty())
            stickersAdapter.setData(stickers)
            // Only the first sticker's compact title is shown in the single-label layouts.
            stickerTextView?.showTextOrHide(stickers.firstOrNull()?.titleCompact)

            favoriteCheckBox.visible(allowAddRemovePostToFavorite)
            // The box is cleared and the previous lookup is disposed first. A recycled cell then
            // shows no tick from the post it held before, and a late answer cannot overwrite this
            // post's state.
            favoriteCheckBox.isChecked = false
            favoriteDisposable?.dispose()
            if (allowAddRemovePostToFavorite) {
                // With the heart hidden no lookup runs, and the field keeps the already disposed
                // lookup.
                favoriteDisposable = favoritePostsInteractor.isFavorite(post.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ favoriteCheckBox.isChecked = it }, { Timber.e(it) })
            }
        }
    }
}
