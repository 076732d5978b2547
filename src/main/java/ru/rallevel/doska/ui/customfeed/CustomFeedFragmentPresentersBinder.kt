/*
 * Lets Moxy fill CustomFeedFragment's presenter field. getPresenterFields returns one field
 * binder, which gets the presenter from the fragment's createPresenter and assigns it back to the
 * fragment.
 */
package ru.rallevel.doska.ui.customfeed

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.customfeed.CustomFeedPresenter

class `CustomFeedFragment$$PresentersBinder` : moxy.PresenterBinder<CustomFeedFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in CustomFeedFragment>> {
    val presenters = ArrayList<PresenterField<in CustomFeedFragment>>(1)
    presenters.add(PresenterBinder())
    return presenters
  }

  class PresenterBinder : PresenterField<CustomFeedFragment>("presenter", null, CustomFeedPresenter::class.java) {
    override fun bind(target: CustomFeedFragment, presenter: MvpPresenter<*>) {
      // The cast holds because providePresenter always returns a CustomFeedPresenter.
      target.presenter= presenter as CustomFeedPresenter
    }

    override fun providePresenter(delegated: CustomFeedFragment): MvpPresenter<*> {
      return delegated.createPresenter()
    }
  }
}
