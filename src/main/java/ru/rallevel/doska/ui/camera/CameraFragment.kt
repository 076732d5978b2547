/*
 * Shows a live camera preview and records short videos while the capture button is held, or picks
 * an mp4 from the gallery. Touches on CaptureView go to the presenter, which calls back
 * startRecord, stopRecord and showProgress. A finished recording or picked file reaches
 * presenter.onVideoTaken as a path, with false for camera and true for gallery. The presenter
 * comes from "camera_scope", which CameraActivity must have opened first. The camera is opened in
 * onResume, closed in onPause and released in onDestroyView.
 */
package ru.rallevel.doska.ui.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import java.io.File
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentCameraBinding
import ru.rallevel.doska.extension.Utils
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.camera.CameraPresenter
import ru.rallevel.doska.presentation.camera.CameraView
import ru.rallevel.doska.ui.global.BaseFragment
import timber.log.Timber
import toothpick.Toothpick

class CameraFragment : BaseFragment(), CameraView {

    companion object {
        private const val GALLERY_REQUEST_CODE = 100

        /**
         * Passed to CameraView as videoMaxDuration, which is in milliseconds, so a recording stops
         * after 15 seconds.
         */
        const val VIDEO_MAX_DURATION = 15000
    }

    override val layoutRes = R.layout.fragment_camera

    @Suppress("unused")
    @InjectPresenter
    lateinit var presenter: CameraPresenter

    @ProvidePresenter
    fun createPresenter(): CameraPresenter {
        // With the scope already open this returns the existing "camera_scope" and its
        // CameraModule bindings.
        val scope = Toothpick.openScopes("camera_scope")
        return scope.getInstance(CameraPresenter::class.java)
    }

    private val binding: FragmentCameraBinding by ViewBindingDelegate(this, FragmentCameraBinding::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controls stay hidden until onCameraOpened shows them.
        showViews(false)

        binding.backImageView.setOnClickListener { presenter.onBackPressed() }
        binding.galleryImageLayout.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            intent.type = "video/*"
            // The type allows any video, while EXTRA_MIME_TYPES narrows the pick to mp4 for
            // pickers that honour it.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/mp4"))
            getVideo.launch(intent)
        }
        binding.switchImageView.setOnClickListener {
            binding.cameraView.facing =
                if (binding.cameraView.facing === Facing.FRONT) Facing.BACK else Facing.FRONT
        }

        binding.cameraView.videoMaxDuration = VIDEO_MAX_DURATION
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                showViews(true)
            }

            override fun onVideoTaken(result: VideoResult) {
                presenter.onVideoTaken(result.file.path, false)
            }

            override fun onCameraError(exception: CameraException) {
                presenter.onCameraError(exception)
            }
        })

        binding.captureView.setOnCaptureActionListener(object : CaptureView.OnCaptureActionListener {
            override fun onActionDown() = presenter.onActionDown()

            override fun onActionUp() = presenter.onActionUp()

            // Leaving the button while pressing is handled the same way as releasing it.
            override fun onActionMove() = presenter.onActionUp()
        })
    }

    override fun onResume() {
        super.onResume()
        binding.cameraView.open()
    }

    override fun onPause() {
        super.onPause()
        // Any recording in progress is stopped before the camera is released.
        binding.cameraView.stopVideo()
        binding.cameraView.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.cameraView.destroy()
    }

    override fun showProgress(visible: Boolean, progress: Float) {
        binding.captureView.setProgress(visible, progress)
    }

    override fun showViews(visible: Boolean) {
        binding.backImageView.visible(visible)
        binding.switchImageView.visible(visible)
        binding.galleryImageView.visible(visible)
    }

    override fun showGalleryThumb(url: String) {
        Glide.with(requireContext())
            .load(url)
            .thumbnail(0.5f)
            .placeholder(R.color.white)
            .error(R.color.white)
            .into(binding.galleryImageView)
    }

    override fun startRecord() {
        showViews(false)
        // The check keeps a second press from starting takeVideo while one is already recording;
        // if createFile returns null, nothing is recorded and the controls stay hidden.
        if (!binding.cameraView.isTakingVideo) {
            val file: File = createFile() ?: return
            binding.cameraView.takeVideo(file)
        }
    }

    override fun stopRecord() {
        showViews(true)
        if (binding.cameraView.isTakingVideo) {
            binding.cameraView.stopVideo()
        }
    }

    override fun onBackPressed() = presenter.onBackPressed()

    private fun createFile(): File? {
        try {
            val filePath =  context?.filesDir
            // The name is fixed, so each recording overwrites the file from the one before.
            val newFile = File("$filePath/VIDEO_DY_209304.mp4")
            Timber.i("filePath "+newFile.path)
            if (newFile.exists()) {
                newFile.delete()
            }
            return newFile
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, which the Activity Result API requires.
     */
    val getVideo = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data
            val dataUri : Uri? = data?.data

            var path = Utils.getPathFromUri(context, dataUri)
            // A path that cannot be read directly is replaced by a copy in the app's internal
            // "newDir" folder.
            if (!File(path).canRead()) {
                path = Utils.copyFileToInternalStorage(dataUri, "newDir", context)
            }

            Timber.i("onActivityResult " +path)
            // A null path is dropped and the presenter is not called.
            path?.let {
                presenter.onVideoTaken(it, true)
            }
        }
    }
}
