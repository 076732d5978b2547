/*
 * Shows a five-page swipeable video-feed tutorial and lets the user leave it once they reach the
 * end. The activity builds the page fragments and feeds them to a pager through an inner adapter.
 * It keeps one button's label in step with the selected page. Pressing that button either moves
 * forward one page or, on the last page, tells the presenter to stop showing the tooltip and
 * finishes. The presenter comes from a Toothpick scope through the Moxy annotations, and back
 * presses are also handed to it.
 */
package ru.rallevel.doska.ui.videofeed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ActivityTutorialBinding
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.videofeed.VideoFeedTutorialPresenter
import ru.rallevel.doska.presentation.videofeed.VideoFeedTutorialView
import ru.rallevel.doska.ui.global.BaseActivity
import toothpick.Toothpick

class VideoFeedTutorialActivity : BaseActivity(), VideoFeedTutorialView {

    companion object {

        /**
         * Plain intent with no extras; the tutorial needs no input from the caller.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, VideoFeedTutorialActivity::class.java)
        }
    }

    override val layoutRes: Int
        get() = R.layout.activity_tutorial

    @InjectPresenter
    lateinit var presenter: VideoFeedTutorialPresenter

    /**
     * Moxy calls this to obtain the presenter, which is looked up in the Toothpick scope named
     * "server_scope" rather than constructed here.
     */
    @ProvidePresenter
    fun createPresenter(): VideoFeedTutorialPresenter =
        Toothpick.openScope("server_scope").getInstance(VideoFeedTutorialPresenter::class.java)


    private lateinit var activityTutorialBinding: ActivityTutorialBinding

    private val adapter: TutorialPagesAdapter = TutorialPagesAdapter()

    /**
     * Builds a new list with new fragment instances on every call; the adapter, the label logic
     * and the click handler all call it, so the page count of 5 and last index of 4 come from
     * here. Only the first page shows a drawable image; the other four play raw animation
     * resources.
     */
    private fun getPages(): List<VideoFeedTutorialFragment> {
        return listOf(
            VideoFeedTutorialFragment.newInstance(
                false,
                R.drawable.ic_videofeed_tutorial_01,
                getString(R.string.videofeed_tutorial_title_1),
                getString(R.string.videofeed_tutorial_description_1)
            ),
            VideoFeedTutorialFragment.newInstance(
                true,
                R.raw.ic_videofeed_tutorial_02,
                getString(R.string.videofeed_tutorial_title_2),
                getString(R.string.videofeed_tutorial_description_2)
            ),
            VideoFeedTutorialFragment.newInstance(
                true,
                R.raw.ic_videofeed_tutorial_03,
                getString(R.string.videofeed_tutorial_title_3),
                getString(R.string.videofeed_tutorial_description_3)
            ),
            VideoFeedTutorialFragment.newInstance(
                true,
                R.raw.ic_videofeed_tutorial_04,
                getString(R.string.videofeed_tutorial_title_4),
                getString(R.string.videofeed_tutorial_description_4)
            ),
            VideoFeedTutorialFragment.newInstance(
                true,
                R.raw.ic_videofeed_tutorial_05,
                getString(R.string.videofeed_tutorial_title_5),
                getString(R.string.videofeed_tutorial_description_5)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTutorialBinding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(activityTutorialBinding.root)
        activityTutorialBinding.viewPager.adapter = adapter
        // The listener below only reacts when a page gets selected, so the label for the starting
        // page 0 is set here.
        activityTutorialBinding.tutorialButton.text = getString(R.string.begin)

        activityTutorialBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                activityTutorialBinding.apply {
                    // Page 0 is matched first, then the last index; with five pages, positions 1
                    // to 3 show the "further" label.
                    when (position) {
                        0 -> {
                            tutorialButton.text = getString(R.string.begin)
                        }
                        getPages().lastIndex -> {
                            tutorialButton.text = getString(R.string.done)
                        }
                        else -> {
                            tutorialButton.text = getString(R.string.further)
                        }
                    }
                }
            }
        })


        activityTutorialBinding.tutorialButton.setOnClickListener {
            // On the last page (index 4) the click records that the tooltip should no longer be
            // shown and closes the screen; on any other page it advances by exactly one page.
            if (activityTutorialBinding.viewPager.currentItem == getPages().lastIndex) {
                presenter.setShowTooltip(false)
                finish()
                return@setOnClickListener
            }
            activityTutorialBinding.viewPager.currentItem++
        }

        activityTutorialBinding.circleIndicator.setViewPager(activityTutorialBinding.viewPager)
        activityTutorialBinding.closeImageView.visible(false)
    }

    /**
     * super is not called, so the back key does not close the screen by itself; the presenter
     * decides what happens.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Адаптер фрагментов
     */
    private inner class TutorialPagesAdapter :
        FragmentPagerAdapter(supportFragmentManager) {
        /**
         * Each request gets a freshly built fragment from getPages, picked by its position.
         */
        override fun getItem(position: Int): VideoFeedTutorialFragment {
            return getPages()[position]
        }

        override fun getCount(): Int {
            return getPages().size
        }
    }

}
