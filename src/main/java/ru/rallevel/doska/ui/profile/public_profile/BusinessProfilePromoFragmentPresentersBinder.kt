/*
 * Tells Moxy how to fill the fragment's presenter field. getPresenterFields returns one field
 * descriptor: its providePresenter builds the presenter through the fragment's createPresenter,
 * and its bind assigns the result back to the fragment's presenter property.
 */
package ru.rallevel.doska.ui.profile.public_profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.profile.public_profile.BusinessProfilePromoPresenter

class `BusinessProfilePromoFragment$$PresentersBinder` : moxy.PresenterBinder<BusinessProfilePromoFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BusinessProfilePromoFragment>> {

        val presenters = ArrayList<PresenterField<in BusinessProfilePromoFragment>>(1)
        presenters.add(PresenterBinder())

        return presenters
    }

    inner class PresenterBinder : PresenterField<BusinessProfilePromoFragment>(
        "presenter",  /*DefaultPresenterFieldTag*/null,
        BusinessProfilePromoPresenter::class.java
    ) {
        override fun bind(target: BusinessProfilePromoFragment, presenter: MvpPresenter<*>?) {
            // The cast holds because this descriptor declares BusinessProfilePromoPresenter as its
            // presenter class.
            target.presenter = presenter as BusinessProfilePromoPresenter
        }

        override fun providePresenter(delegated: BusinessProfilePromoFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
