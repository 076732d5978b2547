/*
 * Connects OptionListFragment's presenter field to Moxy. getPresenterFields reports a single
 * field: its providePresenter calls the fragment's createPresenter to build an
 * OptionsListPresenter, and its bind stores the result in the fragment's presenter property.
 */
package ru.rallevel.doska.ui.global.optionlist

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.global.optionlist.OptionsListPresenter

class `OptionListFragment$$PresentersBinder` : moxy.PresenterBinder<OptionListFragment>() {

	/**
	 * Returns the presenter fields of the fragment.
	 */
	override fun getPresenterFields(): MutableList<PresenterField<in OptionListFragment>> {
		val presenters = ArrayList<PresenterField<in OptionListFragment>>(1)
		presenters.add(PresenterBinder())
		return presenters
	}

	/**
	 * Creates the fragment's presenter and sets it into the fragment.
	 */
	inner class PresenterBinder : PresenterField<OptionListFragment>("presenter", null, OptionsListPresenter::class.java) {

		override fun bind(target: OptionListFragment, presenter: MvpPresenter<*>) {
			// The cast relies on the presenter coming from createPresenter, which is declared to
			// return OptionsListPresenter.
			target.presenter = presenter as OptionsListPresenter
		}

		override fun providePresenter(delegated: OptionListFragment): MvpPresenter<*> = delegated.createPresenter()

	}
}
