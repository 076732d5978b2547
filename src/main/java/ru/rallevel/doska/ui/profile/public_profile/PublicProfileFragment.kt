/*
 * Shows a user's public profile: a header that differs for business and personal profiles, a
 * two-column grid of posts that loads more pages as it scrolls, a business categories list, and
 * bottom sheets for quick filters and for disabling a business profile. A Moxy presenter drives
 * the screen. It pushes profile data, posts, progress and filter state through the
 * PublicProfileView methods, and the fragment forwards toolbar, button, list and dialog clicks
 * back to it. createPresenter builds the presenter from a Toothpick scope that supplies the
 * profile uid taken from the arguments. showProfileData stores publicProfile, which sharing and
 * post clicks read later. Until it arrives, sharing sends only the bare event and post clicks are
 * treated as non-business.
 */
package ru.rallevel.doska.ui.profile.public_profile

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentPublicProfileBinding
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.Sorted
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.entity.public_profile.PublicProfile
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.shareText
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.profile.public_profile.PublicProfilePresenter
import ru.rallevel.doska.presentation.profile.public_profile.PublicProfileView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.dialogs.BottomSheetDialog
import ru.rallevel.doska.ui.global.dialogs.ConfirmDialog
import ru.rallevel.doska.ui.global.list.CategoryAdapterDelegate
import ru.rallevel.doska.ui.global.list.DiffCallback
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.list.OptionValueAdapterDelegate
import ru.rallevel.doska.ui.global.list.PostAdapterDelegate
import ru.rallevel.doska.ui.global.list.ProgressAdapterDelegate
import ru.rallevel.doska.ui.global.list.ProgressItem
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.global.list.SortedAdapterDelegate
import ru.rallevel.doska.ui.global.views.DoskaSearchView
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Also receives BottomSheetDialog results: bottomSheetDialog gets the chosen complaint reason, and
 * reportEvent passes the dialog's analytics events on to the presenter.
 */
class PublicProfileFragment : BaseFragment(), PublicProfileView,
    BottomSheetDialog.OnClickListener,
    BottomSheetDialog.AnalyticsManager {
    override val layoutRes: Int = R.layout.fragment_public_profile

    @InjectPresenter
    lateinit var presenter: PublicProfilePresenter

    /**
     * Opens a child scope of "server_scope", named from this instance's hashCode so each fragment
     * gets its own, and binds String to the uid argument (null when absent). The presenter's
     * injected String therefore resolves to that uid. The child scope is closed as soon as the
     * presenter instance has been obtained.
     */
    @ProvidePresenter
    fun createPresenter(): PublicProfilePresenter {
        val presenterName = "PublicProfileScope_${hashCode()}"
        val scope = Toothpick.openScopes("server_scope", presenterName)

        scope.installModules(
            object : Module() {
                init {
                    bind(String::class.java).toInstance(arguments?.getString(ARG_PUBLIC_PROFILE_UID))
                }
            }
        )
        return scope.getInstance(PublicProfilePresenter::class.java).also {
            Toothpick.closeScope(presenterName)
        }
    }

    private val binding: FragmentPublicProfileBinding by ViewBindingDelegate(this, FragmentPublicProfileBinding::class)

    /**
     * Created with the fragment. Its delegate lambdas read presenter and publicProfile only when a
     * click happens, so they need neither at construction time.
     */
    private val adapter = PostsAdapter()
    /**
     * Set in onViewCreated. Until then, showEmptyError and showEmptyView do nothing because of the
     * safe calls.
     */
    private var zeroViewHolder: ZeroViewHolder? = null
    private val quickFiltersAdapter: QuickFiltersAdapter by lazy {
        QuickFiltersAdapter()
    }
    /**
     * Assigned as the last step of showProfileData and null before the first profile arrives.
     */
    var publicProfile: PublicProfile? = null
    private val categoriesAdapter: CategoriesAdapter by lazy {
        CategoriesAdapter()
    }

    companion object {
        private const val ARG_PUBLIC_PROFILE_UID = "ppf_public_profile_uid"
        private const val ARG_IS_LINK_OPENED = "ppf_is_link_opened"
        /**
         * Mirrors the view type the delegates manager reports for items handled by its fallback
         * delegate, which here is the post delegate.
         */
        private const val FALLBACK_DELEGATE_VIEW_TYPE = Integer.MAX_VALUE - 1
        private const val BOTTOM_SHEET_DIALOG_TAG = "ppf_bottom_sheet_dialog"
        private const val WEBVIEW_DIALOG_URL = "ppf_webView_dialog_url"
        private const val WEBVIEW_DIALOG_BUTTON_TEXT = "ppf_webView_dialog_button_text"

        /**
         * dialogUrl and buttonText may be null. A null or empty URL means no web view dialog is
         * opened in onViewCreated.
         */
        fun newInstance(uid: String, isLinkOpened: Boolean, dialogUrl: String?, buttonText: String?) =
            PublicProfileFragment().apply {
                arguments = bundleOf(
                    ARG_PUBLIC_PROFILE_UID to uid,
                    ARG_IS_LINK_OPENED to isLinkOpened,
                    WEBVIEW_DIALOG_URL to dialogUrl,
                    WEBVIEW_DIALOG_BUTTON_TEXT to buttonText
                )
            }
    }

    /**
     * Null when there are no arguments, which is why showProfileData compares the result with ==
     * true.
     */
    private fun isLinkOpened() = arguments?.getBoolean(ARG_IS_LINK_OPENED)

    private fun getModalUrl() = arguments?.getString(WEBVIEW_DIALOG_URL)

    /**
     * A missing or empty button text falls back to the localized close label.
     */
    private fun getButtonText(): String? {
        return if (arguments?.getString(WEBVIEW_DIALOG_BUTTON_TEXT).isNullOrEmpty()) {
            getString(R.string.close)
        } else {
            arguments?.getString(WEBVIEW_DIALOG_BUTTON_TEXT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolbar) {
            inflateMenu(R.menu.public_profile_menu)
            setNavigationOnClickListener {
                presenter.onBackPressed()
            }
            // Returning true consumes every menu click, including ids not matched above.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_share -> shareProfile()
                    R.id.action_complaint -> complaint()
                    R.id.disable_business_profile -> disabledBusinessProfile()
                    R.id.action_search -> presenter.onSearchClicked()
                }
                true
            }
            overflowIcon = ContextCompat.getDrawable(context, R.drawable.ic_more_horizontal)
        }

        with(binding) {
            bottomSheet.setAdapter(quickFiltersAdapter)

            // Two spans per row, with per-position widths from the lookup below. Example: [post,
            // post, post, ProgressItem] lays out as two posts on the first row, one post on the
            // second, and the progress item across a full row.
            val gridLayoutManager = GridLayoutManager(context, 2)
            // Post cells (view type 100) and the fallback cells take one span, everything else the full row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // getItemViewType is asked of the posts adapter, so the span follows the
                    // delegate that renders each position.
                    return when (adapter.getItemViewType(position)) {
                        FALLBACK_DELEGATE_VIEW_TYPE,
                        100 -> 1
                        else -> 2
                    }
                }
            }

            with(postsRecyclerView) {
                layoutManager = gridLayoutManager
                setHasFixedSize(true)
                adapter = this@PublicProfileFragment.adapter
                addItemDecoration(
                    DividerItemDecoration(postsRecyclerView.context, DividerItemDecoration.VERTICAL)
                    .apply {
                        // context.drawable returns a nullable value, and !! throws if the divider
                        // resource cannot be resolved.
                        setDrawable(context.drawable(R.drawable.divider_vertical_list_10dp)!!)
                    }
                )
            }

            with(businessProfileCategoriesRecyclerView) {
                layoutManager = LinearLayoutManager(businessProfileCategoriesRecyclerView.context)
                setHasFixedSize(true)
                adapter = categoriesAdapter
                addItemDecoration(
                    SimpleDividerDecorator(
                        resources.getDimensionPixelSize(R.dimen.space_normal),
                        context.color(R.color.default_bg)
                    )
                )
            }

            // bottomSheet.value holds what setQuickFilters saved through saveValue. For the
            // multi-select option types that list is put back into the adapter after reset, and
            // the search is then rerun with the sheet's reset state.
            bottomSheet.setResetButtonListener {
                bottomSheet.reset()
                if ((bottomSheet.type == QuickFilterType.OPTIONS_TYPE ||
                        bottomSheet.type == QuickFilterType.SUBOPTION_TYPE) && bottomSheet.value != null
                ) {
                    bottomSheet.value?.let {
                        quickFiltersAdapter.setValues(it as List<OptionValue>)
                    }
                }
                presenter.onQuickFilterSearchClicked(
                    bottomSheet.prices,
                    bottomSheet.hasMedia,
                    bottomSheet.areaLimits,
                    if (bottomSheet.options) quickFiltersAdapter.values else null
                )
            }

            // Runs the same search as reset does, but with the sheet's current selections kept.
            bottomSheet.setSearchButtonListener {
                presenter.onQuickFilterSearchClicked(
                    bottomSheet.prices,
                    bottomSheet.hasMedia,
                    bottomSheet.areaLimits,
                    if (bottomSheet.options) quickFiltersAdapter.values else null
                )
            }

            zeroViewHolder = ZeroViewHolder(layoutZero.zeroLayout)

            // Cancelling only hides the sheet; nothing is sent to the presenter.
            disabledBusinessProfileSheet.setCancelButtonListener {
                disabledBusinessProfileSheet.showBottomSheet(false)
            }

            disabledBusinessProfileSheet.setDisabledButtonListener {
                presenter.onDisabledBusinessProfileClicked()
            }

            // The presenter is told and the popup is hidden here as well, without waiting for
            // showPopup.
            closePopup.setOnClickListener {
                presenter.closePopup()
                layoutPopup.visible(false)
            }

            // The web view dialog opens only when the arguments carry a non-empty URL.
            val modalUrl = getModalUrl()
            if (!modalUrl.isNullOrEmpty()) {
                val text = getButtonText()
                if (text != null) {
                    showWebViewDialog(modalUrl, text)
                    // Clears the URL in the arguments, keeping the other entries. A later
                    // onViewCreated then finds no URL and does not open the dialog again.
                    arguments?.putString(WEBVIEW_DIALOG_URL, null)
                }
            }
        }
    }

    override fun showEmptyProgress(show: Boolean) {
        binding.postsProgressView.visible(show)
    }

    /**
     * The posts grid is hidden while either progress view is shown, and shown again when show is
     * false.
     */
    override fun showRefreshProgress(show: Boolean) {
        binding.postsProgressView.visible(show)
        binding.categoriesProgressView.visible(show)
        binding.postsRecyclerView.visible(show.not())
    }

    /**
     * The click is reported once without parameters. If the profile has loaded, it is reported
     * again with its type and the link is shared. A business profile's url is wrapped in the
     * share-text template, while a personal one is shared bare.
     */
    private fun shareProfile() {
        presenter.reportEvent("clickSharePublicProfile", hashMapOf())

        publicProfile?.let { profile ->
            if (profile.isBusiness) {
                presenter.reportEvent(
                    "clickSharePublicProfile",
                    hashMapOf("public_profile_type" to "business_profile")
                )
                shareText(getString(R.string.business_profile_share_text, profile.url))
            } else {
                presenter.reportEvent(
                    "clickSharePublicProfile",
                    hashMapOf("public_profile_type" to "personal_profile")
                )
                shareText(profile.url)
            }
        }
    }

    /**
     * The reason the user picks comes back through bottomSheetDialog under
     * BOTTOM_SHEET_DIALOG_TAG.
     */
    private fun complaint() {
        BottomSheetDialog.newInstance(
            5,
            BOTTOM_SHEET_DIALOG_TAG,
            0,
            false
        ).show(childFragmentManager, BOTTOM_SHEET_DIALOG_TAG)
    }

    /**
     * The adapter change is posted to run after the current layout pass. These calls may arrive
     * while the RecyclerView is binding, because onBindViewHolder calls loadNewPage, and changing
     * the list during layout is not allowed.
     */
    override fun showPageProgress(show: Boolean) {
        binding.postsRecyclerView.post {
            adapter.showProgress(show)
        }
    }

    /**
     * Posts are applied on a later frame, but the query text is set right away. An empty query
     * leaves the search view's existing text untouched.
     */
    override fun showPosts(posts: List<Any>, search: Search) {
        binding.postsRecyclerView.post {
            adapter.setData(posts)
        }
        if (search.query != "") binding.businessProfileQuerySearchView.text = search.query
    }

    override fun showProfileData(profileData: PublicProfile) {
        with(binding) {
            with(toolbar) {
                // The complaint item is always hidden once a profile is shown. Disable is shown
                // only to the owner of a business profile, and search only for business profiles.
                menu.findItem(R.id.action_complaint).isVisible = false
                menu.findItem(R.id.disable_business_profile).isVisible =
                    (profileData.isBusiness && profileData.isOwner)
                menu.findItem(R.id.action_search).isVisible = profileData.isBusiness
            }

            toolbar.title = profileData.name
            businessProfileHeaderImageView.visible(profileData.isBusiness)
            profileDescTextView.visible(profileData.isBusiness && profileData.description.isNotEmpty())
            businessProfileQuerySearchView.visible(profileData.isBusiness)
            businessProfileCategoriesRecyclerView.visible(profileData.isBusiness)

            if (profileData.isBusiness) {
                with(businessProfileQuerySearchView) {
                    mode = DoskaSearchView.MODE.PUBLIC_PROFILE_SEARCH
                    hint = resources.getString(R.string.business_profile_search_text_hint)
                    setOnFocusListener {
                        presenter.onSearchClicked()
                    }
                    setOnClickListener {
                        presenter.onSearchClicked()
                    }
                }

                // An empty header image hides the header view, overriding the visibility set a few
                // lines above.
                if (profileData.headerImage != "") {
                    Glide.with(requireContext())
                        .load(profileData.headerImage)
                        .centerCrop()
                        .placeholder(R.drawable.bg_placeholder)
                        .error(R.drawable.bg_placeholder)
                        .into(binding.businessProfileHeaderImageView)
                } else {
                    binding.businessProfileHeaderImageView.visible(false)
                }

                profileDescTextView.text = profileData.description
                profileActivePostsTextView.text =
                    resources.getString(R.string.business_profile_active_posts)
                profileArchivePostsTextView.visible(false)
                // Edit and add-post buttons show only for the owner. Their listeners are set
                // regardless and capture this profileData.
                editProfileButton.visible(profileData.isOwner)
                editProfileButton.setOnClickListener {
                    presenter.onEditPublicProfileClicked(profileData)
                    if (layoutPopup.isVisible) presenter.closePopup()
                }
                addPostButton.visible(profileData.isOwner)
                addPostButton.setOnClickListener {
                    presenter.onAddPostClicked()
                }
            } else {
                profileActivePostsTextView.text =
                    resources.getString(R.string.public_profile_active_posts)
                // archiveCount is both the plural selector and the format argument. Example: 1
                // picks the singular form and prints "1".
                profileArchivePostsTextView.text =
                    resources.getQuantityString(
                        R.plurals.public_profile_archive_posts,
                        profileData.archiveCount,
                        profileData.archiveCount
                    )
            }

            profileActivePostsCountTextView.text = profileData.activeCount.toString()
            Glide.with(requireContext())
                .load(profileData.avatar)
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.bg_placeholder)
                .error(R.drawable.bg_placeholder)
                .into(profilePhotoImageView)
            profileNameTextView.text = profileData.name
            profileCreatedDateTextView.text = getString(
                R.string.profile_created_date,
                profileData.regDateText
            )
            // Stored last, so the !! below reads the profile just assigned.
            publicProfile = profileData
        }

        // The event uses the profile type as the parameter key, with an empty string as its value.
        if (isLinkOpened() == true) {
            val postDataType = if (publicProfile!!.isBusiness) "business_profile" else "personal_profile"
            presenter.reportEvent(
                "openLinkPublicProfile",
                hashMapOf(postDataType to ""))
        }
    }

    override fun showEmptyError(show: Boolean) {
        if (show) {
            // The retry action on the error view calls presenter.refresh.
            zeroViewHolder?.showEmptyError {
                presenter.refresh()
            }
        } else {
            zeroViewHolder?.hide()
        }
    }

    override fun showCategoriesProgress(show: Boolean) {
        binding.categoriesProgressView.visible(show)
    }

    override fun showEmptyView(show: Boolean) {
        if (show) {
            // The empty view's action leads to presenter.onOptionsClicked.
            zeroViewHolder?.showEmptyData(
                getString(R.string.empty_data_feed),
                getString(R.string.empty_business_profile_data_feed_description),
                R.drawable.ic_zero_search_business_profile,
                "") {
                presenter.onOptionsClicked()
            }
        } else {
            zeroViewHolder?.hide()
        }
    }

    /**
     * Only results tagged BOTTOM_SHEET_DIALOG_TAG are handled. Any other tag is ignored.
     */
    override fun bottomSheetDialog(tag: String, reasonId: Int, postId: Int) {
        when (tag) {
            BOTTOM_SHEET_DIALOG_TAG -> {
                presenter.sendComplaint(reasonId)
            }
        }
    }

    override fun setCategories(data: ListItem.PublicProfileCategoriesItem) {
        categoriesAdapter.setData(data)
    }

    /**
     * type and title must be non-null, because !! throws otherwise. Multi-select is on only for
     * OPTIONS_TYPE and SUBOPTION_TYPE, not OPTION_TYPE. The value is then cast to the list kind
     * its type implies: ListItem for category, subcategory and rubric; OptionValue for the three
     * option types; Sorted for SORTED_TYPE. A null value leaves the adapter's items unchanged.
     */
    override fun setQuickFilters(type: QuickFilterType?, title: String?, action: String?, value: Any?) {
        quickFiltersAdapter.setMultiselect(type == QuickFilterType.OPTIONS_TYPE || type == QuickFilterType.SUBOPTION_TYPE)
        binding.bottomSheet.setQuickFilters(type!!, title!!, action, value)
        binding.bottomSheet.saveValue(value)

        if (value != null &&
            (type == QuickFilterType.CATEGORY_TYPE || type == QuickFilterType.SUBCATEGORY_TYPE ||
                type == QuickFilterType.RUBRIC_TYPE)
        ) {
            quickFiltersAdapter.setData(value as MutableList<ListItem>)
        }

        if (value != null &&
            (type == QuickFilterType.OPTION_TYPE || type == QuickFilterType.OPTIONS_TYPE ||
                type == QuickFilterType.SUBOPTION_TYPE)
        ) {
            quickFiltersAdapter.setValues(value as List<OptionValue>)
        }

        if (value != null && type == QuickFilterType.SORTED_TYPE) {
            quickFiltersAdapter.setSortedValues(value as List<Sorted>)
        }
    }

    override fun showQuickFilters(show: Boolean) {
        binding.bottomSheet.showBottomSheet(show)
    }

    private fun disabledBusinessProfile() {
        binding.disabledBusinessProfileSheet.visible(true)
        binding.disabledBusinessProfileSheet.showBottomSheet(true)
    }

    private fun showConfirmDialog(title: String, msg: String, tag: String) {
        ConfirmDialog.newInstance(title, msg, tag = tag)
            .show(childFragmentManager, tag)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showBannedMessage(message: String) {
        showAlertMessage(message, requireContext())
    }

    override fun showPopup(show: Boolean) {
        binding.layoutPopup.visible(show)
    }

    override fun showScreenProgress(show: Boolean) {
        showProgressDialog(show)
    }

    /**
     * Back navigation is routed to the presenter, just like the toolbar's navigation icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun reportEvent(eventName: String, params: Map<String, Any>) {
        presenter.reportEvent(eventName, params)
    }

    /**
     * The progress delegate claims ProgressItem. Every other item falls to the post delegate,
     * which reports post clicks with the profile's business flag (false until publicProfile is
     * set).
     */
    inner class PostsAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = ArrayList()

            delegatesManager.setFallbackDelegate(
                PostAdapterDelegate(
                    { presenter.onPostClicked(it, publicProfile?.isBusiness ?: false) },
                    { presenter.reportEvent(it, hashMapOf("fav_from" to "from_public_profile")) },
                    100,
                    false
                )
            )
            delegatesManager.addDelegate(ProgressAdapterDelegate())
        }

        /**
         * The old items are copied before clearing, because items is the same list that is
         * mutated. The diff then compares the new contents with that snapshot.
         */
        fun setData(posts: List<Any>) {
            val oldItems = items.toList()
            items.clear()
            items.addAll(posts)
            notifyDataSetChanged()
            DiffUtil.calculateDiff(DiffCallback(items, oldItems), false).dispatchUpdatesTo(this)
        }

        /**
         * At most one ProgressItem exists, always at the end. Example: [p1, p2] with true becomes
         * [p1, p2, Progress], and a second true changes nothing. false removes the last item only
         * if it is a ProgressItem.
         */
        fun showProgress(isVisible: Boolean) {
            val oldItems = items.toList()
            if (isVisible && !isProgress()) {
                items.add(ProgressItem())
            } else if (!isVisible && isProgress()) {
                items.remove(items.last())
            }
            DiffUtil.calculateDiff(DiffCallback(items, oldItems), false).dispatchUpdatesTo(this)
        }

        /**
         * An empty list has no progress item.
         */
        private fun isProgress(): Boolean {
            return if (items.isNotEmpty()) {
                items.last() is ProgressItem
            } else {
                false
            }
        }

        /**
         * The threshold is counted from the end of the list. With 30 items, binding positions 20
         * to 29 triggers it, and with fewer than 10 items every bind does. The call is made on
         * each such bind, so repeated calls reach loadNewPage while a page is loading.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: List<Any?>
        ) {
            super.onBindViewHolder(holder, position, payloads)
            // Request the next page when binding one of the last ten items
            if (position >= items.size - 10) {
                presenter.loadNewPage()
            }
        }
    }

    /**
     * Holds one kind of item at a time: categories, option values or sort values. Each setter
     * replaces the whole list. Clicks go to the presenter according to the delegate that renders
     * the item.
     */
    inner class QuickFiltersAdapter : ListDelegationAdapter<MutableList<Any>>() {
        /**
         * Kept as a field so that setMultiselect can switch its mode later.
         */
        private val optionValueAdapterDelegate =
            OptionValueAdapterDelegate({
                presenter.onValueClicked(it)
            }, false)

        init {
            items = mutableListOf()
            delegatesManager
                .addDelegate(
                    CategoryAdapterDelegate({
                        presenter.onQuickFilterOptionClicked(it)
                    })
                )
                .addDelegate(
                    optionValueAdapterDelegate
                )
                .addDelegate(
                    SortedAdapterDelegate {
                        presenter.onQuickFilterSortClicked(it.code)
                    }
                )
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

        fun setSortedValues(values: List<Sorted>) {
            items.clear()
            items.addAll(values)
            notifyDataSetChanged()
        }

        /**
         * An unchecked cast of the live item list whose elements are not type-checked. Both shown
         * callers read it only when bottomSheet.options is set.
         */
        val values: List<ListItem.OptionValueItem>
            get() = items as List<ListItem.OptionValueItem>

        fun setMultiselect(isMultiselect: Boolean) {
            optionValueAdapterDelegate.setMultiselect(isMultiselect)
        }
    }

    /**
     * Always holds a single item that carries all the business categories. Clicks on a category go
     * to presenter.onSearchOptionClicked.
     */
    inner class CategoriesAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = ArrayList()
            delegatesManager.addDelegate(PublicProfileCategoriesAdapterDelegate {
                presenter.onSearchOptionClicked(it)
            })
        }

        fun setData(data: ListItem.PublicProfileCategoriesItem) {
            items.clear()
            items.add(data)
            notifyDataSetChanged()
        }
    }
}
