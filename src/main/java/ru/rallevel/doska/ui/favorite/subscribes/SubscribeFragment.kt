/*
 * Shows the user's saved search subscriptions and implements SubscribeView, so the presenter
 * drives every state change: full-screen progress, pull-to-refresh, empty and error placeholders,
 * the list and messages. The presenter comes from the Toothpick "server_scope" through
 * createPresenter. onViewCreated wires the refresh gesture, the list and the placeholder holder,
 * and the view callbacks use binding, so they rely on the view existing. Row clicks and
 * unsubscribe taps go straight back to the presenter.
 */
package ru.rallevel.doska.ui.favorite.subscribes

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentFavoriteSubscribesBinding
import ru.rallevel.doska.entity.subscribe.Subscribe
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.favorite.subscribes.SubscribePresenter
import ru.rallevel.doska.presentation.favorite.subscribes.SubscribeView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.list.DiffCallback
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import toothpick.Toothpick

class SubscribeFragment : BaseFragment(), SubscribeView {
    @InjectPresenter
    lateinit var presenter: SubscribePresenter

    override val layoutRes: Int = R.layout.fragment_favorite_subscribes
    private val binding: FragmentFavoriteSubscribesBinding by ViewBindingDelegate(
        this,
        FragmentFavoriteSubscribesBinding::class
    )

    /**
     * Nullable because it is only built in onViewCreated; before that, the ?. calls in
     * showEmptyView and showEmptyError do nothing.
     */
    private var zeroViewHolder: ZeroViewHolder? = null
    /**
     * Built with the fragment rather than the view, so its items persist across view recreation.
     */
    private val adapter = SubscribesAdapter()

    @ProvidePresenter
    internal fun createPresenter(): SubscribePresenter {
        // Reached through the presenter binder's providePresenter.
        return Toothpick.openScope("server_scope").getInstance(SubscribePresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeToRefresh.setOnRefreshListener { presenter.refresh() }
        binding.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SimpleDividerDecorator(binding.recyclerView.context))
        binding.layoutZero.zeroLayout.let { ZeroViewHolder(it) }.also { zeroViewHolder = it }
    }

    override fun showEmptyProgress(show: Boolean) {
        binding.progressView.visible(show)
        // Pull-to-refresh is disabled while full-screen progress shows, and any running spinner is
        // cleared so only one indicator is visible.
        binding.swipeToRefresh.isEnabled = !show
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun showRefreshProgress(show: Boolean) {
        binding.swipeToRefresh.isRefreshing = show
    }

    override fun showEmptyView(show: Boolean) {
        if (show) zeroViewHolder?.showEmptyData(
            getString(R.string.empty_data_favorite_subscribes),
            getString(R.string.empty_data_favorite_subscribes_description),
            R.drawable.ic_zero_subscribe
        ) else zeroViewHolder?.hide()
    }

    override fun showEmptyError(show: Boolean) {
        // The error placeholder's retry action repeats the same refresh as the swipe gesture.
        if (show) zeroViewHolder?.showEmptyError { presenter.refresh() } else zeroViewHolder?.hide()
    }

    override fun showScreenProgress(show: Boolean) = showProgressDialog(show)

    override fun showMessage(message: String) = showSnackMessage(message)

    override fun showData(show: Boolean, subscribes: List<Subscribe>) {
        // The list is replaced even when show is false; the flag only changes visibility.
        binding.recyclerView.visible(show)
        adapter.setSubscribes(subscribes)
    }

    inner class SubscribesAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            // Starts empty and non-null because setSubscribes mutates this list in place.
            items = mutableListOf()
            delegatesManager.addDelegate(
                SubscribeAdapterDelegate(
                    { presenter.onSubscribeClicked(it) },
                    { presenter.onUnsubscribeClicked(it) }
                )
            )
        }

        internal fun setSubscribes(subscribes: List<Subscribe>) {
            // A copy is needed: items is cleared and refilled in place, so without a snapshot both
            // lists given to DiffCallback would be the same. E.g. old [A, B] and new [B] dispatch
            // one removal of A.
            val oldItems = items.toList()
            items.clear()
            items.addAll(subscribes)
            // false turns off move detection, so reordered items are reported as removals and
            // insertions.
            DiffUtil.calculateDiff(DiffCallback(items, oldItems), false).dispatchUpdatesTo(this)
        }
    }
}
