/*
 * Runs a four-page onboarding pager of TutorialFragment pages with one button that steps forward
 * and closes the screen on the last page. TutorialPagesAdapter feeds the fragments built by pages
 * to the ViewPager, and a page-change listener keeps the button label in step with the position.
 * Both the button and the close icon end the activity with finish().
 */
package ru.rallevel.doska.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ActivityTutorialBinding
import ru.rallevel.doska.ui.global.BaseActivity

class TutorialActivity : BaseActivity() {
    override val layoutRes: Int
        get() = R.layout.activity_tutorial

    /**
     * Each read builds a new list of four new fragments, so pages.lastIndex is always 3 and
     * getItem returns a new instance for the requested position.
     */
    private val pages: List<TutorialFragment>
        get() {
            return listOf(
                TutorialFragment.newInstance(
                    R.drawable.ic_tutorial_01,
                    getString(R.string.tutorial_title_1),
                    getString(R.string.tutorial_description_1)
                ),
                TutorialFragment.newInstance(
                    R.drawable.ic_tutorial_02,
                    getString(R.string.tutorial_title_2),
                    getString(R.string.tutorial_description_2)
                ),
                TutorialFragment.newInstance(
                    R.drawable.ic_tutorial_03,
                    getString(R.string.tutorial_title_3),
                    getString(R.string.tutorial_description_3)
                ),
                TutorialFragment.newInstance(
                    R.drawable.ic_tutorial_04,
                    getString(R.string.tutorial_title_4),
                    getString(R.string.tutorial_description_4)
                )
            )
        }

    /**
     * Assigned in onCreate before any listener is registered, so the listeners below can read it.
     */
    private lateinit var activityTutorialBinding: ActivityTutorialBinding

    private val adapter = TutorialPagesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTutorialBinding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(activityTutorialBinding.root)
        activityTutorialBinding.viewPager.adapter = adapter
        activityTutorialBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // Setting currentItem from the button also triggers this, so the label follows both
            // swipes and taps: moving to position 3 shows the finishing label, and moving back to
            // 2 restores R.string.further.
            override fun onPageSelected(position: Int) {
                if (position == pages.lastIndex) {
                    activityTutorialBinding.tutorialButton.text = "Готово!"
                } else {
                    activityTutorialBinding.tutorialButton.text = getString(R.string.further)
                }
            }
        })
        // On position 3 a tap finishes the activity; on any earlier position it advances by one,
        // e.g. 1 becomes 2.
        activityTutorialBinding.tutorialButton.setOnClickListener {
            if (activityTutorialBinding.viewPager.currentItem == pages.lastIndex) {
                finish()
            } else {
                activityTutorialBinding.viewPager.currentItem =
                    activityTutorialBinding.viewPager.currentItem + 1
            }
        }
        // Linked after the adapter is attached, so the indicator is bound to a pager that already
        // has its pages.
        activityTutorialBinding.circleIndicator.setViewPager(activityTutorialBinding.viewPager)

        activityTutorialBinding.closeImageView.setOnClickListener {
            finish()
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, TutorialActivity::class.java)
        }
    }

    /**
     * Declared inner so it can read the outer pages property; both the count and the items come
     * from that list.
     */
    private inner class TutorialPagesAdapter :
        FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): TutorialFragment {
            return pages[position]
        }

        override fun getCount(): Int {
            return pages.size
        }
    }
}
