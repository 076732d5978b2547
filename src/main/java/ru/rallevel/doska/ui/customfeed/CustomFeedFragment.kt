/*
 * Shows one custom feed as a two-column grid of posts, with a feed header that can be shared and a
 * progress row while pages load. Moxy gets the presenter from createPresenter, which passes the
 * feed id from the fragment arguments through a short-lived Toothpick scope. The presenter pushes
 * state through showData and showPageProgress, and CustomFeedAdapter diffs those lists into the
 * RecyclerView. Binding a row near the end asks the presenter for the next page. share loads the
 * image with Glide, writes it as a JPEG and opens a share chooser, or shares only the text if
 * loading fails.
 */
package ru.rallevel.doska.ui.customfeed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import java.io.File
import java.io.FileOutputStream

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentCustomFeedBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.CustomFeedId
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.shareText
import ru.rallevel.doska.presentation.customfeed.CustomFeedPresenter
import ru.rallevel.doska.presentation.customfeed.CustomFeedView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.list.DiffCallback
import ru.rallevel.doska.ui.global.list.PostAdapterDelegate
import ru.rallevel.doska.ui.global.list.ProgressAdapterDelegate
import ru.rallevel.doska.ui.global.list.ProgressItem
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator

import timber.log.Timber

import toothpick.Toothpick
import toothpick.config.Module

class CustomFeedFragment : BaseFragment(), CustomFeedView {

    companion object {
        private const val ARG_ID = "arg_id"
        /**
         * The id is read back in createPresenter, so a fragment created any other way injects a
         * wrapper holding null.
         */
        fun newInstance(id: Int): CustomFeedFragment = CustomFeedFragment().apply {
            val bundle = Bundle()
            bundle.putInt(ARG_ID, id)
            arguments = bundle
        }
    }

    /**
     * Assigned by the presenter binder from createPresenter, so it must not be touched before Moxy
     * has bound the fragment.
     */
    @InjectPresenter
    lateinit var presenter: CustomFeedPresenter

    override val layoutRes = R.layout.fragment_custom_feed
    private val binding: FragmentCustomFeedBinding by ViewBindingDelegate(this, FragmentCustomFeedBinding::class)
    /**
     * Lazy per fragment instance, so a recreated view is attached to the same adapter and keeps
     * its items.
     */
    private val adapter by lazy { CustomFeedAdapter() }

    @ProvidePresenter
    fun createPresenter(): CustomFeedPresenter {
        // Including hashCode gives each fragment instance its own child scope of "server_scope",
        // so two feeds open at once don't share a feed id.
        val scopeName = "CustomFeedScope_${hashCode()}"
        val scope = Toothpick.openScopes("server_scope", scopeName).apply {
            // Binds the feed id under the CustomFeedId qualifier, which is how the presenter
            // receives which feed to show.
            installModules(object : Module() {
                init {
                    bind(PrimitiveWrapper::class.java)
                            .withName(CustomFeedId::class.java)
                            .toInstance(PrimitiveWrapper(arguments?.getInt(ARG_ID)))

                }
            })
        }
        // The scope is closed as soon as the presenter is resolved, so the id binding exists only
        // during this one getInstance call.
        return scope.getInstance(CustomFeedPresenter::class.java).apply {
            Toothpick.closeScope(scopeName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Posts (view type 100) take one of two columns, other items the whole row
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 100)
                    1
                else
                    2
            }

        }
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = gridLayoutManager
            adapter = this@CustomFeedFragment.adapter
            // A transparent colour makes the decorator act as even space_normal gaps between
            // cells.
            addItemDecoration(SimpleDividerDecorator(
                    resources.getDimensionPixelSize(R.dimen.space_normal),
                    context.color(android.R.color.transparent)
            ))
        }
    }

    override fun showPageProgress(isShow: Boolean) {
        // Deferring through post means a call made while rows are being bound (loadNewPage starts
        // in onBindViewHolder) changes the adapter after that pass instead of in the middle of it.
        binding.recyclerView.post {
            adapter.showProgress(isShow)
        }
    }

    override fun showData(data: List<Any>) {
        binding.recyclerView.post {
            adapter.setData(data)
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun share(text: String, url: String?) {
        // preload fetches the bitmap with no view attached; both callbacks return false, so Glide
        // continues its normal handling.
        Glide.with(requireContext())
                .asBitmap()
                .load(url)
                .listener(object : RequestListener<Bitmap> {
                    // If the image can't be loaded, the text is shared on its own.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        shareText(text)
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // A single fixed file name means each share overwrites the previous image.
                        val outputFile = File(context?.externalCacheDir, "toshare.jpeg")
                        if (outputFile.exists()) {
                            outputFile.delete()
                        }
                        try {
                            val out = FileOutputStream(outputFile)
                            resource?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            out.flush()
                            out.close()
                            val uri: Uri
                            if (Build.VERSION.SDK_INT >= 24) {
                                uri = FileProvider.getUriForFile(requireContext(), (context?.applicationContext?.packageName ?: "")
                                        + ".provider", outputFile)
                            } else {
                                uri = Uri.fromFile(outputFile)
                            }
                            val share = Intent(Intent.ACTION_SEND)
                            share.type = "image/jpeg"
                            share.putExtra(Intent.EXTRA_TEXT, text)
                            share.putExtra(Intent.EXTRA_STREAM, uri)
                            // Lets the app chosen by the user read the content URI.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                            startActivity(Intent.createChooser(share, getString(R.string.share_to)))
                        } catch (e: Exception) {
                            // Any failure here, such as a write error or an unknown provider
                            // authority, is only logged, and nothing is shared.
                            Timber.e(e)
                        }
                        return false
                    }

                })
                .preload()
    }

    /**
     * Inner, so the delegate callbacks can reach the fragment's presenter.
     */
    inner class CustomFeedAdapter : ListDelegationAdapter<MutableList<Any>>() {

        init {
            items = mutableListOf()
            // Posts are registered under the explicit view type 100 that the span lookup checks;
            // the other two delegates get types assigned automatically.
            delegatesManager
                    .addDelegate(100, PostAdapterDelegate(
                            {
                                presenter.onPostClicked(it)
                            },
                            {
                                presenter.reportEvent(it, hashMapOf(
                                        "fav_from" to "from_feed"
                                ))
                            }
                    ))
                    .addDelegate(CustomFeedInfoAdapterDelegate {
                        presenter.onShareClicked()
                    })
                    .addDelegate(ProgressAdapterDelegate())
        }

        fun setData(data: List<Any>) {
            // toList copies the current items before they are cleared, so the diff compares the
            // new data against the old contents.
            val diffCallback = DiffCallback(data, items.toList())
            items.clear()
            items.addAll(data)
            DiffUtil.calculateDiff(diffCallback, false)
                    .dispatchUpdatesTo(this)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
            super.onBindViewHolder(holder, position, payloads)
            // Starts loading the next page when the row ten from the end is bound. For example,
            // with 30 items that happens at position 20. With fewer than 10 items the target index
            // is negative and this never fires. Every rebind of that position calls it again.
            if (position == items.size - 10) {
                presenter.loadNewPage()
            }
        }

        fun showProgress(isShow: Boolean) {
            // The first argument is the live list, which is mutated below, and the copy keeps the
            // old state. For example, with 20 posts, showing progress yields 21 items and the diff
            // dispatches one insert at position 20.
            val diffCallback = DiffCallback(items, items.toList())
            val isProgress = isProgress()
            when {
                isShow && !isProgress -> {
                    items.add(ProgressItem())
                }
                !isShow && isProgress -> {
                    items.remove(items.last())
                }
            }
            DiffUtil.calculateDiff(diffCallback, false)
                    .dispatchUpdatesTo(this)
        }

        /**
         * The progress item is only ever appended at the end, so checking the last element is
         * enough.
         */
        private fun isProgress(): Boolean {
            return if (items.isEmpty()) {
                false
            } else items.last() is ProgressItem
        }

    }
}
