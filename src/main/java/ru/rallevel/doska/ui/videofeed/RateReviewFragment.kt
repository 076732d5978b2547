/*
 * A screen where the user rates with stars, picks review tags, types a text and then submits or
 * cancels. The fragment passes each input to a RateReviewPresenter: rating changes, tag taps,
 * submit, cancel and back. The presenter drives the screen through the RateReviewView methods. It
 * fills the tags, shows hint balloons, switches the submit button's look and hides the keyboard.
 * When the view is created, the fragment reports a "survey_shown" event with the tab name given to
 * newInstance, then asks for the tags.
 */
package ru.rallevel.doska.ui.videofeed

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentVideoRatingBinding
import ru.rallevel.doska.entity.videofeed.ReviewTag
import ru.rallevel.doska.presentation.videofeed.RateReviewPresenter
import ru.rallevel.doska.presentation.videofeed.RateReviewView
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick

class RateReviewFragment : BaseFragment(), RateReviewView {
    override val layoutRes: Int = R.layout.fragment_video_rating

    /**
     * The binding is tied to the fragment's view, so it is only usable between view creation and
     * view destruction.
     */
    private val binding: FragmentVideoRatingBinding by ViewBindingDelegate(this, FragmentVideoRatingBinding::class)

    /**
     * The adapter exists from construction, so showReviewTags can fill it even before the list
     * view is attached. It is an inner class so its click handler can reach the presenter.
     */
    private val adapter = ReviewTagsAdapter()

    @Suppress("unused")
    @InjectPresenter
    lateinit var presenter: RateReviewPresenter

    @ProvidePresenter
    fun createPresenter(): RateReviewPresenter {
        // The presenter comes from the Toothpick scope named "server_scope", which must be able to
        // supply RateReviewPresenter.
        val scope = Toothpick.openScope("server_scope")
        return scope.getInstance(RateReviewPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab name is null if the fragment was not created through newInstance.
        presenter.reportEvent(
            eventName = "survey_shown",
            params = hashMapOf("shown_on_page_type" to arguments?.getString(ARG_TAB_NAME))
        )
        presenter.showReviewTags()
        with(binding) {
            // Tags are laid out as flexible rows with space around each one, so they wrap across
            // several lines.
            reviewTagList.layoutManager =
                FlexboxLayoutManager(requireContext()).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.SPACE_AROUND
                }
            reviewTagList.adapter = adapter
            reviewBtnSubmit.setOnClickListener {
                // Sends the current star value and text; the presenter decides what to do with
                // them.
                presenter.onSubmitClicked(ratingReview.rating, reviewText.text.toString())
            }
            btnCancel.setOnClickListener { presenter.onBackPressed() }
            // Every rating change goes to the presenter, and the fromUser flag is ignored.
            ratingReview.setOnRatingBarChangeListener { _, rating, _ ->
                presenter.rateBarClicked(rating)
            }
        }
    }

    companion object {
        private const val ARG_TAB_NAME = "vef_tab_name"

        /**
         * Stores the tab name under ARG_TAB_NAME, which onViewCreated reads for the analytics
         * event.
         */
        fun newInstance(tabName: String): RateReviewFragment = RateReviewFragment().apply {
            val bundle = Bundle()
            bundle.putString(ARG_TAB_NAME, tabName)
            arguments = bundle
        }
    }

    /**
     * The presenter's onBackPressed is also reached from the cancel button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    override fun showReviewTags(reviewTags: List<ReviewTag>) {
        adapter.setData(reviewTags)
    }

    /**
     * Two balloons are built on every call. If neither step is done, the rate bar hint appears
     * above the rating and the tags hint follows once it is dismissed. If only the rating is
     * missing, just the rate bar hint appears. Any call with reviewRated true shows the tags hint,
     * including when tags are also chosen.
     */
    override fun showTooltips(reviewRated: Boolean, reviewTagsChoosed: Boolean) {
        val rateBarBalloon = showTooltipBalloon(getString(R.string.rate_bar_tooltip))
        val rateTagsBalloon = showTooltipBalloon(getString(R.string.rate_tags_tooltip))
        when {
            !reviewRated && !reviewTagsChoosed -> {
                rateBarBalloon.relayShowAlignTop(rateTagsBalloon, binding.reviewTagList)
                rateBarBalloon.showAlignTop(binding.ratingReview)
            }
            !reviewRated -> {
                rateBarBalloon.showAlignTop(binding.ratingReview)
            }
            else -> {
                rateTagsBalloon.showAlignTop(binding.reviewTagList)
            }
        }
    }

    /**
     * Does nothing when there is no view or no focused view; the window token comes from the
     * focused view.
     */
    override fun hideKeyboard() {
        view?.let { rootView ->
            rootView.findFocus()?.let { focusedView ->
                ContextCompat.getSystemService(
                    requireContext(),
                    InputMethodManager::class.java
                )!!.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }
    }

    /**
     * Each balloon dismisses itself after 750 ms or when tapped, but not when its overlay is
     * tapped. The arrow is at the bottom, matching the showAlignTop calls that place the balloon
     * above its anchor.
     */
    private fun showTooltipBalloon(text: String) =
        Balloon.Builder(requireContext())
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowDrawableResource(R.drawable.ic_tooltip_arrow)
            .setArrowSize(20)
            .setText(text)
            .setTextSize(14f)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            .setTextGravity(Gravity.LEFT)
            .setTextGravity(Gravity.CENTER_VERTICAL)
            .setPaddingVertical(12)
            .setPaddingHorizontal(16)
            .setAutoDismissDuration(750)
            .setDismissWhenClicked(true)
            .setIsVisibleOverlay(true)
            .setOverlayPadding(10f)
            .setOverlayShape(BalloonOverlayRoundRect(20f, 20f))
            .setOverlayColorResource(R.color.shadow_color)
            .setDismissWhenOverlayClicked(false)
            .setHeight(Int.MIN_VALUE)
            .setCornerRadius(8f)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setElevation(10)
            .build()

    /**
     * Only the background drawable changes; the click listener stays active, so the presenter
     * still receives every submit tap.
     */
    override fun enableSendButton(enabled: Boolean) {
        if (enabled) binding.reviewBtnSubmit.background =
            requireContext().getDrawable(R.drawable.bg_rate_green_btn)
        else binding.reviewBtnSubmit.background =
            requireContext().getDrawable(R.drawable.bg_rate_gray_btn)
    }

    /**
     * Holds items as a List<Any> and uses a single delegate to draw review tags.
     */
    inner class ReviewTagsAdapter : ListDelegationAdapter<List<Any>>() {

        /**
         * On a tag click, redraws every tag and then tells the presenter, which decides whether
         * the tooltip or send state changes.
         */
        private val delegate = ReviewTagsAdapterDelegate {
            notifyDataSetChanged()
            presenter.reviewTagsClicked()
        }

        init {
            // The list must be mutable, because setData casts items to MutableList to edit it in
            // place.
            items = mutableListOf()
            delegatesManager.addDelegate(delegate)
        }

        fun setData(reviewTags: List<ReviewTag>) {
            (items as MutableList<Any>).clear()
            (items as MutableList<Any>).addAll(reviewTags)
            // The whole list is redrawn after each replacement.
            notifyDataSetChanged()
        }
    }
}
