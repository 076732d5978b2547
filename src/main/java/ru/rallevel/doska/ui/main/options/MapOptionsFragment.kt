/*
 * Fragment with the map search filter form: price and area ranges, a media checkbox, subcategory
 * and rubric pickers, and a list of options. Its presenter is built in a short-lived Toothpick
 * child scope of "server_scope" that binds the screen key and Search from the fragment arguments.
 * The presenter fills the form through showSearchInfo, showOptions, showSubcategory and
 * showRubric. The fragment sends raw field text back on search or option click, and it stores and
 * restores the scroll position around pauses.
 */
package ru.rallevel.doska.ui.main.options

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentMapOptionsBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.extension.hideKeyboard
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.main.options.MapOptionsPresenter
import ru.rallevel.doska.presentation.main.options.MapOptionsView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.list.OptionAdapterDelegate
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.global.views.NoScrollLinearLayoutManager
import ru.rallevel.doska.ui.global.views.PriceTextWatcher
import timber.log.Timber
import toothpick.Toothpick
import toothpick.config.Module

class MapOptionsFragment : BaseFragment(), MapOptionsView {

    companion object {
        private const val ARG_SCREEN_KEY = "of_screen_key"
        private const val ARG_SEARCH = "of_search"

        /**
         * createPresenter reads these two arguments back, so a fragment created without this
         * factory gets null for both bindings.
         */
        fun newInstance(screenKey: Int, search: Search) =
            MapOptionsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SCREEN_KEY, screenKey)
                    putParcelable(ARG_SEARCH, search)
                }
            }
    }

    @InjectPresenter
    lateinit var presenter: MapOptionsPresenter

    @ProvidePresenter
    fun createPresenter(): MapOptionsPresenter {

        // hashCode gives each fragment instance its own scope name, so two open instances do not
        // share one scope.
        val scopeName = "OptionsScope_${this.hashCode()}"

        val scope = Toothpick.openScopes("server_scope", scopeName).apply {
            installModules(object : Module() {
                init {
                    bind(PrimitiveWrapper::class.java)
                        .withName(ScreenKey::class.java)
                        .toInstance(PrimitiveWrapper(arguments?.getInt(ARG_SCREEN_KEY)))

                    // getParcelable returns null when the key is absent.
                    val search = arguments?.getParcelable<Search>(ARG_SEARCH)
                    bind(Search::class.java).toInstance(search)
                }
            })
        }

        val presenter = scope.getInstance(MapOptionsPresenter::class.java)

        // The scope exists only long enough to build the presenter, so scopes do not pile up for
        // each fragment instance.
        Toothpick.closeScope(scopeName)

        return presenter
    }

    override val layoutRes: Int = R.layout.fragment_map_options

    private val binding: FragmentMapOptionsBinding by ViewBindingDelegate(this, FragmentMapOptionsBinding::class)

    /**
     * Lazy, so the adapter is created on first use in onViewCreated, after the presenter has been
     * injected.
     */
    private val adapter: OptionsAdapter by lazy {
        OptionsAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {

            //Toolbar
            toolbar.setNavigationOnClickListener {
                hideKeyboard()
                presenter.onBackPressed()
            }
            toolbar.inflateMenu(R.menu.option_list_menu)
            toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.action_clear) {
                    presenter.clearFilter()
                }
                // Returning true marks every menu click as handled, including items other than
                // clear.
                true
            }

            //request focus on scroll layout and clear edit text focus
            scrollLayout.requestFocus()

            //EditText
            mapMinPriceEditText.addTextChangedListener(PriceTextWatcher())
            mapMaxPriceEditText.addTextChangedListener(PriceTextWatcher())

            // Allows at most 5 characters. The second filter checks the field's current text, not
            // dst, so once the text starts with "0" every new input is replaced with "". For
            // example, "0" followed by typing "5" stays "0". Deleting still works because deletion
            // brings an empty src.
            mapMaxAreaEditText.filters = arrayOf(
                InputFilter.LengthFilter(5),
                InputFilter { src: CharSequence, start: Int, end: Int, dst: Spanned, dstart: Int, dend: Int ->
                    if (binding.mapMaxAreaEditText.text.startsWith("0")) "" else src
                }
            )

            // Same rule as the max area field: at most 5 characters, and no further input once the
            // text starts with "0".
            mapMinAreaEditText.filters = arrayOf(
                InputFilter.LengthFilter(5),
                InputFilter { src: CharSequence, start: Int, end: Int, dst: Spanned, dstart: Int, dend: Int ->
                    if (binding.mapMinAreaEditText.text.startsWith("0")) "" else src
                }
            )

            //RecyclerView List
            recyclerView.apply {
                // This layout manager sits inside the outer scrollView, which owns scrolling and
                // whose offset is saved in onPause.
                layoutManager = NoScrollLinearLayoutManager(context)
                setHasFixedSize(false)
                addItemDecoration(SimpleDividerDecorator(context))
                adapter = this@MapOptionsFragment.adapter
            }

            subcategoryTextView.setOnClickListener {
                presenter.onSubcategoryClicked()
            }

            rubricTextView.setOnClickListener {
                presenter.onRubricClicked()
            }

            searchButton.setOnClickListener {
                refresh()
            }

            // Toggles the checkbox, so the whole bar acts as its tap target.
            hasMediaBar.setOnClickListener {
                setHasMediaCheck()
            }
        }
    }

    private fun setHasMediaCheck() {
        with(binding) {
            hasMediaCheckBox.isChecked = !hasMediaCheckBox.isChecked
        }
    }

    override fun onPause() {
        super.onPause()
        // Hands the current offset to the presenter, which can later restore it through
        // setScrollY.
        presenter.onPause(binding.scrollView.scrollY)
    }

    override fun setScrollY(y: Int) {
        binding.scrollView.scrollY = y
    }


    override fun showCategory(category: String) {

    }

    override fun showSearchInfo(search: Search, showFullSpace: Boolean) {
        with(binding) {
            // A null price or area shows as an empty field instead of "null".
            mapMinPriceEditText.setText(search.minPrice?.toString() ?: "")
            mapMaxPriceEditText.setText(search.maxPrice?.toString() ?: "")

            // The area inputs are shown only when the presenter asks for them, but their text is
            // set either way.
            areaLayout.visible(showFullSpace)

            mapMinAreaEditText.setText(search.minFullSpace?.toString() ?: "")
            mapMaxAreaEditText.setText(search.maxFullSpace?.toString() ?: "")

            hasMediaCheckBox.isChecked = search.hasMedia
        }
    }


    override fun showSubcategory(subcategory: String) {
        binding.subcategoryTextView.setText(subcategory)
    }

    override fun showRubric(rubric: String) {
        binding.rubricTextView.setText(rubric)
    }

    override fun showOptions(options: List<ListItem.OptionItem>) {
        Timber.i("${options.size}")
        with(binding) {
            // The list is hidden when it has no options. The adapter is still updated, so stale
            // items are cleared.
            recyclerView.visible(options.isNotEmpty())

            adapter.setOptions(options)
            return
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        hideKeyboard()
        presenter.onBackPressed()
    }

    private fun refresh() {
        hideKeyboard()
        with(binding) {
            // Argument order is max price, then min price, media flag, min area, max area. Prices
            // have every space removed, for example "1 500 000" becomes "1500000". Area values are
            // only trimmed.
            presenter.onSearchClicked(
                mapMaxPriceEditText.text.toString().trim().replace(" ", ""),
                mapMinPriceEditText.text.toString().trim().replace(" ", ""),
                hasMediaCheckBox.isChecked,
                mapMinAreaEditText.text.toString().trim(),
                mapMaxAreaEditText.text.toString().trim())
        }
    }

    /**
     * An inner class, so the click lambda can reach the fragment's presenter and binding.
     */
    inner class OptionsAdapter :
        ListDelegationAdapter<MutableList<ListItem>>() {

        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                OptionAdapterDelegate({
                    // Sends the same form values in the same order as refresh(), so an option
                    // click carries the user's current input along with the chosen option.
                    presenter.onOptionClicked(
                        it,
                        binding.mapMaxPriceEditText.text.toString().trim().replace(" ", ""),
                        binding.mapMinPriceEditText.text.toString().trim().replace(" ", ""),
                        binding.hasMediaCheckBox.isChecked,
                        binding.mapMinAreaEditText.text.toString().trim(),
                        binding.mapMaxAreaEditText.text.toString().trim())
                })
            )
        }

        fun setOptions(options: List<ListItem.OptionItem>) {
            // Replaces all items and redraws the whole list; there is no diffing.
            items.clear()
            items.addAll(options)
            notifyDataSetChanged()
        }
    }
}
