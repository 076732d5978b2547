/*
 * Tells Moxy how to create and assign ProfileFragment's two presenters, with one PresenterField
 * for each annotated property.
 */
package ru.rallevel.doska.ui.profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.global.bottombar.BottomBarPresenter
import ru.rallevel.doska.presentation.profile.ProfilePresenter

class `ProfileFragment$$PresentersBinder`: moxy.PresenterBinder<ProfileFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        // Each entry names the property it fills and the presenter class it expects; the tag
        // argument is passed as null.
        return mutableListOf(PresenterBinder(), BottomPresenterBinder())
    }

    /**
     * Fills presenter from createPresenter; the cast in bind throws ClassCastException if Moxy
     * hands over a presenter of another type.
     */
    inner class PresenterBinder: PresenterField<ProfileFragment>(
        "presenter",
        null,
        ProfilePresenter::class.java
    ) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

    /**
     * Same pattern for bottomPresenter, created by createBottomPresenter and cast to
     * BottomBarPresenter.
     */
    inner class BottomPresenterBinder: PresenterField<ProfileFragment>(
        "bottomPresenter",
        null,
        BottomBarPresenter::class.java
    ) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.bottomPresenter = presenter as BottomBarPresenter
        }

        override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> {
            return delegated.createBottomPresenter()
        }
    }
}
