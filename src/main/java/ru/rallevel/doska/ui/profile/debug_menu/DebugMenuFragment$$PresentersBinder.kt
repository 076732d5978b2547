/*
 * Connects DebugMenuFragment to its DebugMenuPresenter for Moxy. The binder reports a single
 * presenter field: providePresenter asks the fragment to build the presenter, and bind stores the
 * result in the fragment's presenter property.
 */
package ru.rallevel.doska.ui.profile.debug_menu

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.profile.debug_menu.DebugMenuPresenter

class `DebugMenuFragment$$PresentersBinder` : moxy.PresenterBinder<DebugMenuFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DebugMenuFragment>> {
        return mutableListOf<PresenterField<in DebugMenuFragment>>().apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<DebugMenuFragment>(
            "presenter",
            null,
            DebugMenuPresenter::class.java
    ) {
        override fun bind(view: DebugMenuFragment, presenter: MvpPresenter<*>) {
            // The cast matches the presenter class declared for this field in the constructor call
            // above.
            view.presenter = presenter as DebugMenuPresenter
        }

        override fun providePresenter(delegated: DebugMenuFragment): MvpPresenter<*> {
            // Delegates creation to the fragment's createPresenter, so the instance comes from
            // that method's Toothpick lookup.
            return delegated.createPresenter()
        }
    }
}
