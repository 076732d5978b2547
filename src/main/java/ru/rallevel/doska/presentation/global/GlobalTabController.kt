/*
 * Broadcasts tab-switch requests to subscribers, dropping any name outside the five listed tab
 * identifiers.
 */
package ru.rallevel.doska.presentation.global

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class GlobalTabController {

    private val tabs = listOf("TAB_FEED",
            "TAB_FAVORITE",
            "TAB_VIDEOFEED",
            "TAB_MESSAGE",
            "TAB_PROFILE")
    private val stateRelay = PublishRelay.create<String>()

    /**
     * Unknown names like "TAB_SETTINGS" reach no subscriber; PublishRelay replays nothing, so late
     * subscribers miss earlier switches.
     */
    val state: Observable<String> = stateRelay.filter { tabs.contains(it) }

    fun show(tabName: String) {
        stateRelay.accept(tabName)
    }


}
