/*
 * Shows the search-filter screen and sends every user action to OptionsPresenter. The screen has a
 * query box, price and area ranges, a media checkbox, category, ad type, view-type radio buttons
 * and a list of option rows. Launch arguments from newInstance are read in two places: the getters
 * below use them for view visibility, and createPresenter hands the screen key, Search and
 * public-profile flag to the presenter through a Toothpick scope. The presenter draws back into
 * the view through the OptionsView callbacks, such as showSearchInfo, showCategory, showOptions
 * and setScrollY.
 */
package ru.rallevel.doska.ui.main.options

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentOptionsBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.extension.hideKeyboard
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.main.options.OptionsPresenter
import ru.rallevel.doska.presentation.main.options.OptionsView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.list.OptionAdapterDelegate
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.global.views.DoskaSearchView
import ru.rallevel.doska.ui.global.views.NoScrollLinearLayoutManager
import ru.rallevel.doska.ui.global.views.PriceTextWatcher

import toothpick.Toothpick
import toothpick.config.Module

class OptionsFragment : BaseFragment(), OptionsView {

    companion object {

        private const val ARG_SCREEN_KEY = "of_screen_key"
        private const val ARG_SEARCH = "of_search"
        private const val ARG_SHOW_CATEGORY = "of_show_category"
        private const val ARG_SHOW_AD_TYPE = "of_show_ad_type"
        private const val ARG_IS_PUBLIC_PROFILE = "of_is_public_profile"

        /**
         * Packs the launch parameters into the arguments bundle, so they survive fragment
         * re-creation. The getters and createPresenter read them back under the same keys.
         */
        fun newInstance(screenKey: Int, search: Search, showCategory: Boolean, showAdType: Boolean, isPublicProfile : Boolean): OptionsFragment {
            val fragment = OptionsFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_SCREEN_KEY, screenKey)
                putParcelable(ARG_SEARCH, search)
                putBoolean(ARG_SHOW_CATEGORY, showCategory)
                putBoolean(ARG_SHOW_AD_TYPE, showAdType)
                putBoolean(ARG_IS_PUBLIC_PROFILE, isPublicProfile)
            }
            return fragment
        }
    }

    override val layoutRes: Int = R.layout.fragment_options
    private val binding: FragmentOptionsBinding by ViewBindingDelegate(this, FragmentOptionsBinding::class)
    private val adapter: OptionsAdapter by lazy { OptionsAdapter() }

    /**
     * The true default applies only when the fragment has no arguments at all. With arguments
     * present, a missing key reads as false from Bundle.getBoolean. The same holds for showAdType.
     */
    private val showCategory: Boolean
        get() {
            return arguments?.getBoolean(ARG_SHOW_CATEGORY) ?: true
        }

    private val showAdType: Boolean
        get() {
            return arguments?.getBoolean(ARG_SHOW_AD_TYPE) ?: true
        }

    private val isPublicProfile: Boolean
        get() {
            return arguments?.getBoolean(ARG_IS_PUBLIC_PROFILE) ?: false
        }

    @InjectPresenter
    lateinit var presenter: OptionsPresenter

    @ProvidePresenter
    fun createPresenter(): OptionsPresenter {
        // The hashCode suffix gives each fragment instance its own child scope under server_scope,
        // so two open options screens don't share these bindings.
        val scopeName = "OptionsScope_" + this.hashCode()
        val scope = Toothpick.openScopes("server_scope", scopeName)
        // Values come straight from the newInstance arguments. The two primitives are wrapped in
        // PrimitiveWrapper and told apart by the ScreenKey and IsPublicProfile qualifiers.
        scope.installModules(object : Module() {
            init {
                bind(PrimitiveWrapper::class.java).withName(ScreenKey::class.java)
                    .toInstance(PrimitiveWrapper(this@OptionsFragment.arguments?.getInt(ARG_SCREEN_KEY)))
                bind(Search::class.java)
                    .toInstance(this@OptionsFragment.arguments?.getParcelable(ARG_SEARCH))
                bind(PrimitiveWrapper::class.java).withName(IsPublicProfile::class.java)
                    .toInstance(
                        PrimitiveWrapper(
                            this@OptionsFragment.arguments?.getBoolean(
                                ARG_IS_PUBLIC_PROFILE
                            )
                        )
                    )
            }
        })
        val presenter = scope.getInstance<OptionsPresenter>(OptionsPresenter::class.java)
        // The scope is closed as soon as the presenter is built, so these bindings serve only this
        // one injection.
        Toothpick.closeScope(scopeName)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard before navigating, so it doesn't stay open after leaving the screen.
        binding.toolbar.setNavigationOnClickListener {
            hideKeyboard()
            presenter.onBackPressed()
        }
        binding.toolbar.inflateMenu(R.menu.options_menu)
        binding.toolbar.setOnMenuItemClickListener {
            // Every menu click is reported as handled, but only action_search opens the reset
            // dialog.
            if (it.itemId == R.id.action_search) showAlertDialog()
            return@setOnMenuItemClickListener true
        }
        // Focus starts on the scroll layout instead of on the first text field.
        binding.scrollLayout.requestFocus()
        binding.maxPriceEditText.addTextChangedListener(PriceTextWatcher())
        binding.minPriceEditText.addTextChangedListener(PriceTextWatcher())
        // Area fields accept at most 5 characters. The second filter checks the text already in
        // the field: once that text begins with 0, every new insertion is replaced by nothing. For
        // example, with "0" present, typing 7 still leaves "0". Deletions pass because their
        // source is empty.
        binding.maxAreaEditText.setFilters(arrayOf(InputFilter.LengthFilter(5),
            InputFilter { source, start, end, dest, dstart, dend ->
                return@InputFilter if (binding.maxAreaEditText.text.startsWith("0")) {
                    ""
                } else {
                    source
                }
            }))
        // Same two filters as the max-area field.
        binding.minAreaEditText.setFilters(arrayOf(InputFilter.LengthFilter(5),
            InputFilter { source, start, end, dest, dstart, dend ->
                return@InputFilter if (binding.minAreaEditText.text.startsWith("0")) {
                    ""
                } else {
                    source
                }
            }))

        binding.recyclerView.apply {
            layoutManager = NoScrollLinearLayoutManager(context)
            setHasFixedSize(false)
            addItemDecoration(SimpleDividerDecorator(context))
            adapter = this@OptionsFragment.adapter
        }

        // Search View
        binding.searchView.setMode(DoskaSearchView.MODE.FILTER)
        // Public profiles get a business-specific hint.
        binding.searchView.setHint(
            if (isPublicProfile) getString(R.string.business_profile_search_text_hint)
            else getString(R.string.search_text_hint)
        )
        binding.searchView.setOnActionSearchListener {
            presenter.onSearchQueryEntered(it)
        }

        // Visibility of ad type and category comes from the launch arguments, not from the
        // presenter.
        binding.adTypeLayout.visible(showAdType)
        binding.categoryTextView.visible(showCategory)
        binding.categoryTextView.setOnClickListener {
            presenter.onCategoryClicked()
        }
        binding.searchButton.setOnClickListener {
            refresh()
        }

        binding.hasMediaBar.setOnClickListener {
            setHasMediaCheck()
        }

        // The codes 100, 101 and 102 must match the ones switchViewType maps back to radio
        // buttons.
        binding.gridRadioButton.setOnClickListener {
            presenter.switchViewType(100)
        }
        binding.cardRadioButton.setOnClickListener {
            presenter.switchViewType(101)
        }
        binding.linearRadioButton.setOnClickListener {
            presenter.switchViewType(102)
        }
        binding.categoryTextView.setIsCategory(true)
        binding.categoryTextView.setTextChange(true)
    }

    /**
     * Confirmation dialog for resetting filters. Cancel only dismisses it; reset asks the
     * presenter to clear the filter, passing showCategory, and then dismisses.
     */
    private fun showAlertDialog() {
        val dialog = Dialog(requireContext(), R.style.OptionsAlertDialog)
        dialog.setContentView(R.layout.custom_alert_dialog_layout)
        dialog.findViewById<TextView>(R.id.dialog_title).text =
            getString(R.string.options_alert_dialog_title)
        dialog.findViewById<TextView>(R.id.dialog_text).text =
            getString(R.string.options_alert_dialog_message)
        dialog.findViewById<Button>(R.id.dialog_button_cancel).apply {
            text = getString(R.string.cancel)
            setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.findViewById<Button>(R.id.dialog_button_submit).apply {
            text = getString(R.string.reset)
            setOnClickListener {
                presenter.clearFilter(showCategory)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Called by the presenter to restore the checked button. Any other code leaves the buttons
     * unchanged.
     */
    override fun switchViewType(viewType: Int) {
        when (viewType) {
            100 -> binding.gridRadioButton.isChecked = true
            101 -> binding.cardRadioButton.isChecked = true
            102 -> binding.linearRadioButton.isChecked = true
            else -> {
            }
        }
    }

    /**
     * Tapping anywhere on the bar flips the checkbox, the same as tapping the box itself.
     */
    private fun setHasMediaCheck() {
        binding.hasMediaCheckBox.isChecked = !binding.hasMediaCheckBox.isChecked
    }

    override fun onPause() {
        super.onPause()
        // The scroll offset is handed to the presenter so it can be put back later through
        // setScrollY.
        presenter.onPause(binding.scrollView.scrollY)
    }

    override fun setScrollY(y: Int) {
        binding.scrollView.scrollY = y
    }

    /**
     * Null fields of Search are shown as empty text. The area row is visible only when
     * showFullSpace is true, but its fields are filled either way.
     */
    override fun showSearchInfo(search: Search, showFullSpace: Boolean) {
        binding.apply {
            searchView.setText(search.query ?: "")
            maxPriceEditText.setText(search.maxPrice?.toString() ?: "")
            minPriceEditText.setText(search.minPrice?.toString() ?: "")
            areaLayout.visible(showFullSpace)
            minAreaEditText.setText(search.minFullSpace?.toString() ?: "")
            maxAreaEditText.setText(search.maxFullSpace?.toString() ?: "")
            hasMediaCheckBox.isChecked = search.hasMedia
        }
    }

    /**
     * Text equal to the all_categories string switches the view to its all-categories look, with
     * the image shown and no body. Any other text shows the body.
     */
    override fun showCategory(category: String) {
        binding.categoryTextView.setText(category)
        binding.categoryTextView.setTextBodyVisibility(category != getString(R.string.all_categories))
        binding.categoryTextView.setAllCategories(category == getString(R.string.all_categories))
        binding.categoryTextView.showImageView(category == getString(R.string.all_categories))
    }

    /**
     * An empty list hides the recycler view entirely.
     */
    override fun showOptions(options: List<ListItem.OptionItem>) {
        binding.recyclerView.visible(options.isNotEmpty())
        adapter.setOptions(options)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        hideKeyboard()
        presenter.onBackPressed()
    }

    /**
     * Prices are trimmed and every space is removed before they reach the presenter. Area values
     * are only trimmed.
     */
    private fun refresh() {
        hideKeyboard()
        presenter.onSearchClicked(
            binding.searchView.text.toString().trim(),
            binding.maxPriceEditText.text.toString().trim().replace(" ", ""),
            binding.minPriceEditText.text.toString().trim().replace(" ", ""),
            binding.hasMediaCheckBox.isChecked,
            binding.minAreaEditText.text.toString().trim(),
            binding.maxAreaEditText.text.toString().trim()
        )
    }

    /**
     * Holds the option rows. A tap on a row sends the option together with the same field values
     * refresh collects, so edits made before choosing an option reach the presenter.
     */
    inner class OptionsAdapter : ListDelegationAdapter<MutableList<ListItem>>() {

        init {
            items = ArrayList()
            delegatesManager.addDelegate(OptionAdapterDelegate({ option ->
                presenter.onOptionClicked(
                    option,
                    binding.searchView.text.toString().trim(),
                    binding.maxPriceEditText.text.toString().trim().replace(" ", ""),
                    binding.minPriceEditText.text.toString().trim().replace(" ", ""),
                    binding.hasMediaCheckBox.isChecked,
                    binding.minAreaEditText.text.toString().trim(),
                    binding.maxAreaEditText.text.toString().trim()
                )
            }))
        }

        /**
         * Replaces the whole list and redraws every row.
         */
        fun setOptions(options: List<ListItem.OptionItem>) {
            items.clear()
            items.addAll(options)
            notifyDataSetChanged()
        }
    }

    override fun setSearchQuery(query: String) {
        if (query != null) {
            binding.searchView.setText(query)
        } else {
            binding.searchView.clearText()
        }
    }
}
