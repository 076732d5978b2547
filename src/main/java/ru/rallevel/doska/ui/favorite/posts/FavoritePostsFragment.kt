/*
 * Shows the user's favorite posts as a vertical list with pull-to-refresh, a full-screen progress
 * view and a shared empty/error placeholder. FavoritePostsPresenter switches each of these through
 * the FavoritePostsView callbacks. New lists arrive through showPosts and are diffed against the
 * previous contents, so the RecyclerView updates only the rows that changed. Refresh can start
 * from a swipe or from the error placeholder's retry, and both call presenter.refresh.
 */
package ru.rallevel.doska.ui.favorite.posts

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentFavoritePostsBinding
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.favorite.posts.FavoritePostsPresenter
import ru.rallevel.doska.presentation.favorite.posts.FavoritePostsView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.list.DiffCallback
import ru.rallevel.doska.ui.global.list.PostAdapterDelegate
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import toothpick.Toothpick

class FavoritePostsFragment : BaseFragment(), FavoritePostsView {

    override val layoutRes: Int = R.layout.fragment_favorite_posts

    @InjectPresenter
    lateinit var presenter: FavoritePostsPresenter

    @ProvidePresenter
    internal fun createPresenter(): FavoritePostsPresenter =
        Toothpick.openScope("server_scope").getInstance(FavoritePostsPresenter::class.java)

    private val binding: FragmentFavoritePostsBinding by ViewBindingDelegate(this, FragmentFavoritePostsBinding::class)

    /**
     * This is created in onViewCreated. The show methods use safe calls, so they do nothing while
     * it is still null.
     */
    private var zeroViewHolder: ZeroViewHolder? = null

    private val adapter by lazy { FavoritePostsAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeToRefresh.setOnRefreshListener { presenter.refresh() }
        binding.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Fixed size tells RecyclerView that content changes never resize the list view
            // itself, so it can skip relayout on updates.
            setHasFixedSize(true)
            adapter = this@FavoritePostsFragment.adapter

            // space_normal padding is added at the top and bottom. Turning clipToPadding off lets
            // items scroll through that padding instead of being cut at it. The same dimension
            // goes to the divider decorator.
            clipToPadding = false
            val space = resources.getDimensionPixelOffset(R.dimen.space_normal)
            setPadding(0, space, 0, space)
            addItemDecoration(SimpleDividerDecorator(space, context.color(R.color.white)))
        }

        with(binding.layoutZero) {
            zeroViewHolder = ZeroViewHolder(zeroLayout)
        }
    }

    /**
     * While the full-screen progress is shown, swipe refresh is disabled and its spinner cleared,
     * so two loading indicators never show at once. Hiding the progress enables swipe again.
     */
    override fun showEmptyProgress(show: Boolean) {
        with(binding) {
            progressView.visible(show)
            swipeToRefresh.isEnabled = !show
            swipeToRefresh.isRefreshing = false
        }
    }

    override fun showRefreshProgress(show: Boolean) {
        binding.swipeToRefresh.isRefreshing = show
    }

    /**
     * The empty view and the error view share one placeholder, so hiding either one hides whatever
     * it currently shows.
     */
    override fun showEmptyView(show: Boolean) {
        if (show)
            zeroViewHolder?.showEmptyData(
                getString(R.string.empty_data_favorite_posts),
                getString(R.string.empty_data_favorite_posts_description),
                R.drawable.ic_zero_favorite
            )
        else zeroViewHolder?.hide()
    }

    override fun showEmptyError(show: Boolean) {
        if (show) zeroViewHolder?.showEmptyError { presenter.refresh() }
        else zeroViewHolder?.hide()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * The adapter is updated even when the list is hidden, so its contents are current once it
     * becomes visible again.
     */
    override fun showPosts(show: Boolean, posts: List<PostData>) {
        binding.recyclerView.visible(show)
        adapter.setPosts(posts)
    }

    /**
     * Items are typed as Any so the delegates manager can choose a delegate per item. Only
     * PostAdapterDelegate is registered here.
     */
    inner class FavoritePostsAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            // items must be non-null before setPosts calls toList and clear on it.
            items = mutableListOf()
            // The first lambda opens a post through the presenter. The second reports an analytics
            // event tagged fav_from=from_feed. The remaining number and flags are passed to the
            // delegate as they stand.
            delegatesManager.addDelegate(
                PostAdapterDelegate(
                    { presenter.onPostClicked(it) },
                    {
                        presenter.reportEvent(
                            it,
                            hashMapOf(
                                "fav_from" to "from_feed"
                            )
                        )
                    },
                    102,
                    true,
                    true
                )
            )
        }

        fun setPosts(posts: List<PostData>) {
            // A copy is taken first because items is cleared and refilled in place, and the diff
            // needs the old contents. Calling calculateDiff with detectMoves false reports
            // reordered posts as removals and insertions rather than moves.
            val oldList = items.toList()
            items.clear()
            items.addAll(posts)
            DiffUtil.calculateDiff(DiffCallback(items, oldList), false).dispatchUpdatesTo(this)
        }
    }
}
