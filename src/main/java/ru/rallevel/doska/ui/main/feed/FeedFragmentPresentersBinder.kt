/*
 * Connects FeedFragment's two presenter fields to Moxy. Each PresenterField names a field and
 * passes no tag, then builds its presenter through the fragment's own factory method and assigns
 * it back with a cast. getPresenterFields returns both, the feed presenter first.
 */
package ru.rallevel.doska.ui.main.feed

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.global.bottombar.BottomBarPresenter
import ru.rallevel.doska.presentation.main.feed.FeedPresenter

class `FeedFragment$$PresentersBinder` : moxy.PresenterBinder<FeedFragment>() {

    class PresenterBinder : PresenterField<FeedFragment>(
        "presenter",
        null,
        FeedPresenter::class.java
    ) {

        override fun bind(target: FeedFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FeedPresenter
        }

        /**
         * Delegates to createPresenter, so the per-fragment Toothpick scope setup runs each time
         * Moxy needs a new FeedPresenter.
         */
        override fun providePresenter(delegated: FeedFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

    class BottomPresenterBinder : PresenterField<FeedFragment>(
        "bottomPresenter",
        null,
        BottomBarPresenter::class.java,
    ) {

        override fun bind(target: FeedFragment, presenter: MvpPresenter<*>) {
            target.bottomPresenter = presenter as BottomBarPresenter
        }

        override fun providePresenter(delegated: FeedFragment): MvpPresenter<*> {
            return delegated.createBottomPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in FeedFragment>> {
        return mutableListOf<PresenterField<in FeedFragment>>(
            PresenterBinder(),
            BottomPresenterBinder(),
        )
    }
}
