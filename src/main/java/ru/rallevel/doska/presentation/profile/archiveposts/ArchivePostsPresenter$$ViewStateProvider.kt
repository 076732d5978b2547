/*
 * Supplies Moxy with a fresh ArchivePostsView$$State to queue and replay commands for this
 * presenter's views.
 */
package ru.rallevel.doska.presentation.profile.archiveposts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ArchivePostsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ArchivePostsView$$State`()
    }

}
