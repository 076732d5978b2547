/*
 * Shows a bottom sheet over a dimming background and passes taps on its two buttons to listeners
 * that the owner sets. showBottomSheet changes the sheet state and the background's visibility
 * together, so the two stay in step. The close control, the background and any touch that reaches
 * the sheet view itself all call showBottomSheet(false). Button taps arrive at onClick, which
 * compares the view with the binding's buttons and calls whichever listener is set; if no listener
 * is set, the tap does nothing.
 */
package ru.rallevel.doska.ui.global.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ViewDisabledBusinessProfileSheetBinding
import ru.rallevel.doska.extension.visible

class DisabledBusinessProfileSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    ConstraintLayout(context, attrs), View.OnClickListener{

    private val binding: ViewDisabledBusinessProfileSheetBinding =
        ViewDisabledBusinessProfileSheetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The behavior is read from the inflated sheet, so binding has to be declared and initialised
     * before this field.
     */
    private val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)

    private var cancelClickListener: OnCancelClickListener? = null
    private var disabledClickListener: OnDisabledClickListener? = null

    init {
        binding.closeSheet.setOnClickListener { showBottomSheet(false) }
        // Any touch that reaches the sheet view itself hides the sheet, not only a tap. Returning
        // true marks the event as consumed.
        binding.bottomSheet.setOnTouchListener { _, _->
            showBottomSheet(false)
            true
        }
        binding.filterSheetBg.setOnClickListener { showBottomSheet(false) }

        // The dimming background starts hidden, and only showBottomSheet(true) shows it.
        binding.filterSheetBg.visible(false)

        binding.cancelButton.setOnClickListener(this)
        binding.disabledButton.setOnClickListener(this)
    }

    fun setCancelButtonListener(onCancelClickListener: OnCancelClickListener){
        cancelClickListener = onCancelClickListener
    }

    fun setDisabledButtonListener(onDisabledClickListener: OnDisabledClickListener){
        disabledClickListener = onDisabledClickListener
    }

    fun showBottomSheet(show: Boolean){
        if (show){
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The tint is set again from the color resource every time the sheet opens.
            binding.filterSheetBg.setBackgroundColor(resources.getColor(R.color.transparent_gray))
            binding.filterSheetBg.visible(true)
        }else{
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            binding.filterSheetBg.visible(false)
        }
    }

    fun interface OnCancelClickListener{
        fun onCancelClick()
    }

    fun interface OnDisabledClickListener{
        fun onDisabledClick()
    }

    override fun onClick(v: View?) {
        // When the view is null, or is neither button, no listener is called.
        v?.let {
            when (v) {
                binding.cancelButton -> {
                    cancelClickListener?.onCancelClick()
                }
                binding.disabledButton -> {
                    disabledClickListener?.onDisabledClick()
                }
            }
        }
    }

}
