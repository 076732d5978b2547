/*
 * Binds CustomFeedPagerFragment's single presenter field for Moxy. The presenter is created by
 * calling the fragment's createPresenter and is assigned back to its presenter property, which
 * must hold a CustomFeedContainerPresenter.
 */
package ru.rallevel.doska.ui.customfeed

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.customfeed.CustomFeedContainerPresenter

class `CustomFeedPagerFragment$$PresentersBinder` : moxy.PresenterBinder<CustomFeedPagerFragment>() {

    class PresenterBinder : PresenterField<CustomFeedPagerFragment>("presenter", null, CustomFeedContainerPresenter::class.java) {
        public override fun providePresenter(delegated: CustomFeedPagerFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }

        public override fun bind(target: CustomFeedPagerFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CustomFeedContainerPresenter
        }
    }

    override fun getPresenterFields() = listOf<PresenterField<in CustomFeedPagerFragment>>(PresenterBinder())

}
