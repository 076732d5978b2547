/*
 * Shows a fixed set of photos. On the first view attach it sends the URL list and then the start
 * position, both taken from the data passed to the constructor.
 */
package ru.rallevel.doska.presentation.photoviewer

import moxy.InjectViewState
import ru.rallevel.doska.entity.PhotoViewerData
import ru.rallevel.doska.presentation.global.BasePresenter

@InjectViewState
class PhotoViewerPresenter(private val data: PhotoViewerData) : BasePresenter<PhotoViewerView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The list is sent before the position, so the items are already in place when the
        // position arrives.
        viewState.showData(data.urls)
        viewState.showPosition(data.position)
    }
}
