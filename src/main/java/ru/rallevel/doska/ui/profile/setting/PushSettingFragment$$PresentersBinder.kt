/*
 * Moxy binder that declares one presenter field for PushSettingFragment: providePresenter gets the
 * instance from the fragment's createPresenter, and bind casts it and stores it in the fragment's
 * presenter property.
 */
package ru.rallevel.doska.ui.profile.setting

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.profile.setting.PushSettingPresenter

class `PushSettingFragment$$PresentersBinder` : moxy.PresenterBinder<PushSettingFragment>() {
  override fun getPresenterFields(): List<PresenterField<in PushSettingFragment>> {
    val presenters = ArrayList<PresenterField<in PushSettingFragment>>(1)
    presenters.add(PresenterBinder())
    return presenters
  }

  inner class PresenterBinder : PresenterField<PushSettingFragment>(
    "presenter",
    null,
    PushSettingPresenter::class.java
  ) {
    override fun bind(target: PushSettingFragment, presenter: MvpPresenter<*>) {
      // The cast throws ClassCastException if the presenter passed in is not a
      // PushSettingPresenter.
      target.presenter = presenter as PushSettingPresenter
    }

    override fun providePresenter(delegated: PushSettingFragment): MvpPresenter<*> {
      return delegated.createPresenter()
    }
  }
}
