/*
 * Drives one step of the add-post category picker. Based on how far the PostRequest has been
 * classified, it loads categories, subcategories or rubrics, shows them under a matching header,
 * and on a click passes an updated request to the next step. onFirstViewAttach starts the load and
 * reports the opening event, and results reach handleSuccess on the UI scheduler. Each click
 * reports an analytics event for the current level, then opens either another picker or the
 * details screen. One disposable is replaced on each reload and disposed in onDestroy.
 */
package ru.rallevel.doska.presentation.addpost.categorylist

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.entity.category.CategoryType
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.extension.set
import ru.rallevel.doska.extension.type
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.ui.global.list.ListItem
import timber.log.Timber

@InjectViewState
class AddPostCategoryListPresenter @Inject constructor(
        private val post: PostRequest,
        @IsPublicProfile
        isPublicProfileWrapper: PrimitiveWrapper<Boolean>,
        private val appInteractor: AppInteractor,
        private val schedulers: SchedulersProvider,
        private val router: FlowRouter,
        private val resourceManager: ResourceManager,
        private val analyticsManager: AnalyticsManager
) : BasePresenter<AddPostCategoryListView>() {

    /**
     * Holds the running load so that a new load or onDestroy can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * Read once at construction and passed unchanged to every next screen.
     */
    private val isPublicProfile = isPublicProfileWrapper.value

    /**
     * Header text is chosen once from the post's level, and RUBRIC or any other level gets an
     * empty header.
     */
    private val title = when (post.type()) {
        CategoryType.NONE -> resourceManager.getString(R.string.select_category)
        CategoryType.CATEGORY -> resourceManager.getString(R.string.select_subcategory)
        CategoryType.SUBCATEGORY -> resourceManager.getString(R.string.select_rubric)
        else -> ""
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCategories()
        // Only the top level, with no category chosen yet, counts as opening the add-post flow.
        // For a public profile the event carries a business_profile key with an empty value.
        if (post.type() == CategoryType.NONE) {
            analyticsManager.reportEvent(
                "clickAddPost",
                if (isPublicProfile) hashMapOf("business_profile" to "") else hashMapOf()
            )
        }
        viewState.showCloseIcon()
    }

    private fun loadCategories() {
        // Cancels any earlier load, so two results can't both reach the view.
        disposable?.dispose()
        // Errors are only logged, so on failure the view gets no list at all.
        disposable = getCategories()
                .observeOn(schedulers.ui())
                .subscribe({ handleSuccess(it) }, { Timber.e(it) })
    }

    private fun handleSuccess(categories: List<ListItem.CategoryItem>) {
        // The header comes first, then the items in the order the interactor returned them. For
        // example, three categories give a four-item list.
        val items = ArrayList<ListItem>()
        items.add(ListItem.HeaderItem(title))
        items.addAll(categories)
        viewState.showCategories(items)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending load so it can't push results after the presenter is destroyed.
        disposable?.dispose()
    }

    /**
     * The analytics event name and key depend on the level before the click, and each carries the
     * clicked item's name.
     */
    fun onCategoryClicked(category: ListItem.CategoryItem) {
        when (post.type()) {
            CategoryType.NONE -> analyticsManager.reportEvent(
                "choose_category",
                hashMapOf("category_type" to category.name)
            )
            CategoryType.CATEGORY -> analyticsManager.reportEvent(
                "choose_subcategory",
                hashMapOf("subcategory_type" to category.name)
            )
            CategoryType.SUBCATEGORY -> analyticsManager.reportEvent(
                "choose_rubric",
                hashMapOf("rubric_type" to category.name)
            )
            else -> {}
        }
        // The clicked id is set on the result of deepCopy rather than on post itself, which this
        // presenter keeps using for its level checks.
        val request = post.deepCopy()
        request.set(category.id)
        // From NONE or CATEGORY the next step is another picker one level deeper. From SUBCATEGORY
        // or RUBRIC the flow goes on to the details screen.
        when (post.type()) {
            CategoryType.NONE, CategoryType.CATEGORY -> router.navigateTo(
                Screens.AddPostCategoryListScreen(
                    request,
                    isPublicProfile
                )
            )
            CategoryType.SUBCATEGORY, CategoryType.RUBRIC -> router.navigateTo(
                Screens.AddPostDetailsScreen(
                    request,
                    false,
                    isPublicProfile
                )
            )
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    /**
     * Picks the source by level, and each result is mapped to CategoryItem. Rubric items are built
     * without a priority.
     */
    private fun getCategories(): Single<List<ListItem.CategoryItem>> {
        return when (post.type()) {
            CategoryType.NONE -> appInteractor.getCategories()
                    .map {
                        it.map {
                            ListItem.CategoryItem(it.id, it.name, it.priority)
                        }
                    }
            // At CATEGORY level post.cid must be set, or !! throws while the Single is being
            // built.
            CategoryType.CATEGORY -> appInteractor.getSubcategories(post.cid!!)
                    .map {
                        it.map {
                            ListItem.CategoryItem(it.id, it.name, it.priority)
                        }
                    }
            // Both cid and sid must be non-null here, and RUBRIC loads the same rubric list as
            // SUBCATEGORY.
            CategoryType.SUBCATEGORY, CategoryType.RUBRIC -> appInteractor.getRubrics(
                post.cid!!,
                post.sid!!
            )
                    .map {
                        it.map {
                            ListItem.CategoryItem(it.id, it.name)
                        }
                    }
        }
    }
}
