/*
 * Shows the app version screen and offers a store update. On view creation it fills in the version
 * text and a default "actual" status, then calls presenter.setUpdateStatus(). The AppUpdateView
 * callbacks showUpdateCard, setUpdateStatus and tryToOpenStore change the screen when the
 * presenter calls them. Toolbar navigation, back presses and the update button all forward to the
 * presenter instead of acting here.
 */
package ru.rallevel.doska.ui.profile

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentAppVersionBinding
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.profile.updateapp.AppUpdatePresenter
import ru.rallevel.doska.presentation.profile.updateapp.AppUpdateView
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick

class UpdateAppFragment() : BaseFragment(), AppUpdateView {
    override val layoutRes: Int = R.layout.fragment_app_version
    private val binding: FragmentAppVersionBinding by ViewBindingDelegate(this, FragmentAppVersionBinding::class)
    /**
     * A fixed string, not read from package info. It appears in both versionText and the update
     * card.
     */
    private val versionName = "4.9.1"

    @InjectPresenter
    lateinit var presenter: AppUpdatePresenter

    @ProvidePresenter
    fun createPresenter(): AppUpdatePresenter {
        // Moxy calls this through the presenters binder. The presenter instance is taken from the
        // Toothpick scope named "server_scope".
        return Toothpick.openScope("server_scope").getInstance(AppUpdatePresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.versionText.text = getString(R.string.actual_version_title, versionName)
        // Starts as "actual" so the label has text before setUpdateStatus overwrites it with one
        // of the two status strings.
        binding.versionStatus.text =
            getString(R.string.version_status_title, getString(R.string.version_status_actual))
        presenter.setUpdateStatus()
        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }
        binding.updateButton.setOnClickListener {
            presenter.updateAppClicked()
        }
    }

    override fun showUpdateCard(show: Boolean) {
        val backgroundColor = Color.WHITE
        binding.updateVersion.text = versionName
        // The card is painted white first, then shown or hidden according to show.
        binding.updateCard.setBackgroundColor(backgroundColor).also {
            binding.updateCard.visible(show)
        }
        // The store update button is hidden on Huawei devices
        if (Build.MANUFACTURER == "HUAWEI") {
            binding.updateButton.visible(false)
        }
    }

    override fun setUpdateStatus(show: Boolean) {
        binding.versionStatus.text = getString(R.string.version_status_title,
            if (show) getString(R.string.version_status_needs_update)
            else getString(R.string.version_status_actual))
    }

    override fun tryToOpenStore() {
        val appPackageName = requireContext().packageName
        val pm = requireActivity().applicationContext.packageManager
        val marketIntent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(getString(R.string.market_link, appPackageName)))
        // Asks the package manager whether any activity can open the market_link URI built with
        // this package name. If none can, it falls back to the google_play_link URI with the same
        // package name.
        if (marketIntent.resolveActivity(pm) != null) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_link, appPackageName)))
            )
        } else {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.google_play_link, appPackageName))
                )
            )
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

}
