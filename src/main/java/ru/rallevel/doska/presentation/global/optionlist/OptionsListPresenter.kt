/*
 * Runs a single-choice option list. On first attach it shows the wrapper's title and values. When
 * the user picks a value or clears the choice, it posts an OptionValueEvent keyed by the wrapper
 * id through RxBus and then leaves the screen. The router used for leaving depends on the tab
 * container name.
 */
package ru.rallevel.doska.presentation.global.optionlist

import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.di.qualifier.TabScreenName
import ru.rallevel.doska.entity.OptionValuesWrapper
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.OptionValueEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import javax.inject.Inject

@InjectViewState
class OptionsListPresenter @Inject constructor(localCiceroneHolder: LocalCiceroneHolder,
                                               private val router: FlowRouter,
                                               private val rxBus: RxBus,
                                               @TabScreenName containerName: String,
                                               private val valuesWrapper: OptionValuesWrapper)
    : BasePresenter<OptionsListView>() {

    /**
     * For the TAB_ADD_POST container the injected FlowRouter is used. Any other name uses the
     * router of that container's local Cicerone, so exit acts on that tab's navigation.
     */
    private val localRouter: Router = if (containerName == "TAB_ADD_POST") router
    else localCiceroneHolder.getCicerone(containerName).router

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showTitle(valuesWrapper.title)
        // Only the first selected id is passed. A null or empty selectedIds list gives null.
        viewState.showValues(valuesWrapper.values, valuesWrapper.selectedIds?.firstOrNull())
    }


    fun onValueClicked(value: OptionValue) {
        // The chosen value is sent as a one-element list, and the event is posted before exit is
        // called.
        rxBus.send(OptionValueEvent(valuesWrapper.id, arrayListOf(value)))
        localRouter.exit()
    }

    fun onClearClicked() {
        // Clearing sends an empty list for the same option id.
        rxBus.send(OptionValueEvent(valuesWrapper.id, emptyList()))
        localRouter.exit()
    }

    fun onBackPressed() {
        localRouter.exit()
    }
}
