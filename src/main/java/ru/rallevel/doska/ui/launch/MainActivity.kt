/*
 * Hosts the bottom-tab shell: five tab fragments share one container, and switching tabs detaches
 * them all and attaches the chosen one. Injected members and the presenter come from the
 * "server_scope" Toothpick scope, and injection happens before super.onCreate. The presenter
 * drives the flow through LaunchView: initMainScreen builds the tab map and forwards the launch
 * intent, and later intents arrive through onNewIntent. The Cicerone navigator and the
 * review-dialog subscription are attached in onResumeFragments and released in onPause.
 */
package ru.rallevel.doska.ui.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.terrakok.cicerone.NavigatorHolder
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ActivityMainBinding
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor
import ru.rallevel.doska.model.system.flow.SafeSupportAppNavigator
import ru.rallevel.doska.presentation.launch.LaunchPresenter
import ru.rallevel.doska.presentation.launch.LaunchView
import ru.rallevel.doska.ui.favorite.FavoriteContainerFragment
import ru.rallevel.doska.ui.global.AppReviewDialog
import ru.rallevel.doska.ui.global.BaseActivity
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.dialogs.WebDialog
import ru.rallevel.doska.ui.main.FeedContainerFragment
import ru.rallevel.doska.ui.message.MessageContainerFragment
import ru.rallevel.doska.ui.profile.ProfileFragment
import ru.rallevel.doska.ui.videofeed.VideoFeedContainerFragment
import toothpick.Toothpick
import toothpick.config.Module

class MainActivity : BaseActivity(), LaunchView {
    /**
     * True when the activity was recreated from saved state, so showTab must rebuild the tab map
     * from the fragment manager before using it.
     */
    private var isInRestoreState: Boolean = false
    override val layoutRes = R.layout.activity_main

    @InjectPresenter
    lateinit var presenter: LaunchPresenter

    @Inject
    lateinit var appReviewInteractor: AppReviewInteractor

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Maps each tab key to its fragment; filled by initMainScreen, or by showTab itself after a
     * restore.
     */
    private lateinit var tabs: HashMap<String, BaseFragment>

    private var zeroViewHolder: ZeroViewHolder? = null

    private lateinit var activityMainBinding: ActivityMainBinding

    /**
     * These keys double as fragment tags; findFragments depends on this order, and index 0 is the
     * only tab added attached.
     */
    private val tabKeys = listOf(
        "TAB_FEED",
        "TAB_FAVORITE",
        "TAB_VIDEOFEED",
        "TAB_MESSAGE",
        "TAB_PROFILE"
    )

    /**
     * Moxy reaches this through the binder's providePresenter, so the presenter shares the server
     * scope with the injected fields.
     */
    @ProvidePresenter
    fun createPresenter(): LaunchPresenter {
        val scope = Toothpick.openScope("server_scope")
        return scope.getInstance(LaunchPresenter::class.java)
    }

    /**
     * Cicerone commands reach this navigator only while it is set, from onResumeFragments until
     * onPause.
     */
    private val navigator = object : SafeSupportAppNavigator(
        this, supportFragmentManager,
        R.id.mainContainer
    ) {

    }
    /**
     * Review-state subscription, replaced on each resume and disposed on pause.
     */
    private var notifierDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        checkUpdateAvailability()
        val scope = Toothpick.openScope("server_scope")
        // Must run before anything reads appReviewInteractor or navigatorHolder.
        Toothpick.inject(this, scope)
        // RxPermissions for the presenters of this activity's screens. Toothpick keeps a class's first binding in a
        // scope, so the provider asks whichever MainActivity was created last.
        permissionsActivity = this
        scope.installModules(object : Module() { init { bind(RxPermissions::class.java).toProviderInstance { RxPermissions(permissionsActivity!!) } } })
        installSplashScreen()
        super.onCreate(savedInstanceState)
        activityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(activityMainBinding.root)
        zeroViewHolder = ZeroViewHolder(activityMainBinding.layoutZero.zeroLayout)
        // A non-null bundle marks a recreation; see showTab.
        isInRestoreState = savedInstanceState != null
        presenter.checkFirstRun()
        presenter.getFirebaseToken(this)
    }

    /**
     * setIntent keeps getIntent current, so code reading intent later sees this one rather than
     * the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.data?.let {
            presenter.handleIntent(it)
        }
        // The false here, against true in initMainScreen, tells handleMessage the extras did not
        // come from start-up; the third argument says whether the intent also carried data.
        intent.extras?.let { bundle ->
            presenter.handleMessage(bundle, false, intent.data != null)
        }
    }

    /**
     * The navigator is set here rather than in onResume so fragments are resumed first; each
     * emission of the review state shows the review dialog.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
        notifierDisposable = appReviewInteractor.state.subscribe {
            AppReviewDialog.show(supportFragmentManager)
        }
    }

    override fun onPause() {
        // The subscription is dropped before the navigator, so no dialog is shown on a paused
        // activity.
        notifierDisposable?.dispose()
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroy() {
        // Clears the static only if it still points here, so destroying an older instance after a
        // newer one is created keeps the newer reference.
        if (permissionsActivity === this) permissionsActivity = null
        super.onDestroy()
    }

    /**
     * Builds or recovers the tabs first, so that navigation triggered by the intent finds them in
     * place.
     */
    override fun initMainScreen() {
        tabs = findFragments()
        intent.data?.let {
            presenter.handleIntent(it)
        }
        intent.extras?.let { bundle ->
            presenter.handleMessage(bundle, true, intent.data != null)
        }
    }

    /**
     * Asynchronous Play Core query: saveAppToggles gets true only for UPDATE_AVAILABLE, and false
     * for any other availability or a failed request.
     */
    private fun checkUpdateAvailability() {
        val manager = AppUpdateManagerFactory.create(this)
        manager.appUpdateInfo.addOnSuccessListener { appInfo ->
            if (appInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                presenter.saveAppToggles(true)
            } else presenter.saveAppToggles(false)
        }.addOnFailureListener { presenter.saveAppToggles(false) }
    }

    /**
     * While a survey is due, the rate-review screen opens for the current fragment and the tab
     * does not change; otherwise an analytics event is reported, then the tab is swapped.
     */
    override fun showTab(screenKey: String) {
        if (isInRestoreState) tabs = findFragments()
        if (presenter.showSurvey()) {
            getCurrentFragment()?.tag?.let {
                presenter.openRateReviewScreen(it)
            }
        } else {
            // An empty event name means no generic event follows; unknown keys report nothing.
            val attr = when (screenKey) {
                "TAB_FEED" -> "click_main_page"
                "TAB_FAVORITE" -> {
                    // Favorites reports its own event with extra data, so no generic event follows
                    val currentFragment = getCurrentFragment()
                    presenter.reportEvent(
                        eventName = "click_favorites_page",
                        params = hashMapOf(
                            "from_page_type" to currentFragment?.tag,
                            "in_bottom_app_bar" to true
                        )
                    )
                    ""
                }
                "TAB_VIDEOFEED" -> "click_videofeed"
                "TAB_MESSAGE" -> "click_notifications_page"
                "TAB_PROFILE" -> "click_profile_page"
                else -> ""
            }
            if (attr != "") {
                // Read before the swap, so from_page_type names the tab being left.
                val currentFragment = getCurrentFragment()
                presenter.reportEvent(attr, hashMapOf("from_page_type" to currentFragment?.tag))
            }
            // The key must be one of tabKeys, and findFragments must have run, or the assertion
            // below throws.
            val fragment = supportFragmentManager.findFragmentByTag(screenKey)
            // A detached fragment reports isAdded false, so tapping the tab already shown does
            // nothing.
            if (!fragment!!.isAdded) {
                // Detaching all five, the target included, is harmless because attach in the same
                // transaction wins.
                val ft = supportFragmentManager.beginTransaction()
                    .detach(tabs["TAB_FEED"]!!)
                    .detach(tabs["TAB_FAVORITE"]!!)
                    .detach(tabs["TAB_VIDEOFEED"]!!)
                    .detach(tabs["TAB_MESSAGE"]!!)
                    .detach(tabs["TAB_PROFILE"]!!)
                    .attach(tabs[screenKey]!!)
                ft.commit()
                // Runs the commit at once, so getCurrentFragment already returns the new tab.
                supportFragmentManager.executePendingTransactions()
            }
        }
    }

    /**
     * A new fragment is built for every key even when one under that tag already exists and the
     * new one is dropped.
     */
    private fun findFragments(): HashMap<String, BaseFragment> {
        val fragments = hashMapOf<String, BaseFragment>()

        fragments[tabKeys[0]] = findFragment(tabKeys[0], FeedContainerFragment())
        fragments[tabKeys[1]] = findFragment(tabKeys[1], FavoriteContainerFragment())
        fragments[tabKeys[2]] = findFragment(tabKeys[2], VideoFeedContainerFragment())
        fragments[tabKeys[3]] = findFragment(tabKeys[3], MessageContainerFragment())
        fragments[tabKeys[4]] = findFragment(tabKeys[4], ProfileFragment())

        return fragments
    }

    /**
     * An existing fragment under the tag wins; otherwise the new one is added with commitNow,
     * attached for the feed and detached for the others, so on first launch only the feed is
     * visible.
     */
    private fun findFragment(tabKey: String, baseFragment: BaseFragment): BaseFragment {
        var fragment = baseFragment

        if (supportFragmentManager.findFragmentByTag(tabKey) != null) {
            fragment =
                supportFragmentManager.findFragmentByTag(tabKey) as BaseFragment
        } else if (!fragment.isAdded) {
            if (tabKey == tabKeys[0]) supportFragmentManager.beginTransaction()
                .add(
                    R.id.mainContainer,
                    fragment,
                    tabKey
                ).commitNow()
            else supportFragmentManager.beginTransaction().detach(fragment)
                .add(R.id.mainContainer, fragment, tabKey).commitNow()
        }

        return fragment
    }

    override fun showWebDialog(title: String?, msg: String?, positive: String?, imageResId: Int?, dialogTag: String?) {
        // A missing dialogTag falls back to WEB_DIALOG_TAG, both for the dialog and for its
        // fragment tag.
        WebDialog.newInstance(title, msg, positive, imageResId, dialogTag ?: WEB_DIALOG_TAG)
            .show(supportFragmentManager, dialogTag ?: WEB_DIALOG_TAG)
    }

    override fun onBackPressed() {
        // With no fragment in mainContainer, the presenter handles back.
        getCurrentFragment()?.onBackPressed() ?: presenter.onBackPressed()
    }

    private fun getCurrentFragment(): BaseFragment? {
        // Null when mainContainer holds no fragment.
        return supportFragmentManager.findFragmentById(R.id.mainContainer) as BaseFragment?
    }

    companion object {
        private const val WEB_DIALOG_TAG = "web_dialog_tag"
        /**
         * Static so the RxPermissions provider installed in onCreate can reach the current
         * activity.
         */
        private var permissionsActivity: MainActivity? = null

        fun getIntent(context: Context) = Intent(context, MainActivity::class.java)
    }
}
