/*
 * Drives a screen for ticking several option values and returning the choice. Items are built
 * unchecked from the injected OptionValuesWrapper, pre-checked from selectedIds on first attach,
 * and mutated in place by clear. Ready publishes the checked values on RxBus and then exits.
 */
package ru.rallevel.doska.presentation.main.options.multiselectlist

import javax.inject.Inject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.entity.OptionValuesWrapper
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.OptionValueEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.ui.global.list.ListItem

@InjectViewState
class OptionMultiselectListPresenter @Inject constructor(
    localCiceroneHolder: LocalCiceroneHolder,
    @IsPublicProfile isPublicProfileWrapper: PrimitiveWrapper<Boolean>,
    private val router: FlowRouter,
    private val valuesWrapper: OptionValuesWrapper,
    private val rxBus: RxBus
) :
    BasePresenter<OptionMultiselectListView>() {

    private val selectedIds = valuesWrapper.selectedIds
    /**
     * Public profiles exit through the injected flow router; otherwise exits go through the router
     * of the cicerone held under TAB_FEED.
     */
    private val localRouter: Router = if (isPublicProfileWrapper.value)
        router
    else
        localCiceroneHolder.getCicerone("TAB_FEED").router

    private val values: List<ListItem.OptionValueItem> =
        valuesWrapper.values.map { ListItem.OptionValueItem(it, false) }

    private val title = valuesWrapper.title

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showTitle(title)
        showValues()
    }

    fun showValues() {
        // Null selectedIds leaves all items unchecked; nothing here unchecks, so a repeated call
        // only adds checks.
        selectedIds?.let { ids ->
            val selected = ids.indices.map { ids[it] }
            // Only the first item with a selected id gets checked
            selected.mapNotNull { id -> values.firstOrNull { item -> item.value.id == id } }
                .forEach { item -> item.checked = true }
        }
        viewState.showValues(values)
    }

    fun onReadyClicked() {
        // Keeps source order, not selection order; with nothing checked an empty list is sent.
        val result = values.filter { item -> item.checked }.map { item -> item.value }
        rxBus.send(OptionValueEvent(valuesWrapper.id, result))
        localRouter.exit()
    }

    fun onClearClicked() {
        // Only the checked flags reset; the same list is re-sent so the view redraws, and nothing
        // is published or navigated.
        values.filter { item -> item.checked }.forEach { item -> item.checked = false }
        viewState.showValues(values)
    }

    fun onBackPressed() {
        localRouter.exit()
    }
}
