/*
 * Runs the search screen: a search field above a list of headers, recent queries and suggestions,
 * all driven by a Moxy SearchPresenter. The presenter is built in a short-lived Toothpick scope
 * that is given the screen key and the Search passed to newInstance. Search actions, back presses,
 * field changes and list taps go to the presenter, which calls back showQuery, showData and
 * showProgress to update the view. Clearing the query needs confirmation: a ConfirmDialog reports
 * the positive button to dialogConfirm by its tag.
 */
package ru.rallevel.doska.ui.main.search

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentSearchBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.extension.hideKeyboard
import ru.rallevel.doska.extension.showKeyboard
import ru.rallevel.doska.presentation.main.search.SearchPresenter
import ru.rallevel.doska.presentation.main.search.SearchView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.dialogs.ConfirmDialog
import ru.rallevel.doska.ui.global.list.HeaderAdapterDelegate
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.global.views.DoskaSearchView
import timber.log.Timber
import toothpick.Toothpick
import toothpick.config.Module

class SearchFragment :
    BaseFragment(),
    SearchView,
    ConfirmDialog.OnClickListener {

    companion object {
        private const val ARG_SCREEN_KEY = "sf_screen_key"
        private const val ARG_SEARCH = "sf_search"
        private const val CONFIRM_CLEAR_SEARCH_TAG = "confirm_clear_search_tag"

        /**
         * The arguments bundle is the only way the screen key and Search reach createPresenter, so
         * the keys written here must match the ones read there.
         */
        fun newInstance(screenKey: Int, search: Search) = SearchFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_SCREEN_KEY, screenKey)
                putParcelable(ARG_SEARCH, search)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: SearchPresenter

    override val layoutRes = R.layout.fragment_search

    private val binding by ViewBindingDelegate(this, FragmentSearchBinding::class)

    private val adapter = QueriesAdapter()

    @ProvidePresenter
    fun createPresenter(): SearchPresenter {
        // Adding hashCode gives each fragment instance its own scope name, so two open search
        // screens do not share these bindings.
        val scopeName = "SearchScope_${hashCode()}"
        // The new scope is a child of "server_scope", so presenter dependencies not bound below
        // are looked up in that parent.
        val scope = Toothpick.openScopes("server_scope", scopeName).apply {
            installModules(
                object : Module() {
                    init {
                        // When arguments is null, getInt is never called and the wrapper receives
                        // null.
                        bind(PrimitiveWrapper::class.java).withName(ScreenKey::class.java)
                            .toInstance(PrimitiveWrapper(arguments?.getInt(ARG_SCREEN_KEY)))
                        bind(Search::class.java).toInstance(
                            arguments?.getParcelable(ARG_SEARCH)
                        )
                    }
                }
            )
        }
        val presenter = scope.getInstance(SearchPresenter::class.java)
        // The scope is closed only after the presenter has been taken from it; the returned
        // instance is kept by Moxy.
        Toothpick.closeScope(scopeName)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchView.mode = DoskaSearchView.MODE.SEARCH
        binding.searchView.setOnActionSearchListener { presenter.onSearchClicked(it) }
        binding.searchView.setOnBackClickListener { presenter.onBackPressed() }
        // Tapping the icon only opens the dialog; the text is cleared later, in dialogConfirm.
        binding.searchView.setOnIconClickListener {
            // The dialog title is left at its default
            ConfirmDialog.newInstance(
                message = getString(R.string.clear_search_query_text),
                positiveText = getString(R.string.clear),
                negativeText = getString(R.string.cancel),
                tag = CONFIRM_CLEAR_SEARCH_TAG
            ).show(childFragmentManager, CONFIRM_CLEAR_SEARCH_TAG)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Fixed size is declared because changing the list contents does not change the
            // RecyclerView's own dimensions.
            setHasFixedSize(true)
            adapter = this@SearchFragment.adapter
            addItemDecoration(SimpleDividerDecorator(context))
            // Returning false lets the list still scroll and handle taps; this listener only hides
            // the keyboard on each touch.
            setOnTouchListener { _, _ ->
                this@SearchFragment.hideKeyboard()
                false
            }
        }

        // This runs on every view creation, so the presenter always listens to the field of the
        // current view.
        presenter.listenSearchField(binding.searchView.listenSearchField())
    }

    override fun showProgress(show: Boolean) {
        binding.searchView.showProgress(show)
    }

    override fun showQuery(query: String) {
        binding.searchView.text = query
    }

    override fun showData(data: List<Any>) {
        adapter.setData(data)
    }

    /**
     * Messages are only logged; nothing is shown to the user.
     */
    override fun showMessage(message: String) {
        Timber.e(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard opens on the search field each time the screen resumes, and onPause hides
        // it before the next screen appears.
        showKeyboard(binding.searchView.editText)
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun dialogConfirm(tag: String) {
        // Only the clear-query tag is handled; any other tag is ignored.
        when (tag) {
            CONFIRM_CLEAR_SEARCH_TAG -> {
                binding.searchView.clearText()
            }
        }
    }

    /**
     * The class is inner so that the click lambdas can reach the fragment's presenter; each
     * delegate takes the items whose type it recognizes.
     */
    inner class QueriesAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.apply {
                addDelegate(HeaderAdapterDelegate(R.layout.item_header_search))
                addDelegate(LastQueryAdapterDelegate { presenter.onLastQueryClicked(it) })
                addDelegate(SuggestAdapterDelegate { presenter.onSuggestClicked(it) })
            }
        }

        /**
         * The whole list is replaced and redrawn with no diffing: if 3 rows are shown and 5 items
         * arrive, all 5 are bound again.
         */
        fun setData(data: List<Any>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
