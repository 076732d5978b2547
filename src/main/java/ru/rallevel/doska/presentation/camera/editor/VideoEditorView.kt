/*
 * Declares the commands the video editor presenter sends to its screen; the interface-level
 * AddToEndSingleStrategy keeps only the latest call of each.
 */
package ru.rallevel.doska.presentation.camera.editor

import android.graphics.drawable.Drawable
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface VideoEditorView : MvpView {

    fun showScreenProgress(show : Boolean)
    fun showThumbnails(thumbnails : List<Drawable>)
    fun showVideo(filePath : String)

}
