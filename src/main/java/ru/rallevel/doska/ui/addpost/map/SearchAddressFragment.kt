/*
 * Shows an address search screen: each edit in the search field goes to the presenter, which
 * answers through showProgress, showQuery, showData and showMessage. The presenter is built in a
 * Toothpick child scope of "post_add_scope" that binds the query passed to newInstance under the
 * AddressQuery qualifier. Results are shown through a delegation adapter, and tapping a result is
 * passed back to presenter.onAddressClicked.
 */
package ru.rallevel.doska.ui.addpost.map

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentSearchAddressBinding
import ru.rallevel.doska.di.qualifier.AddressQuery
import ru.rallevel.doska.entity.dgis.DoubleGisItem
import ru.rallevel.doska.extension.hideKeyboard
import ru.rallevel.doska.extension.showKeyboard
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.presentation.addpost.map.SearchAddressPresenter
import ru.rallevel.doska.presentation.addpost.map.SearchAddressView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.list.HeaderAdapterDelegate
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.global.views.DoskaSearchView
import toothpick.Toothpick
import toothpick.config.Module

class SearchAddressFragment : BaseFragment(), SearchAddressView {

    companion object {

        /**
         * Bundle key for the initial query, written by newInstance and read in providePresenter,
         * so both must use this constant.
         */
        private const val ARG_ADDRESS = " saf_address"

        fun newInstance(query: String) = SearchAddressFragment().apply {
            arguments = bundleOf(
                ARG_ADDRESS to query,
            )
        }

    }

    @InjectPresenter
    lateinit var presenter: SearchAddressPresenter

    override val layoutRes = R.layout.fragment_search_address

    private val binding: FragmentSearchAddressBinding by ViewBindingDelegate(this, FragmentSearchAddressBinding::class)

    private val adapter = AddressAdapter()

    @ProvidePresenter
    fun providePresenter(): SearchAddressPresenter {
        // Adding hashCode gives each fragment instance its own scope name, so two open screens do
        // not share the query binding.
        val scopeName = "SearchAddressScope_${hashCode()}"
        // Opening the scope as a child of "post_add_scope" lets the presenter also receive
        // dependencies bound in that parent scope.
        val scope = Toothpick.openScopes("post_add_scope", scopeName).also {
            it.installModules(
                object : Module() {
                    init {
                        // The value is null when there are no arguments or the key is missing, and
                        // it is injected as the String qualified by AddressQuery.
                        bind(String::class.java)
                            .withName(AddressQuery::class.java)
                            .toInstance(arguments?.getString(ARG_ADDRESS))
                    }
                }
            )
        }
        // The scope is only needed to build the presenter, so it is closed right away
        return scope.getInstance(SearchAddressPresenter::class.java).also {
            Toothpick.closeScope(scopeName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.searchView.editText) {
            // The keyboard opens as soon as the view exists, so the user can type at once.
            showKeyboard(this)
        }

        with(binding.searchView) {
            setOnBackClickListener { onBackPressed() }
            setMode(DoskaSearchView.MODE.SEARCH)
            setHint(getString(R.string.enter_address))
            // Every text change is sent to the presenter, and results return later through
            // showData.
            setOnTextChangedListener { text -> presenter.send(text) }
            setOnIconClickListener { clearText() }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@SearchAddressFragment.adapter
            addItemDecoration(SimpleDividerDecorator(context))
            // Touching the list hides the keyboard, and returning false lets the RecyclerView
            // still handle scrolling and item clicks.
            setOnTouchListener { _, _ ->
                this@SearchAddressFragment.hideKeyboard()
                false
            }
        }
    }

    override fun showProgress(show: Boolean) {
        binding.searchView.showProgress(show)
    }

    override fun showQuery(query: String) {
        binding.searchView.setText(query)
    }

    override fun showData(data: List<DoubleGisItem>) {
        adapter.setData(data)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Also reached from the search view's back button, so the keyboard is hidden before the
     * presenter handles navigation.
     */
    override fun onBackPressed() {
        hideKeyboard()
        presenter.onBackPressed()
    }

    /**
     * Items are typed as Any so DoubleGisItem results and ListItem.HeaderItem can share one list,
     * with each delegate taking its own type.
     */
    private inner class AddressAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                HeaderAdapterDelegate(R.layout.item_double_gis) {
                    tryOpenLink("https://go.onelink.me/ONELINK_TEMPLATE_ID/LINK_ID")
                }
            )
            delegatesManager.addDelegate(
                BuildingAdapterDelegate {
                    // Only items of type "building" hide the keyboard, but every tapped item is
                    // reported to the presenter.
                    if (it.type == "building") {
                        hideKeyboard()
                    }
                    presenter.onAddressClicked(it)
                }
            )
        }

        /**
         * Replaces the whole list: for example, 3 results give 4 rows with the header, and an
         * empty result gives 0 rows. Since there is no diffing, notifyDataSetChanged redraws
         * everything.
         */
        fun setData(data: List<DoubleGisItem>) {
            items.clear()
            items.addAll(data)
            // Attribution header goes after the results
            if (data.isNotEmpty()) {
                items.add(ListItem.HeaderItem("Ищем с помощью"))
            }
            notifyDataSetChanged()
        }

    }

}
