/*
 * Shows one tutorial page. newInstance packs an image resource id, a title and a description into
 * the fragment's arguments Bundle, and onViewCreated reads them back into the bound image and text
 * views. Keeping them in arguments rather than fields lets the framework restore them when it
 * recreates the fragment.
 */
package ru.rallevel.doska.ui.tutorial

import android.os.Bundle
import android.view.View
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentTutorialBinding
import ru.rallevel.doska.ui.global.BaseFragment

class TutorialFragment : BaseFragment() {
    override val layoutRes: Int
        get() = R.layout.fragment_tutorial

    private val binding: FragmentTutorialBinding by ViewBindingDelegate(this, FragmentTutorialBinding::class)

    /**
     * Returns null only when no arguments were set; a Bundle that lacks the key still yields an
     * Int from getInt.
     */
    private fun getImageRes() = arguments?.getInt(ARG_IMAGE_RES)

    private fun getTitle() = arguments?.getString(ARG_TITLE)

    private fun getDescription() = arguments?.getString(ARG_DESCRIPTION)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image is set only when arguments exist, while the title and description are assigned
        // even when null.
        getImageRes()?.let { binding.tutorialImageView.setImageResource(it) }
        binding.tutorialTitleTextView.text = getTitle()
        binding.tutorialDescriptionTextView.text = getDescription()
    }

    companion object {
        private const val ARG_IMAGE_RES = "tf_image_res"
        private const val ARG_TITLE = "tf_title"
        private const val ARG_DESCRIPTION = "tf_description"

        fun newInstance(imageRes: Int, title: String, description: String): TutorialFragment {
            val fragment = TutorialFragment()
            val args = Bundle().apply {
                putInt(ARG_IMAGE_RES, imageRes)
                putString(ARG_TITLE, title)
                putString(ARG_DESCRIPTION, description)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
