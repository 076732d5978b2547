/*
 * Full-screen pager for photos and videos described by a PhotoViewerData passed as a Parcelable
 * extra. The presenter is built from that data and calls showData to fill the adapter and
 * showPosition to open a page. The page listener pauses video on the page being left and keeps an
 * "n/total" counter in sync. currentPosition is shared state between the listener and
 * showPosition, and it records the last page shown.
 */
package ru.rallevel.doska.ui.photoviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ActivityPhotoViewerBinding
import ru.rallevel.doska.entity.MediaData
import ru.rallevel.doska.entity.PhotoViewerData
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.photoviewer.PhotoViewerPresenter
import ru.rallevel.doska.presentation.photoviewer.PhotoViewerView
import ru.rallevel.doska.ui.global.BaseActivity
import ru.rallevel.doska.ui.global.views.DepthPageTransformer
import ru.rallevel.doska.ui.global.views.SmartFragmentStatePagerAdapter

class PhotoViewerActivity : BaseActivity(), PhotoViewerView {

    companion object {
        private const val PHOTO_ZOOM_DATA = "pza_data"
        fun getIntent(context: Context, data: PhotoViewerData): Intent {
            val intent = Intent(context, PhotoViewerActivity::class.java)
            intent.putExtra(PHOTO_ZOOM_DATA, data)
            return intent
        }
    }

    @InjectPresenter
    lateinit var presenter: PhotoViewerPresenter

    override val layoutRes = R.layout.activity_photo_viewer
    private lateinit var activityPhotoViewerBinding: ActivityPhotoViewerBinding
    private val adapter = PhotoPagesAdapter()
    private var currentPosition: Int = 0
    /**
     * Reads the extra again on every access; the `!!` throws if the activity was started without
     * it, so callers need to use getIntent.
     */
    private val data: PhotoViewerData
        get() = intent.extras?.getParcelable<PhotoViewerData>(PHOTO_ZOOM_DATA)!!

    @ProvidePresenter
    fun createPresenter() = PhotoViewerPresenter(data)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPhotoViewerBinding = ActivityPhotoViewerBinding.inflate(layoutInflater)
        setContentView(activityPhotoViewerBinding.root)
        activityPhotoViewerBinding.closeButton.setOnClickListener { finish() }
        // The true argument makes the pager draw pages in reverse order, which the depth
        // transformer relies on to stack pages.
        activityPhotoViewerBinding.viewPager.setPageTransformer(true, DepthPageTransformer())
        activityPhotoViewerBinding.viewPager.adapter = adapter
        activityPhotoViewerBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Pause video on the page being left
                val oldFragment = adapter.getRegisteredFragment(currentPosition)
                if (oldFragment is VideoViewerFragment) {
                    oldFragment.onPagePause()
                }
                currentPosition = position
                // Converts the zero-based index into a counter: position 2 with 5 items shows
                // "3/5".
                activityPhotoViewerBinding.photoCountTextView.text =
                    "${currentPosition + 1}/${adapter.count}"
            }
        })
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Fullscreen flags are applied again each time the window regains focus.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    override fun showPosition(position: Int) {
        currentPosition = position
        activityPhotoViewerBinding.viewPager.visible(true)
        activityPhotoViewerBinding.photoCountTextView.visible(true)
        // Changing currentItem may fire onPageSelected, but the counter is also set below because
        // selecting the page that is already current, such as 0, fires no callback.
        activityPhotoViewerBinding.viewPager.currentItem = currentPosition
        // The counter uses adapter.count, so showData must run before this or the total reads 0.
        activityPhotoViewerBinding.photoCountTextView.text = "${position + 1}/${adapter.count}"
    }

    override fun showData(data: List<MediaData>) {
        adapter.setData(data)
    }

    override fun onBackPressed() {
        // Finishes straight away without consulting the presenter.
        finish()
    }

    /**
     * Builds a fragment for each MediaData entry; getRegisteredFragment from the base adapter is
     * used to look up the page being left.
     */
    private inner class PhotoPagesAdapter :
        SmartFragmentStatePagerAdapter(supportFragmentManager) {
        private val items: MutableList<MediaData> = mutableListOf()

        override fun getItem(position: Int): Fragment {
            val data = items[position]
            // Video entries get a video fragment that also receives isLocal; every other entry
            // gets a photo fragment built from url2 alone.
            return if (data.isVideo)
                VideoViewerFragment.newInstance(data.url2, data.isLocal)
            else
                PhotoViewerFragment.newInstance(data.url2)
        }

        override fun getCount(): Int = items.size

        /**
         * Replaces the list wholesale and notifies the pager, so repeated calls do not append
         * items.
         */
        fun setData(data: List<MediaData>) {
            this.items.clear()
            this.items.addAll(data)
            notifyDataSetChanged()
        }
    }

}
