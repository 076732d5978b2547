/*
 * Displays one photo whose address arrives in the fragment arguments, loading it with Glide into
 * the image view. newInstance stores the address under ARG_URL, and the url property reads it
 * back. onViewCreated starts loading only when that value is present, so a fragment built without
 * arguments shows an empty layout. The progress view is shown before the request and hidden by the
 * listener whether the load succeeds or fails.
 */
package ru.rallevel.doska.ui.photoviewer

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentPhotoViewerBinding
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.ui.global.BaseFragment

class PhotoViewerFragment : BaseFragment() {

    override val layoutRes = R.layout.fragment_photo_viewer
    private val binding: FragmentPhotoViewerBinding by ViewBindingDelegate(this, FragmentPhotoViewerBinding::class)

    companion object {

        private const val ARG_URL = "pva_url"

        // Puts the address in the arguments so it is restored along with the fragment when the
        // system recreates it.
        fun newInstance(url: String): PhotoViewerFragment {
            return PhotoViewerFragment().apply {
                arguments = bundleOf(ARG_URL to url)
            }
        }
    }

    /**
     * Read from the arguments on every access rather than cached; null when the arguments are
     * missing or hold no string under ARG_URL.
     */
    private val url: String? get() = arguments?.getString(ARG_URL)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url?.let {
            showPhoto(it)
        }
    }

    private fun showPhoto(url: String) {

        binding.progressView.visible(true)

        Glide
            .with(requireContext())
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The callback can arrive after the fragment is detached, when its view
                    // binding should no longer be touched, so the indicator is only hidden while
                    // the fragment is added.
                    if (isAdded) {
                        binding.progressView.visible(false)
                    }
                    // Returning false lets Glide go on to place the drawable into the image view
                    // itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (isAdded) {
                        binding.progressView.visible(false)
                    }
                    // Returning false keeps Glide's default failure handling on the target.
                    return false
                }
            })
            .into(binding.imageView)
    }

}
