/*
 * Connects Moxy to SettingFragment's single presenter field. Moxy gets the presenter from
 * providePresenter, which defers to the fragment's createPresenter, and then bind writes that
 * instance into the fragment's lateinit presenter property.
 */
package ru.rallevel.doska.ui.profile.setting

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.profile.setting.SettingPresenter

class `SettingFragment$$PresentersBinder` : moxy.PresenterBinder<SettingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SettingFragment>> {
        val presenters = ArrayList<PresenterField<in SettingFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder: PresenterField<SettingFragment>("presenter", null, SettingPresenter::class.java){
        override fun bind(target: SettingFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the class declared for this field in the constructor,
            // SettingPresenter.
            target.presenter = presenter as SettingPresenter
        }

        override fun providePresenter(delegated: SettingFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

}
