/*
 * Shows a two-column feed of posts, banners, categories, company lists and custom feeds, passing
 * each user action to FeedPresenter and drawing whatever the presenter asks for through FeedView.
 * The fragment arguments (screen key, search, banner index, one-off dialog URL and button label)
 * are read through getters. They are also bound into a per-fragment Toothpick scope when the
 * presenter is built. FeedAdapter renders the list through adapter delegates, swaps the post
 * delegate when the presenter switches view type, and asks for the next page as binding nears the
 * end. A bottom sheet backed by QuickFiltersAdapter collects quick filters, and a
 * SharedPreferences listener keeps the bottom bar's update badge current.
 */
package ru.rallevel.doska.ui.main.feed

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.viewBinding
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayCircle
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentFeedBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.BannerIndex
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.global.bottombar.BottomBarPresenter
import ru.rallevel.doska.presentation.global.bottombar.BottomBarView
import ru.rallevel.doska.presentation.main.feed.FeedPresenter
import ru.rallevel.doska.presentation.main.feed.FeedView
import ru.rallevel.doska.ui.banner.BannerAdapterDelegate
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.list.CategoryAdapterDelegate
import ru.rallevel.doska.ui.global.list.DiffCallback
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.list.OptionValueAdapterDelegate
import ru.rallevel.doska.ui.global.list.PostAdapterDelegate
import ru.rallevel.doska.ui.global.list.ProgressAdapterDelegate
import ru.rallevel.doska.ui.global.list.ProgressItem
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.global.views.DoskaSearchView
import ru.rallevel.doska.ui.global.views.OptionsSheetView
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Implements both FeedView and BottomBarView so the two presenters can drive one screen, and acts
 * as the preference listener registered in onViewCreated.
 */
class FeedFragment : BaseFragment(), FeedView, BottomBarView, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned by Moxy through the presenters binder, which calls createPresenter; it is not
     * usable before that binding.
     */
    @InjectPresenter
    lateinit var presenter: FeedPresenter

    @InjectPresenter
    lateinit var bottomPresenter: BottomBarPresenter

    /**
     * Opens a child scope of server_scope whose name includes this instance's hash code, so each
     * fragment instance gets its own scope name. It binds the screen key, search and banner index
     * from the arguments, resolves FeedPresenter from it, then closes the child scope straight
     * away.
     */
    @ProvidePresenter
    fun createPresenter(): FeedPresenter {

        val presenterFeedScope = "FeedScope_${hashCode()}"
        // openScopes makes server_scope the parent, so anything not bound in the module below
        // resolves from there.
        val scope: Scope = Toothpick.openScopes("server_scope", presenterFeedScope)
        scope.installModules(
            object : Module() {
                init {
                    // The two Int arguments share the PrimitiveWrapper type and are told apart
                    // only by the ScreenKey and BannerIndex qualifiers.
                    bind(PrimitiveWrapper::class.java)
                        .withName(ScreenKey::class.java)
                        .toInstance(PrimitiveWrapper(screenKey))
                    // search is null when the fragment has no arguments or no parcel under
                    // ARG_SEARCH.
                    bind(Search::class.java).toInstance(search)
                    bind(PrimitiveWrapper::class.java)
                        .withName(BannerIndex::class.java)
                        .toInstance(PrimitiveWrapper(bannerIndex))
                }
            }
        )
        val feedPresenter = scope.getInstance(FeedPresenter::class.java)
        // Only the per-fragment child scope is closed; server_scope stays open for other users,
        // including createBottomPresenter.
        Toothpick.closeScope(presenterFeedScope)
        return feedPresenter
    }

    /**
     * Resolved directly from server_scope, with no per-fragment bindings.
     */
    @ProvidePresenter
    fun createBottomPresenter(): BottomBarPresenter {

        return Toothpick.openScope("server_scope")
            .getInstance(BottomBarPresenter::class.java)
    }

    override val layoutRes: Int = R.layout.fragment_feed

    private val binding by viewBinding<FragmentFeedBinding>()

    /**
     * Lazy, so it is first built in onViewCreated, after the arguments that its fields read
     * (search, screenKey) are in place.
     */
    private val adapter by lazy { FeedAdapter() }

    /**
     * These getters read the arguments on every access, so a later change to the bundle, as with
     * the dialog URL below, is seen at once.
     */
    private val search: Search?
        get() = arguments?.getParcelable(ARG_SEARCH)

    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
     * arguments at all; the same holds for bannerIndex.
     */
    private val screenKey: Int?
        get() = arguments?.getInt(SCREEN_KEY)

    private val bannerIndex: Int?
        get() = arguments?.getInt(CATEGORY_BANNER_INDEX)

    private val modalUrl: String?
        get() = arguments?.getString(WEBVIEW_DIALOG_URL)

    /**
     * Falls back to the localized close label when the argument is null or empty, so the result is
     * never null in practice.
     */
    private val buttonText: String?
        get() = arguments?.getString(WEBVIEW_DIALOG_BUTTON_TEXT).let { if (it.isNullOrEmpty()) getString(R.string.close) else it }

    /**
     * Created in onViewCreated; until then it is null, and the empty and error calls do nothing.
     */
    private var zeroViewHolder: ZeroViewHolder? = null
    /**
     * Registered while the fragment is constructed, as registerForActivityResult requires. The
     * result is ignored, and the subscribe state goes to the presenter whether or not permission
     * is granted.
     */
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * Wires every view to the presenter, builds the grid, registers the preference listener and
     * shows the one-off web dialog. It calls presenter and bottomPresenter directly, so both must
     * already be bound by Moxy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }

        // verticalOffset is 0 only while the app bar is fully expanded, so the presenter receives
        // true when expanded and false as soon as it starts to collapse.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            presenter.onPause(verticalOffset == 0)
        })

        with(binding.swipeToRefresh) {
            setColorSchemeResources(R.color.colorAccent)
        }
        // Pull-to-refresh only asks the presenter; the spinner is stopped later through
        // showRefreshProgress or showEmptyProgress.
        binding.swipeToRefresh.setOnRefreshListener { presenter.refresh() }

        // Two spans: cells of view type 100 or the fallback type take one span each and sit side
        // by side, while every other row takes both spans and fills the width.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = adapter.getItemViewType(position)
                return when (itemViewType) {
                    100 -> 1
                    FALLBACK_DELEGATE_VIEW_TYPE -> 1
                    else -> 2
                }
            }
        }

        // First use of the lazy quickFiltersAdapter, so it is created here.
        binding.bottomSheet.setAdapter(quickFiltersAdapter)
        binding.recyclerView.run {
            layoutManager = gridLayoutManager
            setHasFixedSize(true)
            adapter = this@FeedFragment.adapter
            val space = resources.getDimensionPixelSize(R.dimen.space_normal)
            val dividerColor = context.color(android.R.color.transparent)
            // A transparent color means the decorator only adds space_normal gaps between items.
            addItemDecoration(SimpleDividerDecorator(space, dividerColor))
            // For half-width cells, adds space_small on the outer edge of each column: left for
            // span 0 and right for span 1. Full-width rows get nothing extra.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    val layoutManager = parent.layoutManager
                    val itemViewType = layoutManager?.getItemViewType(view)
                    if (itemViewType == 100 || itemViewType == FALLBACK_DELEGATE_VIEW_TYPE) {
                        // spanIndex comes from the GridLayoutManager layout params; if the cast
                        // fails, spanIndex is null and neither branch adds an offset.
                        val itemView = parent.getChildViewHolder(view).itemView
                        val layoutParams =
                            itemView.layoutParams as? GridLayoutManager.LayoutParams
                        val spanIndex = layoutParams?.spanIndex
                        if (spanIndex == 0) {
                            outRect.left = resources.getDimensionPixelSize(R.dimen.space_small)
                        } else if (spanIndex == 1) {
                            outRect.right = resources.getDimensionPixelSize(R.dimen.space_small)
                        }
                    }
                }
            })
        }

        with(binding.searchView) {

            mode = DoskaSearchView.MODE.FEED
            hint = resources.getString(R.string.search_text_hint)
            // Focus does not start typing here; it only reports the click, and the presenter
            // decides what opens.
            setOnFocusListener {
                presenter.onSearchClicked()
            }
            setOnMenuClickListener {

                presenter.onOptionsClicked()
            }
        }

        with(binding.bottomSheet) {
            // Reset clears the sheet, then for the three option types reloads the adapter with the
            // list that setQuickFilters saved in the sheet, and finally runs a search with the
            // cleared values.
            setResetButtonListener {

                binding.bottomSheet.reset()
                if ((binding.bottomSheet.getType() == QuickFilterType.OPTIONS_TYPE ||
                        binding.bottomSheet.getType() == QuickFilterType.SUBOPTION_TYPE ||
                        binding.bottomSheet.getType() == QuickFilterType.OPTION_TYPE) &&
                    binding.bottomSheet.getValue() != null
                ) {
                    // For these types, setQuickFilters saves the same value it hands to setValues,
                    // so this restores the list shown before.
                    quickFiltersAdapter.setValues(binding.bottomSheet.getValue() as List<OptionValue>)
                }
                // options is sent only when the sheet reports option mode; otherwise the search
                // goes out with null options.
                presenter.onQuickFilterSearchClicked(
                    prices = binding.bottomSheet.getPrices(),
                    hasMedia = binding.bottomSheet.getHasMedia(),
                    areaLimits = binding.bottomSheet.getAreaLimits(),
                    options = if (binding.bottomSheet.getOptions()) {
                        quickFiltersAdapter.getValues()
                    } else null,
                )
            }

            // Same search call as reset, but with the sheet's current values left as they are.
            setSearchButtonListener {

                presenter.onQuickFilterSearchClicked(
                    prices = binding.bottomSheet.getPrices(),
                    hasMedia = binding.bottomSheet.getHasMedia(),
                    areaLimits = binding.bottomSheet.getAreaLimits(),
                    options = if (binding.bottomSheet.getOptions()) {
                        quickFiltersAdapter.getValues()
                    } else null,
                )
            }
        }

        // The feed tab is position 0 of the bottom bar.
        binding.bottomBar.setSelectedPosition(0)
        binding.bottomBar.setOnItemClickListener {

            // Tapping the feed tab while away from the top expands the app bar and jumps to the
            // first item instead of informing the presenter. At the top the tap goes on to
            // onTabClicked. An empty list gives position -1, which also takes the scroll branch.
            if (it == "TAB_FEED") {

                val pos = gridLayoutManager.findFirstVisibleItemPosition()
                if (pos != 0) {

                    binding.appBarLayout.setExpanded(true)
                    binding.recyclerView.scrollToPosition(0)
                    return@setOnItemClickListener
                }
            }

            presenter.onTabClicked(it)
        }

        binding.mapSearchButton.setOnClickListener { presenter.onMapSearchClicked() }

        // By the time the click listener runs, the checkbox has already toggled, so isChecked
        // holds the new state read in notificationPermission.
        binding.subscribeCheckBox.setOnClickListener {

            notificationPermission()
        }

        binding.subscribeInfo.setOnClickListener { presenter.onSubscribeInfoClicked() }

        // Shows the current update badge once at start; later changes arrive through
        // onSharedPreferenceChanged.
        bottomPresenter.showUpdateNotification()
        // Listens on the preference file the presenter names; onSharedPreferenceChanged reacts
        // only to the presenter's update-notification key.
        val sharedPrefManager = requireContext().getSharedPreferences(presenter.getAppDataName(), Context.MODE_PRIVATE)
        sharedPrefManager.registerOnSharedPreferenceChangeListener(this)

        zeroViewHolder = ZeroViewHolder(binding.layoutZero.zeroLayout)

        // The dialog is shown only for a non-empty URL; text is never null because of the
        // buttonText getter's fallback.
        val dialogUrl = modalUrl
        val text = buttonText
        if (!dialogUrl.isNullOrEmpty() && text != null) {
            showWebViewDialog(
                url = dialogUrl,
                buttonText = text,
            )
            // Clear only the dialog url so the dialog is not shown again
            arguments?.putString(WEBVIEW_DIALOG_URL, null)
        }
    }

    /**
     * While the full-screen progress shows, pull-to-refresh is disabled so a refresh can't be
     * started. Any refresh animation is stopped either way.
     */
    override fun showEmptyProgress(show: Boolean) {
        binding.progressView.visible(show)
        binding.swipeToRefresh.isEnabled = !show
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun showRefreshProgress(show: Boolean) {
        binding.swipeToRefresh.isRefreshing = show
    }

    /**
     * Posted so the item change runs outside the current bind. onBindViewHolder can call
     * loadNextPostsPage, which can lead back here.
     */
    override fun showPageProgress(isVisible: Boolean) {
        binding.recyclerView.post { adapter.showProgress(isVisible) }
    }

    /**
     * Non-cancelable dialog. Confirm acts only when the checkbox is ticked, and then it stores the
     * flags through the presenter and dismisses; the close icon dismisses without storing
     * anything.
     */
    private fun showChangeOrganizationAlertDialog() {
        val dialog = Dialog(requireContext(), R.style.OptionsAlertDialog)
        dialog.apply {
            setCancelable(false)
            setContentView(R.layout.custom_change_organization_alert_dialog_layout)
            findViewById<TextView>(R.id.dialog_title).text =
                getString(R.string.change_organization_alert_dialog_title)

            findViewById<TextView>(R.id.dialog_text).text =
                getString(R.string.change_organization_alert_dialog_message)

            val checkbox = findViewById<CheckBox>(R.id.dialog_checkbox)
            val dialogBtn = findViewById<Button>(R.id.dialog_button_submit)
            dialogBtn.text = getString(R.string.confirm)
            dialogBtn.setOnClickListener {
                if (checkbox.isChecked) {
                    presenter.putProfileFlags()
                    dismiss()
                }
            }

            findViewById<ImageView>(R.id.dialog_close_image_view).setOnClickListener {
                dismiss()
            }

            val lp = dialogBtn.layoutParams
            // decorView is null when the dialog has no window, and then the button keeps its
            // layout width.
            val width = window?.decorView
            // Stretches the confirm button to the dialog window's width once it is laid out.
            width?.post {
                lp.width = width!!.width
                dialogBtn.layoutParams = lp
            }
            // The colors only signal whether confirm will act; the confirm handler checks
            // isChecked on its own.
            checkbox.setOnClickListener {
                if (checkbox.isChecked) {
                    dialogBtn.background =
                        requireContext().resources.getDrawable(R.drawable.bg_all_green_btn)
                    dialogBtn.setBackgroundResource(R.drawable.bg_all_green_btn)
                    dialogBtn.setTextColor(resources.getColor(R.color.white))
                } else {
                    dialogBtn.background = requireContext().getDrawable(R.drawable.bg_all_gray_btn)
                    dialogBtn.setBackgroundResource(R.drawable.bg_all_gray_btn)
                    dialogBtn.setTextColor(resources.getColor(R.color.gray_text))
                }
            }
        }
        dialog.show()
    }

    /**
     * The empty view's button opens the options, like the search menu does, and the map button is
     * hidden. Hiding the empty view leaves the map button as it is, since showMap controls it.
     */
    override fun showEmptyView(show: Boolean) {
        if (show) {
            zeroViewHolder?.showEmptyData(
                getString(R.string.empty_data_feed),
                getString(R.string.empty_data_feed_description),
                R.drawable.ic_zero_search_150dp,
                getString(R.string.empty_data_feed_button),
            ) { presenter.onOptionsClicked() }
            binding.mapSearchButton.visible(false)
        } else {
            zeroViewHolder?.hide()
        }
    }

    /**
     * message is not displayed; the error view's retry action calls refresh.
     */
    override fun showEmptyError(show: Boolean, message: String?) {
        if (show) {
            zeroViewHolder?.showEmptyError { presenter.refresh() }
            binding.mapSearchButton.visible(false)
        } else {
            zeroViewHolder?.hide()
        }
    }

    /**
     * Visibility changes at once, but the data is posted. Item decorations are invalidated 50 ms
     * later so the span-based offsets are recalculated after the posted change, and any exception
     * from that call is swallowed.
     */
    override fun showData(show: Boolean, posts: List<Any>) {
        binding.recyclerView.visible(show)
        binding.recyclerView.post { adapter.setData(posts) }
        binding.recyclerView.postDelayed(
            {
                try {

                    binding.recyclerView.invalidateItemDecorations()
                } catch (ex: Exception) {
                    // NOP
                }
            },
            50
        )
    }

    override fun showTitle(show: Boolean, title: String) {
        binding.titleTextView.text = title
        binding.toolbar.visible(show)
    }

    override fun setOptionsCount(count: Int) {
        binding.searchView.setOptionsCount(count)
    }

    override fun showQuery(query: String) {
        binding.searchView.text = query
    }

    override fun showMap(show: Boolean) {
        binding.mapSearchButton.visible(show)
    }

    override fun showScreenProgress(show: Boolean) {
        showProgressDialog(show)
    }

    /**
     * Setting isChecked in code does not fire the click listener, so this never calls back into
     * the presenter.
     */
    override fun showSubscribe(show: Boolean, subscribe: Boolean) {
        binding.subscribeCheckBox.isChecked = subscribe
        binding.subscribeCheckBox.visible(show)
    }

    /**
     * Posted for the same reason as showPageProgress: the adapter changes outside the current
     * layout or bind.
     */
    override fun switchViewType(viewType: Int) {
        binding.recyclerView.post {
            adapter.switchViewType(viewType)
        }
    }

    override fun showAppBar(show: Boolean) {
        // false collapses the app bar and true expands it, animated by default.
        binding.appBarLayout.setExpanded(show)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showNotification(notification: Int, animate: Boolean) {
        binding.bottomBar.setNotification(notification, animate)
    }

    override fun showUpdateNotification(show: Boolean) {
        binding.bottomBar.setUpdateNotification(show)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun openBrowser(url: String) {
        tryOpenLink(url)
    }

    override fun showProfileFlags(show: Boolean) {
        // false does nothing; an open dialog is not closed here.
        if (show) showChangeOrganizationAlertDialog()
    }

    override fun showBannedMessage(message: String) {
        val ctx = requireContext()
        showAlertMessage(message, ctx)
    }

    /**
     * Picks the tooltip for the first missing level, checking category first, then subcategory,
     * otherwise the rubric message with the narrower width of 220. rid is not read.
     */
    override fun showSubTooltip(cid: Int?, sid: Int?, rid: Int?) {
        when {
            cid == null -> {
                val message = getString(R.string.sub_no_category_tooltip)
                showTooltipBalloon(message, 250, binding.subscribeInfo)
            }

            sid == null -> {
                val message = getString(R.string.sub_no_subcategory_tooltip)
                showTooltipBalloon(message, 250, binding.subscribeInfo)
            }

            else -> {
                val message = getString(R.string.sub_no_rubric_tooltip)
                showTooltipBalloon(message, 220, binding.subscribeInfo)
            }
        }
    }

    /**
     * On API 33 and up, POST_NOTIFICATIONS is requested only when notifications are off and no
     * rationale is due. The presenter gets the new checkbox state right away in every case,
     * without waiting for the permission result.
     */
    private fun notificationPermission() {

        // Android 13+
        if (Build.VERSION.SDK_INT >= 33) {
            val isNotificationEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            if (!isNotificationEnabled && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        presenter.onSubscribeClicked(binding.subscribeCheckBox.isChecked)
    }

    /**
     * Precondition: type and title are non-null. The multiselect mode is set first, then the sheet
     * is configured and keeps the value for reset, and the adapter loads ListItems for
     * category-like types or OptionValues for option types. A null value leaves the adapter as it
     * was.
     */
    override fun setQuickFilters(type: QuickFilterType?, title: String?, action: String?, value: Any?) {
        quickFiltersAdapter.setMultiselect(type == QuickFilterType.OPTIONS_TYPE || type == QuickFilterType.SUBOPTION_TYPE)

        binding.bottomSheet.setQuickFilters(type!!, title!!, action, value)
        binding.bottomSheet.saveValue(value)
        value?.let {
            if (type == QuickFilterType.CATEGORY_TYPE ||
                type == QuickFilterType.SUBCATEGORY_TYPE ||
                type == QuickFilterType.RUBRIC_TYPE
            ) {
                // Unchecked cast: for these three types the caller must pass a MutableList of
                // ListItem.
                quickFiltersAdapter.setData(value as MutableList<ListItem>)
            }
        }

        value?.let {
            if (type == QuickFilterType.OPTION_TYPE ||
                type == QuickFilterType.OPTIONS_TYPE ||
                type == QuickFilterType.SUBOPTION_TYPE
            ) {
                quickFiltersAdapter.setValues(value as List<OptionValue>)
            }
        }
    }

    override fun showQuickFilters(show: Boolean) {
        binding.bottomSheet.showBottomSheet(show)
    }

    /**
     * Shown below the anchor, with a circular overlay around it. It dismisses itself after 3
     * seconds or on a tap on the balloon, but not on a tap on the overlay.
     */
    private fun showTooltipBalloon(text: String, width: Int, view: View) {

        val balloon = Balloon
            .Builder(requireContext())
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setArrowDrawableResource(R.drawable.ic_tooltip_arrow)
            .setArrowSize(20)
            .setText(text)
            .setTextSize(14f)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            .setTextGravity(Gravity.LEFT)
            .setTextGravity(Gravity.CENTER_VERTICAL)
            .setPaddingVertical(12)
            .setPaddingHorizontal(16)
            .setAutoDismissDuration(3000L)
            .setDismissWhenClicked(true)
            .setIsVisibleOverlay(true)
            .setOverlayShape(BalloonOverlayCircle(45f))
            .setOverlayColorResource(R.color.shadow_color)
            .setDismissWhenOverlayClicked(false)
            .setWidth(width)
            .setHeight(BalloonSizeSpec.WRAP)
            .setCornerRadius(8f)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setElevation(10)
            .build()

        balloon.showAlignBottom(view)
    }

    override fun showSubsInfo(show: Boolean) {
        binding.subscribeInfo.visible(show)
    }

    override fun showVideoFeedBottomBar(videoFeed: Boolean) {
        binding.bottomBar.isVideoFeed(videoFeed)
    }

    /**
     * Keeps all rows in one mutable list and picks a delegate per item, with a post delegate as
     * fallback. switchViewType adds a post delegate under the new view type and removes the one
     * under the previous type, and onBindViewHolder drives pagination.
     */
    inner class FeedAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Starts at the fallback delegate's view type, so the first switch removes the delegate
         * registered under FALLBACK_DELEGATE_VIEW_TYPE.
         */
        private var currentViewType = FALLBACK_DELEGATE_VIEW_TYPE

        /**
         * Computed once from the search argument when the adapter is built, and passed to every
         * post delegate it creates.
         */
        private val isPropertyCategory: Boolean =
            search?.category != null && search?.category?.id == 139

        /**
         * Kept in a field so switchViewType can update its viewType; it starts at 100, the same
         * viewType given to the fallback post delegate.
         */
        private val switchAdapterDelegate = SwitchAdapterDelegate(
            { presenter.onSwitchViewTypeClicked(it) },
            100,
        )

        private val companyListAdapterDelegate = CompanyListAdapterDelegate(
            { presenter.onCompanyClicked(it) },
            { presenter.onOrganizationsButtonClicked(it) },
        )

        init {
            // ListDelegationAdapter has no list until one is assigned, and setData and
            // showProgress mutate this one in place.
            items = mutableListOf()

            val fallbackAdapterDelegate = PostAdapterDelegate(
                itemClickListener = { presenter.onPostClicked(it) },
                analyticTapListener = { event -> presenter.reportEvent(event, hashMapOf("fav_from" to "from_feed")) },
                viewType = 100,
                allowAddRemovePostToFavorite = screenKey != 0,
                isPropertyCategory = isPropertyCategory,
            )

            delegatesManager
                .addDelegate(switchAdapterDelegate)
                .addDelegate(
                    CategoriesAdapterDelegate {
                        presenter.onCategoryClicked(it!!)
                    }
                )
                .addDelegate(
                    BannerAdapterDelegate { presenter.onBrandBannerClicked(it.advs[0].targetUrl) }
                )
                .addDelegate(companyListAdapterDelegate)
                .addDelegate(ProgressAdapterDelegate())
                .addDelegate(
                    CustomFeedsAdapterDelegate { presenter.onCustomFeedClicked(it) }
                )
                .addDelegate(
                    IconCategoriesAdapterDelegate { presenter.onIconCategoryClicked(it) }
                )
                .setFallbackDelegate(fallbackAdapterDelegate)
        }

        fun setData(data: List<Any>) {

            // Snapshot of the previous contents, taken before the list is replaced.
            val newItems = items.toList()
            items.clear()
            items.addAll(data)

            notifyDataSetChanged()

            DiffUtil.calculateDiff(
                DiffCallback(items, newItems),
                false
            ).dispatchUpdatesTo(this)
        }

        /**
         * Appends a ProgressItem when it should show and none is last, or removes the last item
         * when it should hide and a ProgressItem is last. Repeating the same flag changes nothing,
         * and the pre-change snapshot is diffed with the new list.
         */
        fun showProgress(isVisible: Boolean) {

            val newItems = items.toList()

            val isProgressInList = isProgress()

            if (isVisible && !isProgressInList) {

                items.add(ProgressItem())
            } else if (!isVisible && isProgressInList) {

                items.remove(items.last())
            }

            DiffUtil.calculateDiff(
                DiffCallback(items, newItems),
                false
            ).dispatchUpdatesTo(this)
        }

        /**
         * Example: the first call with 200 finds currentViewType at FALLBACK_DELEGATE_VIEW_TYPE,
         * removes the delegate under that type, adds a post delegate under 200 and stores 200. A
         * second call with 200 returns at once. Every real switch rebinds the whole list.
         */
        fun switchViewType(viewType: Int) {

            if (currentViewType == viewType) return

            switchAdapterDelegate.viewType = viewType

            delegatesManager.apply {
                removeDelegate(currentViewType)
                addDelegate(
                    viewType,
                    PostAdapterDelegate(
                        itemClickListener = { presenter.onPostClicked(it) },
                        analyticTapListener = { event -> presenter.reportEvent(event, hashMapOf("fav_from" to "from_feed")) },
                        viewType = viewType,
                        allowAddRemovePostToFavorite = screenKey != 0,
                        isPropertyCategory = isPropertyCategory,
                    )
                )
            }

            currentViewType = viewType

            notifyDataSetChanged()
        }

        /**
         * False for an empty list; otherwise only the last item is checked, since showProgress
         * appends the ProgressItem at the end.
         */
        private fun isProgress() =
            if (items.isNotEmpty()) {
                items.last() is ProgressItem
            } else {
                false
            }

        /**
         * Pagination trigger: binding the item ten from the end asks for the next page. Example:
         * with 40 items, binding position 30 calls loadNextPostsPage, again on every rebind of
         * that position. With fewer than 10 items the target is negative and it never fires; with
         * exactly 10 it fires at position 0.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
            super.onBindViewHolder(holder, position, payloads)

            if (position == (items.size - 10)) presenter.loadNextPostsPage()
        }
    }

    /**
     * Holds either category items or option values in one list; setData and setValues each replace
     * the whole list and rebind.
     */
    inner class QuickFiltersAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Kept in a field so setMultiselect can switch its mode later; it starts as single-select.
         */
        private val optionValueAdapterDelegate = OptionValueAdapterDelegate(
            clickListener = { presenter.onValueClicked(it) },
            multiselect = false,
        )

        init {
            items = mutableListOf()

            delegatesManager
                .addDelegate(
                    CategoryAdapterDelegate {
                        presenter.onQuickFilterOptionClicked(it)
                    }
                )
                .addDelegate(optionValueAdapterDelegate)
        }

        fun setData(data: List<ListItem>) {

            items.clear()
            items.addAll(data)

            notifyDataSetChanged()
        }

        fun setValues(values: List<OptionValue>) {

            items.clear()
            items.addAll(values)

            notifyDataSetChanged()
        }

        fun getValues() = items as List<ListItem.OptionValueItem>

        fun setMultiselect(isMultiselect: Boolean) {
            optionValueAdapterDelegate.setMultiselect(isMultiselect)
        }
    }

    /**
     * Lazy, so it is built when onViewCreated first hands it to the bottom sheet.
     */
    private val quickFiltersAdapter by lazy { QuickFiltersAdapter() }

    /**
     * Only the presenter's update-notification key triggers a badge refresh; all other keys in the
     * file are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

        if (key == presenter.getUpdateNotificationKey()) {
            bottomPresenter.showUpdateNotification()
        }
    }

    override fun showErrorSnackMessage(message: String) {
        showSnackMessage(message)
    }

    companion object {
        private const val SCREEN_KEY = "ff_screen_key"
        private const val ARG_SEARCH = "ff_search"
        private const val CATEGORY_BANNER_INDEX = "category_banner_index"

        private const val WEBVIEW_DIALOG_URL = "ff_webView_dialog_url"
        private const val WEBVIEW_DIALOG_BUTTON_TEXT = "ff_webView_dialog_button_text"

        /**
         * Equals the view type that AdapterDelegates assigns to the fallback delegate, so the span
         * lookup and the decoration can recognise fallback post cells.
         */
        private const val FALLBACK_DELEGATE_VIEW_TYPE: Int = Int.MAX_VALUE - 1

        /**
         * Stores everything in the bundle the getters read. A null dialogUrl skips the dialog, and
         * a null buttonText falls back to the close label.
         */
        fun newInstance(
            screenKey: Int,
            search: Search,
            banner_index: Int,
            dialogUrl: String?,
            buttonText: String?,
        ): FeedFragment {
            val fragment = FeedFragment()
            val args = Bundle()
            args.putInt(SCREEN_KEY, screenKey)
            args.putParcelable(ARG_SEARCH, search)
            args.putInt(CATEGORY_BANNER_INDEX, banner_index)
            args.putString(WEBVIEW_DIALOG_URL, dialogUrl)
            args.putString(WEBVIEW_DIALOG_BUTTON_TEXT, buttonText)
            fragment.arguments = args
            return fragment
        }
    }
}
