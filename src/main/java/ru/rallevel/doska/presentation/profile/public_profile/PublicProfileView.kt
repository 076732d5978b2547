/*
 * Declares what a presenter can ask of the public profile screen: profile data, paged posts,
 * several progress and empty states, categories and quick filters. Methods without their own
 * annotation take the interface-level AddToEndSingleStrategy and keep their latest call, while
 * messages, banned messages and the popup are one-shot.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.public_profile.PublicProfile
import ru.rallevel.doska.ui.global.list.ListItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface PublicProfileView : MvpView {

    fun showProfileData(profileData: PublicProfile)

    fun showPosts(posts: List<Any>, search: Search)

    fun showEmptyProgress(show: Boolean)

    fun showPageProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    fun showEmptyError(show: Boolean)

    fun showEmptyView(show: Boolean)

    fun showRefreshProgress(show: Boolean)

    fun showScreenProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPopup(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBannedMessage(message: String)

    fun setCategories(data: ListItem.PublicProfileCategoriesItem)

    fun showCategoriesProgress(show: Boolean)

    fun showQuickFilters(show: Boolean)

    /**
     * All four arguments are nullable, and the state's command replays them as one group from the
     * latest call.
     */
    fun setQuickFilters(type: QuickFilterType?, title: String?, action: String?, value: Any?)
}
