/*
 * Links RateReviewFragment's presenter field to Moxy. It declares one field named "presenter". The
 * instance is obtained from the fragment's createPresenter and written back into the fragment's
 * presenter property.
 */
package ru.rallevel.doska.ui.videofeed

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.videofeed.RateReviewPresenter

class `RateReviewFragment$$PresentersBinder` : moxy.PresenterBinder<RateReviewFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in RateReviewFragment>> {
        val fields: MutableList<PresenterField<in RateReviewFragment>> = ArrayList(1)
        fields.add(PresenterBinder())
        return fields
    }

    inner class PresenterBinder : PresenterField<RateReviewFragment>("presenter", null, RateReviewPresenter::class.java) {
        override fun bind(
            target: RateReviewFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because providePresenter returns the RateReviewPresenter from
            // createPresenter.
            target.presenter = presenter as RateReviewPresenter
        }

        override fun providePresenter(delegated: RateReviewFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }
}
