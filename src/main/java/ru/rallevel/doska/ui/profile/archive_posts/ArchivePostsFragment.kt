/*
 * Shows a user's archived posts as a paged, pull-to-refresh list and draws whatever state the
 * presenter pushes through the view interface. The presenter comes from a dependency scope. User
 * actions go back to it as calls: back, refresh, post click and reaching the list end. List
 * changes go through an inner adapter that holds posts plus an optional trailing progress item,
 * and it diffs old and new contents to animate updates. Empty and error screens use a zero-state
 * holder that is built once the view exists.
 */
package ru.rallevel.doska.ui.profile.archive_posts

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
import ru.rallevel.doska.databinding.FragmentArchivePostsBinding
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.profile.archiveposts.ArchivePostsPresenter
import ru.rallevel.doska.presentation.profile.archiveposts.ArchivePostsView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.list.DiffCallback
import ru.rallevel.doska.ui.global.list.ProgressAdapterDelegate
import ru.rallevel.doska.ui.global.list.ProgressItem
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.profile.MyPostAdapterDelegate
import toothpick.Toothpick

class ArchivePostsFragment : BaseFragment(), ArchivePostsView {

    @InjectPresenter
    lateinit var presenter: ArchivePostsPresenter

    override val layoutRes: Int = R.layout.fragment_archive_posts
    private val binding by ViewBindingDelegate(this, FragmentArchivePostsBinding::class)

    private val adapter = ArchivePostAdapter()

    private var zeroViewHolder: ZeroViewHolder? = null

    /**
     * Moxy calls this to build the presenter, which is resolved from the Toothpick scope named
     * "server_scope" and so shares that scope's bindings.
     */
    @ProvidePresenter
    internal fun createPresenter(): ArchivePostsPresenter = Toothpick
            .openScope("server_scope")
            .getInstance(ArchivePostsPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { presenter.onBackPressed() }

        binding.swipeToRefresh.setOnRefreshListener { presenter.refresh() }
        binding.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)


        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@ArchivePostsFragment.adapter
            // Vertical padding with clipToPadding off lets rows scroll under the padding while the
            // first and last rows still sit spaced from the edges.
            setPadding(
                    0,
                    resources.getDimensionPixelOffset(R.dimen.space_normal),
                    0,
                    resources.getDimensionPixelOffset(R.dimen.space_normal)
            )
            clipToPadding = false

            val height = resources.getDimensionPixelSize(R.dimen.space_normal)
            val color = context.color(R.color.default_bg)
            // Dividers use the same spacing height and are painted in the background color.
            addItemDecoration(SimpleDividerDecorator(height, color))
        }

        // This is only assigned here, so the empty and error methods are skipped by their null
        // checks if called before the view exists.
        zeroViewHolder = ZeroViewHolder(binding.layoutZero.zeroLayout)
    }

    /**
     * Pull-to-refresh is disabled while the full-screen progress shows, and the refreshing flag is
     * cleared on a later message-queue pass so any swipe spinner also stops.
     */
    override fun showEmptyProgress(show: Boolean) {
        binding.progressView.visible(show)
        binding.swipeToRefresh.isEnabled = !show
        binding.swipeToRefresh.post { binding.swipeToRefresh.isRefreshing = false }
    }

    override fun showRefreshProgress(show: Boolean) {
        binding.swipeToRefresh.isRefreshing = show
    }

    override fun showPageProgress(show: Boolean) {
        // Adapter updates are posted instead of being applied inline, so they never run inside the
        // RecyclerView's own bind or layout pass.
        binding.recyclerView.post { adapter.showProgress(show) }
    }

    override fun showPosts(show: Boolean, posts: List<PostData>) {
        binding.recyclerView.visible(show)
        binding.recyclerView.post { adapter.setPosts(posts) }
    }

    override fun showEmptyView(show: Boolean) {
        if (show) {
            zeroViewHolder?.showEmptyData(getString(R.string.empty_data_archive_posts), imageResId = R.drawable.ic_zero_add_post)
        } else {
            zeroViewHolder?.hide()
        }
    }

    override fun showEmptyError(show: Boolean) {
        if (show) {
            zeroViewHolder?.showEmptyError { presenter.refresh() }
        } else {
            zeroViewHolder?.hide()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * Items are typed Any because the list mixes PostData and at most one trailing ProgressItem,
     * and the delegates pick the row layout for each item.
     */
    inner class ArchivePostAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = mutableListOf()

            delegatesManager
                    .addDelegate(MyPostAdapterDelegate({ presenter.onPostClicked(it) }))
                    .addDelegate(ProgressAdapterDelegate())
        }

        // The old snapshot is copied before clearing so the diff compares previous and new
        // contents. Only posts are added back, so any progress row is dropped.
        fun setPosts(posts: List<PostData>) {
            val old = items.toList()
            items.clear()
            items.addAll(posts)
            notifyDataSetChanged()

            val callback = DiffCallback(items, old)
            DiffUtil.calculateDiff(callback, false)
                    .dispatchUpdatesTo(this)
        }

        // A change happens only when the flag differs from the current state, so repeated calls
        // are idempotent: two show calls leave one progress row.
        fun showProgress(isVisible: Boolean) {
            val old = items.toList()
            if (isVisible && !isProgress()) {
                items.add(ProgressItem())
            } else if (!isVisible && isProgress()) {
                items.remove(items.last())
            }

            val callback = DiffCallback(items, old)
            DiffUtil.calculateDiff(callback, false)
                    .dispatchUpdatesTo(this)
        }

        private fun isProgress(): Boolean {
            // The empty check comes first because last() throws on an empty list.
            return !items.isEmpty() && items.last() is ProgressItem
        }

        // The threshold is items.size minus 10. With 25 items, binding any of positions 15 to 24
        // calls loadNewPage each time. With fewer than 10 items, every bind calls it.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
            super.onBindViewHolder(holder, position, payloads)

            // Request the next page when the list is close to its end
            if (position >= items.size - 10) {
                presenter.loadNewPage()
            }
        }
    }
}
