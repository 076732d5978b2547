/*
 * Declares the photo viewer's view contract. Both calls keep only their latest value, which Moxy
 * replays to a view that attaches again.
 */
package ru.rallevel.doska.presentation.photoviewer

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.entity.MediaData

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PhotoViewerView : MvpView {

    fun showPosition(position: Int)
    fun showData(data: List<MediaData>)

}
