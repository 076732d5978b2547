/*
 * Shows a searchable list of posts for a profile, with a quick-filter bottom sheet and a list of
 * last queries and suggestions, acting as the Moxy view for SearchPublicProfilePresenter. The
 * presenter is built in a Toothpick scope filled from the fragment arguments. It drives the screen
 * through the view callbacks, and user actions in the search field, the three adapters and the
 * bottom sheet go back to it. Posts go through PostsAdapter in a two-column grid. The first item
 * of each posts list carries the categories for the current search level, and these are cached so
 * the bottom sheet can reuse them when quick filters for that level open.
 */
package ru.rallevel.doska.ui.profile.public_profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentSearchPublicProfileBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.Sorted
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.hideKeyboard
import ru.rallevel.doska.extension.showKeyboard
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.profile.public_profile.SearchPublicProfilePresenter
import ru.rallevel.doska.presentation.profile.public_profile.SearchPublicProfileView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.dialogs.ConfirmDialog
import ru.rallevel.doska.ui.global.list.CategoryAdapterDelegate
import ru.rallevel.doska.ui.global.list.DiffCallback
import ru.rallevel.doska.ui.global.list.HeaderAdapterDelegate
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.list.OptionValueAdapterDelegate
import ru.rallevel.doska.ui.global.list.PostAdapterDelegate
import ru.rallevel.doska.ui.global.list.ProgressAdapterDelegate
import ru.rallevel.doska.ui.global.list.ProgressItem
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.global.list.SortedAdapterDelegate
import ru.rallevel.doska.ui.global.views.DoskaSearchView
import ru.rallevel.doska.ui.main.search.LastQueryAdapterDelegate
import ru.rallevel.doska.ui.main.search.SuggestAdapterDelegate
import toothpick.Toothpick
import toothpick.config.Module

class SearchPublicProfileFragment : BaseFragment(), SearchPublicProfileView, ConfirmDialog.OnClickListener {

    companion object {
        private const val ARG_SEARCH = "sppf_search"
        private const val ARG_IS_PUBLIC_PROFILE = "sppf_is_public_profile"

        /**
         * Packs the search and the public-profile flag into the arguments bundle, which
         * createPresenter and isPublicProfile read back; arguments are restored by Android when
         * the fragment is re-created, so both values survive that.
         */
        fun newInstance(search: Search, isPublicProfile: Boolean): SearchPublicProfileFragment {
            val fragment = SearchPublicProfileFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARG_SEARCH, search)
            arguments.putBoolean(ARG_IS_PUBLIC_PROFILE, isPublicProfile)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Equals the view type the AdapterDelegates manager gives its fallback delegate, so posts
         * that reach PostAdapterDelegate through setFallbackDelegate also take one grid column.
         */
        private const val FALLBACK_DELEGATE_VIEW_TYPE = Int.MAX_VALUE - 1

        /**
         * Given both to the dialog and to its callback, so dialogConfirm can tell the clear-query
         * confirmation apart from other dialogs.
         */
        private const val CONFIRM_CLEAR_SEARCH_TAG = "confirm_clear_search_tag"
    }

    override val layoutRes = R.layout.fragment_search_public_profile

    @InjectPresenter
    lateinit var presenter: SearchPublicProfilePresenter

    private val binding: FragmentSearchPublicProfileBinding by ViewBindingDelegate(this, FragmentSearchPublicProfileBinding::class)

    private val adapter = PostsAdapter()

    private val quickFiltersAdapter by lazy { QuickFiltersAdapter() }

    private val queriesAdapter = QueriesAdapter()

    /**
     * Categories cached from the header item of showPosts, one list per level of the search;
     * setQuickFilters uses a non-empty cached list instead of the value the presenter sends.
     */
    private var searchCategoriesList: List<ListItem.CategoryItem> = emptyList()
    private var searchSubCategoriesList: List<ListItem.CategoryItem> = emptyList()
    private var searchRubricsList: List<ListItem.CategoryItem> = emptyList()

    /**
     * Missing arguments count as false; the flag decides whether the search field takes focus and
     * the keyboard opens on resume.
     */
    private fun isPublicProfile(): Boolean {
        return arguments?.getBoolean(ARG_IS_PUBLIC_PROFILE) ?: false
    }

    @ProvidePresenter
    fun createPresenter(): SearchPublicProfilePresenter {
        // The hash code makes the scope name unique per fragment instance, so two of these
        // fragments never share bindings; opening it under server_scope lets the presenter also
        // get that parent scope's bindings.
        val scopeName = "PublicProfileScope_${hashCode()}"
        val scope = Toothpick.openScopes("server_scope", scopeName).apply {
            installModules(object : Module() {
                init {
                    val arguments = this@SearchPublicProfileFragment.arguments
                    // The Search from the arguments and the public-profile flag, wrapped and
                    // qualified by IsPublicProfile, become injectable into the presenter.
                    bind(Search::class.java).toInstance(arguments?.getParcelable(ARG_SEARCH))
                    bind(PrimitiveWrapper::class.java)
                            .withName(IsPublicProfile::class.java)
                            .toInstance(PrimitiveWrapper(arguments?.getBoolean(ARG_IS_PUBLIC_PROFILE)))
                }
            })
        }
        val presenter = scope.getInstance(SearchPublicProfilePresenter::class.java)
        // The scope is closed once the presenter is obtained, so the name is free again; the
        // presenter keeps the instances it was injected with.
        Toothpick.closeScope(scopeName)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomSheet.adapter = quickFiltersAdapter
        // With two spans, posts and fallback items fill one each so two sit side by side, while
        // the categories header, the progress row and any other type span the full width.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                // posts (view type 100) and fallback items take one of the two columns
                return if (viewType == 100 || viewType == FALLBACK_DELEGATE_VIEW_TYPE)
                    1
                else
                    2
            }

        }
        binding.postsRecyclerView.apply {
            layoutManager = gridLayoutManager
            setHasFixedSize(true)
            adapter = this@SearchPublicProfileFragment.adapter
            val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            itemDecorator.setDrawable(context.drawable(R.drawable.divider_vertical_list_10dp)!!)
            addItemDecoration(itemDecorator)
        }

        with(binding.searchView) {
            setMode(DoskaSearchView.MODE.SEARCH)
            setHint(resources.getString(R.string.business_profile_search_text_hint))
            // Submitting a query hides the keyboard and the queries list before the presenter runs
            // the search.
            setOnActionSearchListener {
                this@SearchPublicProfileFragment.hideKeyboard()
                binding.queriesRecyclerView.visible(false)
                presenter.onSearchClicked(it)
            }
            setOnBackClickListener { presenter.onBackPressed() }
            // The icon only asks for confirmation; the query is cleared in dialogConfirm after the
            // user accepts.
            setOnIconClickListener {
                val message = getString(R.string.clear_search_query_text)
                ConfirmDialog.newInstance(message = message, positiveText = getString(R.string.clear),
                        negativeText = getString(R.string.cancel), tag = CONFIRM_CLEAR_SEARCH_TAG)
                        .show(childFragmentManager, CONFIRM_CLEAR_SEARCH_TAG)
            }
            if (isPublicProfile())
                requestFocus()
        }

        binding.queriesRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = queriesAdapter
            addItemDecoration(SimpleDividerDecorator(context))
            // Touching the list hides the keyboard; returning false leaves the event to the
            // RecyclerView, so scrolling and item clicks still work.
            setOnTouchListener { _, _ ->
                this@SearchPublicProfileFragment.hideKeyboard()
                false
            }
        }

        binding.bottomSheet.apply {
            // Reset restores the sheet, and for multi-select option types refills the adapter from
            // the sheet's value, then searches at once; options are passed only when the sheet
            // reports it holds options, otherwise null.
            setResetButtonListener {
                binding.bottomSheet.reset()
                if (binding.bottomSheet.type == QuickFilterType.OPTIONS_TYPE ||
                        binding.bottomSheet.type == QuickFilterType.SUBOPTION_TYPE) {
                    if (binding.bottomSheet.value != null)
                        quickFiltersAdapter.setValues(binding.bottomSheet.value as List<OptionValue>)
                }
                presenter.onQuickFilterSearchClicked(
                        binding.bottomSheet.prices, binding.bottomSheet.hasMedia, binding.bottomSheet.areaLimits,
                        if (binding.bottomSheet.options)
                            quickFiltersAdapter.values
                        else
                            null
                )
            }
            // Search sends the sheet's current prices, media flag, area limits and selected
            // options without resetting anything.
            setSearchButtonListener {
                presenter.onQuickFilterSearchClicked(
                        binding.bottomSheet.prices, binding.bottomSheet.hasMedia, binding.bottomSheet.areaLimits,
                        if (binding.bottomSheet.options)
                            quickFiltersAdapter.values
                        else
                            null
                )
            }
        }

        // Created only here, after the view exists; until then the empty and error callbacks do
        // nothing because they go through a null holder.
        zeroViewHolder = ZeroViewHolder(binding.layoutZero.zeroLayout)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard reopens on every resume for a public profile, and onPause hides it again so
        // it does not stay over other screens.
        if (isPublicProfile())
            showKeyboard(binding.searchView.editText)
    }

    private var zeroViewHolder: ZeroViewHolder? = null

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun showEmptyProgress(show: Boolean) {
        binding.postsProgressView.visible(show)
    }

    override fun showRefreshProgress(show: Boolean) {
        binding.postsProgressView.visible(show)
    }

    override fun showPageProgress(show: Boolean) {
        // Posted because the presenter may reach this from loadNewPage inside onBindViewHolder,
        // and RecyclerView does not accept adapter updates while it is laying out or binding.
        binding.postsRecyclerView.post { adapter.showProgress(show) }
    }

    override fun showPosts(posts: List<Any>, search: Search) {
        binding.postsRecyclerView.post { adapter.setData(posts) }

        // Posts must be non-empty and start with a PublicProfileCategoriesItem, or the index or
        // the cast throws. Its categories are stored for the first level the search has not fixed:
        // no category gives the category list, a category without subcategory gives the
        // subcategory list, both without rubric gives the rubric list, and all three set stores
        // nothing.
        val item = posts[0] as ListItem.PublicProfileCategoriesItem
        if (search.category != null) {
            if (search.subcategory != null) {
                if (search.rubric == null)
                    searchRubricsList = item.categories
            } else
                searchSubCategoriesList = item.categories
        } else
            searchCategoriesList = item.categories

    }

    override fun showEmptyError(show: Boolean) {
        if (show) {
            // The retry button of the error view reloads through refresh.
            zeroViewHolder?.showEmptyError { presenter.refresh() }
        } else {
            zeroViewHolder?.hide()
        }
    }

    override fun showEmptyView(show: Boolean) {
        if (show) {
            zeroViewHolder?.showEmptyData(getString(R.string.empty_data_feed),
                    getString(R.string.empty_business_profile_data_feed_description),
                    R.drawable.ic_zero_search_business_profile,
                    "") {
                // The button of the empty view opens the presenter's options.
                presenter.onOptionsClicked()
            }
        } else {
            zeroViewHolder?.hide()
        }
    }

    override fun showQuery(query: String) {
        binding.searchView.apply {
            setText(query)
        }
    }

    override fun showSearchLastQueries(data: List<Any>) {
        queriesAdapter.setData(data)
    }

    override fun showQueriesList(show: Boolean) {
        if (show)
            // Showing the list hands the search field's text stream to the presenter so it can
            // fill suggestions; hiding it drops focus and the keyboard before the list goes away.
            presenter.listenSearchField(binding.searchView.listenSearchField())
        else {
            binding.searchView.clearFocus()
            hideKeyboard()
        }
        binding.queriesRecyclerView.visible(show)
    }

    override fun dialogConfirm(tag: String) {
        when (tag) {
            CONFIRM_CLEAR_SEARCH_TAG -> {
                binding.searchView.clearText()
                // After clearing the field, the search runs with an empty query so the results
                // reload.
                presenter.onSearchClicked("")
            }
        }
    }

    override fun setQuickFilters(type: QuickFilterType?, title: String?, action: String?, value: Any?) {
        // Multi-select is set first, only for OPTIONS and SUBOPTION types; type and title must not
        // be null. Category types fill the adapter from the cached list for that level when
        // present, otherwise from value; option types set option values and the sorted type sets
        // sort values. A null value or any other type leaves the adapter as it was.
        quickFiltersAdapter.setMultiselect(type == QuickFilterType.OPTIONS_TYPE || type == QuickFilterType.SUBOPTION_TYPE)
        binding.bottomSheet.setQuickFilters(type!!, title!!, action, value)
        binding.bottomSheet.saveValue(value)
        if (value != null &&
                (type == QuickFilterType.CATEGORY_TYPE || type == QuickFilterType.SUBCATEGORY_TYPE || type == QuickFilterType.RUBRIC_TYPE)) {
            if (type == QuickFilterType.CATEGORY_TYPE) {
                if (searchCategoriesList.isEmpty())
                    quickFiltersAdapter.setData(value as MutableList<ListItem>)
                else
                    quickFiltersAdapter.setData(searchCategoriesList as MutableList<ListItem.CategoryItem>)
            }
            if (type == QuickFilterType.SUBCATEGORY_TYPE) {
                if (searchSubCategoriesList.isEmpty())
                    quickFiltersAdapter.setData(value as MutableList<ListItem>)
                else
                    quickFiltersAdapter.setData(searchSubCategoriesList as MutableList<ListItem.CategoryItem>)
            }
            if (type == QuickFilterType.RUBRIC_TYPE) {
                if (searchRubricsList.isEmpty())
                    quickFiltersAdapter.setData(value as MutableList<ListItem>)
                else
                    quickFiltersAdapter.setData(searchRubricsList as MutableList<ListItem.CategoryItem>)
            }
        }
        if (value != null && (type == QuickFilterType.OPTION_TYPE || type == QuickFilterType.OPTIONS_TYPE || type == QuickFilterType.SUBOPTION_TYPE)) {
            quickFiltersAdapter.setValues(value as List<OptionValue>)
        }
        if (value != null && type == QuickFilterType.SORTED_TYPE) {
            quickFiltersAdapter.setSortedValues(value as List<Sorted>)
        }
    }

    override fun showQuickFilters(show: Boolean) {
        binding.bottomSheet.showBottomSheet(show)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        // Routed to the presenter, the same as the search view's back button.
        presenter.onBackPressed()
    }

    /**
     * The categories header goes to its own delegate, progress rows to ProgressAdapterDelegate,
     * and any item no other delegate takes goes to PostAdapterDelegate with view type 100; post
     * clicks, header option clicks and events tagged fav_from = from_public_profile go to the
     * presenter.
     */
    inner class PostsAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager
                    .addDelegate(PublicProfileCategoriesAdapterDelegate {
                        presenter.onSearchOptionClicked(it)
                    })
                    .setFallbackDelegate(
                            PostAdapterDelegate(
                                    {
                                        presenter.onPostClicked(it)
                                    },
                                    {
                                        presenter.reportEvent(it, hashMapOf("fav_from" to "from_public_profile"))
                                    },
                                    100,
                                    false))
                    .addDelegate(ProgressAdapterDelegate())
        }

        /**
         * Replaces all items with the given posts and redraws the whole list.
         */
        fun setData(posts: List<Any>) {
            // отдаем адаптеру массив, который отличается от массива, который мы ему отдадим в конце
            val oldList = items.toList()
            // отдаем адаптеру массив, который равен массиву, который мы ему отдадим в конце
            items.clear()
            items.addAll(posts)
            notifyDataSetChanged()
            // отдаем адаптеру массив, который равен массиву, который мы ему отдали ранее
            val newList = items
            val diffResult = DiffUtil.calculateDiff(DiffCallback(newList, oldList), false)
            diffResult.dispatchUpdatesTo(this)
        }

        /**
         * Appends a ProgressItem, or removes the last item when it is one; asking for the state
         * already shown leaves the list unchanged. DiffUtil then finds the single inserted or
         * removed row and dispatches it.
         */
        fun showProgress(isVisible: Boolean) {
            val oldList = items.toList()
            val hasProgress = isProgress()
            if (isVisible && !hasProgress) {
                this.items.add(ProgressItem())
            } else if (!isVisible && hasProgress) {
                this.items.remove(items.last())
            }
            val newList = items
            val diffResult = DiffUtil.calculateDiff(DiffCallback(newList, oldList), false)
            diffResult.dispatchUpdatesTo(this)
        }

        /**
         * Progress can only be the last item, because showProgress adds it there.
         */
        private fun isProgress() = items.isNotEmpty() && items.last() is ProgressItem

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
            super.onBindViewHolder(holder, position, payloads)
            // Any bind in the last ten positions asks for the next page: with 30 items, binding
            // position 20 or later calls loadNewPage, and every such bind calls it again, so one
            // page can trigger many calls.
            if (position >= items.size - 10) {
                presenter.loadNewPage()
            }
        }
    }

    /**
     * Each setter replaces all items with one kind only, either categories, option values or sort
     * values, and redraws the list.
     */
    inner class QuickFiltersAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Kept in a field so setMultiselect can switch it between single and multiple choice.
         */
        private val optionValueAdapterDelegate = OptionValueAdapterDelegate({
            presenter.onValueClicked(it)
        }, false)

        init {
            items = mutableListOf()
            delegatesManager
                    .addDelegate(CategoryAdapterDelegate { presenter.onQuickFilterOptionClicked(it) })
                    .addDelegate(optionValueAdapterDelegate)
                    .addDelegate(SortedAdapterDelegate {
                        presenter.onQuickFilterSortClicked(it.code)
                    })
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
         * Reads the current items as option items; the sheet's listeners read this only when the
         * sheet reports options, which follows setValues.
         */
        val values: List<ListItem.OptionValueItem>
            get() = items as List<ListItem.OptionValueItem>

        fun setMultiselect(isMultiselect: Boolean) {
            optionValueAdapterDelegate.setMultiselect(isMultiselect)
        }
    }

    /**
     * Picking a last query or a suggestion hides this list and hands the choice to the presenter.
     */
    inner class QueriesAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager
                    .addDelegate(HeaderAdapterDelegate(R.layout.item_header_search))
                    .addDelegate(LastQueryAdapterDelegate {
                        presenter.onLastQueryClicked(it)
                        binding.queriesRecyclerView.visible(false)
                    })
                    .addDelegate(SuggestAdapterDelegate {
                        presenter.onSuggestClicked(it)
                        binding.queriesRecyclerView.visible(false)
                    })
        }

        fun setData(data: List<Any>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
