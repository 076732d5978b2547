/*
 * Tells Moxy which fields of FavoriteContainerFragment hold presenters and how to fill them.
 * getPresenterFields returns two descriptors, one per presenter. Each descriptor gets its instance
 * from the fragment's matching create method and assigns it back to the matching field, casting to
 * the concrete type.
 */
package ru.rallevel.doska.ui.favorite

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.favorite.FavoriteContainerPresenter
import ru.rallevel.doska.presentation.global.bottombar.BottomBarPresenter

class `FavoriteContainerFragment$$PresentersBinder` : moxy.PresenterBinder<FavoriteContainerFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FavoriteContainerFragment>> {
        // The capacity of 2 equals the number of descriptors added below.
        val list = ArrayList<PresenterField<in FavoriteContainerFragment>>(2)
        list.add(PresenterBinder())
        list.add(BottomPresenterBinder())
        return list
    }

    inner class PresenterBinder :
        PresenterField<FavoriteContainerFragment>("presenter", null, FavoriteContainerPresenter::class.java) {

        override fun bind(target: FavoriteContainerFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other type makes this cast throw ClassCastException.
            target.presenter = presenter as FavoriteContainerPresenter
        }

        override fun providePresenter(delegated: FavoriteContainerFragment): MvpPresenter<*> = delegated.createPresenter()
    }

    inner class BottomPresenterBinder :
        PresenterField<FavoriteContainerFragment>("bottomPresenter", null, BottomBarPresenter::class.java) {

        override fun bind(target: FavoriteContainerFragment, presenter: MvpPresenter<*>) {
            target.bottomPresenter = presenter as BottomBarPresenter
        }

        /**
         * The descriptor is tied to createBottomPresenter, so the bottom-bar presenter also comes
         * from the "server_scope" scope.
         */
        override fun providePresenter(delegated: FavoriteContainerFragment): MvpPresenter<*> = delegated.createBottomPresenter()
    }
}
