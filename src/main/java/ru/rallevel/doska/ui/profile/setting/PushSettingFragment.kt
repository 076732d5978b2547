/*
 * Push-notification settings screen. Toolbar back clicks and switch clicks go to the presenter,
 * which sends the subscription state back through showSubscribe. On Android 13 and later, a prompt
 * card is shown while POST_NOTIFICATIONS is not granted. Tapping the card either requests the
 * permission or opens the app settings page, and a granted result hides the card. Below Android
 * 13, this code never changes the card's visibility.
 */
package ru.rallevel.doska.ui.profile.setting

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentPushSettingBinding
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.profile.setting.PushSettingPresenter
import ru.rallevel.doska.presentation.profile.setting.PushSettingView
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick

class PushSettingFragment : BaseFragment(), PushSettingView {
  @InjectPresenter
  lateinit var presenter: PushSettingPresenter

  override val layoutRes: Int = R.layout.fragment_push_setting

  /**
   * The generated binder's providePresenter calls this, so the presenter comes from the Toothpick
   * scope named server_scope rather than being built here.
   */
  @ProvidePresenter
  fun createPresenter(): PushSettingPresenter = Toothpick.openScope("server_scope")
    .getInstance(PushSettingPresenter::class.java)

  private val binding: FragmentPushSettingBinding by ViewBindingDelegate(this, FragmentPushSettingBinding::class)

  /**
   * Registered as a property initializer, so it exists before the fragment is started, as the
   * Activity Result API requires. A denial while a rationale is still allowed leaves the card
   * visible so the user can tap it again.
   */
  private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
    if (isGranted) {
      binding.layoutPushNotification.visible(false)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
      !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
    ) {
      // The system no longer shows the dialog, so the app's settings page is opened instead.
      openAppSettings()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      toolbar.setNavigationOnClickListener {
        presenter.onBackPressed()
      }

      subscribeSwitch.setOnClickListener {
        // By the time the click listener runs, the switch has already toggled, so the presenter
        // gets the new state.
        presenter.onSubscribeClicked(subscribeSwitch.isChecked)
      }
    }
    // Sets the card's starting visibility before its click listener is attached.
    notificationPermission()

    binding.layoutPushNotification.cardViewPushItem.setOnClickListener {
      // When a rationale is allowed, the user has denied the permission before, so the settings
      // page is opened instead of requesting again. Below Android 13, neither branch does
      // anything.
      if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          // Direct the user to the app's settings to change permissions
          openAppSettings()
        }
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
      }
    }
  }

  private fun notificationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // The granted constant is the subject, and it is matched against the check result. Both
      // rationale branches show the card, so it is visible whenever the permission is missing.
      when (PackageManager.PERMISSION_GRANTED) {
        ContextCompat.checkSelfPermission(
          requireContext(), Manifest.permission.POST_NOTIFICATIONS
        ) -> {
          binding.layoutPushNotification.visible(false)
        }

        else -> {
          if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            binding.layoutPushNotification.visible(true)
          } else {
            binding.layoutPushNotification.visible(true)
          }
        }
      }
    }
  }

  override fun showSubscribe(subscribe: Boolean) {
    // Setting isChecked from code does not fire the click listener, so this never loops back into
    // onSubscribeClicked.
    binding.subscribeSwitch.isChecked = subscribe
  }

  override fun onBackPressed() {
    // The system back action goes through the same presenter call as the toolbar's navigation
    // icon.
    presenter.onBackPressed()
  }
}
