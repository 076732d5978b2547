/*
 * Lets the user edit a public profile's name, description, avatar and header image, as a Moxy view
 * whose presenter is built from the PublicProfile passed in the fragment arguments. The presenter
 * drives the screen by calling showData, showPhoto, deleteHeaderImage, startCamera, openGallery
 * and the dialog methods, while the fragment passes taps, bottom-sheet choices and typed text back
 * to it. Photos arrive through three launchers (camera then cropper, the system photo picker, or a
 * bottom picker on older Android), and each passes isChoiceProfilePhoto to presenter.uploadPhoto,
 * so that flag must be set before any dialog or picker opens. selectedPhoto and publicProfileData
 * carry state from a tap or a data refresh to a later dialog callback.
 */
package ru.rallevel.doska.ui.profile.public_profile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import com.theartofdev.edmodo.cropper.CropImage

import gun0912.tedbottompicker.TedRxBottomPicker

import java.io.File
import java.io.IOException

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentEditPublicProfileBinding
import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.entity.public_profile.PublicProfile
import ru.rallevel.doska.extension.hideKeyboard
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.profile.public_profile.EditPublicProfilePresenter
import ru.rallevel.doska.presentation.profile.public_profile.EditPublicProfileView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.dialogs.BottomSheetDialog

import timber.log.Timber

import toothpick.Toothpick
import toothpick.config.Module

class EditPublicProfileFragment : BaseFragment(), EditPublicProfileView,
    BottomSheetDialog.OnClickListener, BottomSheetDialog.AnalyticsManager {

    /**
     * Written by startCamera just before the camera opens and read back in the takePhoto callback,
     * because the camera writes the image to this location rather than returning it in the result.
     */
    private var outputFileUri: Uri? = null

    @InjectPresenter
    lateinit var presenter: EditPublicProfilePresenter

    /**
     * Last profile given to showData; deleteHeaderImage reads it to put the header view back to
     * the saved header image.
     */
    private var publicProfileData: PublicProfile? = null
    /**
     * Photo that the header action sheets act on, set when the header image is tapped;
     * bottomSheetDialog forwards it to the presenter and ignores those sheets while it is still
     * null.
     */
    private var selectedPhoto: UploadPhoto? = null
    override val layoutRes = R.layout.fragment_edit_public_profile
    private val binding by ViewBindingDelegate(this, FragmentEditPublicProfileBinding::class)
    /**
     * True targets the avatar and false the header; every upload path passes it to
     * presenter.uploadPhoto, so it must be set before the picker or camera opens, and it keeps its
     * value until the next tap changes it.
     */
    private var isChoiceProfilePhoto: Boolean = true

    companion object {
        /**
         * Each tag names one bottom sheet and comes back in bottomSheetDialog, which uses it to
         * tell the three sheets apart.
         */
        private const val ARG_PUBLIC_PROFILE = "eppf_public_profile"
        private const val BOTTOM_DIALOG_ADD_PHOTO_TAG = "eppf_bottom_dialog_add_photo_tag"
        private const val BOTTOM_DIALOG_PHOTO_ACTION_DELETE_TAG =
            "eppf_bottom_dialog_photo_action_delete_tag"
        private const val BOTTOM_DIALOG_PHOTO_ACTION_TAG = "eppf_bottom_dialog_photo_action_tag"

        /**
         * Applied in onViewCreated as the length filters and line limits of the name and
         * description fields.
         */
        private const val NAME_MAX_LENGTH: Int = 25
        private const val DESC_MAX_LENGTH: Int = 35
        private const val NAME_MAX_LINES: Int = 1
        private const val DESC_MAX_LINES: Int = 3

        /**
         * The profile travels in the arguments Bundle rather than a field, so createPresenter can
         * still read it after the fragment is recreated.
         */
        fun newInstance(profileData: PublicProfile): EditPublicProfileFragment {
            val editPublicProfileFragment = EditPublicProfileFragment()
            val args = Bundle()

            args.putParcelable(ARG_PUBLIC_PROFILE, profileData)
            editPublicProfileFragment.arguments = args

            return editPublicProfileFragment
        }
    }

    /**
     * Called by Moxy through the presenter binder when a presenter is needed.
     */
    @ProvidePresenter
    fun createPresenter(): EditPublicProfilePresenter {
        // The child scope name includes this instance's hash code, so two open fragments get
        // separate scopes under "server_scope".
        val publicProfileScope = "PublicProfileScope_${this.hashCode()}"
        val scope = Toothpick.openScopes("server_scope", publicProfileScope)
        scope.installModules(object : Module() {
            init {
                // Binds the profile from the arguments so the presenter can receive it by
                // injection; if the argument is missing, null is bound.
                bind(PublicProfile::class.java).toInstance(arguments?.getParcelable(ARG_PUBLIC_PROFILE))
            }
        })

        val presenter = scope.getInstance(EditPublicProfilePresenter::class.java)
        // The child scope is closed as soon as the presenter is obtained, so the scope and its
        // module are not kept for the fragment's lifetime.
        Toothpick.closeScope(publicProfileScope)

        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }

        // Name field: one line, sentence capitalisation, and a length filter built from
        // NAME_MAX_LENGTH.
        binding.profileNameEditText.run {
            inputType =
                android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            hint = getString(R.string.edit_profile_hint_name)
            maxLines = NAME_MAX_LINES
            setPadding(
                resources.getDimension(R.dimen.space_normal).toInt()
            )
            filters = arrayOf(binding.profileNameEditText.getLengthFilter(NAME_MAX_LENGTH))
        }

        // Same set-up for the description, allowing three lines and a filter built from
        // DESC_MAX_LENGTH.
        binding.profileDescEditText.run {
            inputType =
                android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            hint = getString(R.string.edit_profile_hint_desc)
            maxLines = DESC_MAX_LINES
            setPadding(
                resources.getDimension(R.dimen.space_normal).toInt()
            )
            filters = arrayOf(binding.profileDescEditText.getLengthFilter(DESC_MAX_LENGTH))
        }

        binding.addProfilePhotoTextView.setOnClickListener {
            hideKeyboard()
            // The flag is set before the dialog opens because the upload callbacks read it only
            // after the user finishes picking.
            isChoiceProfilePhoto = true
            showPhotoDialog()
        }

        binding.descPhotoProfileTextView.movementMethod = LinkMovementMethod.getInstance()

        binding.addProfileHeaderPhotoTextView.setOnClickListener {
            hideKeyboard()
            isChoiceProfilePhoto = false
            showPhotoDialog()
        }

        // Turns characters 54 to 61 of the photo info text into a link that calls
        // presenter.onRulesClicked; the end index 62 is exclusive, and a resource string shorter
        // than 62 characters makes setSpan throw. The link is drawn in the link colour with its
        // underline turned off.
        val spannableString = SpannableString(getString(R.string.edit_profile_info_photo))
        val rulesClicked = object: ClickableSpan() {
            override fun onClick(textView: View) {
                presenter.onRulesClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(rulesClicked, 54, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.descPhotoProfileTextView.text = spannableString
        // LinkMovementMethod is what delivers taps to the ClickableSpan, and the transparent
        // highlight colour hides the tap highlight over the span.
        binding.descPhotoProfileTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.descPhotoProfileTextView.highlightColor = Color.TRANSPARENT

        // Both fields are trimmed before reaching the presenter, so "  My shop  " is sent as "My
        // shop".
        binding.editProfileButton.setOnClickListener {
            val name = binding.profileNameEditText.text.toString().trim()
            val desc = binding.profileDescEditText.text.toString().trim()

            presenter.updatePublicProfile(name, desc)
        }
    }

    /**
     * A non-empty avatar URL is loaded by Glide into a circle crop, with a placeholder while
     * loading and the add-photo icon on failure; an empty string shows that icon directly. When
     * uploadImage is true the text fields are left alone, so a typed but unsaved name and
     * description survive a refresh after a photo upload.
     */
    override fun showData(profileData: PublicProfile, uploadImage: Boolean) {

        if(profileData.avatar != "") {
            Glide.with(requireContext())
                .load(profileData.avatar)
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.bg_placeholder)
                .error(R.drawable.ic_add_photo_true_35dp)
                .into(binding.profilePhotoImageView)
        } else {
            binding.profilePhotoImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_add_photo_true_35dp))
        }

        if(profileData.headerImage != "") {
            Glide.with(requireContext())
                .load(profileData.headerImage)
                .placeholder(R.drawable.bg_placeholder)
                .centerCrop()
                .error(R.drawable.ic_add_photo_true_35dp)
                .into(binding.profileHeaderPhotoImageView)

            // Tapping an existing header wraps its URL in a READY UploadPhoto stamped with the
            // current time and opens action sheet type 6; the choice comes back to
            // bottomSheetDialog under BOTTOM_DIALOG_PHOTO_ACTION_TAG.
            binding.profileHeaderPhotoImageView.setOnClickListener {
                hideKeyboard()
                isChoiceProfilePhoto = false

                selectedPhoto = UploadPhoto(System.currentTimeMillis(),
                    Uri.parse(profileData.headerImage),
                    UploadPhoto.State.READY)
                showBottomSheetDialog(6,
                    BOTTOM_DIALOG_PHOTO_ACTION_TAG)
            }
        } else {
            // With no header the view shrinks to the icon's height; showPhoto restores the fixed
            // header height once an upload reaches READY.
            binding.profileHeaderPhotoImageView.layoutParams.height = WRAP_CONTENT
            binding.profileHeaderPhotoImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_add_photo_true_35dp))
            binding.profileHeaderPhotoImageView.setOnClickListener {
                hideKeyboard()
                isChoiceProfilePhoto = false
                showPhotoDialog()
            }
        }

        if(!uploadImage) {
            binding.profileNameEditText.setText(profileData.name)
            binding.profileDescEditText.setText(profileData.description)
        }

        publicProfileData = profileData
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE. Otherwise it creates an empty
     * temporary JPEG in the app's external Pictures folder and asks the camera to write into it.
     * From Android N on, the file is shared through FileProvider under the authority
     * "<package>.provider", which must match a provider declared for the app or getUriForFile
     * throws; older versions pass a plain file URI. If the file cannot be created, the error is
     * logged and the camera is not opened.
     */
    override fun startCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
            val photoFile: File? =
                try {
                    val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    // When external storage is unavailable storageDir is null, and
                    // File.createTempFile then falls back to the system temporary directory.
                    storageDir?.mkdir()
                    File.createTempFile(
                        "IMAGE_${System.currentTimeMillis()}",
                        ".jpg",
                        storageDir
                    )
                } catch (ex: IOException) {
                    Timber.e(ex)
                    null
                }
            photoFile?.also {
                outputFileUri =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                        requireContext(),
                        "${context?.applicationContext?.packageName}.provider",
                        it
                    ) else Uri.fromFile(it)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                takePhoto.launch(takePictureIntent)
            }
        }
    }

    /**
     * Registered in a property initializer, because registerForActivityResult has to run during
     * initialisation, before the fragment starts. On success the uncropped capture goes to the
     * presenter first, then the same file opens in the cropper with no initial padding, a Save
     * button title and flipping disabled. A cancelled capture does nothing.
     */
    private val takePhoto =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri = outputFileUri

                if (uri != null) {
                    presenter.uploadPhoto(uri, false, isChoiceProfilePhoto)

                    val cropIntent =
                        CropImage.activity(uri).setInitialCropWindowPaddingRatio(0f)
                            .setCropMenuCropButtonTitle(getString(R.string.save))
                            .setAllowFlipping(false).getIntent(requireContext())
                    cropImage.launch(cropIntent)
                }
            }
        }

    /**
     * On success, a nonzero rotation made in the cropper is reported as a "photo_turn" event, then
     * the cropped URI is uploaded for the same target. Any other result, such as backing out of
     * the cropper, starts the camera again.
     */
    private val cropImage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val cropResult = CropImage.getActivityResult(result.data)
                if (cropResult.rotation != 0) {
                    presenter.reportEvent("photo_turn", hashMapOf())
                }

                presenter.uploadPhoto(cropResult.uri, false, isChoiceProfilePhoto)
            } else startCamera()
        }

    private fun isPhotoPickerAvailable(): Boolean {
        // The system photo picker path is taken only on API 33 (Tiramisu) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * uri is null when the picker is closed without a choice. Gallery paths pass true as
     * uploadPhoto's second argument, while camera paths pass false.
     */
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                presenter.uploadPhoto(uri, true, isChoiceProfilePhoto)
            }
        }

    override fun openGallery() {

        if (isPhotoPickerAvailable()) {
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            // Older versions use a bottom picker whose peek height is four fifths of the screen,
            // computed with integer division, e.g. 2340 px / 5 * 4 = 1872 px; an error in the
            // picker stream is only printed.
            TedRxBottomPicker.with(requireActivity())
                .setPeekHeight(resources.displayMetrics.heightPixels / 5 * 4)
                .showTitle(false)
                .showCameraTile(false)
                .setGalleryTileBackgroundResId(R.color.colorAccent)
                .setCompleteButtonText(getString(R.string.button_sure_default))
                .setEmptySelectionText(getString(R.string.no_selected))
                .show().subscribe({ uri ->
                    presenter.uploadPhoto(uri, true, isChoiceProfilePhoto)
                }, Throwable::printStackTrace)
        }
    }

    /**
     * The presenter decides when a field is invalid; the field shows the error itself through
     * showError.
     */
    override fun showDescriptionError() {
        binding.profileDescEditText.showError()
    }

    override fun showNameError() {
        binding.profileNameEditText.showError()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Opens a bottom sheet in the child fragment manager, using the tag both as the fragment tag
     * and as the key echoed back to bottomSheetDialog. The 0 and false arguments are the same for
     * every sheet here.
     */
    private fun showBottomSheetDialog(dialogType: Int, tag: String) {
        BottomSheetDialog.newInstance(
            dialogType,
            tag,
            0,
            false
        ).show(childFragmentManager, tag)
    }

    override fun showPhotoDialog() {
        showBottomSheetDialog(0,
            BOTTOM_DIALOG_ADD_PHOTO_TAG)
    }

    /**
     * presenter.isHeaderPhoto picks which image view shows the upload state. START and LOADING
     * show the spinner over a placeholder, ERROR hides the spinner and keeps the placeholder,
     * READY loads the uploaded URI, and any other state changes nothing.
     */
    override fun showPhoto(photo: UploadPhoto) {

        if(!presenter.isHeaderPhoto(photo)) {

            when (photo.state) {
                UploadPhoto.State.START -> {
                    binding.profilePhotoProgressView.visible(true)
                    binding.profilePhotoImageView.setImageResource(R.drawable.bg_placeholder)
                }
                UploadPhoto.State.LOADING -> {
                    binding.profilePhotoProgressView.visible(true)
                    binding.profilePhotoImageView.setImageResource(R.drawable.bg_placeholder)
                }
                UploadPhoto.State.READY -> {
                    binding.profilePhotoProgressView.visible(false)
                    Glide.with(requireContext())
                        .load(photo.uri)
                        .centerCrop()
                        .circleCrop()
                        .placeholder(R.drawable.bg_placeholder)
                        .error(R.drawable.ic_add_photo_true_35dp)
                        .into(binding.profilePhotoImageView)
                }
                UploadPhoto.State.ERROR -> {
                    binding.profilePhotoProgressView.visible(false)
                    binding.profilePhotoImageView.setImageResource(R.drawable.bg_placeholder)
                }
                else -> {}
            }
        } else {
            when (photo.state) {
                UploadPhoto.State.START -> {
                    binding.profileHeaderPhotoProgressView.visible(true)
                    binding.profileHeaderPhotoImageView.setImageResource(R.drawable.bg_placeholder)
                }
                UploadPhoto.State.LOADING -> {
                    binding.profileHeaderPhotoProgressView.visible(true)
                    binding.profileHeaderPhotoImageView.setImageResource(R.drawable.bg_placeholder)
                }
                UploadPhoto.State.READY -> {
                    binding.profileHeaderPhotoProgressView.visible(false)
                    // Restores the fixed header height that showData or deleteHeaderImage may have
                    // set to WRAP_CONTENT.
                    binding.profileHeaderPhotoImageView.layoutParams.height =
                        resources.getDimension(R.dimen.business_profile_header_height).toInt()
                    Glide.with(requireContext())
                        .load(photo.uri)
                        .centerCrop()
                        .placeholder(R.drawable.bg_placeholder)
                        .error(R.drawable.ic_add_photo_true_35dp)
                        .into(binding.profileHeaderPhotoImageView)

                    // After an upload, tapping the header opens the delete action sheet (type 1)
                    // for this photo in place of the general action sheet.
                    binding.profileHeaderPhotoImageView.setOnClickListener {
                        selectedPhoto = UploadPhoto(System.currentTimeMillis(),
                            photo.uri,
                            UploadPhoto.State.READY)
                        showBottomSheetDialog(
                            1,
                            BOTTOM_DIALOG_PHOTO_ACTION_DELETE_TAG
                        )
                    }
                }
                UploadPhoto.State.ERROR -> {
                    binding.profileHeaderPhotoProgressView.visible(false)
                    binding.profileHeaderPhotoImageView.setImageResource(R.drawable.bg_placeholder)
                }
                else -> {}
            }
        }
    }

    /**
     * Puts the header view back to the header image from the last showData. A null
     * publicProfileData also takes the first branch, since null is not equal to the empty string.
     */
    override fun deleteHeaderImage() {
        if(publicProfileData?.headerImage != "") {
            Glide.with(requireContext())
                .load(publicProfileData?.headerImage)
                .placeholder(R.drawable.bg_placeholder)
                .centerCrop()
                .error(R.drawable.ic_add_photo_true_35dp)
                .into(binding.profileHeaderPhotoImageView)

            binding.profileHeaderPhotoImageView.setOnClickListener {
                hideKeyboard()
                isChoiceProfilePhoto = false

                selectedPhoto = UploadPhoto(System.currentTimeMillis(),
                    Uri.parse(publicProfileData?.headerImage),
                    UploadPhoto.State.READY)
                showBottomSheetDialog(6, BOTTOM_DIALOG_PHOTO_ACTION_TAG)
            }
        } else {
            binding.profileHeaderPhotoImageView.layoutParams.height = WRAP_CONTENT
            binding.profileHeaderPhotoImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_add_photo_true_35dp))
            binding.profileHeaderPhotoImageView.setOnClickListener {
                hideKeyboard()
                isChoiceProfilePhoto = false
                showPhotoDialog()
            }
        }
    }

    /**
     * Only true opens the dialog; false does not close one that is already showing.
     */
    override fun showPopupAlertDialog(show: Boolean) {
        if(show) showPopupAlertDialog()
    }

    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Routes a bottom-sheet choice by the tag the sheet was opened with and passes the chosen
     * position to the presenter; the two photo-action tags act on selectedPhoto and are dropped
     * while it is null.
     */
    override fun bottomSheetDialog(tag: String, position: Int, postId: Int) {
        when (tag) {
            BOTTOM_DIALOG_PHOTO_ACTION_DELETE_TAG -> selectedPhoto?.let {
                presenter.onPhotoActionViewDeleteClicked(it, position)
            }
            BOTTOM_DIALOG_ADD_PHOTO_TAG -> presenter.onAddPhotoClicked(position)
            BOTTOM_DIALOG_PHOTO_ACTION_TAG -> selectedPhoto?.let {
                presenter.onPhotoActionClicked(it, position)
            }
        }
    }

    override fun reportEvent(eventName: String, params: Map<String, Any>) {
        presenter.reportEvent(eventName, params)
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so only the OK button or the close
     * icon closes it, and both tell the presenter before dismissing. The OK button's width is set
     * to the decor view width as read before the dialog is shown.
     */
    private fun showPopupAlertDialog() {
        val dialog = Dialog(requireContext(), R.style.OptionsAlertDialog)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.popup_edit_business_profile_alert_dialog_layout)
        val btnOk = dialog.findViewById<View>(R.id.dialog_button_next) as Button
        with(btnOk.layoutParams) {
            width = dialog.window!!.decorView.width
            btnOk.layoutParams = this
        }
        btnOk.setOnClickListener {
            presenter.closeAlertDialog()
            dialog.dismiss()
        }
        val btnCancel = dialog.findViewById<View>(R.id.dialog_close_image_view) as ImageView
        btnCancel.setOnClickListener {
            presenter.closeAlertDialog()
            dialog.dismiss()
        }
        dialog.show()
    }
}
