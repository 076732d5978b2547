/*
 * Tells the MVP library which presenter properties VideoFeedFragment has and how to fill them,
 * with one entry for each of its two presenters. Each entry names its property and presenter
 * class. It creates the presenter through the fragment's matching @ProvidePresenter method, and
 * bind casts the result and assigns it to the lateinit property.
 */
package ru.rallevel.doska.ui.videofeed

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.global.bottombar.BottomBarPresenter
import ru.rallevel.doska.presentation.videofeed.VideoFeedPresenter

class `VideoFeedFragment$$PresentersBinder` : moxy.PresenterBinder<VideoFeedFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in VideoFeedFragment>> {
    // Capacity 2 matches the two entries, which are added feed presenter first, bottom-bar
    // presenter second.
    val presenters = ArrayList<PresenterField<in VideoFeedFragment>>(2)
    presenters.add(PresenterBinder())
    presenters.add(BottomPresenterBinder())
    return presenters
  }


  inner class PresenterBinder : PresenterField<VideoFeedFragment>("presenter", null,
      VideoFeedPresenter::class.java) {

    override fun bind(target: VideoFeedFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as VideoFeedPresenter
    }

    override fun providePresenter(delegated: VideoFeedFragment): MvpPresenter<*> =
        delegated.createPresenter()
  }


  inner class BottomPresenterBinder : PresenterField<VideoFeedFragment>("bottomPresenter", null,
      BottomBarPresenter::class.java) {

    override fun bind(target: VideoFeedFragment, presenter: MvpPresenter<*>) {
      target.bottomPresenter = presenter as BottomBarPresenter
    }

    override fun providePresenter(delegated: VideoFeedFragment): MvpPresenter<*> =
        delegated.createBottomPresenter()
  }
}
