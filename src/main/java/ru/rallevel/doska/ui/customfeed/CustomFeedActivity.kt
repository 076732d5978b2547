/*
 * Hosts the custom feed flow in a single container and opens the pager screen at the position
 * passed through getIntent. Dependencies come from the app-wide Toothpick scope. While resumed,
 * the activity attaches its Cicerone navigator and shows the review dialog each time the review
 * interactor emits.
 */
package ru.rallevel.doska.ui.customfeed

import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import toothpick.Toothpick

import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.databinding.ActivityContainerBinding
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor
import ru.rallevel.doska.model.system.flow.FlowNavigator
import ru.rallevel.doska.ui.global.AppReviewDialog
import ru.rallevel.doska.ui.global.BaseActivity

import ru.terrakok.cicerone.NavigatorHolder

class CustomFeedActivity : BaseActivity() {

    companion object {

        private const val ARG_POSITION = "arg_position"

        fun getIntent(context: Context, position: Int) =
            Intent(context, CustomFeedActivity::class.java)
                .putExtra(ARG_POSITION, position)
    }

    @Inject lateinit var appReviewInteractor: AppReviewInteractor
    @Inject lateinit var navigatorHolder: NavigatorHolder

    private var activityContainerBinding: ActivityContainerBinding? = null

    override val layoutRes = R.layout.activity_container

    private val navigator = object : FlowNavigator(this, supportFragmentManager, R.id.container) {}

    private var notifierDisposable: Disposable? = null

    /**
     * This defaults to 0 when the intent carries no position extra.
     */
    private val position get() = intent.getIntExtra(ARG_POSITION, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope("app_scope"))
        super.onCreate(savedInstanceState)
        // The launch screen is set only on a fresh start; after recreation, the fragment manager
        // restores the existing screens.
        if (savedInstanceState == null) {
            navigator.setLaunchScreen(Screens.CustomFeedPagerScreen(position))
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Navigation commands reach this activity only while its navigator is attached, and
        // onPause detaches it.
        navigatorHolder.setNavigator(navigator)

        // A new subscription is made on each resume and disposed in onPause, so the dialog is
        // requested only between resume and pause.
        notifierDisposable = appReviewInteractor.state
                .subscribe { _ ->
                    AppReviewDialog.show(supportFragmentManager)
                }
    }

    override fun onPause() {
        notifierDisposable?.dispose()
        navigatorHolder.removeNavigator()
        super.onPause()
    }
}
