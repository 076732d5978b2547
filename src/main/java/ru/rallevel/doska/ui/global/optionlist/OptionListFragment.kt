/*
 * Shows a selectable list of option values under a toolbar and forwards user actions to
 * OptionsListPresenter. The presenter is built in createPresenter from a Toothpick scope whose
 * bindings come from the fragment arguments, so the fragment must be created through newInstance.
 * Back navigation, the clear menu item and taps on a value all go to the presenter. The presenter
 * answers through showTitle and showValues, and showValues rebuilds the adapter rows and marks the
 * one whose id equals selectedOptionId.
 */
package ru.rallevel.doska.ui.global.optionlist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentOptionListBinding
import ru.rallevel.doska.di.qualifier.TabScreenName
import ru.rallevel.doska.entity.OptionValuesWrapper
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.presentation.global.optionlist.OptionsListPresenter
import ru.rallevel.doska.presentation.global.optionlist.OptionsListView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.list.OptionValueAdapterDelegate
import toothpick.Toothpick
import toothpick.config.Module

class OptionListFragment : BaseFragment(), OptionsListView {

    @InjectPresenter
    lateinit var presenter: OptionsListPresenter

    override val layoutRes = R.layout.fragment_option_list
    private val binding: FragmentOptionListBinding by viewBinding()

    private var adapter = OptionsListAdapter()

    @ProvidePresenter
    fun createPresenter(): OptionsListPresenter {
        // The hashCode suffix gives each fragment instance its own child of server_scope (of the
        // add-post flow's scope inside it, whose FlowRouter the presenter exits through).
        val scopeName = "OptionsScope_${this.hashCode()}"
        // Picks the parent scope from the container name: "TAB_ADD_POST" puts this fragment's
        // scope under post_add_scope, and any other name, or none, puts it under server_scope.
        val parent = if (arguments?.getString(ARG_CONTAINER_NAME) == "TAB_ADD_POST") "post_add_scope" else "server_scope"
        val scope = Toothpick.openScopes(parent, scopeName)
        scope.installModules(object : Module() {
            init {
                // Gives the presenter's dependencies the same container name that chose the parent
                // scope, as a String qualified by TabScreenName.
                bind(String::class.java)
                    .withName(TabScreenName::class.java)
                    .toInstance(arguments?.getString(ARG_CONTAINER_NAME))

                bind(OptionValuesWrapper::class.java).toInstance(
                    arguments?.getParcelable(
                        ARG_VALUES
                    )
                )
            }
        })
        // The scope is needed only while the presenter is resolved, so it is closed at once; the
        // presenter keeps the instances already injected into it.
        return scope.getInstance(OptionsListPresenter::class.java).also {
            Toothpick.closeScope(scopeName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolbar) {
            setNavigationOnClickListener { presenter.onBackPressed() }
            inflateMenu(R.menu.option_list_menu)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_clear -> presenter.onClearClicked()
                }
                // Returning true marks every menu click as handled, including ids other than
                // action_clear.
                true
            }
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
    }

    override fun showTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showValues(values: List<OptionValue>, selectedOptionId: Int?) {
        adapter.setValues(values, selectedOptionId)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Inner so the delegate's click lambda can reach the fragment's presenter; items start as an
     * empty list until showValues arrives.
     */
    inner class OptionsListAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                OptionValueAdapterDelegate(
                    { presenter.onValueClicked(it) },
                    false
                )
            )
        }

        fun setValues(values: List<OptionValue>, selectedOptionId: Int?) {
            items.clear()
            // Each value becomes an OptionValueItem flagged selected when its id equals
            // selectedOptionId; for example, ids 1, 2 and 3 with selectedOptionId 2 mark only the
            // second row.
            items.addAll(values.map { ListItem.OptionValueItem(it, selectedOptionId == it.id) })
            // The whole list is replaced, so all rows are redrawn rather than diffed.
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and createPresenter.
         */
        private const val ARG_CONTAINER_NAME = "olf_container_name"
        private const val ARG_VALUES = "olf_values"

        fun newInstance(
            containerName: String,
            values: OptionValuesWrapper
        ): OptionListFragment = OptionListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CONTAINER_NAME, containerName)
                putParcelable(ARG_VALUES, values)
            }
        }
    }

}
