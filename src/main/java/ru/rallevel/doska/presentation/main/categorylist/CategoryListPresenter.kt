/*
 * Shows the categories, subcategories or rubrics that sit one level below the current Search, and
 * handles picks and back presses according to the mode string. On first attach it shows the title
 * and calls loadCategories. That method picks the profile or general source, maps the result to
 * CategoryItem and passes it to handleSuccess. handleSuccess reads the last saved search entry to
 * mark a chosen row and, in "options" mode, adds an "all" row and a header. Clicks and back
 * presses then save history, send OptionsCategoryEvent on the RxBus, or replace this screen with
 * one for another level.
 */
package ru.rallevel.doska.presentation.main.categorylist

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens.CategoryListScreen
import ru.rallevel.doska.Screens.FeedScreen
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.CategoryListMode
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.CategoryType.CATEGORY
import ru.rallevel.doska.entity.category.CategoryType.NONE
import ru.rallevel.doska.entity.category.CategoryType.RUBRIC
import ru.rallevel.doska.entity.category.CategoryType.SUBCATEGORY
import ru.rallevel.doska.extension.set
import ru.rallevel.doska.extension.type
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.OptionsCategoryEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.list.ListItem.CategoryItem
import ru.rallevel.doska.ui.global.list.ListItem.HeaderItem
import timber.log.Timber
import javax.inject.Inject

@InjectViewState
class CategoryListPresenter @Inject constructor(
  @ScreenKey
  private val screenKeyWrapper: PrimitiveWrapper<Int>,
  private val search: Search,
  @CategoryListMode
  private val mode: String,
  @IsPublicProfile
  isPublicProfileWrapper: PrimitiveWrapper<Boolean>,
  private val profileInteractor: PublicProfileInteractor,
  private val router: FlowRouter,
  localCiceroneHolder: LocalCiceroneHolder,
  private val appInteractor: AppInteractor,
  private val schedulers: SchedulersProvider,
  resourceManager: ResourceManager,
  private val rxBus: RxBus
) : BasePresenter<CategoryListView>() {

  /**
   * Holds the running load subscription; loadCategories disposes the old one before storing a new
   * one, and onDestroy disposes it.
   */
  private var disposable: Disposable? = null
  private val isPublicProfile: Boolean = isPublicProfileWrapper.value
  private val screenKey: Int = screenKeyWrapper.value
  /**
   * On a public profile the flow router is used directly; otherwise the router of the "TAB_FEED"
   * cicerone is used, so screens open inside that tab.
   */
  private val localRouter: Router = if (isPublicProfile) router else localCiceroneHolder.getCicerone("TAB_FEED").router
  /**
   * Label for the added id -1 row in "options" mode; SUBCATEGORY and RUBRIC share the rubric text
   * because both levels list rubrics.
   */
  private val categoryName: String = when (search.type()) {
    NONE -> resourceManager.getString(R.string.all_categories)
    CATEGORY -> resourceManager.getString(R.string.all_subcategories)
    SUBCATEGORY -> resourceManager.getString(R.string.all_rubrics)
    RUBRIC -> resourceManager.getString(R.string.all_rubrics)
  }
  /**
   * Nullable because the chosen entity's name may be null; when the entity itself is missing, the
   * level's "all" text is used instead. RUBRIC shows the subcategory name because its list holds
   * that subcategory's rubrics.
   */
  private val title: String? = when (search.type()) {
    NONE -> resourceManager.getString(R.string.all_categories)
    CATEGORY -> if (search.category != null) search.category?.name else resourceManager.getString(R.string.all_subcategories)
    SUBCATEGORY -> if (search.subcategory != null) search.subcategory?.name else resourceManager.getString(R.string.all_rubrics)
    RUBRIC -> if (search.subcategory != null) search.subcategory?.name else resourceManager.getString(R.string.all_rubrics)
  }
  private val header: String = when (search.type()) {
    NONE -> resourceManager.getString(R.string.select_category)
    CATEGORY -> resourceManager.getString(R.string.select_subcategory)
    SUBCATEGORY -> resourceManager.getString(R.string.select_rubric)
    RUBRIC -> resourceManager.getString(R.string.select_rubric)
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    // When the title is null, no title is shown.
    title?.let { viewState.showTitle(it) }
    loadCategories()
  }

  override fun onDestroy() {
    super.onDestroy()
    disposable?.dispose()
  }

  /**
   * Both branches deliver on the UI scheduler; errors are only logged, so a failed load leaves the
   * list empty.
   */
  private fun loadCategories() {
    disposable?.dispose()
    disposable = if (isPublicProfile) {
      getProfileCategories()
        .observeOn(schedulers.ui())
        .subscribe(
          {
            handleSuccess(it.toMutableList())
          },
          {
            Timber.e(it)
          }
        )
    } else {
      getCategories()
        .observeOn(schedulers.ui())
        .subscribe(
          {
            handleSuccess(it.toMutableList())
          },
          {
            Timber.e(it)
          }
        )
    }
  }

  /**
   * When getLastSearchEntryDb returns null, the safe calls skip everything and no list is shown.
   * Otherwise the stream is connected, and each entry it emits rebuilds and shows the list.
   */
  private fun handleSuccess(categories: MutableList<CategoryItem>) {
    appInteractor.getLastSearchEntryDb()
      ?.observeOn(schedulers.ui())
      ?.subscribe(
        { searchDb ->
          // Mark the item matching the last saved search as chosen
          categories.firstOrNull {
            // An item matches if its id equals the saved category, subcategory or rubric id; only
            // the first match is marked.
            it.id == searchDb.category?.id || it.id == searchDb.subcategory?.id || it.id == searchDb.rubric?.id
          }?.chosen = true
          val list = categories.toMutableList<ListItem>()
          // Example: with a saved category id 5 and loaded ids 1 to 4, nothing matches, so the -1
          // row is created as chosen. Both rows are inserted at index 0, row first, so the final
          // order is header, -1 row, then the loaded items.
          if (mode == "options") {
            if (categories.firstOrNull {
                it.id == searchDb.category?.id || it.id == searchDb.subcategory?.id || it.id == searchDb.rubric?.id
              } == null)
              // onCategoryClicked treats id -1 as "keep the search at its current level".
              list.add(0, CategoryItem(-1, categoryName, true, chosen = true))
            else
              list.add(0, CategoryItem(-1, categoryName, true))
            list.add(0, HeaderItem(header))
          }
          viewState.showCategories(list)
        },
        {
          Timber.e(it)
        }
      )
      ?.connect()
  }

  /**
   * Branches on mode; an unrecognised mode ignores the click.
   */
  fun onCategoryClicked(category: CategoryItem) {
    when (mode) {
      "options" -> {
        // The -1 row finishes the picker with a copy of the current category, subcategory, rubric
        // and query.
        if (category.id == -1) {
          val search = search.deepCopy(
            category = search.category,
            subcategory = search.subcategory,
            rubric = search.rubric,
            query = search.query
          )
          saveSearchHistory(search)
          rxBus.send(OptionsCategoryEvent(search))
          localRouter.exit()
        } else {
          when (search.type()) {
            // Builds a fresh Search holding only the picked category, query and uid. The screen is
            // replaced rather than pushed, so onBackPressed rebuilds the parent level instead of
            // popping.
            NONE -> {
              val search = Search(
                category = Search.Category(category.id, category.name),
                query = this@CategoryListPresenter.search.query,
                uid = this@CategoryListPresenter.search.uid
              )
              saveSearchHistory(search)
              localRouter.replaceScreen(
                CategoryListScreen(
                  _screenKey = screenKey,
                  mode = "options",
                  search = search,
                  isPublicProfile = isPublicProfile
                )
              )
            }
            CATEGORY -> {
              val search = Search(
                category = this@CategoryListPresenter.search.category,
                subcategory = Search.Subcategory(category.id, category.name),
                query = this@CategoryListPresenter.search.query,
                uid = this@CategoryListPresenter.search.uid
              )
              saveSearchHistory(search)
              localRouter.replaceScreen(
                CategoryListScreen(
                  _screenKey = screenKey,
                  mode = "options",
                  search = search,
                  isPublicProfile = isPublicProfile
                )
              )
            }
            // Rubric is the deepest level, so picking at SUBCATEGORY or RUBRIC finishes. A rubric
            // already in the search is replaced by the new pick.
            SUBCATEGORY -> {
              val search = Search(
                category = this@CategoryListPresenter.search.category,
                subcategory = this@CategoryListPresenter.search.subcategory,
                rubric = Search.Rubric(category.id, category.name),
                query = this@CategoryListPresenter.search.query,
                uid = this@CategoryListPresenter.search.uid
              )
              saveSearchHistory(search)
              rxBus.send(OptionsCategoryEvent(search))
              localRouter.exit()
            }
            RUBRIC -> {
              val search = Search(
                category = this@CategoryListPresenter.search.category,
                subcategory = this@CategoryListPresenter.search.subcategory,
                rubric = Search.Rubric(category.id, category.name),
                query = this@CategoryListPresenter.search.query,
                uid = this@CategoryListPresenter.search.uid
              )
              saveSearchHistory(search)
              rxBus.send(OptionsCategoryEvent(search))
              localRouter.exit()
            }
          }
        }
      }
      "map_options" -> {
        // At NONE a click does nothing. The other branches build a Search without query or uid.
        when (search.type()) {
          NONE -> {
          }
          CATEGORY -> {
            val search = Search(
              category = this@CategoryListPresenter.search.category,
              subcategory = Search.Subcategory(category.id, category.name)
            )
            saveSearchHistory(search)
            rxBus.send(OptionsCategoryEvent(search))
            localRouter.exit()
          }
          SUBCATEGORY -> {
            val search = Search(
              category = this@CategoryListPresenter.search.category,
              subcategory = this@CategoryListPresenter.search.subcategory,
              rubric = Search.Rubric(category.id, category.name)
            )
            saveSearchHistory(search)
            rxBus.send(OptionsCategoryEvent(search))
            localRouter.exit()
          }
          RUBRIC -> {
            val search = Search(
              category = this@CategoryListPresenter.search.category,
              subcategory = this@CategoryListPresenter.search.subcategory,
              rubric = Search.Rubric(category.id, category.name)
            )
            saveSearchHistory(search)
            rxBus.send(OptionsCategoryEvent(search))
            localRouter.exit()
          }
        }
      }
      "feed_screen" -> {
        // History is saved before the pick is written into the copy, so the stored entry lacks
        // this category. The feed opens with screenKey + 1.
        val search = search.deepCopy()
        saveSearchHistory(search)
        search[category.id] = category.name
        localRouter.navigateTo(
          FeedScreen(
            _screenKey = screenKey + 1,
            search = search,
            bannerIndex = 0
          )
        )
      }
    }
  }

  /**
   * Waits for the save to finish on the calling thread; a failure is logged and ignored, so the
   * navigation that follows still runs.
   */
  private fun saveSearchHistory(search: Search) {
    try {
      appInteractor.saveSearchHistoryDB(search).blockingGet()
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  /**
   * In "options" mode, back goes up one level by replacing the screen; at NONE it returns the
   * current search and leaves. In the other modes it just exits.
   */
  fun onBackPressed() {
    when (mode) {
      "options" -> {
        when (search.type()) {
          NONE -> {
            // The event carries its own copy, separate from the copy that is saved.
            rxBus.send(OptionsCategoryEvent(search.deepCopy()))
            saveSearchHistory(search.deepCopy())
            localRouter.exit()
          }
          CATEGORY -> {
            // Clearing the category rebuilds the screen with the category cleared, so the
            // top-level list is shown again.
            val search = search.deepCopy(
              category = null
            )
            localRouter.replaceScreen(
              CategoryListScreen(
                _screenKey = screenKey,
                mode = "options",
                search = search,
                isPublicProfile = isPublicProfile
              )
            )
          }
          SUBCATEGORY -> {
            // Options are cleared together with the subcategory, since they may depend on the
            // subcategory just left.
            val search = search.deepCopy(
              subcategory = null,
              options = null
            )
            localRouter.replaceScreen(
              CategoryListScreen(
                _screenKey = screenKey,
                mode = "options",
                search = search,
                isPublicProfile = isPublicProfile
              )
            )
          }
          RUBRIC -> {
            // Clears both subcategory and rubric, so back from a rubric list returns to the
            // subcategory list of the same category.
            val search = search.deepCopy(
              subcategory = null,
              rubric = null,
              options = null
            )
            localRouter.replaceScreen(
              CategoryListScreen(
                _screenKey = screenKey,
                mode = "options",
                search = search,
                isPublicProfile = isPublicProfile
              )
            )
          }
        }
      }
      "map_options" -> {
        localRouter.exit()
      }
      "feed_screen" -> {
        localRouter.exit()
      }
    }
  }

  /**
   * Requires search.category for CATEGORY and deeper, and search.subcategory for SUBCATEGORY and
   * RUBRIC. A null there throws from the !! while the Single is being built, before the subscribe
   * error handler exists. Rubric items get a null third argument.
   */
  private fun getCategories(): Single<List<CategoryItem>> {
    return when (search.type()) {
      NONE ->
        appInteractor.getCategories()
          .map { categories ->
            categories.map { CategoryItem(it.id, it.name, it.priority, it.count) }
          }
      CATEGORY ->
        appInteractor.getSubcategories(search.category!!.id)
          .map { categories ->
            categories.map { CategoryItem(it.id, it.name, it.priority, it.count) }
          }
      SUBCATEGORY ->
        appInteractor.getRubrics(search.category!!.id, search.subcategory!!.id)
          .map { categories ->
            categories.map { CategoryItem(it.id, it.name, null, it.count) }
          }
      RUBRIC ->
        appInteractor.getRubrics(search.category!!.id, search.subcategory!!.id)
          .map { categories ->
            categories.map { CategoryItem(it.id, it.name, null, it.count) }
          }
    }
  }

  /**
   * Same level rules as getCategories, and search.uid must also be non-null at every level; rubric
   * items get false as the third argument.
   */
  private fun getProfileCategories(): Single<List<CategoryItem>> {
    return when (search.type()) {
      NONE ->
        profileInteractor.getCategories(search.uid!!)
          .map { categories ->
            categories.map { CategoryItem(it.id, it.name, it.priority, it.count) }
          }
      CATEGORY ->
        profileInteractor.getSubcategories(search.uid!!, search.category!!.id)
          .map { categories ->
            categories.map { CategoryItem(it.id, it.name, it.priority, it.count) }
          }
      SUBCATEGORY ->
        profileInteractor.getRubrics(search.uid!!, search.category!!.id, search.subcategory!!.id)
          .map { categories ->
            categories.map { CategoryItem(it.id, it.name, false, it.count) }
          }
      RUBRIC ->
        profileInteractor.getRubrics(search.uid!!, search.category!!.id, search.subcategory!!.id)
          .map { categories ->
            categories.map { CategoryItem(it.id, it.name, false, it.count) }
          }
    }
  }
}
