/*
 * Shows a bottom sheet with one of several fixed lists of option strings, picked by a type code,
 * and reports the tapped row to a host. newInstance packs the type, tag, post id and video-feed
 * flag into the arguments bundle, and the private getters read them back on every access. onAttach
 * takes the parent fragment, or else the activity, as click listener and analytics sink.
 * onViewCreated sets the title and rows for the type. The adapter's click lambda then reports,
 * forwards the result with the tag and post id, and dismisses the sheet.
 */
package ru.rallevel.doska.ui.global.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.bind

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.DialogBottomSheetBinding
import ru.rallevel.doska.ui.global.list.BottomDialogAdapterDelegate
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.views.NoScrollLinearLayoutManager

class BottomSheetDialog : BottomSheetDialogFragment() {

    var clickListener: OnClickListener? = null
    var analyticsManager: AnalyticsManager? = null

    /**
     * Null only when there are no arguments. A bundle without the key yields 0 from getInt, which
     * equals TYPE_ADD_PHOTO.
     */
    private val type: Int?
        get() = arguments?.getInt(ARG_DIALOG_TYPE)

    /**
     * Fallback tag is used when there are no arguments or no tag string, so the host still
     * receives a non-null tag.
     */
    private val dialogTag: String
        get() = arguments?.getString(ARG_DIALOG_TAG) ?: "BottomSheetDialog tag"

    private val postId: Int
        get() = arguments?.getInt(ARG_DIALOG_POST_ID) ?: 0

    private val is_videofeed: Boolean
        get() = arguments?.getBoolean(ARG_DIALOG_IS_VIDEOFEED) ?: false

    /**
     * The adapter is created once per fragment instance. Its click lambda reads type, postId and
     * the listeners at click time, not at creation.
     */
    private val adapter: BottomDialogAdapter by lazy {
        BottomDialogAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: DialogBottomSheetBinding = bind(DialogBottomSheetBinding::class, view)

        binding.recyclerView.run {
            layoutManager = NoScrollLinearLayoutManager(this@BottomSheetDialog.context)
            setHasFixedSize(true)
            adapter = this@BottomSheetDialog.adapter
        }

        // A null or unknown type matches no branch, so the list stays empty and the title keeps
        // whatever the layout sets.
        when (type) {
            TYPE_ADD_PHOTO -> {
                binding.titleTextView.text = "Добавить фото"
                adapter.setData(addPhotoList.toList())
            }
            TYPE_PHOTO_ACTION -> {
                binding.titleTextView.text = "Что сделать"
                adapter.setData(photoActionList.toList())
            }
            TYPE_COMPLAINT -> {
                binding.titleTextView.text = "Пожаловаться"
                // Drops the last complaint entry. Row positions still index the full complaintList
                // and complaintIdList, because only the tail is removed. For example, with five
                // entries four rows show, and tapping row 3 sends complaintIdList[3].
                adapter.setData(complaintList.toMutableList().apply { remove(last()) })
            }
            TYPE_COMPLAINT_PROPERTY -> {
                binding.titleTextView.text = "Пожаловаться"
                adapter.setData(complaintList.toList())
            }
            TYPE_DEBUG_MENU_AUTO_FILLING -> {
                binding.titleTextView.text = "Автозаполнение"
                adapter.setData(debugMenuAutoFillingList.toList())
            }
            TYPE_PUBLIC_PROFILE_COMPLAINT -> {
                binding.titleTextView.text = "Пожаловаться"
                adapter.setData(publicProfileComplaintList.toList())
            }
            TYPE_PUBLIC_PROFILE_ADD_AND_DELETE_PHOTO -> {
                // An empty title is set explicitly for this type.
                binding.titleTextView.text = ""
                adapter.setData(publicProfilePhotoDelete.toList())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the activity. If neither implements the
        // interface, clicks are not forwarded.
        clickListener =
            if (parentFragment is OnClickListener)
                (parentFragment as OnClickListener)
            else if (activity is OnClickListener)
                (activity as OnClickListener)
            else null

        analyticsManager =
            if (parentFragment is AnalyticsManager)
                (parentFragment as AnalyticsManager)
            else if (activity is AnalyticsManager)
                (activity as AnalyticsManager)
            else null
    }

    override fun onDetach() {
        clickListener = null
        super.onDetach()
    }

    /**
     * Inner, so the delegate lambda can read type, postId, the listeners and dismiss of the
     * enclosing dialog.
     */
    inner class BottomDialogAdapter : ListDelegationAdapter<MutableList<ListItem>>() {
        init {
            items = arrayListOf()
            delegatesManager.addDelegate(
                BottomDialogAdapterDelegate {
                    // For both complaint types, the position is mapped through complaintIdList.
                    // The id array must follow the same order as the complaint strings and have an
                    // entry for every shown row.
                    if (type == TYPE_COMPLAINT_PROPERTY || type == TYPE_COMPLAINT) {
                        analyticsManager?.reportEvent(
                            eventName = "click_ad_complain", params = hashMapOf(
                                "complain_type" to complaintList[it],
                                "complain_videopost" to is_videofeed
                            )
                        )
                        // Complaint types send the mapped id instead of the row position; every
                        // other type sends the raw position.
                        clickListener?.bottomSheetDialog(dialogTag, complaintIdList[it], postId)
                    } else
                        clickListener?.bottomSheetDialog(dialogTag, it, postId)
                    // Runs after the callback for every tap, so each choice closes the sheet.
                    dismiss()
                }
            )
        }

        /**
         * Replaces all rows. Each string is wrapped in a BottomSheetItem with 0 as its first
         * argument, then the whole list is redrawn.
         */
        fun setData(data: List<String>) {
            items.clear()
            items.addAll(data.map { ListItem.BottomSheetItem(0, it) })
            notifyDataSetChanged()
        }
    }

    /**
     * These getters re-read the resource array on each access. That needs the fragment to be
     * attached, since resources comes from its context.
     */
    private val addPhotoList: Array<String>
        get() = resources.getStringArray(R.array.add_photo)

    private val photoActionList: Array<String>
        get() = resources.getStringArray(R.array.photo_action)

    private val debugMenuAutoFillingList: Array<String>
        get() = resources.getStringArray(R.array.debug_menu_auto_filling)

    private val complaintList: Array<String>
        get() = resources.getStringArray(R.array.complaint)

    private val complaintIdList: IntArray
        get() = resources.getIntArray(R.array.complaint_id)

    private val publicProfileComplaintList: Array<String>
        get() = resources.getStringArray(R.array.public_profile_complaint)

    private val publicProfilePhotoDelete: Array<String>
        get() = resources.getStringArray(R.array.public_profile_photo_delete)

    /**
     * The position argument is either a row index or a complaint id, depending on the dialog type.
     */
    interface OnClickListener {
        fun bottomSheetDialog(tag: String, position: Int, postId: Int)
    }

    interface AnalyticsManager {
        fun reportEvent(eventName: String, params: Map<String, Any>)
    }

    companion object {
        /**
         * Тип модального окна
         */
        private const val ARG_DIALOG_TYPE = "dialog_type"
        private const val ARG_DIALOG_TAG = "tag"
        private const val ARG_DIALOG_POST_ID = "post_id"
        private const val ARG_DIALOG_IS_VIDEOFEED = "is_videofeed"

        /**
         * Типы модального окна
         */
        const val TYPE_ADD_PHOTO = 0
        const val TYPE_PHOTO_ACTION = 1
        const val TYPE_COMPLAINT = 2
        const val TYPE_COMPLAINT_PROPERTY = 3
        const val TYPE_DEBUG_MENU_AUTO_FILLING = 4
        const val TYPE_PUBLIC_PROFILE_COMPLAINT = 5
        const val TYPE_PUBLIC_PROFILE_ADD_AND_DELETE_PHOTO = 6

        /**
         * The arguments are stored in the bundle, so the getters still return them when the
         * fragment is recreated from saved state.
         */
        fun newInstance(dialogType: Int, dialogTag: String, postId: Int, isVideoFeed: Boolean): BottomSheetDialog {
            val dialog = BottomSheetDialog()
            dialog.arguments = Bundle().apply {
                putInt(ARG_DIALOG_TYPE, dialogType)
                putString(ARG_DIALOG_TAG, dialogTag)
                putInt(ARG_DIALOG_POST_ID, postId)
                putBoolean(ARG_DIALOG_IS_VIDEOFEED, isVideoFeed)
            }
            return dialog
        }
    }
}
