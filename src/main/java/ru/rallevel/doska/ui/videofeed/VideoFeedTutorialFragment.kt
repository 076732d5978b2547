/*
 * Renders one tutorial page: either a static image or an animation, plus an HTML-formatted title
 * and a plain description. newInstance packs the four values into the arguments bundle.
 * onViewCreated reads them back through getters that query the bundle on each access.
 */
package ru.rallevel.doska.ui.videofeed

import android.os.Bundle
import android.view.View
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentVideoFeedTutorialBinding
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.ui.global.BaseFragment

class VideoFeedTutorialFragment : BaseFragment() {

    companion object {
        private const val ARG_IS_ANIMATION = "tf_is_animation"
        private const val ARG_IMAGE_RES = "tf_image_res"
        private const val ARG_TITLE = "tf_title"
        private const val ARG_DESCRIPTION = "tf_description"

        /**
         * Values travel in the arguments bundle rather than in fields, so a fragment recreated by
         * the system still has its page content.
         */
        fun newInstance(
            isAnimation: Boolean,
            imageRes: Int,
            title: String,
            description: String
        ) =
            VideoFeedTutorialFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_ANIMATION, isAnimation)
                    putInt(ARG_IMAGE_RES, imageRes)
                    putString(ARG_TITLE, title)
                    putString(ARG_DESCRIPTION, description)
                }
            }
    }

    override val layoutRes: Int
        get() = R.layout.fragment_video_feed_tutorial

    private val binding: FragmentVideoFeedTutorialBinding by ViewBindingDelegate(
        this,
        FragmentVideoFeedTutorialBinding::class
    )

    /**
     * Null when there is no arguments bundle; onViewCreated then takes the static-image branch.
     */
    private val isAnimation: Boolean? get() = arguments?.getBoolean(ARG_IS_ANIMATION)

    /**
     * Null only when the arguments bundle is absent; a missing key comes back from Bundle.getInt
     * as 0 instead.
     */
    private val imageRes get() = arguments?.getInt(ARG_IMAGE_RES)

    private val title get() = arguments?.getString(ARG_TITLE)

    private val description get() = arguments?.getString(ARG_DESCRIPTION)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isAnimation == true) {
            binding.tutorialAnimationView.visible(true)
            binding.tutorialImageView.visible(false)
            imageRes?.let {
                binding.tutorialAnimationView.setAnimation(it)
            }
        } else {
            binding.tutorialAnimationView.visible(false)
            binding.tutorialImageView.visible(true)
            imageRes?.let {
                binding.tutorialImageView.setImageResource(it)
            }
        }
        // Only the title goes through parseAsHtml; the description is set as plain text.
        binding.tutorialTitleTextView.text = title?.parseAsHtml()
        binding.tutorialDescriptionTextView.text = description
    }

}
