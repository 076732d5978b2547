/*
 * Shows the categories to choose from for a post being added, as a RecyclerView driven by a Moxy
 * presenter. The presenter comes from a short-lived Toothpick child scope, which is filled with
 * the post and the profile flag read from the fragment's arguments, so the fragment should be
 * created through newInstance. The presenter pushes items through showCategories and can switch
 * the toolbar to a close icon. Toolbar navigation, the back button and row clicks all report back
 * to the presenter.
 */
package ru.rallevel.doska.ui.addpost.categorylist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentAddPostCategoryListBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.presentation.addpost.categorylist.AddPostCategoryListPresenter
import ru.rallevel.doska.presentation.addpost.categorylist.AddPostCategoryListView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.list.HeaderAdapterDelegate
import ru.rallevel.doska.ui.global.list.ListItem
import toothpick.Toothpick
import toothpick.config.Module

class AddPostCategoryListFragment() : BaseFragment(), AddPostCategoryListView {

    companion object {
        /**
         * The values go into the arguments Bundle so they survive the fragment being recreated,
         * and createPresenter reads them back under the same keys.
         */
        fun newInstance(post: PostRequest, isPublicProfile: Boolean): AddPostCategoryListFragment {
            return AddPostCategoryListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_POST, post)
                    putBoolean(ARG_IS_PUBLIC_PROFILE, isPublicProfile)
                }
            }
        }

        private const val ARG_POST = "apclf_post"
        private const val ARG_IS_PUBLIC_PROFILE = "apclf_is_public_profile"
    }

    override val layoutRes: Int = R.layout.fragment_add_post_category_list
    private val binding: FragmentAddPostCategoryListBinding by ViewBindingDelegate(
        this,
        FragmentAddPostCategoryListBinding::class
    )

    /**
     * The adapter is created once per fragment instance and is reattached to the RecyclerView each
     * time the view is created.
     */
    private val adapter = CategoriesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolbar) {
            setNavigationOnClickListener {
                presenter.onBackPressed()
            }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // A fixed size lets the RecyclerView skip measuring itself again when its items
            // change.
            setHasFixedSize(true)
            adapter = this@AddPostCategoryListFragment.adapter
        }
    }

    override fun showCloseIcon() {
        with(binding.toolbar) {
            // If the fragment is detached, context is null, and this clears the navigation icon.
            navigationIcon = this@AddPostCategoryListFragment.context?.drawable(R.drawable.ic_cancel_24dp)
        }
    }

    override fun showCategories(categories: List<ListItem>) {
        adapter.setCategories(categories)
    }

    /**
     * The hardware back button goes through the same presenter call as the toolbar navigation
     * click.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    @InjectPresenter
    lateinit var presenter: AddPostCategoryListPresenter

    @ProvidePresenter
    fun createPresenter(): AddPostCategoryListPresenter {
        // Adding hashCode gives each fragment instance its own child scope name, so two open
        // screens do not share bindings.
        val scopeName = "AddPostCategoryListScope_" + hashCode()
        // The child scope opens under post_add_scope, so the presenter can also resolve bindings
        // from that parent.
        val scope = Toothpick.openScopes("post_add_scope", scopeName)
        scope.installModules(
            object : Module() {
                init {
                    // The post is read back from the arguments under the key that newInstance
                    // stored it with.
                    bind(PostRequest::class.java).toInstance(
                        arguments?.getParcelable<PostRequest>(ARG_POST)
                    )
                    // The boolean is wrapped so it can be injected under the IsPublicProfile
                    // qualifier. If there is no arguments Bundle, the wrapper holds null.
                    bind(PrimitiveWrapper::class.java)
                        .withName(IsPublicProfile::class.java)
                        .toInstance(
                            PrimitiveWrapper(
                                arguments?.getBoolean(
                                    ARG_IS_PUBLIC_PROFILE
                                )
                            )
                        )
                }
            }
        )
        // The scope is closed as soon as the presenter instance is obtained, so it lives only for
        // this one injection.
        return scope.getInstance(AddPostCategoryListPresenter::class.java).also {
            Toothpick.closeScope(scopeName)
        }
    }

    /**
     * Each item is drawn by whichever registered delegate accepts it, and clicks on category rows
     * are forwarded to presenter.onCategoryClicked.
     */
    inner class CategoriesAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            // The list starts empty so that setCategories can clear and refill it without a null
            // check.
            items = mutableListOf()

            delegatesManager.apply {
                addDelegate(HeaderAdapterDelegate(R.layout.item_header_category_list))
                addDelegate(
                    AddPostCategoryAdapterDelegate {
                        presenter.onCategoryClicked(it)
                    }
                )
            }
        }

        /**
         * This replaces the whole list and redraws every row without diffing; for example, going
         * from 5 items to 3 rebinds all 3.
         */
        fun setCategories(categories: List<ListItem>) {
            items.clear()
            items.addAll(categories)
            notifyDataSetChanged()
        }
    }

}
