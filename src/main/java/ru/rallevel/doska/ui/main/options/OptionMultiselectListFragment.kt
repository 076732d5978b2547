/*
 * Shows a titled list of option values with a clear action in the toolbar menu and an apply
 * button, and leaves every decision to a Moxy presenter. createPresenter builds that presenter in
 * a short-lived Toothpick child scope of "server_scope". The scope binds the values wrapper and
 * the public-profile flag, read back from the arguments bundle that newInstance fills. The
 * presenter answers through showTitle and showValues, and the latter replaces the adapter contents
 * in one step.
 */
package ru.rallevel.doska.ui.main.options

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentOptionsMultiselectListBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.entity.OptionValuesWrapper
import ru.rallevel.doska.presentation.main.options.multiselectlist.OptionMultiselectListPresenter
import ru.rallevel.doska.presentation.main.options.multiselectlist.OptionMultiselectListView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.list.OptionValueAdapterDelegate
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator

import toothpick.Toothpick
import toothpick.config.Module

/**
 * newInstance writes under these keys and createPresenter reads under them, so renaming only one
 * side leaves the presenter with a null wrapper and a false flag.
 */
private const val ARG_VALUES = "omlf_values"
private const val ARG_IS_PUBLIC_PROFILE = "omlf_is_public_profile"

class OptionMultiselectListFragment : BaseFragment(), OptionMultiselectListView {

    override val layoutRes = R.layout.fragment_options_multiselect_list
    private val binding by ViewBindingDelegate(this, FragmentOptionsMultiselectListBinding::class)

    @InjectPresenter
    lateinit var presenter: OptionMultiselectListPresenter

    /**
     * The hashCode suffix gives each fragment instance its own scope name, so two open screens
     * don't overwrite each other's bindings. The scope can be closed right after getInstance
     * because the presenter has already been built from it.
     */
    @ProvidePresenter
    fun createPresenter(): OptionMultiselectListPresenter {
        // Temporary child scope that supplies the fragment arguments to the presenter
        val scopeName = "OptionsMultiselectListScope_${hashCode()}"
        val scope = Toothpick.openScopes("server_scope", scopeName)
        scope.installModules(object : Module() {
            init {
                bind(OptionValuesWrapper::class.java).toInstance(arguments?.getParcelable(ARG_VALUES))
                bind(PrimitiveWrapper::class.java)
                    .withName(IsPublicProfile::class.java)
                    .toInstance(PrimitiveWrapper(arguments?.getBoolean(ARG_IS_PUBLIC_PROFILE)))
            }
        })
        val presenter = scope.getInstance(OptionMultiselectListPresenter::class.java)
        Toothpick.closeScope(scopeName)
        return presenter
    }

    /**
     * The adapter belongs to the fragment, not to the view, so it keeps its items across view
     * recreation and is attached again in onViewCreated.
     */
    private var adapter = OptionValueAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.option_multiselect_list_menu)
        // Every menu item click, whichever item it is, goes to onClearClicked; returning true
        // marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            presenter.onClearClicked()
            return@setOnMenuItemClickListener true
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Allowed because changing the items never changes the list's own size on screen.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SimpleDividerDecorator(requireContext()))
        binding.applyButton.setOnClickListener { presenter.onReadyClicked() }
    }

    override fun showTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showValues(values: List<ListItem.OptionValueItem>) {
        adapter.setValues(values)
    }

    /**
     * Back handling is routed to the presenter, so navigation stays in one place.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        fun newInstance(
            wrapper: OptionValuesWrapper,
            isPublicProfile: Boolean
        ) = OptionMultiselectListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_VALUES, wrapper)
                putBoolean(ARG_IS_PUBLIC_PROFILE, isPublicProfile)
            }
        }
    }

    inner class OptionValueAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(OptionValueAdapterDelegate({}, true))
        }

        /**
         * The list is swapped as a whole and every row is redrawn without diffing; an empty list
         * leaves the screen blank.
         */
        fun setValues(values: List<ListItem.OptionValueItem>) {
            items.clear()
            items.addAll(values)
            notifyDataSetChanged()
        }
    }
}
