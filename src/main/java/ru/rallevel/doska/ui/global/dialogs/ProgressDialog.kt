/*
 * Shows a frameless dialog that cannot be cancelled, whose whole content is a ProgressBar styled
 * by ProgressDialogTheme.
 */
package ru.rallevel.doska.ui.global.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import ru.rallevel.doska.R

class ProgressDialog : DialogFragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, R.style.ProgressDialogTheme)
    // Back presses and outside taps don't close it, so whoever shows it must dismiss it.
    isCancelable = false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = ProgressBar(context)
}
