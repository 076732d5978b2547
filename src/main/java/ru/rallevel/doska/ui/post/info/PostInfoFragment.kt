/*
 * Shows one post's full card: photos, options, stickers, map, seller profile and similar posts, as
 * the Moxy view of PostInfoPresenter. createPresenter builds the presenter through Toothpick from
 * the arguments that newInstance stores. Clicks go to the presenter, and the presenter calls back
 * the show* methods to fill the screen. The post passed to showPostInfo is kept in `post` and read
 * later by the phone, messenger, complaint and share handlers. Results from child dialogs come
 * back through dialogConfirm and bottomSheetDialog, matched by the tag constants in the companion
 * object.
 */
package ru.rallevel.doska.ui.post.info

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentPostInfoBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.FlowKey
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.di.qualifier.PackId
import ru.rallevel.doska.entity.MediaData
import ru.rallevel.doska.entity.Similar
import ru.rallevel.doska.entity.post.DeactivationReason
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostOption
import ru.rallevel.doska.entity.post.PostSticker
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.isIntentSafe
import ru.rallevel.doska.extension.isPackageInstalled
import ru.rallevel.doska.extension.loadImage
import ru.rallevel.doska.extension.mapUrl
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.extension.shareText
import ru.rallevel.doska.extension.showTextOrHide
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.post.info.PostInfoPresenter
import ru.rallevel.doska.presentation.post.info.PostInfoView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder
import ru.rallevel.doska.ui.global.dialogs.BottomSheetDialog
import ru.rallevel.doska.ui.global.dialogs.ConfirmDialog
import ru.rallevel.doska.ui.global.dialogs.WebDialog
import ru.rallevel.doska.ui.global.list.PostAdapterDelegate
import ru.rallevel.doska.ui.global.views.NoScrollGridLayoutManager
import ru.rallevel.doska.ui.global.views.NoScrollLinearLayoutManager
import ru.rallevel.doska.ui.launch.MainActivity
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Implements the listener interfaces of BottomSheetDialog and ConfirmDialog so that dialogs shown
 * through childFragmentManager can report their results back to this fragment.
 */
class PostInfoFragment : BaseFragment(),
    PostInfoView,
    BottomSheetDialog.OnClickListener,
    BottomSheetDialog.AnalyticsManager,
    ConfirmDialog.OnClickListener {

    @InjectPresenter
    lateinit var presenter: PostInfoPresenter

    /**
     * Created only at the end of onViewCreated, so the empty-state callbacks use safe calls and do
     * nothing before then.
     */
    private var zeroViewHolder: ZeroViewHolder? = null

    override val layoutRes: Int = R.layout.fragment_post_info

    private lateinit var flowKey: String

    private val binding: FragmentPostInfoBinding by ViewBindingDelegate(this, FragmentPostInfoBinding::class)

    /**
     * A tap on a full-size page sends its pager index to the presenter.
     */
    private val photoPagerAdapter: PhotoPagerAdapter by lazy {
        PhotoPagerAdapter { position -> presenter.onPhotoClicked(position) }
    }
    private val photoPreviewAdapter: PhotoPreviewAdapter by lazy {
        // Setting currentItem fires the pager's onPageSelected listener, which moves the counter
        // and the preview selection, so the strip and the pager stay in step.
        PhotoPreviewAdapter { position -> binding.viewPager.currentItem = position }
    }
    private val optionsAdapter: OptionsAdapter by lazy { OptionsAdapter() }
    private val stickersAdapter: StickersAdapter by lazy {
        StickersAdapter { sticker -> presenter.onStickerClicked(sticker) }
    }

    /**
     * An inner class, because its delegate calls the fragment's presenter.
     */
    private val postsAdapter: SimilarPostsAdapter by lazy { SimilarPostsAdapter() }

    /**
     * Null until the presenter calls showPostInfo; the share, phone and messenger handlers skip
     * their work while it is null.
     */
    private var post: PostData? = null

    /**
     * Read from the arguments, where newInstance writes NO_UID (-1) when no pack id was given.
     */
    private var packId: Int? = null

    /**
     * Set when the published-message popup is shown; only resetShowDialog clears it.
     */
    private var isDialogShown = false

    /**
     * Bundle.getBoolean gives false for a missing key, so this is null only when the fragment has
     * no arguments bundle.
     */
    private fun isPublicProfile(): Boolean? = arguments?.getBoolean(ARG_IS_PUBLIC_PROFILE)

    /**
     * Opens a child scope of "server_scope", binds the post and the three wrapped arguments under
     * their qualifiers, resolves the presenter and then closes the scope. The presenter keeps what
     * was injected into it, so closing the scope here does not affect it.
     */
    @ProvidePresenter
    fun createPresenter(): PostInfoPresenter {
        // hashCode makes the scope name unique per fragment instance, so two open post screens do
        // not share bindings.
        val scopeName = "PostInfoScope_${hashCode()}"
        val scope = Toothpick.openScopes("server_scope", scopeName)
        scope.installModules(
            object : Module() {
                init {
                    bind(PostData::class.java).toInstance(arguments?.getParcelable(ARG_POST))
                    bind(PrimitiveWrapper::class.java)
                        .withName(IsPublicProfile::class.java)
                        .toInstance(PrimitiveWrapper(arguments?.getBoolean(ARG_IS_PUBLIC_PROFILE)))

                    bind(PrimitiveWrapper::class.java)
                        .withName(PackId::class.java)
                        .toInstance(PrimitiveWrapper(arguments?.getInt(ARG_PACK_ID)))

                    bind(PrimitiveWrapper::class.java)
                        .withName(FlowKey::class.java)
                        .toInstance(PrimitiveWrapper(arguments?.getString(ARG_FLOW_KEY)))
                }
            }
        )
        val presenter = scope.getInstance(PostInfoPresenter::class.java)
        Toothpick.closeScope(scopeName)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires a flow key in the arguments; !! throws when it is absent.
        flowKey = arguments?.getString(ARG_FLOW_KEY)!!
        packId = arguments?.getInt(ARG_PACK_ID)!!

        // The menu is inflated once here, and showPostInfo later sets which items are visible.
        // Delete first asks for confirmation, and the answer comes back in dialogConfirm.
        // Deactivate goes through the presenter, which answers with showDeactivationDialog.
        binding.toolbar.apply {
            inflateMenu(R.menu.my_post_info_active_menu)
            setNavigationOnClickListener { onBackPressed() }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_deactivate -> {
                        presenter.showDeactivationDialog()
                    }
                    R.id.action_edit -> presenter.onEditPostClicked()
                    R.id.action_delete -> {
                        val questionText = getString(R.string.delete_post_question)
                        showConfirmDialog(
                            msg = questionText,
                            tag = CONFIRM_DELETE_POST_TAG
                        )
                    }
                    R.id.action_share -> sharePost()
                }
                // Returning true reports every menu click as handled, including ids that the when
                // does not match.
                true
            }
        }

        binding.shareButton.setOnClickListener { sharePost() }
        binding.toolbarShareImageView.setOnClickListener { sharePost() }

        // Each checkbox sends its own new state. The presenter then calls showFavorite, which sets
        // both boxes, so the toolbar box and the body box show the same state.
        binding.favoriteCheckBox.setOnClickListener { presenter.onFavoriteClicked(binding.favoriteCheckBox.isChecked) }
        binding.toolbarCheckBox.setOnClickListener { presenter.onFavoriteClicked(binding.toolbarCheckBox.isChecked) }
        binding.viewPager.adapter = photoPagerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The counter is 1-based: selecting page index 2 of 5 shows "3/5".
                binding.photosCountTextView.text = "${position + 1}/${photoPagerAdapter.count}"
                binding.previewPhotosRecyclerView.scrollToPosition(position)
                photoPreviewAdapter.setSelectedPosition(position)
            }
        })
        binding.previewPhotosRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = photoPreviewAdapter
        }

        binding.optionsRecyclerView.apply {
            layoutManager = NoScrollLinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = optionsAdapter
        }

        binding.stickersRecyclerView.apply {
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            setHasFixedSize(true)
            adapter = stickersAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Gap to the right of and below each sticker
                    val space = (4 * resources.displayMetrics.density).toInt()
                    // The gap is 4dp in pixels, cut down by toInt. At density 2.625, 4 × 2.625 =
                    // 10.5 gives 10px.
                    outRect.set(0, 0, space, space)
                }
            })
        }

        binding.mapImageView.setOnClickListener { presenter.onMapClicked() }
        binding.mapCopyrightTextView.setOnClickListener { tryOpenLink(getString(R.string.dgis_copyright_url)) }
        binding.mapLicensingAgreementTextView.setOnClickListener { tryOpenLink(getString(R.string.dgis_licensing_agreement_url)) }

        binding.upPostButton.setOnClickListener { presenter.onPostUpClicked() }
        binding.archiveTextView.setOnClickListener { presenter.showDeactivationDialog() }
        binding.editButton.setOnClickListener { presenter.onEditPostClicked() }

        binding.similarPostsRecyclerView.apply {
            // Lays out the similar posts in a two-column vertical grid.
            layoutManager =
                NoScrollGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = postsAdapter
            val itemDecoration =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // !! throws if the divider drawable cannot be resolved.
            itemDecoration.setDrawable(context.drawable(R.drawable.divider_vertical_list_10dp)!!)
            addItemDecoration(itemDecoration)
        }

        // Dials only when a post with a phone is loaded and some app can handle ACTION_DIAL. The
        // event source is "from_business_profile" or "from_public_profile" only when the screen
        // was opened from a public profile and the post has one. For example, a business post
        // opened from the feed still reports "from_feed".
        binding.phoneButton.setOnClickListener {
            post?.phone?.let {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))
                if (isIntentSafe(intent)) {
                    val publicProfile = post?.publicProfile
                    val clickFrom =
                        if (isPublicProfile() == true && publicProfile != null)
                            if (publicProfile.isBusiness) "from_business_profile" else "from_public_profile"
                        else "from_feed"
                    presenter.reportEvent("phoneCall", hashMapOf("click_from" to clickFrom))
                    startActivity(intent)
                }
            }
        }

        binding.whatsappButton.setOnClickListener {
            // Stops with a message unless at least one of the two messenger packages named in
            // resources is installed.
            if (!isPackageInstalled(getString(R.string.whatsapp_package_name)) &&
                !isPackageInstalled(getString(R.string.whatsapp_business_package_name))
            ) {
                showSnackMessage(getString(R.string.error_whatsapp_not_installed))
                return@setOnClickListener
            }

            post?.phone?.let {
                val publicProfile = post?.publicProfile
                val clickFrom =
                    if (isPublicProfile() == true && publicProfile != null)
                        if (publicProfile.isBusiness) "from_business_profile" else "from_public_profile"
                    else "from_feed"
                presenter.reportEvent("writeWhatsapp", hashMapOf("click_from" to clickFrom))
                // Fills the action_write_whatsapp string with the phone number and a link to the
                // post; the trailing space inside the link is part of the formatted text.
                tryOpenLink(
                    getString(
                        R.string.action_write_whatsapp,
                        it,
                        "https://classifieds.example/${post?.id} "
                    )
                )
            }
        }

        binding.complaintTextView.setOnClickListener {
            // The complaint sheet's dialog key depends on the post's category. post!! requires
            // showPostInfo to have run, and the chosen reason comes back in bottomSheetDialog.
            val dialogKey = if (post?.categoryId == 139) 3 else 2
            BottomSheetDialog.newInstance(dialogKey, BOTTOM_SHEEN_DIALOG_TAG, post!!.id, false)
                .show(childFragmentManager, BOTTOM_SHEEN_DIALOG_TAG)
        }

        // Hides the popup and also tells the presenter, which controls whether
        // showPublicProfilePopup displays it again.
        binding.closePopup.setOnClickListener {
            binding.layoutPopup.visible(false)
            presenter.closePopupPublicProfile()
        }

        // In the add-post top-up flow, the background progress is shown unless packId is 13 or the
        // presenter reports the post as paid. It stays on until showBgProgress(false) is called.
        if (flowKey == "add_post_topup_flow") {
            if ((packId == null || packId != 13) && !presenter.getIsPaid())
                showBgProgress(true)
        }
        zeroViewHolder = ZeroViewHolder(binding.layoutZero.zeroLayout)
    }

    override fun showEmptyProgress(show: Boolean) {
        binding.progressView.visible(show)
    }

    /**
     * The retry action calls presenter.refresh; the loading indicator is hidden so it does not sit
     * on top of the error view.
     */
    override fun showEmptyError(show: Boolean) {
        if (show) {
            zeroViewHolder?.showEmptyError {
                presenter.refresh()
            }
            showEmptyProgress(false)
        } else {
            zeroViewHolder?.hide()
        }
    }

    override fun showEmptyView() {
        zeroViewHolder?.showEmptyData(
            title = getString(R.string.empty_data_post),
            msg = getString(R.string.empty_data_post_message),
            imageResId = R.drawable.ic_zero_search_150dp
        )
    }

    /**
     * Stores the post for the click handlers and shows or hides the controls by two flags. The
     * owner gets edit, delete, archive and the up button. Everyone else gets favorite, complaint,
     * the info menu and the bottom contact bar.
     */
    override fun showPostInfo(post: PostData) {
        this.post = post

        val isActivePost = post.active == true
        val isMyPost = post.owner == true

        binding.titleTextView.text = post.titleView.parseAsHtml()
        binding.priceTextView.showTextOrHide(post.price)
        binding.descriptionTextView.showTextOrHide(post.description)
        binding.dateTextView.text = post.date
        binding.favsTextView.text = post.favsCount.toString()
        binding.viewsTextView.text = post.views.toString()
        binding.soldTextView.text = post.soldCount.toString()

        binding.shareButton.visible(isActivePost)
        binding.favoriteButton.visible(!isMyPost)
        binding.complaintTextView.visible(!isMyPost)
        binding.spaceView.visible(!isMyPost)
        binding.bottomPostLayout.visible(!isMyPost)
        binding.postInfoMenu.visible(!isMyPost)
        // The sold counter and its label (textView8) are hidden together when soldCount is 0.
        binding.soldTextView.visible(post.soldCount != 0)
        binding.textView8.visible(post.soldCount != 0)

        binding.toolbar.menu.apply {
            findItem(R.id.action_edit).isVisible = isMyPost
            // The active_group menu items appear only when the post is both active and owned by
            // the viewer.
            setGroupVisible(R.id.active_group, isActivePost && isMyPost)
            findItem(R.id.action_delete).isVisible = isMyPost
        }

        binding.archiveTextView.visible(isMyPost && isActivePost)
        binding.bottomMyPostLayout.visible(isMyPost)
        // The owner's own phone row is filled only for a non-empty number that isGlobalPhoneNumber
        // accepts. The number is formatted using Russian region rules.
        if (isMyPost && post.phone != "" && PhoneNumberUtils.isGlobalPhoneNumber(post.phone)) {
            binding.phoneLayout.visible(isMyPost)
            binding.phoneTextView.text = post.phone?.let { getFormattedNumber(it) }
        }
        // The call button needs a number that isGlobalPhoneNumber accepts; the messenger button
        // also needs the post's whatsapp flag.
        binding.phoneButton.visible(PhoneNumberUtils.isGlobalPhoneNumber(post.phone))
        binding.whatsappButton.visible(post.whatsapp && PhoneNumberUtils.isGlobalPhoneNumber(post.phone))
        binding.bottomPostLayout.visible(!isMyPost)

        // The same button reads as "sell" for an active post and "activate" for an inactive one;
        // its click always goes to onPostUpClicked.
        if (isActivePost) {
            binding.upPostButton.text = getString(R.string.my_post_info_sell)
        } else {
            binding.upPostButton.text = getString(R.string.my_post_info_activate)
        }
        binding.upPostButton.visible(isMyPost)

        // The scroll view becomes visible here, once post data has arrived.
        binding.scrollView.visible(true)
    }

    /**
     * With no photos, the pager and its counter are hidden. The preview strip appears only for two
     * or more photos, because one thumbnail would duplicate the single page.
     */
    override fun showPhotos(photos: List<MediaData>) {
        binding.viewPager.visible(photos.isNotEmpty())
        binding.photosCountTextView.visible(photos.isNotEmpty())
        binding.previewPhotosRecyclerView.visible(photos.size > 1)
        if (photos.isNotEmpty()) {
            photoPagerAdapter.setData(photos)
            // Uses the pager's current index, so new data while on index 0 with 4 photos reads
            // "1/4".
            binding.photosCountTextView.text =
                "${binding.viewPager.currentItem + 1}/${photos.size}"
            photoPreviewAdapter.setData(if (photos.size <= 1) emptyList() else photos)
        }
    }

    override fun showOptions(options: List<PostOption>) {
        if (options.isNotEmpty()) {
            binding.optionsRecyclerView.visible(true)
            optionsAdapter.setData(options)
        } else {
            binding.optionsRecyclerView.visible(false)
        }
    }

    override fun showStickers(stickers: List<PostSticker>) {
        if (stickers.isNotEmpty()) {
            binding.stickersRecyclerView.visible(true)
            stickersAdapter.setData(stickers)
        } else {
            binding.stickersRecyclerView.visible(false)
        }
    }

    override fun showMap(latitude: Double, longitude: Double) {
        // A coordinate of exactly 0.0 on either axis counts as "no location" and hides the map.
        // Otherwise a static map at zoom 16 is loaded.
        if (latitude != 0.0 && longitude != 0.0) {
            binding.mapLayout.visible(true)
            binding.mapImageView.loadImage(resources.mapUrl(latitude, longitude, 16))
        } else {
            binding.mapLayout.visible(false)
        }
    }

    override fun showFavorite(checked: Boolean) {
        binding.favoriteCheckBox.isChecked = checked
        binding.toolbarCheckBox.isChecked = checked
    }

    override fun showSimilarPostsProgress(show: Boolean) {
        binding.similarPostsProgressView.visible(show)
    }

    /**
     * Also stores the similarity type in the adapter, which passes it along with each click. The
     * type "own" picks the title for the seller's other posts.
     */
    override fun showSimilarPosts(data: Similar) {
        postsAdapter.setPosts(data)
        binding.similarPostsLayout.visible(data.posts.isNotEmpty())
        if (data.type == "own") {
            binding.similarPostsTitleTextView.text =
                requireContext().getString(R.string.similar_own_posts)
        } else {
            binding.similarPostsTitleTextView.text =
                requireContext().getString(R.string.similar_posts)
        }
    }

    override fun showScreenProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun openUrl(url: String) {
        val fullUrl = "^https://".toRegex().find(url)?.let { url } ?: "https://classifieds.example$url"
        val buttonText = getString(R.string.button_back)
        showWebViewDialog(url = fullUrl, buttonText = buttonText, alwaysShowingDialog = true)
    }

    /**
     * With the toggle on, the presenter loads deactivation reasons and answers with
     * showAlertDialog. With it off, a plain yes/no confirmation is shown, tagged for
     * dialogConfirm.
     */
    override fun showDeactivationDialog(deactivationDialogToggle: Boolean) {

        if (deactivationDialogToggle) presenter.showAlertDialog() else {
            val questionText = getString(R.string.deactivate_post_question)
            showConfirmDialog(
                msg = questionText,
                tag = CONFIRM_DEACTIVATE_POST_TAG
            )
        }
    }

    /**
     * Routes a confirmation by the tag it was shown with; unknown tags are ignored.
     */
    override fun dialogConfirm(tag: String) {
        when (tag) {
            CONFIRM_DEACTIVATE_POST_TAG -> presenter.onDeactivateClicked()
            CONFIRM_DELETE_POST_TAG -> presenter.onDeletePostClicked()
        }
    }

    /**
     * Only the complaint sheet's tag is handled; the reason id goes to the presenter and postId is
     * not used here.
     */
    override fun bottomSheetDialog(tag: String, reasonId: Int, postId: Int) {
        when (tag) {
            BOTTOM_SHEEN_DIALOG_TAG -> presenter.sendComplaint(reasonId)
        }
    }

    override fun showBannedMessage(message: String) {
        showAlertMessage(message, requireContext())
    }

    override fun reportEvent(eventName: String, params: Map<String, Any>) {
        presenter.reportEvent(eventName, params)
    }

    override fun showWebDialog(
        title: String,
        msg: String?,
        positive: String?,
        imageResId: Int?,
        tag: String
    ) {
        WebDialog.newInstance(
            title = title,
            msg = msg,
            positive = positive,
            imageResId = imageResId,
            tag = tag
        ).show(childFragmentManager, tag)
    }

    /**
     * The top-up cache is reset on every exit. Only the post_info_topup_flow lets the presenter
     * navigate back; every other flow clears back to MainActivity.
     */
    override fun onBackPressed() {
        presenter.resetTopupCacheInfo()

        if (flowKey == "post_info_topup_flow")
            presenter.onBackPressed()
        else
            closeFlowActivities()
    }

    /**
     * The popup is hidden first and shown again only for someone else's post with a non-anonymous
     * public profile, and only when the presenter allows it.
     */
    override fun showPublicProfilePopup(post: PostData, showPopupPublicProfile: Boolean) {
        binding.layoutPopup.visible(false)
        if (!post.owner && post.publicProfile != null && showPopupPublicProfile && !post.publicProfile!!.isAnonym)
            binding.layoutPopup.visible(true)
    }

    /**
     * Hidden for the owner's own post. For other posts the card shows only with a non-anonymous
     * profile, and each empty field hides its own view. The card becomes clickable only when the
     * profile has a non-empty uid.
     */
    override fun showPublicProfileInfo(post: PostData) {
        val isMyPost = post.owner
        binding.profileLayout.visible(!isMyPost)
        if (!isMyPost) {
            val publicProfile = post.publicProfile
            if (publicProfile != null && !publicProfile.isAnonym) {
                binding.profileLayout.visible(true)

                // Loads the avatar as a circle and shows the placeholder both while loading and
                // when loading fails.
                Glide.with(requireContext())
                    .load(publicProfile.avatar)
                    .centerCrop()
                    .placeholder(R.drawable.bg_placeholder)
                    .error(R.drawable.bg_placeholder)
                    .circleCrop()
                    .into(binding.profilePhotoImageView)
                if (publicProfile.name != "") {
                    binding.profileNameTextView.text = publicProfile.name
                } else {
                    binding.profileNameTextView.visible(false)
                }

                if (publicProfile.activeCount != 0) {
                    // activeCount is passed both as the plural quantity and as the format
                    // argument, so the count is shown inside the chosen plural form.
                    binding.profileActivePostsTextView.text = resources.getQuantityString(
                        R.plurals.profile_ad_count,
                        publicProfile.activeCount,
                        publicProfile.activeCount
                    )
                } else {
                    binding.profileActivePostsTextView.visible(false)
                }
                if (!publicProfile.regDateText.isNullOrEmpty()) {
                    binding.profileCreatedDateTextView.text = getString(
                        R.string.profile_created_date,
                        publicProfile.regDateText
                    )
                } else {
                    binding.profileCreatedDateTextView.visible(false)
                }
                if (!publicProfile.uid.isNullOrEmpty())
                    binding.profileLayout.setOnClickListener {
                        presenter.reportEvent(
                            "clickPublicProfile",
                            if (publicProfile.isBusiness) hashMapOf("business_profile" to "")
                            else hashMapOf("personal_profile" to "")
                        )
                        binding.layoutPopup.visible(false)
                        presenter.closePopupPublicProfile()
                        // The popup is dismissed and the presenter is told to close it before
                        // opening the profile, so it does not come back on return.
                        presenter.onPublicProfileClicked(publicProfile.uid)
                    }
            } else {
                binding.profileLayout.visible(false)
            }
        }
    }

    override fun closeFlowActivities() {
        val intent = Intent(requireContext(), MainActivity::class.java)
        // CLEAR_TOP removes the activities above an existing MainActivity, and NEW_TASK lets it
        // start from this context. The current activity is then finished.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    override fun showBgProgress(show: Boolean) {
        binding.progressBg.visible(show)
        binding.progressView.visible(show)
    }

    /**
     * Shows a non-cancelable popup that closes itself after 1500 ms. Any later calls are ignored
     * until resetShowDialog clears the flag.
     */
    override fun showMessageDialog(msg: String) {
        if (!isDialogShown) {
            val dialog = Dialog(requireContext(), R.style.CustomToastDialog)
            dialog.setContentView(R.layout.post_published_dialog_layout)
            dialog.findViewById<TextView>(R.id.dialog_msg).text = msg
            dialog.setCancelable(false)
            dialog.show()
            isDialogShown = true
            Handler(Looper.getMainLooper()).postDelayed({ dialog.dismiss() }, 1500)
        }
    }

    override fun resetShowDialog() {
        this.isDialogShown = false
    }

    override fun showPriceSquareMeter(price: String) {
        // An empty price leaves the view as it was, hidden or showing an earlier value.
        if (price != "") {
            binding.priceSquareMeterTextView.visible(true)
            binding.priceSquareMeterTextView.text = price
        }
    }

    override fun showAlertDialog(deactivationReasons: List<DeactivationReason>) {
        presenter.reportEvent("modal_at_remove_post", HashMap())

        // "Cancel" is added after the reasons, so list index i maps to deactivationReasons[i].
        // With 3 reasons, indices 0 to 2 are reasons and 3 is cancel.
        val reasonsNames = deactivationReasons
            .map { it.description }
            .toMutableList()
        reasonsNames.add(getString(R.string.option_cancel))

        activity?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle(("<b>" + getString(R.string.reason_of_deactivating_post) + "<b>").parseAsHtml())
                .setItems(reasonsNames.toTypedArray()) { _, which ->
                    if (reasonsNames[which] != getString(R.string.option_cancel)) {
                        val deactivationReasonId =
                            deactivationReasons[which].id
                        presenter.onDeactivateClickedWithReasons(deactivationReasonId)
                    }
                }.create()

            dialog.show()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * The analytics event is reported before the null check, so a tap before the post loads still
     * counts even though nothing is shared. The shared text uses the title with its HTML tags
     * removed, plus the post id.
     */
    private fun sharePost() {
        presenter.reportEvent("clickSharePost", hashMapOf("share_videopost" to false))
        post?.let {
            shareText(
                getString(
                    R.string.share_text,
                    it.title.parseAsHtml().toString(),
                    it.id
                )
            )
        }
    }

    /**
     * Formats the number using Russian region rules.
     */
    private fun getFormattedNumber(numberString: String): String {
        val countryCode = "RU"
        return PhoneNumberUtils.formatNumber(
            numberString,
            countryCode
        )
    }

    private fun showConfirmDialog(msg: String, tag: String) {
        val dialog =
            ConfirmDialog.newInstance(message = msg, tag = tag)
        dialog.show(childFragmentManager, tag)
    }

    /**
     * Holds a flat item list rendered by a single PostAdapterDelegate. Clicks and events are
     * forwarded to the fragment's presenter.
     */
    inner class SimilarPostsAdapter : ListDelegationAdapter<MutableList<Any>>() {

        /**
         * Set on each setPosts and read at click time, so a click always carries the type of the
         * list currently shown.
         */
        var similarType: String = ""

        init {
            items = ArrayList()
            delegatesManager.addDelegate(
                PostAdapterDelegate(
                    { post -> presenter.onSimilarPostClicked(post, similarType) },
                    { event -> presenter.reportEvent(event, null) },
                    100,
                    true,
                    true
                )
            )
        }

        /**
         * Replaces all items and redraws the whole list; it does not compute per-item changes.
         */
        fun setPosts(similar: Similar) {
            similarType = similar.type
            (items as MutableList<Any>).clear()
            (items as MutableList<Any>).addAll(similar.posts)
            notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * Written as the pack id when newInstance receives null.
         */
        const val NO_UID = -1

        /**
         * Each tag names both the dialog and its fragment transaction, and is how callbacks tell
         * dialogs apart.
         */
        private const val BOTTOM_SHEEN_DIALOG_TAG = "bottom_sheen_dialog"
        private const val CONFIRM_DELETE_POST_TAG = "confirm_delete_post"
        private const val CONFIRM_DEACTIVATE_POST_TAG = "confirm_deactivate_post"

        private const val ARG_POST = "pif_post"
        private const val ARG_IS_PUBLIC_PROFILE = "pif_is_public_profile"
        private const val ARG_PACK_ID = "pif_pack_uid"
        val ARG_FLOW_KEY = "pif_flow_key"

        /**
         * Packs the values into arguments so they survive recreation. createPresenter and
         * onViewCreated read them back, and a null packId is stored as NO_UID.
         */
        fun newInstance(post: PostData, isPublicProfile: Boolean, packId: Int?, flowKey: String?) =
            PostInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_POST, post)
                    putBoolean(ARG_IS_PUBLIC_PROFILE, isPublicProfile)
                    putInt(ARG_PACK_ID, packId ?: NO_UID)
                    putString(ARG_FLOW_KEY, flowKey)
                }
            }
    }
}
