/*
 * Shows the message list screen: a paged list with swipe-to-delete and pull-to-refresh, a
 * clear-all confirmation, a notification-permission banner on Android 13 and up, and the shared
 * bottom bar. Two Moxy presenters drive it. MessagePresenter is built in a per-fragment Toothpick
 * scope that carries the screen key from the arguments, and BottomBarPresenter comes from the
 * server scope. The fragment implements both views and forwards user input to them. onViewCreated
 * does all the view setup; after that, presenter callbacks toggle progress, the empty and error
 * states, and the list. The inner adapter diffs each new message list against the previous one and
 * asks for the next page as the user nears the end.
 */
package ru.rallevel.doska.ui.message

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentMessageBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.model.data.database.entity.Message
import ru.rallevel.doska.presentation.global.bottombar.BottomBarPresenter
import ru.rallevel.doska.presentation.global.bottombar.BottomBarView
import ru.rallevel.doska.presentation.message.MessagePresenter
import ru.rallevel.doska.presentation.message.MessageView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.dialogs.ConfirmDialog
import ru.rallevel.doska.ui.global.list.DiffCallback
import toothpick.Toothpick
import toothpick.config.Module

class MessageFragment : BaseFragment(), MessageView, BottomBarView, ConfirmDialog.OnClickListener {

    companion object {
        /**
         * Stores the screen key in the arguments, where createPresenter reads it back; an instance
         * with no arguments puts a null key into the wrapper.
         */
        fun newInstance(screenKey: Int) = MessageFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_SCREEN_KEY, screenKey)
            }
        }

        /**
         * Passed both to the dialog and as its fragment tag; dialogConfirm matches on it to tell
         * which confirmation returned.
         */
        private const val CONFIRM_CLEAR_MESSAGES_TAG = "confirm_clear_messages_tag"
        private const val ARG_SCREEN_KEY = "mf_screen_key"
    }

    /**
     * Assigned by the presenters binder through Moxy, so it must not be read before injection.
     */
    @InjectPresenter
    lateinit var bottomPresenter: BottomBarPresenter

    @InjectPresenter
    lateinit var presenter: MessagePresenter

    /**
     * Created at the end of onViewCreated; because of the safe calls, empty or error callbacks
     * that arrive earlier do nothing.
     */
    private var zeroViewHolder: ZeroViewHolder? = null
    override val layoutRes = R.layout.fragment_message

    private val binding by ViewBindingDelegate(this, FragmentMessageBinding::class)

    /**
     * Belongs to the fragment rather than the view, so it keeps its items when the view is
     * recreated and is reattached in onViewCreated.
     */
    private val adapter = MessageAdapter()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started; a grant hides the banner.
     */
    private val notificationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) binding.layoutPushNotification.visible(false)
        // Denied without a rationale: the system no longer shows the dialog, so the app's
        // settings page is opened instead.
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        ) openAppSettings()
    }

    @ProvidePresenter
    fun createPresenter(): MessagePresenter {
        // Конкретно для этого скрина свой скоуп
        val scopeName = "MessageScope_" + this.hashCode()
        // The hash code makes the child scope name unique per fragment instance, so each screen's
        // bindings do not collide under server_scope.
        val scope = Toothpick.openScopes("server_scope", scopeName)
        scope.installModules(object : Module() {
            init {
                // Exposes the screen key under the ScreenKey qualifier so that MessagePresenter's
                // dependencies can inject it.
                bind(PrimitiveWrapper::class.java).withName(ScreenKey::class.java)
                    .toInstance(PrimitiveWrapper(arguments?.getInt(ARG_SCREEN_KEY)))
            }
        })

        val presenter = scope.getInstance(MessagePresenter::class.java)
        // Скоуп больше не нужен, презентер создан
        Toothpick.closeScope(scopeName)
        return presenter
    }

    @ProvidePresenter
    fun createBottomPresenter() = Toothpick.openScope("server_scope")
        .getInstance(BottomBarPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.message_menu)
        // The listener does not check which item was clicked, so any menu item opens the clear
        // confirmation.
        binding.toolbar.setOnMenuItemClickListener {
            ConfirmDialog.newInstance(
                message = getString(R.string.clear_messages_question),
                tag = CONFIRM_CLEAR_MESSAGES_TAG
            ).show(childFragmentManager, CONFIRM_CLEAR_MESSAGES_TAG)
            true
        }

        // Banner visibility is decided again on every view creation; below Android 13 the banner
        // keeps its layout default.
        notificationPermission()

        // Index 4 marks this screen's tab as selected; taps on tabs go to MessagePresenter.
        binding.layoutBottomBar.bottomBar.setSelectedPosition(4)
        binding.layoutBottomBar.bottomBar.setOnItemClickListener { presenter.onTabClicked(it) }


        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@MessageFragment.adapter
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    // The divider drawable is required, because a null result fails at the
                    // non-null assertion.
                    setDrawable(
                        context.drawable(R.drawable.divider_vertical_list_10dp)!!
                    )
                },
            )
        }

        // A drag mask of 0 disables reordering, and only left swipes are reported.
        val callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ) = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The fragment does not remove the row itself; the list changes only when the
                // presenter calls showMessages.
                presenter.onMessageSwiped(viewHolder.adapterPosition)
            }

            // Пока элемент свайпается, pull-to-refresh отключён
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Pull-to-refresh is turned back on for any state other than an active swipe,
                // including idle.
                binding.swipeToRefresh.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
            }
        }

        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        // When a rationale can be shown, the tap opens this app's settings page; otherwise it
        // launches the system request, whose result reaches the callback registered above.
        binding.layoutPushNotification.cardViewPushItem.setOnClickListener {
            when {
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    // Пользователь отклонил разрешение -> открываем настройки
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The package URI selects which app's details page the settings screen
                            // opens.
                            data = Uri.fromParts("package", "ru.rallevel.doska", null)
                        }
                        startActivity(intent)
                    }
                }

                else -> {
                    // Первый запрос на разрешение
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }

        binding.swipeToRefresh.setOnRefreshListener { presenter.refresh() }
        binding.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)

        // Has the bottom presenter push the update badge state, which comes back through
        // showUpdateNotification.
        bottomPresenter.showUpdateNotification()

        zeroViewHolder = ZeroViewHolder(binding.layoutZero.zeroLayout)
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13. A grant hides the banner;
     * both remaining branches show it.
     */
    private fun notificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                        PackageManager.PERMISSION_GRANTED -> {
                    binding.layoutPushNotification.visible(false)
                }

                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    binding.layoutPushNotification.visible(true)
                }

                else -> {
                    binding.layoutPushNotification.visible(true)
                }
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * While the full-screen progress is visible, pull-to-refresh is disabled and its spinner is
     * stopped, so the two indicators never show together.
     */
    override fun showEmptyProgress(show: Boolean) {
        binding.progressView.visible(show)
        binding.swipeToRefresh.isEnabled = !show
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun showRefreshProgress(show: Boolean) {
        binding.swipeToRefresh.isRefreshing = show
    }

    override fun showBannedMessage(message: String) {
        showAlertMessage(message, requireContext())
    }

    override fun showEmptyView(show: Boolean) {
        if (show) {
            zeroViewHolder?.showEmptyData(
                title = getString(R.string.empty_data_message),
                msg = getString(R.string.empty_data_message_description),
                imageResId = R.drawable.ic_zero_message,
            )
        } else {
            zeroViewHolder?.hide()
        }
    }

    override fun showEmptyError(show: Boolean) {
        // The retry action triggers the same refresh as a pull gesture.
        if (show) zeroViewHolder?.showEmptyError { presenter.refresh() }
        else zeroViewHolder?.hide()
    }

    override fun showMenu(show: Boolean) {
        // Depends on the menu inflated in onViewCreated.
        binding.toolbar.menu.findItem(R.id.action_clear).isVisible = show
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * The data is replaced even when the list is hidden, so the adapter always holds the latest
     * messages.
     */
    override fun showMessages(show: Boolean, messages: List<Message>) {
        binding.recyclerView.visible(show)
        adapter.setMessages(messages)
    }

    override fun scrollToFirstMessage() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun showScreenProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun showNotification(notification: Int, animate: Boolean) {
        // Forwarded from BottomBarView straight to the bottom bar widget.
        binding.layoutBottomBar.bottomBar.setNotification(notification, animate)
    }

    override fun showVideoFeedBottomBar(show: Boolean) {
        binding.layoutBottomBar.bottomBar.isVideoFeed(show)
    }

    override fun showUpdateNotification(show: Boolean) {
        binding.layoutBottomBar.bottomBar.setUpdateNotification(show)
    }

    override fun dialogConfirm(tag: String) {
        // Tags other than the clear-messages tag are ignored.
        when (tag) {
            CONFIRM_CLEAR_MESSAGES_TAG -> {
                presenter.onClearMessagesClicked()
            }
        }
    }

    /**
     * Items are typed Any so the delegates manager can choose a delegate per item; only the
     * message delegate is registered, and it forwards clicked messages to the presenter.
     */
    private inner class MessageAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                MessageAdapterDelegate { presenter.onMessageClicked(it) }
            )
        }

        fun setMessages(messages: List<Message>) {
            // A copy is needed because items is cleared and refilled in place; without it,
            // DiffUtil would compare the new list with itself and dispatch no changes.
            val oldItems = items.toList()

            items.clear()
            items.addAll(messages)

            // With move detection off, reordered items are dispatched as removals and insertions.
            DiffUtil.calculateDiff(DiffCallback(items, oldItems), false)
                .dispatchUpdatesTo(this@MessageAdapter)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any?>,
        ) {
            super.onBindViewHolder(holder, position, payloads)
            // Prefetch trigger: with 30 items, binding position 20 requests the next page. Lists
            // shorter than 10 never match. Binding that row again, for example after scrolling
            // back, calls loadNewPage again, so the presenter must tolerate repeated calls.
            if (position == items.size - 10) presenter.loadNewPage()
        }
    }
}
