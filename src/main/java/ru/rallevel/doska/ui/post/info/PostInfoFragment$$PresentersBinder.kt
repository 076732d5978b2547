/*
 * Tells Moxy how to create the presenter of PostInfoFragment and attach it. getPresenterFields
 * returns a list holding one PresenterField. That field's providePresenter calls the fragment's
 * createPresenter, and its bind assigns the presenter Moxy hands back to the fragment's presenter
 * field after a cast.
 */
package ru.rallevel.doska.ui.post.info

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.post.info.PostInfoPresenter

class `PostInfoFragment$$PresentersBinder` : moxy.PresenterBinder<PostInfoFragment>() {

    /**
     * The name "presenter" must match the lateinit field that bind assigns in PostInfoFragment.
     */
    inner class PresenterBinder : PresenterField<PostInfoFragment>(
        "presenter",
        null,
        PostInfoPresenter::class.java
    ) {
        override fun bind(target: PostInfoFragment, presenter: MvpPresenter<*>) {
            // Anything but a PostInfoPresenter throws ClassCastException here, leaving the field
            // unset.
            target.presenter = presenter as PostInfoPresenter
        }

        override fun providePresenter(delegated: PostInfoFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in PostInfoFragment>> {
        val result = ArrayList<PresenterField<in PostInfoFragment>>(1)
        result.add(PresenterBinder())
        return result
    }
}
