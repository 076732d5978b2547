/*
 * Connects the activity's presenter property to Moxy. It declares one presenter field, tagged
 * "presenter" with no presenter id, whose instance comes from the activity's createPresenter and
 * is then assigned to the activity's lateinit presenter.
 */
package ru.rallevel.doska.ui.videofeed

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.videofeed.VideoFeedTutorialPresenter

class `VideoFeedTutorialActivity$$PresentersBinder` :
    moxy.PresenterBinder<VideoFeedTutorialActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in VideoFeedTutorialActivity>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder :
        PresenterField<VideoFeedTutorialActivity>(
            "presenter",
            null,
            VideoFeedTutorialPresenter::class.java
        ) {
        override fun bind(
            target: VideoFeedTutorialActivity,
            presenter: MvpPresenter<*>
        ) {
            // The cast matches the presenter class this field is declared with.
            target.presenter = presenter as VideoFeedTutorialPresenter
        }

        override fun providePresenter(
            delegated: VideoFeedTutorialActivity
        ): MvpPresenter<*> = delegated.createPresenter()
    }
}
