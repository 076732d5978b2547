/*
 * Shows a titled list of header and category rows whose title and contents come from
 * CategoryListPresenter through the CategoryListView callbacks. newInstance stores a screen key,
 * search, mode and public-profile flag in the arguments, and createPresenter turns them into
 * qualified bindings of a short-lived scope from which the presenter is resolved. Category clicks
 * and both toolbar and system back presses are forwarded to the presenter, and each update
 * replaces the adapter's whole list.
 */
package ru.rallevel.doska.ui.main.categorylist

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentCategoryListBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.CategoryListMode
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.presentation.main.categorylist.CategoryListPresenter
import ru.rallevel.doska.presentation.main.categorylist.CategoryListView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.list.CategoryAdapterDelegate
import ru.rallevel.doska.ui.global.list.HeaderAdapterDelegate
import ru.rallevel.doska.ui.global.list.ListItem

import toothpick.Toothpick
import toothpick.config.Module

class CategoryListFragment : BaseFragment(), CategoryListView {

    companion object {
        /**
         * Argument keys written by newInstance and read back only in createPresenter.
         */
        private const val ARG_SCREEN_KEY = "clf_screen_key"
        private const val ARG_SEARCH = "clf_search"
        private const val ARG_MODE = "clf_mode"
        private const val ARG_IS_PUBLIC_PROFILE = "clf_is_public_profile"

        fun newInstance(
            screenKey: Int,
            search: Search,
            mode: String,
            isPublicProfile: Boolean
        ) =
            CategoryListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SCREEN_KEY, screenKey)
                    putParcelable(ARG_SEARCH, search)
                    putString(ARG_MODE, mode)
                    putBoolean(ARG_IS_PUBLIC_PROFILE, isPublicProfile)
                }
            }
    }

    @InjectPresenter
    lateinit var presenter: CategoryListPresenter

    override val layoutRes = R.layout.fragment_category_list
    private val binding by ViewBindingDelegate(this, FragmentCategoryListBinding::class)

    private val adapter = CategoriesAdapter()

    @ProvidePresenter
    fun createPresenter(): CategoryListPresenter {
        // The hash code keeps the scope name distinct per fragment instance, so two lists open at
        // once do not share bindings.
        val scopeName = "CategoryListScope_${hashCode()}"
        val scope = Toothpick.openScopes("server_scope", scopeName).apply {
            installModules(object : Module() {
                init {
                    // The two PrimitiveWrapper bindings are told apart only by their ScreenKey and
                    // IsPublicProfile names, so the presenter must request them with the same
                    // qualifiers.
                    bind(PrimitiveWrapper::class.java)
                        .withName(ScreenKey::class.java)
                        .toInstance(PrimitiveWrapper(arguments?.getInt(ARG_SCREEN_KEY)))
                    bind(Search::class.java)
                        .toInstance(arguments?.getParcelable(ARG_SEARCH))
                    bind(String::class.java)
                        .withName(CategoryListMode::class.java)
                        .toInstance(arguments?.getString(ARG_MODE))
                    bind(PrimitiveWrapper::class.java)
                        .withName(IsPublicProfile::class.java)
                        .toInstance(PrimitiveWrapper(arguments?.getBoolean(ARG_IS_PUBLIC_PROFILE)))
                }
            })
        }
        // The presenter is resolved before the scope closes; closing right after leaves no scope
        // open per fragment while Moxy keeps the returned instance.
        return scope.getInstance(CategoryListPresenter::class.java)
            .also { Toothpick.closeScope(scopeName) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The toolbar's navigation icon takes the same path as a system back press.
            toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Tells the RecyclerView that content changes do not change its own size, so it is not
            // re-measured on each update.
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }
    }

    override fun showTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showCategories(categories: List<ListItem>) {
        adapter.setData(categories)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Starts with an empty mutable list so setData can clear and refill it in place; headers and
     * categories are each drawn by their own delegate.
     */
    inner class CategoriesAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = mutableListOf<Any>()
            delegatesManager.apply {
                addDelegate(HeaderAdapterDelegate(R.layout.item_header_category_list))
                // The presenter is injected after the adapter is created, so it is read on each click
                addDelegate(CategoryAdapterDelegate { presenter.onCategoryClicked(it) })
            }
        }

        /**
         * Replaces all rows and redraws the full list with no per-item diffing; an empty list
         * simply clears it.
         */
        fun setData(categories: List<ListItem>) {
            items.clear()
            items.addAll(categories)
            notifyDataSetChanged()
        }
    }
}
