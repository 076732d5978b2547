/*
 * Shows one custom feed entry in a single-page pager, driven by a Moxy presenter that is built in
 * a per-instance Toothpick scope holding the position from the arguments. The presenter calls
 * showData, showPosition and showEmptyError. showData picks the entry: INFO entries whose url
 * contains browser=true open externally and set the back flag, so onResume leaves the screen on
 * return; other entries are put into the adapter. The share menu item goes through the presenter
 * to share, which preloads the image with Glide and sends it with the text, or sends the text
 * alone if loading fails.
 */
package ru.rallevel.doska.ui.customfeed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.redmadrobot.extensions.viewbinding.viewBinding

import java.io.File
import java.io.FileOutputStream

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentCustomFeedPagerBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.CustomFeedPosition
import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.extension.shareText
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.customfeed.CustomFeedContainerPresenter
import ru.rallevel.doska.presentation.customfeed.CustomFeedContainerView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.views.SmartFragmentStatePagerAdapter
import ru.rallevel.doska.ui.webviewer.WebViewerFragment

import timber.log.Timber

import toothpick.Toothpick
import toothpick.config.Module

class CustomFeedPagerFragment : BaseFragment(), CustomFeedContainerView {

    companion object {

        fun newInstance(position: Int) = CustomFeedPagerFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_POSITION, position)
            }
        }

        private const val ARG_POSITION = "arg_position"

        private const val AUTOMATIC_TYPE = "AUTOMATIC"
        private const val INFO_TYPE = "INFO"
        private const val MANUAL_TYPE = "MANUAL"

    }

    /**
     * Null when there are no arguments, otherwise the stored position, or 0 if the key is absent.
     */
    private fun getPosition() = arguments?.getInt(ARG_POSITION, 0)

    @InjectPresenter
    lateinit var presenter: CustomFeedContainerPresenter

    @ProvidePresenter
    fun createPresenter(): CustomFeedContainerPresenter {
        // Including hashCode gives each fragment instance its own child scope under
        // "server_scope", so the CustomFeedPosition binding installed below applies only to this
        // presenter.
        val parentPresenterScopeName = "CustomFeedContainerScope_${hashCode()}"
        val parentScope = Toothpick.openScopes("server_scope", parentPresenterScopeName)
        parentScope.installModules(object : Module() {
            init {
                bind(PrimitiveWrapper::class.java).withName(CustomFeedPosition::class.java).toInstance(PrimitiveWrapper(getPosition()))
            }
        })

        val presenter = parentScope.getInstance(CustomFeedContainerPresenter::class.java)
        // The scope is closed once the presenter has been obtained, so the position binding exists
        // only for this lookup.
        Toothpick.closeScope(parentPresenterScopeName)
        return presenter
    }

    override val layoutRes = R.layout.fragment_custom_feed_pager
    private val binding: FragmentCustomFeedPagerBinding by viewBinding()
    private val adapter by lazy {
        CustomFeedPagerAdapter()
    }

    private var customFeed: CustomFeed? = null

    private var zeroViewHolder: ZeroViewHolder? = null

    /**
     * Set only when an INFO link is handed to the browser; onResume reads it to close this screen
     * when the user comes back.
     */
    private var back = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            with(toolbar) {
                setNavigationOnClickListener {
                    presenter.onBackPressed()
                }
                inflateMenu(R.menu.custom_feed_menu)
                // Only action_share does anything, and only after showData has set customFeed; the
                // listener reports every click as handled.
                setOnMenuItemClickListener {
                    if (it.itemId == R.id.action_share) {
                        customFeed?.let { customFeed ->
                            presenter.onShareClicked(customFeed)
                        }
                    }
                    true
                }
            }

            viewPager.adapter = adapter

            // Stays null until the view exists; showEmptyError uses it for the empty state and its
            // retry button.
            zeroViewHolder = ZeroViewHolder(layoutZero.zeroLayout)
        }
    }

    override fun onResume() {
        super.onResume()
        if (back) {
            onBackPressed()
        }
    }

    override fun showData(data: List<CustomFeed>, position: Int) {
        // Position must be a valid index into data; for example, position 2 in a list of two
        // entries throws.
        customFeed = data[position]

        customFeed?.let { customFeed ->
            if (customFeed.type == INFO_TYPE) {
                // INFO entries are not shareable, so the share item is hidden for them.
                binding.toolbar.menu.findItem(R.id.action_share).isVisible = false

                // An INFO entry must carry a url; a null url throws here.
                val url = customFeed.url!!
                val regex = Regex("browser=true")

                // Links marked browser=true open externally; the screen closes on return
                if (regex.find(url) != null) {
                    back = true
                    tryOpenLink(url)
                } else {
                    // The adapter is always given just the selected entry, so the pager shows a
                    // single page whatever position was chosen.
                    adapter.setData(listOf(this.customFeed!!))
                }
            } else {
                adapter.setData(listOf(this.customFeed!!))

            }
        }
    }

    override fun showPosition(position: Int) {
        binding.apply {
            viewPager.apply {
                // Posting defers the page change until the pager has handled pending work such as
                // a fresh setData; false jumps without animation.
                post {
                    setCurrentItem(position, false)
                }
            }
        }
    }

    /**
     * When show is true, the pager and the share item are hidden and the empty state offers a
     * retry that reloads through the presenter; false reverses all of this.
     */
    override fun showEmptyError(show: Boolean) {
        binding.apply {
            viewPager.apply {
                visible(!show)
            }

            toolbar.apply {
                menu.findItem(R.id.action_share).isVisible = !show
            }

            if (show) {
                zeroViewHolder?.showEmptyError {
                    presenter.loadData()
                }
            } else {
                zeroViewHolder?.hide()
            }

        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Builds pages by entry type: MANUAL, AUTOMATIC and unrecognised types all become a
     * CustomFeedFragment for the entry id, while INFO becomes a WebViewerFragment for its url.
     */
    private inner class CustomFeedPagerAdapter : SmartFragmentStatePagerAdapter(childFragmentManager) {

        private val items = mutableListOf<CustomFeed>()

        override fun getItem(position: Int): Fragment {
            return when (items[position].type) {
                MANUAL_TYPE -> {
                    CustomFeedFragment.newInstance(items[position].id)
                }

                INFO_TYPE -> {
                    WebViewerFragment.newInstance("", items[position].url!!)
                }

                AUTOMATIC_TYPE -> {
                    CustomFeedFragment.newInstance(items[position].id)
                }

                else -> {
                    Timber.i("Cannot identify custom feed type")
                    CustomFeedFragment.newInstance(items[position].id)
                }
            }

        }

        override fun getCount() = items.size

        /**
         * Replaces the whole list and notifies the pager, so pages are rebuilt for the new
         * entries.
         */
        fun setData(items: List<CustomFeed>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * preload loads the bitmap without a view target, so the listener alone decides what gets
     * shared; both callbacks return false and leave Glide's own handling in place.
     */
    override fun share(text: String, url: String) {

        val listener = object : RequestListener<Bitmap> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                // If the image cannot be loaded, only the text is shared.
                this@CustomFeedPagerFragment.shareText(text)
                return false
            }

            override fun onResourceReady(
                contentResource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {

                // The file name is fixed, so each share deletes and overwrites the previous image.
                val outputFile = File(context?.externalCacheDir, "toshare.jpeg");

                if (outputFile.exists()) {
                    outputFile.delete();
                }

                try {
                    val outputStream = FileOutputStream(outputFile)

                    // Full-quality JPEG; if the bitmap is null, nothing is written and the empty
                    // file is still shared.
                    contentResource?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

                    outputStream.flush();
                    outputStream.close();

                    // From Android N, a content uri from the FileProvider with authority
                    // packageName.provider is used; older versions use a plain file uri. The
                    // read-permission flag lets the receiving app open it.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(context!!, "${context?.applicationContext?.packageName}.provider", outputFile);
                    } else {
                        Uri.fromFile(outputFile);
                    }
                    startActivity(
                        Intent.createChooser(Intent(Intent.ACTION_SEND).run {
                            type = "image/jpeg"
                            putExtra(Intent.EXTRA_TEXT, text)
                            putExtra(Intent.EXTRA_STREAM, uri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            this
                        }, getString(R.string.share_to))
                    )
                } catch (e: Exception) {
                    // Any failure while writing the file or starting the chooser is only logged,
                    // and nothing is shared.
                    Timber.e(e)
                }
                return false
            }
        }

        Glide.with(requireContext())
            .asBitmap()
            .load(url)
            .listener(listener)
            .preload()
    }
}
