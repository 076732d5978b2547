/*
 * Links SearchAddressFragment to Moxy. Moxy gets a single PresenterField, which builds the
 * presenter through the fragment's providePresenter and then assigns it to the fragment's
 * presenter field in bind.
 */
package ru.rallevel.doska.ui.addpost.map

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.addpost.map.SearchAddressPresenter

// Generated code. Do not modify!
class `SearchAddressFragment$$PresentersBinder` :
    moxy.PresenterBinder<SearchAddressFragment>() {
  override
      fun getPresenterFields(): MutableList<PresenterField<in SearchAddressFragment>> =
      mutableListOf(PresenterBinder())
  inner
  class PresenterBinder :
    PresenterField<SearchAddressFragment>("presenter", null, SearchAddressPresenter::class.java) {
    override
        fun bind(target: SearchAddressFragment, presenter: MvpPresenter<*>) {
      // The cast matches the SearchAddressPresenter class declared for this field.
      target.presenter = presenter as SearchAddressPresenter
    }
    override
        fun providePresenter(delegated: SearchAddressFragment): MvpPresenter<*> =
        delegated.providePresenter()
  }
}
