/*
 * Shows a fully expanded bottom sheet of video categories with checkboxes and lets the user pick
 * exactly three for the feed presenter. When the view is created, the adapter checks and enables
 * the rows whose ids appear in threeCategoriesList and disables every other row. Those checked
 * rows then seed selectedListCategories. Each checkbox change goes through the adapter delegate to
 * onClickListenerCheckbox, which edits the selection and the rows' disabled flags, then reloads
 * the adapter. Submit passes the selection on only when it holds three items, and clear resets
 * every row.
 */
package ru.rallevel.doska.ui.global.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.DialogBottomSheetCategoryListBinding
import ru.rallevel.doska.presentation.videofeed.VideoFeedPresenter
import ru.rallevel.doska.ui.global.list.CategoriesOptionValueAdapterDelegate
import ru.rallevel.doska.ui.global.list.ListItem

// The defaults give the no-argument constructor that the system uses to recreate the fragment; a sheet
// recreated that way has no presenter and closes itself, and the feed's button opens a new one.
class CategoryListBottomSheetDialog(
  private val fullCategoriesList: List<ListItem.CategoryVideoItem> = listOf(),
  private val presenter: VideoFeedPresenter? = null,
  private val threeCategoriesList: List<ListItem.CategoryVideoItem> = listOf()
) : BottomSheetDialogFragment() {

  /**
   * Holds its rows in its own ArrayList and has one delegate, which sends each checkbox change to
   * onClickListenerCheckbox; it is inner so that setData can read threeCategoriesList.
   */
  private inner class CategoriesAdapter
    : ListDelegationAdapter<MutableList<ListItem.CategoryVideoItem>>() {

    init {
      items = ArrayList()

      delegatesManager.addDelegate(
        CategoriesOptionValueAdapterDelegate { item, checked ->
          onClickListenerCheckbox(item, checked)
        }
      )
    }

    // Replaces items with categories. With first set, take rows 1 to 5 and threeCategoriesList ids
    // 2 and 4: rows 2 and 4 end checked and enabled, while rows 1, 3 and 5 end unchecked and
    // disabled. The flags are written on the passed objects themselves.
    fun setData(categories: List<ListItem.CategoryVideoItem>, first: Boolean = false) {
      items.clear()
      items.addAll(categories)
      if (first) {
        categories.forEach {
          it.disabled = true
          it.checked = false
        }
        categories.forEach {
          val currentCategory = threeCategoriesList.filter { category ->
            category.id == it.id
          }
          if (currentCategory.isNotEmpty()) {
            it.checked = true
            it.disabled = false
          }
        }
      }
      notifyDataSetChanged()
    }
  }

  /**
   * The adapter is built only when onViewCreated or a checkbox callback first uses it.
   */
  private val adapter by lazy {
    CategoriesAdapter()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (presenter == null) dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
    inflater.inflate(R.layout.dialog_bottom_sheet_category_list, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.run {
      (this as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    with(DialogBottomSheetCategoryListBinding::class.bind(view)) {
      recyclerView.layoutManager = LinearLayoutManager(context)

      adapter.setData(fullCategoriesList, true)
      recyclerView.adapter = this@CategoryListBottomSheetDialog.adapter
      titleTextView.text = getString(R.string.title_categories_bottom_sheet)
      clearTextView.text = getString(R.string.clear)

      submitButton.setOnClickListener {
        // With any other count the tap does nothing.
        if (selectedListCategories.size == 3) {
          presenter?.setCategoriesVideo(selectedListCategories)
        }
      }
      closeButton.setOnClickListener {
        presenter?.hideBottomSheetDialog()
      }
      // This also re-enables every row, so any row can be picked again after clearing.
      clearTextView.setOnClickListener {
        fullCategoriesList.forEach {
          it.checked = false
          it.disabled = false
        }
        adapter.setData(fullCategoriesList)

        selectedListCategories = listOf()
      }

      // This runs after setData(…, true), so the checked flags reflect threeCategoriesList, and
      // the selection starts as those rows in fullCategoriesList order.
      fullCategoriesList.forEach {
        if (it.checked == true) {
          selectedListCategories += it
        }
      }
    }
  }

  interface OnClickListener {
    fun bottomSheetDialog(tag: String, position: Int)
  }

  interface AnalyticsManager {
    fun reportEvent(eventName: String, params: Map<String, Any>)
  }

  private var clickListener: OnClickListener? = null
  private var analyticsManager: AnalyticsManager? = null
  /**
   * Items of fullCategoriesList are changed in place. Each click first re-enables every row. Once
   * three are selected, every row that is not selected is disabled again.
   */
  internal fun onClickListenerCheckbox(item: ListItem.CategoryVideoItem, isChecked: Boolean) {
    fullCategoriesList.forEach {
      it.disabled = false
    }
    adapter.setData(fullCategoriesList)

    if (!isChecked) {
      //Удаляем чекбокс
      if (selectedListCategories.any { it.id == item.id }) {
        selectedListCategories = selectedListCategories.filter {
          it.id != item.id
        }
      }
    } else {
      // Once three are held, a further checked item is not added to the selection.
      if (selectedListCategories.size < 3) {
        //Добавляем
        selectedListCategories += item
      }
    }

    // Example: with ids 1, 4 and 7 selected out of rows 1 to 9, rows 1, 4 and 7 stay enabled and
    // the other six are disabled.
    if (selectedListCategories.size == 3) {
      fullCategoriesList.forEach {
        it.disabled = selectedListCategories.none { selected -> selected.id == it.id }
      }
      adapter.setData(fullCategoriesList)
    }
  }

  private var selectedListCategories: List<ListItem.CategoryVideoItem> = listOf()

  /**
   * A parent fragment that implements an interface is used before the activity; when neither
   * implements it, the field is null.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    clickListener = if (parentFragment is OnClickListener)
      parentFragment as OnClickListener
    else if (activity is OnClickListener)
      activity as OnClickListener
    else null

    analyticsManager = if (parentFragment is AnalyticsManager)
      parentFragment as AnalyticsManager
    else if (activity is AnalyticsManager)
      activity as AnalyticsManager
    else null
  }

  override fun onDetach() {
    clickListener = null
    super.onDetach()
  }
}
