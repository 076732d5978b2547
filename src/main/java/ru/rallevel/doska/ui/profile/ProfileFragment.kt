/*
 * Shows the profile screen: a post list with header, banners, empty and page-progress rows,
 * pull-to-refresh and a bottom tab bar. Moxy fills presenter and bottomPresenter from the
 * Toothpick scope "server_scope". The presenters drive the screen through the ProfileView and
 * BottomBarView methods, and the fragment passes clicks, refreshes, tab taps and back presses back
 * to them. PostsAdapter owns one mutable item list, applies each change through DiffUtil, and asks
 * for another page whenever a row near the end is bound.
 */
package ru.rallevel.doska.ui.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentProfileBinding
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.global.bottombar.BottomBarPresenter
import ru.rallevel.doska.presentation.global.bottombar.BottomBarView
import ru.rallevel.doska.presentation.profile.ProfilePresenter
import ru.rallevel.doska.presentation.profile.ProfileView
import ru.rallevel.doska.ui.banner.InfoBannerAdapterDelegate
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.list.DiffCallback
import ru.rallevel.doska.ui.global.list.ProgressAdapterDelegate
import ru.rallevel.doska.ui.global.list.ProgressItem
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.global.list.ZeroAdapterDelegate
import toothpick.Toothpick

class ProfileFragment: BaseFragment(), ProfileView, BottomBarView {

    override val layoutRes = R.layout.fragment_profile

    private val binding by ViewBindingDelegate(this, FragmentProfileBinding::class)

    @InjectPresenter lateinit var presenter: ProfilePresenter
    @InjectPresenter lateinit var bottomPresenter: BottomBarPresenter

    @ProvidePresenter
    fun createPresenter(): ProfilePresenter {
        // Both factories read from the same named scope; Moxy calls them through the presenter
        // binder when it needs a new instance.
        return Toothpick.openScope("server_scope").getInstance(ProfilePresenter::class.java)
    }

    @ProvidePresenter
    fun createBottomPresenter(): BottomBarPresenter {
        return Toothpick.openScope("server_scope").getInstance(BottomBarPresenter::class.java)
    }

    private val adapter = PostsAdapter()
    private var zeroViewHolder: ZeroViewHolder? = null
    /**
     * Both flags start true and are overwritten from the presenter in onViewCreated; they are read
     * only when updateDelegate builds the header delegate.
     */
    private var showVideoFeedBottomBar = true
    private var showBusinessProfileBottomBar = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These reads must come before updateDelegate, otherwise the header delegate would be
        // built with the defaults or with values left from a previous view.
        showVideoFeedBottomBar = presenter.showVideoFeedBottomBar()
        showBusinessProfileBottomBar = presenter.showBusinessProfile()
        adapter.updateDelegate()

        binding.toolbar.setNavigationOnClickListener { presenter.onMenuClicked() }
        binding.debugMenuImageView.visible(false)
        binding.debugMenuImageView.setOnClickListener { presenter.onDebugMenuClicked() }
        binding.swipeToRefresh.setOnRefreshListener { presenter.refresh() }
        binding.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)

        binding.layoutBottomBar.bottomBar.setSelectedPosition(5)
        binding.layoutBottomBar.bottomBar.setOnItemClickListener {
            // Tapping the profile tab also scrolls the list to the top; the presenter is told of
            // every tap either way.
            if(it == "TAB_PROFILE") scrollUp()
            presenter.onTabClicked(it)
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(false)
            // Vertical padding with clipToPadding off keeps a gap above the first and below the
            // last row while letting rows scroll through the padded area.
            setPadding(0,
                resources.getDimensionPixelOffset(R.dimen.space_larger),
                0,
                resources.getDimensionPixelOffset(R.dimen.space_larger))
            clipToPadding = false
            adapter = this@ProfileFragment.adapter
            addItemDecoration(SimpleDividerDecorator(
                resources.getDimensionPixelSize(R.dimen.space_normal),
                context.color(R.color.default_bg)
            ))
        }

        bottomPresenter.showUpdateNotification()
        binding.layoutBottomBar.bottomBar.isVideoFeed(presenter.showVideoFeedBottomBar())

        zeroViewHolder = ZeroViewHolder(binding.layoutZero.zeroLayout)
    }

    override fun showEmptyProgress(show: Boolean) {
        binding.progressView.visible(show)
        // While the full-screen progress shows, pull-to-refresh is disabled and its spinner
        // stopped, so only one indicator is visible.
        binding.swipeToRefresh.isEnabled = !show
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun showRefreshProgress(show: Boolean) {
        binding.swipeToRefresh.isRefreshing = show
    }

    override fun showPageProgress(show: Boolean) {
        // Posting defers the list change to a later main-thread pass, so the adapter is not
        // modified while RecyclerView is laying out or binding, as could happen if this arrives
        // during loadNewPage from onBindViewHolder.
        binding.recyclerView.post { adapter.showProgress(show) }
    }

    private fun scrollUp() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun showPosts(show: Boolean, posts: List<Any>) {
        binding.recyclerView.visible(show)
        // The list is replaced even when hidden, so it is already current when shown again.
        adapter.setData(posts)
    }

    override fun showEmptyError(show: Boolean) {
        if (show) zeroViewHolder?.showEmptyError { presenter.refresh() }
        else      zeroViewHolder?.hide()
    }

    override fun showNotification(notification: Int, animate: Boolean) {
        binding.layoutBottomBar.bottomBar.setNotification(notification, animate)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showScreenProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun showBannedMessage(message: String) {
        showAlertMessage(message, requireContext())
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showUpdateNotification(show: Boolean) {
        binding.layoutBottomBar.bottomBar.setUpdateNotification(show)
        if (show) binding.toolbar.setNavigationIcon(R.drawable.vector_ic_setting_notif)
        else      binding.toolbar.setNavigationIcon(R.drawable.vector_ic_setting)
    }

    inner class PostsAdapter: ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = arrayListOf()
            delegatesManager
                .addDelegate(InfoBannerAdapterDelegate {
                    presenter.onBannerClicked(it.title, it.link)
                })
                .addDelegate(MyPostAdapterDelegate({
                    presenter.onPostClicked(it)
                }, true))
                .addDelegate(ZeroAdapterDelegate())
                .addDelegate(ProgressAdapterDelegate())
        }

        fun setData(data: List<Any>) {
            // Copies the old items before mutating them in place; the diff compares the new list
            // with this copy and does not detect moves.
            val oldData = items.toList()
            items.clear()
            items.addAll(data)
            DiffUtil.calculateDiff(DiffCallback(items, oldData), false).dispatchUpdatesTo(this)
        }

        fun showProgress(isVisible: Boolean) {
            val oldData = items.toList()

            // The progress row only ever sits at the end: it is added when missing and removed
            // only when the last item is one, so repeated calls change nothing. Example: [A, B]
            // with true gives [A, B, progress], true again keeps it, false returns [A, B].
            if (isVisible && !isProgress()) items.add(ProgressItem())
            else if (!isVisible && isProgress()) items.remove(items.last())

            DiffUtil.calculateDiff(DiffCallback(items, oldData), false).dispatchUpdatesTo(this)
        }

        /**
         * Removing any existing header delegate before adding a fresh one keeps a single header
         * delegate across calls, built with the flag values current at the time of the call.
         */
        fun updateDelegate() {
            // View type 4 is the header delegate added after the four delegates from init
            delegatesManager.getDelegateForViewType(4)?.let { delegatesManager.removeDelegate(it) }
            // The callbacks forward header taps to the presenter; the business-profile callback
            // passes its argument on unchanged.
            delegatesManager.addDelegate(ProfileHeaderAdapterDelegate(
                { presenter.onArchivePostsClicked() },
                { presenter.onFavoriteClicked() },
                { presenter.onBusinessProfileClicked(it) },
                showVideoFeedBottomBar,
                showBusinessProfileBottomBar
            ))

        }

        private fun isProgress() = items.isNotEmpty() && items.last() is ProgressItem

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
            super.onBindViewHolder(holder, position, payloads)
            // Every bind within the last two positions requests a page, so loadNewPage can be
            // called repeatedly for the same page. Example: with 10 items, binding position 8 or 9
            // triggers it; with fewer than two items any bind does.
            if (position >= items.size - 2) presenter.loadNewPage()
        }
    }
}
