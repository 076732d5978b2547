/*
 * Drives the business-profile promo screen for the user uid. Each time a view attaches, it loads
 * that public profile. A profile that is not a business profile gets the promo URL, and one that
 * already is, or a failed load, closes the screen. Connecting saves a profile edit with the
 * default business name, reports an analytics event, and opens the public profile. Results are
 * observed on the UI scheduler before touching viewState or the router. The subscriptions go
 * through connect.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.public_profile.EditPublicProfile
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter

@InjectViewState
class BusinessProfilePromoPresenter @Inject constructor(
    private val uid: String,
    private val profileInteractor: PublicProfileInteractor,
    private val appInteractor: AppInteractor,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider,
    private val router: FlowRouter,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<BusinessProfilePromoView>() {

    /**
     * The check runs on every attach, including reattaches, so the profile is fetched again each
     * time.
     */
    override fun attachView(view: BusinessProfilePromoView) {
        super.attachView(view)
        checkEnabledBusinessProfile()
    }

    fun onBackPressed() = router.exit()

    /**
     * The promo is shown only when isBusiness is false. Otherwise the user is sent back, because
     * an existing business profile has nothing to promote.
     */
    private fun checkEnabledBusinessProfile() {
        connect(
            profileInteractor.getPublicProfileData(uid)
                .observeOn(schedulers.ui())
                .subscribe({ profile ->
                    if (!profile.isBusiness) {
                        viewState.showPromo(profileInteractor.getPromoUrlBusinessProfile())
                    } else {
                        onBackPressed()
                    }
                }, {
                    // Without the profile the promo cannot be chosen, so the screen is closed.
                    onBackPressed()
                })
        )

    }

    /**
     * Builds EditPublicProfile with the localized default business name, three nulls and true, in
     * that positional order, and sends it through putProfileData.
     */
    fun onEnabledBusinessProfile() {
        connect(profileInteractor
            .putProfileData(
                EditPublicProfile(
                    resourceManager.getString(R.string.default_name_business_profile),
                    null,
                    null,
                    null,
                    true
                )
            )
            .observeOn(schedulers.ui())
            .subscribe({
                // Reporting and navigation run only after the save succeeds. A failure only hides
                // the progress, so connect can be tapped again.
                analyticsManager.reportEvent("clickEnabledBusinessProfile")
                router.navigateTo(
                    Screens.PublicProfileScreen(
                        uid = uid
                    )
                )
            }, {
                // Hiding progress here clears any spinner left on the screen. This update is
                // queued for replay if no view is attached.
                viewState.showProgress(false)
            })
        )
    }

    /**
     * Opens the offer page in the web viewer, using the localized title and link from resources.
     */
    fun onRulesClicked() {
        router.navigateTo(Screens.WebViewerScreen(
            title = resourceManager.getString(R.string.offer),
            link = resourceManager.getString(R.string.connect_business_profile_offer_link)
        ))
    }
}
