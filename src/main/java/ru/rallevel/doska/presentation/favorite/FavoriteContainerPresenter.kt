/*
 * Presents the favorites tab container. On first attach it tells the view whether to show the
 * video-feed bottom bar, and it routes tab taps and back presses. Tapping add-post first asks the
 * server whether the user is banned, showing screen progress meanwhile, then either opens the
 * add-post flow or shows the ban text. Other tabs go to the shared tab controller. The disposable
 * field holds at most one ban check, and it is disposed when the presenter is destroyed.
 */
package ru.rallevel.doska.presentation.favorite

import io.reactivex.disposables.Disposable
import java.io.IOException
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.subscribe.IsBanned
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.GlobalTabController
import timber.log.Timber

@InjectViewState
class FavoriteContainerPresenter @Inject constructor(
    private val router: FlowRouter,
    private val authHolder: AuthHolder,
    private val appInteractor: AppInteractor,
    private val schedulers: SchedulersProvider,
    private val globalTabController: GlobalTabController,
    private val resourceManager: ResourceManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<FavoriteContainerView>() {

    private var disposable: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showVideoFeedBottomBar(authHolder.isVideoFeed())
    }

    @Suppress("UNUSED")
    fun onTabClicked(tabName: String) {
        when (tabName) {
            "TAB_FAVORITE" ->
                return
            "TAB_ADD_POST" -> {
                // Disposing the previous check stops repeated taps from running two checks at
                // once.
                disposable?.dispose()
                // Progress is shown on subscribe and hidden after either success or error.
                disposable = appInteractor.getIsBannedInfo(authHolder.getPhone(), authHolder.getLogin())
                    .observeOn(schedulers.ui())
                    .doOnSubscribe { viewState.showScreenProgress(true) }
                    .doAfterTerminate { viewState.showScreenProgress(false) }
                    .subscribe(
                        { response: ServerResponse<IsBanned> ->
                            if (!response.data.isBanned) {
                                router.navigateTo(Screens.AddPostFlow())
                            } else {
                                // Literal backslash-n pairs in the server text become line breaks.
                                // For example, the characters a, backslash, n, b show as two
                                // lines.
                                viewState.showBannedMessage(response.data.message.replace("\\n", "\n"))
                            }
                        },
                        { error ->
                            Timber.e(error)
                            // Only IOException failures reach the user as a message; other errors
                            // are only logged.
                            if (error is IOException)
                                viewState.showMessage(resourceManager.getString(R.string.empty_error))
                        }
                    )
            }
            else ->
                globalTabController.show(tabName)
        }
    }

    @Suppress("UNUSED")
    fun onBackPressed() {
        // In video-feed mode, back leaves the flow; otherwise it switches to the feed tab.
        if (authHolder.isVideoFeed())
            router.exit()
        else globalTabController.show("TAB_FEED")
    }

    @Suppress("UNUSED")
    fun reportEvent(eventName: String) {
        analyticsManager.reportEvent(eventName)
    }
}
