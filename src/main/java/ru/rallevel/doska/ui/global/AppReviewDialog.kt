/*
 * Shows a dialog asking the user to rate the app, and uses an injected interactor to record each
 * showing and to switch the prompt off once the user opens the store page. show() adds the
 * fragment under a fixed tag. onCreate injects the interactor from the app scope before the dialog
 * is built. Building the dialog is what marks it as shown now, and only the Rate button disables
 * it.
 */
package ru.rallevel.doska.ui.global

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import ru.rallevel.doska.R
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor
import toothpick.Toothpick

class AppReviewDialog : DialogFragment() {

    @Inject lateinit var appReviewInteractor: AppReviewInteractor

    companion object {
        private const val TAG = "rate_app_dialog_tag"
        fun show(fragmentManager: FragmentManager) {
            // Skips adding a second copy when a fragment with this tag is already in the manager.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                AppReviewDialog().show(fragmentManager, TAG)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.inject(this, Toothpick.openScope("app_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog
        .Builder(requireContext())
        .setMessage(getString(R.string.rate_app_message))
        .setPositiveButton(getString(R.string.rate)) { _: DialogInterface, _: Int ->
            val appPackageName = requireContext().packageName
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
            // Only choosing to rate turns future prompts off; Skip just dismisses, so the prompt
            // can return.
            appReviewInteractor.setAppReviewDialogEnabled(false)
        }
        .setNegativeButton(getString(R.string.skip)) { _: DialogInterface, _: Int -> dismiss() }
        .create()
        .apply {
            setCanceledOnTouchOutside(false)
            // Runs whenever the dialog is built, which includes rebuilding after recreation, not
            // only the first showing.
            appReviewInteractor.setAppReviewDialogShowNow()
        }
}
