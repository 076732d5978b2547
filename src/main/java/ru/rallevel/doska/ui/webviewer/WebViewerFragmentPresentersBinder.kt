/*
 * Connects WebViewerFragment's presenter to Moxy through one PresenterField named "presenter".
 * providePresenter delegates to the fragment's createPresenter, and bind writes the presenter into
 * the fragment's lateinit field, so that field must stay non-private.
 */
package ru.rallevel.doska.ui.webviewer

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.webviewer.WebViewerPresenter

class `WebViewerFragment$$PresentersBinder` : moxy.PresenterBinder<WebViewerFragment>() {

    inner class PresenterBinder : PresenterField<WebViewerFragment>("presenter", null,
        WebViewerPresenter::class.java) {

        override fun bind(target: WebViewerFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as WebViewerPresenter
        }

        override fun providePresenter(delegated: WebViewerFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in WebViewerFragment>> {
        val result = ArrayList<PresenterField<in WebViewerFragment>>(1)
        result.add(PresenterBinder())
        return result
    }
}
