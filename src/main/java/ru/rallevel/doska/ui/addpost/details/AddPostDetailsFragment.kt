/*
 * Builds the screen for creating or editing a post's details: text fields, category, options, map,
 * photos, video and a debug autofill menu. User actions go to the Moxy presenter, and the
 * presenter calls back through the view methods here to fill fields, show errors, open the camera
 * or gallery and scroll to the first invalid field. Photos come from the camera (then cropped),
 * the Android 13+ system photo picker or a bottom-sheet picker on older versions, and every path
 * ends in presenter.uploadPhoto. Confirm and bottom-sheet dialogs report back through shared
 * callbacks, and the tag constants decide which action runs.
 */
package ru.rallevel.doska.ui.addpost.details

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context.MODE_PRIVATE
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import com.theartofdev.edmodo.cropper.CropImage
import gun0912.tedbottompicker.TedRxBottomPicker
import java.io.File
import java.io.IOException
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentAddPostDetailsBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.di.qualifier.PostEdit
import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.presentation.addpost.details.AddPostDetailsPresenter
import ru.rallevel.doska.presentation.addpost.details.AddPostDetailsView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.dialogs.BottomSheetDialog
import ru.rallevel.doska.ui.global.dialogs.ConfirmDialog
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.list.OptionAdapterDelegate
import ru.rallevel.doska.ui.global.list.SimpleDividerDecorator
import ru.rallevel.doska.ui.global.list.UploadPhotoAdapterDelegate
import ru.rallevel.doska.ui.global.list.UploadPhotoTouchHelper
import ru.rallevel.doska.ui.global.views.NoScrollGridLayoutManager
import ru.rallevel.doska.ui.global.views.NoScrollLinearLayoutManager
import ru.rallevel.doska.ui.global.views.UploadVideoView
import ru.rallevel.doska.extension.hideKeyboard
import ru.rallevel.doska.extension.loadImage
import ru.rallevel.doska.extension.mapUrl
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.extension.showToastMessage
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.extension.visible
import timber.log.Timber
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Takes results from ConfirmDialog and BottomSheetDialog through their listener interfaces. Each
 * dialog is shown with its own tag, so one callback can tell the dialogs apart.
 */
class AddPostDetailsFragment : BaseFragment(), AddPostDetailsView, ConfirmDialog.OnClickListener,
    BottomSheetDialog.OnClickListener, BottomSheetDialog.AnalyticsManager {

    /**
     * Moxy fills this field using the presenter returned by createPresenter.
     */
    @InjectPresenter
    lateinit var presenter: AddPostDetailsPresenter

    /**
     * Argument keys, input limits and dialog tags. A dialog's tag is passed both as its fragment
     * tag and as its callback tag, so the when blocks in dialogConfirm and bottomSheetDialog must
     * use these same constants.
     */
    companion object {
        private const val ARG_POST = "apdf_post"
        private const val ARG_EDIT = "apdf_edit"
        private const val ARG_IS_PUBLIC_PROFILE = "apdf_is_public_profile"
        private const val TITLE_MAX_LENGTH = 50
        private const val TITLE_MAX_LINES = 1
        private const val DESCRIPTION_MAX_LENGTH = 2000
        private const val DESCRIPTION_MAX_LINES = 50

        private const val CONFIRM_DIALOG_CLOSE_TAG = "apdf_confirm_dialog_close_tag"
        private const val CONFIRM_DIALOG_VIDEO_DELETE_TAG =
            "apdf_confirm_dialog_video_delete_tag"
        private const val BOTTOM_DIALOG_PHOTO_ACTION_TAG =
            "apdf_bottom_dialog_photo_action_tag"
        private const val BOTTOM_DIALOG_ADD_PHOTO_TAG =
            "apdf_bottom_dialog_add_photo_tag"
        private const val BOTTOM_DIALOG_DEBUG_MENU_AUTO_FILLING_TAG =
            "apdf_bottom_dialog_debug_menu_auto_filling_tag"

        /**
         * Only supported way to build the fragment: the post, the edit flag and the public-profile
         * flag go into the arguments, which createPresenter and isEdit read back later.
         */
        fun newInstance(
            post: PostRequest,
            edit: Boolean,
            isPublicProfile: Boolean
        ): AddPostDetailsFragment {
            val fragment = AddPostDetailsFragment()

            val bundle = Bundle()
            bundle.putParcelable(ARG_POST, post)
            bundle.putBoolean(ARG_EDIT, edit)
            bundle.putBoolean(ARG_IS_PUBLIC_PROFILE, isPublicProfile)
            fragment.arguments = bundle

            return fragment
        }
    }

    override val layoutRes: Int = R.layout.fragment_add_post_details

    private val binding by ViewBindingDelegate(this, FragmentAddPostDetailsBinding::class)
    /**
     * Both adapters are lazy, so they are built on first use in onViewCreated, after the fragment
     * is attached.
     */
    private val adapter by lazy { OptionAdapter() }
    private val uploadPhotosAdapter by lazy { UploadPhotosAdapter() }
    /**
     * Uri of the file the camera writes to. startCamera sets it before launching, and the
     * takePhoto callback reads it, because with EXTRA_OUTPUT the photo is read from this file and
     * not from the result intent.
     */
    private var outputFileUri: Uri? = null
    /**
     * Returns false when the arguments are missing, and Bundle.getBoolean also returns false when
     * the key is missing, so an unset flag counts as create mode.
     */
    private fun isEdit(): Boolean {
        return arguments?.getBoolean(ARG_EDIT) ?: false
    }

    /**
     * Result launchers must be registered while the fragment is being created, so all four are
     * fields and not set up inside click handlers.
     */
    private val pickMultipleMediaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val imagePaths = mutableListOf<Uri>()
                // The picker returns several picks in clipData. When clipData is absent, the
                // single data Uri is used, so picking exactly one image still uploads. Because
                // also returns the non-null clipData, the elvis branch runs only when clipData is
                // null.
                result.data?.clipData?.also { clipData ->
                    (0 until clipData.itemCount).forEach { index ->
                        val uri = clipData.getItemAt(index).uri
                        imagePaths.add(uri)
                    }
                    // Gallery picks pass true as the second argument, while the camera and crop
                    // paths pass false.
                    presenter.uploadPhoto(imagePaths, true)
                } ?: result.data?.data?.also {
                    presenter.uploadPhoto(listOf(it), true)
                }
            }
        }

    private val pickSingleMediaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.also {
                    presenter.uploadPhoto(listOf(it), true)
                }
            }
        }

    private val takePhoto =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Does nothing if outputFileUri was never set, for example when the temp file
                // could not be created.
                outputFileUri?.let {
                    presenter.uploadPhoto(listOf(it), false)
                    // The raw photo is first passed to the presenter, then the crop screen is
                    // launched for the same Uri, and then that Uri is removed from the presenter
                    // again. Only the cropped result handled in cropImage stays.
                    CropImage.activity(it).setInitialCropWindowPaddingRatio(0f)
                        .setCropMenuCropButtonTitle("Сохранить")
                        .setAllowFlipping(false)
                        .getIntent(requireContext())
                        .apply {
                            cropImage.launch(this)
                        }
                    presenter.removeUploadPhotoByUri(it)
                }
            }
        }

    /**
     * Handles the crop screen result. Any non-OK result, such as cancelling the crop, calls
     * startCamera again, so the user goes back to the camera instead of back to the form.
     */
    private val cropImage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val cropImageResult = CropImage.getActivityResult(result.data)

                    // Отправляем в аналитику изменение фото, если оно было повернуто
                    if (cropImageResult.rotation != 0) {
                        presenter.reportEvent("photo_turn")
                    }

                    // The cropped image Uri is uploaded, not the original camera file.
                    presenter.uploadPhoto(listOf(cropImageResult.uri), false)
                }
                else -> startCamera()
            }
        }

    /**
     * Moxy calls this to build the presenter. A child scope under the shared post_add_scope is
     * opened with a name from hashCode(), so each fragment instance gets its own bindings. That
     * child scope is closed right after getInstance, once the presenter has been built.
     */
    @ProvidePresenter
    fun createPresenter(): AddPostDetailsPresenter {
        val scopeName = "AddPostDetailsScope_${hashCode()}"
        val scope = Toothpick.openScopes("post_add_scope", scopeName)

        scope.installModules(object : Module() {
            init {
                // If there are no arguments, these bindings receive null: the post is null, and
                // the public-profile flag is wrapped as null instead of false.
                bind(PostRequest::class.java).toInstance(arguments?.getParcelable(ARG_POST))
                bind(PrimitiveWrapper::class.java).withName(PostEdit::class.java).toInstance(
                    PrimitiveWrapper(
                        isEdit()
                    )
                )
                bind(PrimitiveWrapper::class.java).withName(IsPublicProfile::class.java).toInstance(
                    PrimitiveWrapper(
                        arguments?.getBoolean(
                            ARG_IS_PUBLIC_PROFILE
                        )
                    )
                )
            }
        })

        val presenter = scope.getInstance(AddPostDetailsPresenter::class.java)
        Toothpick.closeScope(scopeName)
        return presenter
    }

    /**
     * Wires every view to the presenter. Nothing here loads data; field contents arrive later
     * through the view callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener {
                showConfirmDialog()
            }
            toolbar.title =
                getString(
                    if (isEdit()) {
                        R.string.edit_post_title
                    } else {
                        R.string.add_post_title
                    }
                )

            // The category cannot be changed while editing an existing post.
            categoryTextView.isEnabled = !isEdit()

            // Focus goes to the options container first so that no text field takes focus and
            // opens the keyboard when the screen appears.
            optionsLayout.requestFocus()
            recyclerView.apply {
                layoutManager = NoScrollLinearLayoutManager(context)
                setHasFixedSize(true)
                addItemDecoration(SimpleDividerDecorator(context))
                adapter = this@AddPostDetailsFragment.adapter
            }

            // Two-column grid. Its size is not fixed, because the number of photo rows changes as
            // photos are added or removed.
            photoRecyclerView.run {
                layoutManager = NoScrollGridLayoutManager(
                    this@AddPostDetailsFragment.context, 2, RecyclerView.VERTICAL, false
                )
                setHasFixedSize(false)
                adapter = uploadPhotosAdapter
            }

            priceTextView.run {
                inputType = InputType.TYPE_CLASS_NUMBER
                setPriceFormat(true)
                hint = getString(R.string.price)
            }

            descriptionTextView.run {
                inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

                hint = "${getString(R.string.description)} *"
                maxLines = DESCRIPTION_MAX_LINES
                // The description and title length limits come from the companion constants. Each
                // filter array replaces any filters the view already had.
                filters = arrayOf(descriptionTextView.getLengthFilter(DESCRIPTION_MAX_LENGTH))
            }

            postTitleEditText.run {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                hint = "${getString(R.string.post_title)} *"
                maxLines = TITLE_MAX_LINES
                filters = arrayOf(
                    postTitleEditText.getLengthFilter(TITLE_MAX_LENGTH)
                )
            }

            // Area accepts digits only, at most 5 characters, and goes through the view's zero
            // filter.
            areaEditText.run {
                inputType = InputType.TYPE_CLASS_NUMBER
                hint = "Общая площадь, м²"
                filters = arrayOf(
                    areaEditText.getLengthFilter(5),
                    areaEditText.getZeroFilter()
                )
            }

            nextButton.setOnClickListener {
                nextScreen()
            }

            nextButton.text = getString(
                if (isEdit()) {
                    R.string.save
                } else {
                    R.string.next
                }
            )

            // Проверяем на стейдже или на проде
            val baseUrl =
                if (requireContext().getSharedPreferences("debug_data", MODE_PRIVATE)
                        .getString("dd_base_url", null)?.isNotEmpty() == true) {
                    requireContext().getSharedPreferences("debug_data", MODE_PRIVATE)
                        .getString("dd_base_url", null)
                } else {
                    "https://api.classifieds.example/"
                }

            // Only true when the debug preference holds a non-empty base URL that contains the
            // text being checked.
            if (baseUrl?.contains("classifieds-stage") == true) {
            }


            mapImageView.setOnClickListener {
                hideKeyboard()
                presenter.onMapClicked()
            }
            deleteMarkerMapTextView.setOnClickListener {
                presenter.onDeleteMapClicked()
            }

            categoryTextView.setOnClickListener {
                hideKeyboard()
                presenter.onCategoryClicked()
            }

            addPhotoButton.setOnClickListener {
                hideKeyboard()
                presenter.onPhotoClicked()
            }

            uploadVideoView.setOnClickListener {
                presenter.onVideoClicked(it)
            }

            // The same delete button does two jobs: in the ERROR state it retries the upload, and
            // in any other state it asks for confirmation. The confirmation reaches dialogConfirm
            // through CONFIRM_DIALOG_VIDEO_DELETE_TAG.
            uploadVideoView.setOnDeleteClickListener {
                when (uploadVideoView.currentState) {
                    UploadVideoView.State.ERROR -> presenter.uploadVideo()
                    else -> {
                        ConfirmDialog.newInstance(
                            message = "Удалить видео?",
                            tag = CONFIRM_DIALOG_VIDEO_DELETE_TAG
                        )
                            .show(childFragmentManager, CONFIRM_DIALOG_VIDEO_DELETE_TAG)
                    }
                }
            }

            mapCopyrightTextView.setOnClickListener {
                tryOpenLink(getString(R.string.dgis_copyright_url))
            }

            mapLicensingAgreementTextView.setOnClickListener {
                tryOpenLink(getString(R.string.dgis_licensing_agreement_url))
            }

            // After a drag, the adapter list is reordered first for the animation, and then the
            // presenter is given the same indices so its photo list stays in the same order.
            val callback = UploadPhotoTouchHelper { from, to ->
                uploadPhotosAdapter.move(from, to)
                presenter.onPhotoDragged(from, to)
            }

            ItemTouchHelper(callback).attachToRecyclerView(photoRecyclerView)
        }
    }

    /**
     * Opens bottom-sheet type 4, whose choices are handled in bottomSheetDialog under the debug
     * autofill tag.
     */
    private fun onDebugMenuAutoFillingLongClick(view: View): Boolean {
        showBottomSheetDialog(4, BOTTOM_DIALOG_DEBUG_MENU_AUTO_FILLING_TAG)
        return true
    }

    override fun showVideo(show: Boolean) {
        binding.uploadVideoView.visible(show)
    }

    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun showCategory(category: String) {
        binding.categoryTextView.setText(category)
    }

    /**
     * The options list is replaced even when show is false. Visibility and content are set
     * separately.
     */
    override fun showOptions(show: Boolean, options: List<ListItem.OptionItem>) {
        adapter.setOptions(options)
        binding.recyclerView.visible(show)
    }

    /**
     * When empty is true, the placeholder text is shown and the pin and delete-marker link are
     * hidden; when false, the reverse.
     */
    override fun showMap(empty: Boolean, latitude: Double, longitude: Double) {
        with(binding) {
            mapImageView.loadImage(
                resources.mapUrl(
                    latitude,
                    longitude,
                    16
                )
            )

            emptyMapText.visible(empty)
            deleteMarkerMapTextView.visible(!empty)
            mapPinImageView.visible(!empty)
        }
    }

    /**
     * Adds the asterisk that the title and description hints carry from the start, marking price
     * as required.
     */
    override fun showPriceRequired() {
        binding.priceTextView.hint = "${getString(R.string.price)} *"
    }

    /**
     * Fills only the fields whose values are non-null, so fields with no value keep their current
     * text. The title is parsed as HTML before it is shown.
     */
    override fun showPostInfo(post: PostRequest) {
        with(binding) {
            post.title?.let {
                postTitleEditText.setText(it.parseAsHtml())
            }
            post.text?.let {
                descriptionTextView.setText(it)
            }
            post.price?.let {
                priceTextView.setText(it)
            }
            post.fullSpace?.let {
                // The area is passed through toInt before display, so the field always shows a
                // whole number, which fits its number-only input type.
                areaEditText.setText(it.toInt().toString())
            }
        }
    }

    override fun showPhotos(photos: List<UploadPhoto>) {
        with(binding) {
            photoRecyclerView.visible(true)
            uploadPhotosAdapter.setPhotos(photos)
        }
    }

    override fun showPostTitle(show: Boolean) {
        binding.run {
            postTitleEditText.visible(show)
        }
    }

    /**
     * Does nothing when no app can handle ACTION_IMAGE_CAPTURE. The target is a temp JPEG in the
     * app's external Pictures folder. An IOException is logged and leaves imageFile null, so no
     * camera is launched.
     */
    override fun startCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
            var imageFile: File? = null
            try {
                val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                storageDir?.mkdir()
                imageFile =
                    File.createTempFile("IMAGE_" + System.currentTimeMillis(), ".jpg", storageDir)
            } catch (e: IOException) {
                Timber.e(e)
            }

            imageFile?.also {
                val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        requireContext(),
                        "${context?.applicationContext?.packageName}.provider",
                        it
                    )
                } else {
                    Uri.fromFile(it)
                }

                outputFileUri = photoURI
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePhoto.launch(takePictureIntent)
            }
        }

    }

    private fun isPhotoPickerAvailable(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * On Android 13 and above, the system photo picker is used; otherwise the bottom-sheet picker
     * is used. count limits how many images can be selected in one pick.
     */
    override fun openGallery(count: Int) {
        if (isPhotoPickerAvailable()) {
            photoPicker(count)
        } else {
            // The peek height uses integer division before multiplying: a 2000 px screen gives
            // 2000 / 5 * 4 = 1600, while 1999 px gives 399 * 4 = 1596.
            TedRxBottomPicker.with(requireActivity())
                .setPeekHeight(resources.displayMetrics.heightPixels / 5 * 4)
                .showTitle(false)
                .setSelectMaxCount(count)
                .setPreviewMaxCount(1000)
                .showCameraTile(false)
                .setGalleryTileBackgroundResId(R.color.colorAccent)
                .setCompleteButtonText(getString(R.string.button_sure_default))
                .setEmptySelectionText(getString(R.string.no_selected))
                .setSelectMaxCountErrorText(
                    resources.getQuantityString(
                        R.plurals.error_over_count,
                        count,
                        count
                    )
                )
                .showMultiImage()
                .subscribe({ uriList ->
                    if (uriList.isNullOrEmpty().not()) {
                        // A null or empty selection uploads nothing. Picker errors are only
                        // printed.
                        presenter.uploadPhoto(uriList, true)
                    }
                }, { err ->
                    err.printStackTrace()
                })
        }
    }

    /**
     * The lint warning is suppressed because this method is only called when
     * isPhotoPickerAvailable has checked for Android 13.
     */
    @SuppressLint("NewApi")
    private fun photoPicker(countPhoto: Int) {
        // EXTRA_PICK_IMAGES_MAX must be greater than 1, so a count of 1 or less uses the
        // single-image picker without that extra.
        if (countPhoto > 1) {
            pickMultipleMediaLauncher.launch(
                Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                    type = "image/*"
                    putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, countPhoto)
                }
            )
        } else {
            pickSingleMediaLauncher.launch(
                Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                    type = "image/*"
                }
            )
        }
    }

    /**
     * A view's top is measured from its parent, so the parent's top is added to get the scroll
     * offset: a parent at 300 px holding the field at 40 px scrolls to 340. Focus is requested for
     * title and description but not for price.
     */
    override fun scrollToError(error: AddPostDetailsPresenter.PostError, optionPosition: Int) {
        when (error) {
            AddPostDetailsPresenter.PostError.TITLE -> {
                binding.run {
                    postTitleEditText.requestFocus()
                    postDetailsLayout.scrollTo(0, (postTitleEditText.parent as View).top + postTitleEditText.top)
                }
            }
            AddPostDetailsPresenter.PostError.PRICE -> {
                binding.postDetailsLayout.scrollTo(0, (binding.priceTextView.parent as View).top + binding.priceTextView.top)
            }
            AddPostDetailsPresenter.PostError.DESCRIPTION -> {
                binding.run {
                    descriptionTextView.requestFocus()
                    postDetailsLayout.scrollTo(0, (descriptionTextView.parent as View).top + descriptionTextView.top)
                }
            }
            AddPostDetailsPresenter.PostError.OPTION -> {
                // getChildAt uses the index of the child views currently laid out. If there is no
                // child at that index, nothing scrolls.
                binding.recyclerView.getChildAt(optionPosition)?.let {
                    binding.postDetailsLayout.scrollTo(0, it.top)
                }
            }
            else -> {
            }
        }
    }

    override fun showPriceError(message: String) {
        binding.priceTextView.showError(message)
    }

    override fun showDescriptionError() {
        binding.descriptionTextView.showError()
    }

    override fun showPostTitleError() {
        binding.postTitleEditText.showError()
    }

    override fun showArea(show: Boolean) {
        binding.areaEditText.visible(show)
    }

    override fun showUploadVideo(state: UploadVideoView.State) {
        binding.uploadVideoView.setState(state)
    }

    override fun showVideoPreview(uri: Uri) {
        binding.uploadVideoView.setVideoThumb(uri)
    }

    override fun showVideoPreview(url: String) {
        binding.uploadVideoView.setVideoThumb(url)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        showConfirmDialog()
    }

    /**
     * Matches the tags of the confirm dialogs shown by showConfirmDialog and the video delete
     * button. Unknown tags are ignored.
     */
    override fun dialogConfirm(tag: String) {
        when (tag) {
            CONFIRM_DIALOG_CLOSE_TAG -> presenter.onBackPressed()
            CONFIRM_DIALOG_VIDEO_DELETE_TAG -> presenter.onVideoDeleteClicked()
        }
    }

    /**
     * postId is not used. The photo-action choice applies to selectedPhoto, which the photo
     * adapter sets just before it opens that sheet; if it is null, nothing happens. Debug autofill
     * handles only positions 0 and 1.
     */
    override fun bottomSheetDialog(tag: String, position: Int, postId: Int) {
        when (tag) {
            BOTTOM_DIALOG_PHOTO_ACTION_TAG -> {
                selectedPhoto?.let {
                    presenter.onPhotoActionClicked(it, position)
                }
            }
            BOTTOM_DIALOG_ADD_PHOTO_TAG -> {
                presenter.onAddPhotoClicked(position)
            }
            BOTTOM_DIALOG_DEBUG_MENU_AUTO_FILLING_TAG -> {
                if (position == 0) {
                    // Заполнить тестовыми данными
                    presenter.onDebugMenuAutoFilling(countPhoto = 0)
                } else if (position == 1) {
                    // Заполнить тестовыми фото
                    presenter.debugMenuPermissionPhoto()
                }
            }
        }
    }

    /**
     * Asks for a photo count for debug autofill. The empty positive listener only creates the
     * button; the real listener is attached after show, and this replaces the default one that
     * would dismiss the dialog, so invalid input keeps the dialog open.
     */
    override fun showDialogAutoFillingPhoto() {

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.dialog_auto_filling_with_photo_title))

        val input = EditText(requireContext())
        input.hint = getString(R.string.dialog_auto_filling_with_photo_hint)
        input.inputType = InputType.TYPE_CLASS_NUMBER

        builder.setView(input)
        builder.setCancelable(false)
        // Set up the buttons.
        builder.setPositiveButton(getString(R.string.button_ok)) { dialog, which -> }
        builder.setNegativeButton(getString(R.string.close)) { dialog, which -> dialog.cancel() }

        val dialog = builder.create()
        dialog.show()

        // Get the dialog buttons after calling dialog.show()
        val positiveButton: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        // Override the dialog's positive button click listener
        positiveButton.setOnClickListener {

            // Empty text shows the empty error. Text that does not parse, or parses outside 1..10,
            // shows the max-count error, because a null from toIntOrNull is never in the range.
            // For example, "12" shows the error and "3" calls autofill with 3 photos.
            if (input.text.isNotEmpty()) {
                if (input.text.toString().toIntOrNull() in 1..10) {
                    // Валидация пройдена. Закрываем диалог
                    presenter.onDebugMenuAutoFilling(countPhoto = input.text.toString().toInt())
                    dialog.dismiss()
                } else {
                    input.error = getString(R.string.dialog_auto_filling_with_photo_error_max_count_photo)
                }
            } else {
                input.error = getString(R.string.dialog_auto_filling_with_photo_error_empty)
            }

        }
    }

    override fun showPhotoDialog() {
        showBottomSheetDialog(0, BOTTOM_DIALOG_ADD_PHOTO_TAG)
    }

    /**
     * Removes focus from the text fields and sends trimmed values to the presenter, which
     * validates them and may call scrollToError and the show*Error methods.
     */
    private fun nextScreen() {
        with(binding) {
            hideKeyboard()
            optionsLayout.requestFocus()
            presenter.onNextClicked(
                title = postTitleEditText.text.toString().trim(),
                description = descriptionTextView.text.toString().trim(),
                price = priceTextView.text.toString().trim(),
                area = areaEditText.text.toString().trim()
            )
        }
    }

    /**
     * The message depends on edit or create mode. Confirming reaches dialogConfirm, which calls
     * presenter.onBackPressed to leave the screen.
     */
    private fun showConfirmDialog() {
        hideKeyboard()
        ConfirmDialog.newInstance(
            message = getString(
                if (isEdit()) {
                    R.string.close_edit_post_question
                } else {
                    R.string.close_add_post_question
                }
            ),
            tag = CONFIRM_DIALOG_CLOSE_TAG
        )
            .show(childFragmentManager, CONFIRM_DIALOG_CLOSE_TAG)
    }

    /**
     * In this class, type 0 is the add-photo sheet, 1 is the photo-action sheet and 4 is the debug
     * autofill sheet. The chosen item returns through bottomSheetDialog with the same tag.
     */
    fun showBottomSheetDialog(dialogType: Int, dialogTag: String) {
        BottomSheetDialog.newInstance(dialogType, dialogTag, 0, false).show(childFragmentManager, dialogTag)
    }

    override fun reportEvent(eventName: String, params: Map<String, Any>) {
    }

    /**
     * The two resource strings and the count are joined as they are, with no separator added here.
     */
    override fun setAddPhotoText(countPhoto: Int) {
        binding.addPhotoText.text =
            resources.getString(R.string.add) + countPhoto + resources.getString(R.string.photos)
    }

    /**
     * The presenter draws one bitmap for each index from 1 to countPhoto. A count of zero or less
     * draws none.
     */
    override fun setDebugMenuPhoto(countPhoto: Int) {
        showToastMessage(getString(R.string.loading_photo))
        for (i in 1..countPhoto) {
            presenter.drawTextToBitmap(requireContext(), i)
        }
    }

    /**
     * Holds the post options. Each update replaces the whole list and redraws every row.
     */
    inner class OptionAdapter : ListDelegationAdapter<MutableList<ListItem>>() {
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                OptionAdapterDelegate(
                    clickListener = {
                        hideKeyboard()
                        presenter.onOptionClicked(it)
                    }, addPost = true
                )
            )
        }

        fun setOptions(options: List<ListItem.OptionItem>) {
            items.clear()
            items.addAll(options)

            notifyDataSetChanged()
        }
    }

    /**
     * Set when a photo tile is tapped, and read when the photo-action sheet returns its choice.
     */
    private var selectedPhoto: UploadPhoto? = null

    inner class UploadPhotosAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(UploadPhotoAdapterDelegate {
                selectedPhoto = it
                showBottomSheetDialog(
                    1,
                    BOTTOM_DIALOG_PHOTO_ACTION_TAG
                )
            })
        }

        /**
         * Replaces every photo. The list holds Any because it is typed for the delegate adapter,
         * but only UploadPhoto items are added here.
         */
        fun setPhotos(photos: List<UploadPhoto>) {
            items.clear()
            items.addAll(photos)

            notifyDataSetChanged()
        }

        /**
         * Removing first shifts later indices, so inserting at endPos leaves the item exactly at
         * endPos. For example, [A,B,C] with move(0,2) becomes [B,C] and then [B,C,A].
         * notifyItemMoved animates the move without a full refresh.
         */
        fun move(startPos: Int, endPos: Int) {
            val item = items[startPos]
            items.removeAt(startPos)
            items.add(endPos, item)
            notifyItemMoved(startPos, endPos)
        }
    }
}
