/*
 * Shows a vertical pager of video posts, a horizontal strip of categories and a bottom bar, and
 * acts as the view for a feed presenter and a bottom-bar presenter. The presenter pushes posts,
 * categories and screen state through the view callbacks. showPosts hands posts to the inner
 * adapter, whose holders play each post's first video through a caching proxy and ask for the next
 * page ten items before the end. Category taps rewrite the checked flags of the shared
 * threeCategoriesList and forward the choice to the presenter. Page-change callbacks report swipe
 * direction and count upward swipes for the survey flag.
 */
package ru.rallevel.doska.ui.videofeed

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import com.redmadrobot.extensions.viewbinding.bind

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.DoskaApp
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentVideoFeedBinding
import ru.rallevel.doska.databinding.FragmentVideoFeedItemBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.extension.shareText
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor
import ru.rallevel.doska.presentation.global.bottombar.BottomBarPresenter
import ru.rallevel.doska.presentation.global.bottombar.BottomBarView
import ru.rallevel.doska.presentation.videofeed.VideoFeedPresenter
import ru.rallevel.doska.presentation.videofeed.VideoFeedView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.dialogs.BottomSheetDialog
import ru.rallevel.doska.ui.global.dialogs.CategoryListBottomSheetDialog
import ru.rallevel.doska.ui.global.list.DiffCallback
import ru.rallevel.doska.ui.global.list.ListItem

import timber.log.Timber

import toothpick.Toothpick
import toothpick.config.Module

class VideoFeedFragment : BaseFragment(), VideoFeedView, BottomBarView,
    BottomSheetDialog.OnClickListener,
    BottomSheetDialog.AnalyticsManager,
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        private const val BOTTOM_SHEEN_DIALOG_TAG = "bottom_sheen_dialog"
        private const val SCREEN_KEY = "ff_screen_key"

        /**
         * Puts the key into the fragment arguments, which Android keeps across recreation, so
         * createPresenter can read it back through screenKey.
         */
        fun newInstance(screenKey: Int): VideoFeedFragment {
            val videoFeedFragment = VideoFeedFragment()
            val args = Bundle()
            args.putInt(SCREEN_KEY, screenKey)
            videoFeedFragment.arguments = args

            return videoFeedFragment
        }
    }

    @InjectPresenter
    lateinit var presenter: VideoFeedPresenter

    @InjectPresenter
    lateinit var bottomPresenter: BottomBarPresenter

    @Inject
    lateinit var favoritePostsInteractor: FavoritePostsInteractor

    /**
     * Null only when there are no arguments; if arguments exist without the key, Bundle.getInt
     * returns 0.
     */
    private val screenKey: Int? get() = arguments?.getInt(SCREEN_KEY)

    private var zeroViewHolder: ZeroViewHolder? = null

    /**
     * The strip adapter calls categoriesRecyclerViewClickListener when a category is tapped.
     */
    private val adapterCategoriesVideo by lazy { CategoryVideoAdapter(::categoriesRecyclerViewClickListener) }
    /**
     * Short list shown in the strip and handed to the full-list dialog; its items' checked flags
     * are changed in place rather than copied.
     */
    private var threeCategoriesList: List<ListItem.CategoryVideoItem>? = null
    private var fullCategoriesList: List<ListItem.CategoryVideoItem>? = null
    /**
     * Stops a second dialog from being shown until hideBottomSheetDialog sets it back to false.
     */
    private var showCategoryListBottomSheetDialog = false
    private var categoryListBottomSheetDialog: CategoryListBottomSheetDialog? = null

    private val binding: FragmentVideoFeedBinding by ViewBindingDelegate(this, FragmentVideoFeedBinding::class)
    /**
     * One adapter instance is reused across category changes; it starts empty and is filled only
     * by setData.
     */
    private val adapterVideoFeed: VideoFeedAdapter by lazy { VideoFeedAdapter(emptyList()) }
    /**
     * Read inside onBindViewHolder, so a change affects only pages bound after it.
     */
    private var showPostId = false

    override val layoutRes: Int = R.layout.fragment_video_feed

    /**
     * Index of the last selected page, compared with each new selection to tell the swipe
     * direction.
     */
    private var currentPosition: Int = 0
    /**
     * Counts upward swipes only while the survey is on and its three-swipe flag is not yet set.
     */
    private var countSwipeUp: Int = 0

    init {
        // Injection runs in the constructor, so favoritePostsInteractor is available before any
        // page is bound.
        Toothpick.inject(this, Toothpick.openScope("server_scope"))
    }

    @ProvidePresenter
    fun createPresenter(): VideoFeedPresenter {
        // The child scope name includes hashCode, so each fragment instance binds its own
        // screenKey wrapper under the ScreenKey qualifier.
        val scope =
            Toothpick.openScopes("server_scope", "FeedScope_${hashCode()}").apply {
                installModules(
                    object : Module() {
                        init {
                            bind(PrimitiveWrapper::class.java)
                                .withName(ScreenKey::class.java)
                                .toInstance(
                                    PrimitiveWrapper(screenKey)
                                )
                        }
                    }
                )
            }
        // The child scope is closed as soon as the presenter instance is obtained, so the binding
        // lives only for this one lookup.
        return scope.getInstance(VideoFeedPresenter::class.java).also {
            Toothpick.closeScope("FeedScope_${hashCode()}")
        }

    }

    @ProvidePresenter
    fun createBottomPresenter(): BottomBarPresenter {
        // Comes straight from the shared server scope, with no per-screen bindings.
        return Toothpick.openScope("server_scope")
            .getInstance(BottomBarPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks tab index 2 as selected and switches the bar to its video-feed look.
        binding.bottomBar.setSelectedPosition(2)
        binding.bottomBar.setOnItemClickListener { presenter.onTabClicked(it) }

        binding.bottomBar.isVideoFeed(true)
        binding.categoriesRecyclerView.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false)
        binding.categoriesRecyclerView.setHasFixedSize(true)
        // Does nothing until showCategories has stored fullCategoriesList, and expects
        // showCategoriesVideo to have set threeCategoriesList before the tap.
        binding.categoryImageview.setOnClickListener {
            fullCategoriesList?.let {
                categoryListBottomSheetDialog =  CategoryListBottomSheetDialog(
                    it,
                    presenter,
                    threeCategoriesList!! )
                // Not cancelable, so a back press or an outside tap does not close it;
                // hideBottomSheetDialog dismisses it.
                categoryListBottomSheetDialog!!.isCancelable = false
                if(!showCategoryListBottomSheetDialog){
                    categoryListBottomSheetDialog!!.show(childFragmentManager, BOTTOM_SHEEN_DIALOG_TAG)
                    presenter.reportEvent("click_category_change", hashMapOf())
                    showCategoryListBottomSheetDialog = true
                }
            }
        }

        binding.videoViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {

                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // An equal position reports nothing. Example: currentPosition 3 and position 4 count
            // as an upward swipe. With the survey on and its flag unset, the second such swipe
            // sets the flag through the presenter.
            override fun onPageSelected(position: Int) {
                when {
                    currentPosition < position -> {
                        currentPosition = binding.videoViewPager.currentItem
                        presenter.reportEvent("next_video", hashMapOf("up" to true))
                        if (presenter.isShowSurvey()){
                            if(!presenter.threeSwipeVideofeedForShowSurvey()){
                                countSwipeUp++
                                if(countSwipeUp==2){
                                    presenter.setThreeSwipeVideofeedForShowSurvey(true)
                                }
                            }
                        }
                    }
                    currentPosition > position -> {
                        currentPosition = binding.videoViewPager.currentItem
                        presenter.reportEvent("next_video", hashMapOf("up" to false))
                    }
                }
                super.onPageSelected(position)
            }
        })

        // Checks the update badge once when the view is created; later changes arrive through
        // onSharedPreferenceChanged.
        bottomPresenter.showUpdateNotification()

        binding.videoViewPager.adapter = adapterVideoFeed
        // Wraps the empty-state layout that showEmptyError shows and hides.
        zeroViewHolder = ZeroViewHolder(binding.layoutZero.zeroLayout)

    }

    /**
     * An empty list leaves visibility and data untouched. A category change fills the shared
     * adapter and attaches it again, resetting the pager. Otherwise the shared adapter is updated
     * on the next frame.
     */
    override fun showPosts(show: Boolean, posts: List<Any>, isChangeCategory: Boolean) {
        if (posts.isNotEmpty()) {
            binding.videoViewPager.visible(show)
            if(isChangeCategory){
                binding.videoViewPager.adapter = adapterVideoFeed.also { it.setData(posts) }
            }else{
                // Posting delays the data swap until after the current frame instead of changing
                // the adapter mid-layout.
                binding.videoViewPager.post { adapterVideoFeed.setData(posts) }
            }
            // Fifty milliseconds later the item decorations are invalidated; any exception from
            // this call is ignored.
            binding.videoViewPager.postDelayed ({
                try {
                    binding.videoViewPager.invalidateItemDecorations()
                } catch (e: Exception) { }

            }, 50)
        }
    }

    override fun showBannedMessage(message: String) {
        showAlertMessage(message, requireContext())
    }

    override fun showEmptyView(show: Boolean) {
        if(show){
            binding.videoViewPager.visible(false)
            // Detaching the adapter clears all pages; the next showPosts with isChangeCategory
            // attaches it again.
            binding.videoViewPager.adapter = null
            showAlertMessage("В данной категории отсутствуют объявления с видео", requireContext())
        }

    }

    override fun showEmptyError(show: Boolean) {
        if (show) {
            // The header is hidden while the error view shows; its retry action calls
            // presenter.refresh.
            binding.videofeedHeader.visible(false)
            zeroViewHolder?.showEmptyError { presenter.refresh() }
        } else {
            binding.videofeedHeader.visible(true)
            zeroViewHolder?.hide()
        }
    }

    override fun showCategories(categories: List<ListItem.CategoryVideoItem>) {
        // Only stored here; it is used when the category icon is tapped.
        fullCategoriesList = categories
    }

    /**
     * Picks the strip contents in this order: incoming categories if non-empty, else the previous
     * threeCategoriesList, else three fixed items. Example: an empty input after an earlier list
     * of three keeps those three. If both are empty, the built-in list is used, with its first
     * item checked, and it is also sent to the presenter.
     */
    override fun showCategoriesVideo(categories: List<ListItem.CategoryVideoItem>) {
        var list: List<ListItem.CategoryVideoItem>? = categories
        if (!threeCategoriesList.isNullOrEmpty()) {
           list = if(list.isNullOrEmpty()){
                threeCategoriesList
            }else{
                list
            }
        }
        if (list.isNullOrEmpty()){
            val mCategoriesList = arrayListOf<ListItem.CategoryVideoItem>() +
                ListItem.CategoryVideoItem(
                    135,
                    "Домашние животные",
                    true
                ) +
                ListItem.CategoryVideoItem(
                    139,
                    "Недвижимость",
                    false,
                ) +
                ListItem.CategoryVideoItem(
                    126,
                    "Авто",
                    false,
                )
            adapterCategoriesVideo.setCategories(mCategoriesList)
            presenter.setCategoriesVideoInteractor(mCategoriesList)
            threeCategoriesList = mCategoriesList
        }else{
            adapterCategoriesVideo.setCategories(list)
            threeCategoriesList = list
        }
        // The adapter is attached again on every call, so the strip redraws with the chosen list.
        binding.categoriesRecyclerView.adapter = adapterCategoriesVideo
    }

    /**
     * Checks each item whose id matches the tapped one and unchecks all others. It then resends
     * the same list so the strip redraws before the presenter reacts.
     */
    fun categoriesRecyclerViewClickListener(category: ListItem.CategoryVideoItem) {
        threeCategoriesList?.forEach {
            it.checked = it.id == category.id
        }
        threeCategoriesList?.let { adapterCategoriesVideo.setCategories(it) }
        presenter.onCategoryClicked(category)
    }

    override fun showPostId(show: Boolean) {
        showPostId = show
    }

    override fun hideBottomSheetDialog() {
        // Resets the guard so the next icon tap can show a dialog again.
        showCategoryListBottomSheetDialog = false
        categoryListBottomSheetDialog?.dismiss()
    }

    override fun showNotification(notification: Int, animate: Boolean) {
        binding.bottomBar.setNotification(notification, animate)
    }

    override fun showUpdateNotification(show: Boolean) {
        binding.bottomBar.setUpdateNotification(show)
    }

    override fun showScreenProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showEmptyProgress(show: Boolean) {
        binding.progressView.visible(show)
    }

    /**
     * Shares progressView with showEmptyProgress, so either call can hide the other's indicator.
     */
    override fun showRefreshProgress(show: Boolean) {
        binding.progressView.visible(show)
    }

    override fun showPageProgress(isVisible: Boolean) {
        binding.videoViewPager.post {
        }
    }

    override fun bottomSheetDialog(tag: String, reasonId: Int, postId: Int) {
        // Only results carrying this fragment's dialog tag become complaints; other tags are
        // ignored.
        when (tag) {
            BOTTOM_SHEEN_DIALOG_TAG -> presenter.sendComplaint(reasonId, postId)
        }
    }

    override fun onBackPressed() = presenter.onBackPressed()

    override fun reportEvent(eventName: String, params: Map<String, Any>) {
        presenter.reportEvent(eventName, params)
    }

    /**
     * Inner, so bindings can read showPostId, presenter, favoritePostsInteractor and the
     * fragment's dialog and message helpers.
     */
    inner class VideoFeedAdapter(private var mPostVideoItems: List<Any>) :
        RecyclerView.Adapter<VideoFeedAdapter.VideoFeedViewHolder>(), CacheListener {
        /**
         * The lazy binding is read by the property initializers below, so it is bound as soon as
         * the holder is created.
         */
        inner class VideoFeedViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private val binding: FragmentVideoFeedItemBinding by lazy {
                bind(FragmentVideoFeedItemBinding::class, itemView)
            }
            var postTitle: TextView? = binding.postTitle
            var priceTextView: TextView? = binding.priceTextView
            var postIdTextView: TextView? = binding.postId
            var videoPlayerView: VideoView? = binding.videoPlayerView2
            var loadAnimation: LottieAnimationView? = binding.loadAnimationView
            var tooltipAnimation: LottieAnimationView? = binding.tooltipAnimationView
            var btnPost: FrameLayout? = binding.viewPostButton
            var layoutFavoriteShare: LinearLayoutCompat? = binding.layoutFavoriteShare
            var btnFavorite: CheckBox? = binding.favoriteVideoCheckbox
            var btnShare: ImageView? = binding.shareVideoImageview
            var btnSetting: ImageView? = binding.settingVideoImageview
            var btnPause: ImageView? = binding.pauseVideoImageview
            /**
             * Subscription for the favorite state of the post bound right now. It is disposed on
             * rebind and on recycle, so a late result cannot check the box for a different post.
             */
            var favoriteDisposable: Disposable? = null
        }

        override fun onBindViewHolder(holder: VideoFeedViewHolder, position: Int) {
            // Every item must be a PostData; the cast throws for any other type.
            val post = mPostVideoItems[position] as PostData
            holder.postTitle?.text = post.title.parseAsHtml()
            holder.priceTextView?.text = post.price
            // The loading animation stays until the player is prepared or reports an error.
            holder.loadAnimation!!.visible(true)
            if (showPostId) {
                holder.postIdTextView?.visible(true)
                holder.postIdTextView?.text = post.id.toString()
            } else
                holder.postIdTextView?.visible(false)
            val proxy: HttpProxyCacheServer =
                DoskaApp.getProxy(requireContext().applicationContext)

            // Null when the post has no video list; an empty list makes get(0) throw.
            val url = post.videos?.get(0)?.url

            // The caching proxy returns a local URL that streams the remote file while storing it,
            // so replays can come from the cache.
            val proxyUrl: String = proxy.getProxyUrl(url)
            //Use the returned proxy url to load the file
            holder.videoPlayerView?.setVideoPath(proxyUrl)

            // Hides the loading animation and pause icon, then starts playback as soon as the
            // video is ready.
            holder.videoPlayerView!!.setOnPreparedListener { mp ->
                holder.loadAnimation!!.visible(false)
                holder.btnPause?.visible(false)
                mp.start()
            }
            holder.videoPlayerView!!.setOnCompletionListener { mp ->
                holder.loadAnimation!!.visible(false)
                holder.btnPause?.visible(false)
                mp.start()                 // restart the video once it finishes playing
            }
            // Returning true marks the error as handled, so VideoView shows none of its own error
            // handling and this fragment's alert is the only message.
            holder.videoPlayerView!!.setOnErrorListener { mp, _, _ ->
                holder.loadAnimation!!.visible(false)
                holder.btnPause?.visible(false)
                mp.reset()                 // reset the player after a playback error
                showAlertMessage("Не удалось воспроизвести видео", requireContext())
                true
            }
            // A tap toggles play and pause; the pause icon is shown only while the video is
            // paused.
            holder.videoPlayerView!!.setOnClickListener {
                if (holder.videoPlayerView?.isPlaying == true) {
                    holder.videoPlayerView?.pause()
                    holder.btnPause?.visible(true)
                } else {
                    holder.btnPause?.visible(false)
                    holder.videoPlayerView?.start()
                }
            }

            holder.btnPost!!.setOnClickListener {
                presenter.onPostClicked(post)
                presenter.reportEvent("click_videopost", hashMapOf())
            }
            holder.btnShare!!.setOnClickListener {
                presenter.reportEvent("clickSharePost", hashMapOf("share_videopost" to true))
                this@VideoFeedFragment.shareText(
                    getString(
                        R.string.share_text,
                        post.title.parseAsHtml().toString(),
                        post.id
                    )
                )
            }
            holder.btnFavorite!!.setOnClickListener {
                presenter.onFavoriteClicked(post, holder.btnFavorite!!.isChecked)
            }
            // Category 139 opens dialog type 3 and all others type 2. The tag passed here is the
            // one bottomSheetDialog matches to send a complaint.
            holder.btnSetting!!.setOnClickListener {
                BottomSheetDialog.newInstance(
                    if (post.categoryId == 139) 3
                    else 2,
                    BOTTOM_SHEEN_DIALOG_TAG,
                    post.id,
                    true
                ).show(childFragmentManager, BOTTOM_SHEEN_DIALOG_TAG)
            }

            //check whether the post is in favorites
            holder.favoriteDisposable?.dispose()
            // The result is delivered on the main thread; errors are only logged and leave the
            // checkbox unchanged.
            holder.favoriteDisposable = favoritePostsInteractor.isFavorite(post.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isFavorite: Boolean ->
                    holder.btnFavorite!!.isChecked = isFavorite
                }, { err: Throwable ->
                    Timber.e(err)
                })

            // Uses an exact match to prefetch. With 30 items, only binding index 20 requests the
            // next page, and binding that index again requests it again.
            if (position == mPostVideoItems.size - 10) {
                presenter.loadNextPostsPage()
            }
        }

        /**
         * Drops the favorite subscription so a recycled holder gets no late result.
         */
        override fun onViewRecycled(holder: VideoFeedViewHolder) {
            holder.favoriteDisposable?.dispose()
            holder.favoriteDisposable = null
            super.onViewRecycled(holder)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoFeedViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_video_feed_item,
                parent,
                false
            )
            return VideoFeedViewHolder(v)
        }

        override fun getItemCount(): Int {
            return mPostVideoItems.size
        }

        /**
         * Replaces the backing list with data, keeping the same list reference, and redraws every
         * page. It also dispatches the DiffUtil result between the previous snapshot and data.
         */
        fun setData(data: List<Any>) {
            val oldList = mPostVideoItems.toList()
            mPostVideoItems.toMutableList().clear()
            mPostVideoItems = data
            notifyDataSetChanged()
            val diffCallback = DiffCallback(mPostVideoItems, oldList)
            val diffResult = DiffUtil.calculateDiff(diffCallback, false)
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onCacheAvailable(cacheFile: File?, url: String?, percentsAvailable: Int) {
            Log.d("LOG_TAG", String.format("onCacheAvailable. percents: %d, file: %s, url: %s",
                    percentsAvailable, cacheFile, url))
            TODO("Not yet implemented")
        }
    }

    /**
     * Reacts only to the key the presenter uses for update notifications and refreshes the
     * bottom-bar badge.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == presenter.getUpdateNotificationKey()) {
            bottomPresenter.showUpdateNotification()
        }
    }
}
