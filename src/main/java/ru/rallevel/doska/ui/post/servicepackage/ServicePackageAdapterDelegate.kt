/*
 * Draws one card per ServicePack in the list and reports a tap on a card to the constructor's
 * callback. One isCheckBox flag on the delegate switches every card between two modes. In
 * selection mode the selected pack gets a check mark and a framed background, and the apply button
 * is hidden. Otherwise each card shows its apply button. The holder reads the flag when it binds,
 * so cards already on screen keep their old look until they are rebound. Each card's colors, icons
 * and labels are chosen from pack.id.
 */
package ru.rallevel.doska.ui.post.servicepackage

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemServicePackBinding
import ru.rallevel.doska.entity.ServicePack
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible

class ServicePackageAdapterDelegate(
    private val clickListener: ((ServicePack) -> Unit)
) : AdapterDelegate<MutableList<Any>>() {

    /**
     * Shared by every holder of this delegate and read inside bind.
     */
    private var isCheckBox = false
    /**
     * Passed as the format argument to the express and VIP type strings.
     */
    private val days = 30

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is ServicePack
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_service_pack))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val holder = viewHolder as ViewHolder
        val item = items[position] as ServicePack
        holder.bind(item)
    }

    /**
     * Only stores the flag and does not notify the adapter, so visible rows change only after they
     * are rebound.
     */
    fun setCheckBox(isCheckBox: Boolean) {
        this.isCheckBox = isCheckBox
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding by lazy { bind(ItemServicePackBinding::class, itemView) }
        /**
         * Kept so the click listener set in init can send the currently bound pack; a tap before
         * bind would throw UninitializedPropertyAccessException.
         */
        private lateinit var pack: ServicePack

        init {
            view.setOnClickListener { clickListener.invoke(pack) }
        }

        fun bind(pack: ServicePack) {
            this.pack = pack
            with(binding) {
                val context = root.context
                titleView.text = pack.title
                // The price text is still set when the price is 0, but the view is hidden, so free
                // packs show no price.
                priceView.visible(pack.price != 0)
                priceView.text = "${pack.price} руб."
                // The check mark needs both flags, for example selection mode with a selected
                // pack. In apply mode it stays hidden even for a selected pack.
                checkView.visible(isCheckBox && pack.selected)
                // The apply button and the check mark never show together, because this line uses
                // the inverse of the flag that gates the check mark.
                applyButton.visible(!isCheckBox)
                // 13 - free pack, 14 - express pack, 16 - VIP pack
                when (pack.id) {
                    // For an id outside these three cases, no branch runs, so the background,
                    // labels and icons keep whatever an earlier bind set on this recycled holder.
                    13 -> {
                        // The framed drawable is used only for the selected pack in selection
                        // mode; every other case gets the plain background.
                        root.background = if (pack.selected && isCheckBox)
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_free_service_pack_frame
                            ) else
                            ContextCompat.getDrawable(context, R.drawable.bg_free_service_pack)
                        typePackView.text = context.resources.getString(R.string.pack_type_free)
                        typePackView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_black_dot_50dp, 0, 0, 0
                        )
                        colorPackView.text = context.resources.getString(R.string.pack_color_free)
                        colorPackView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_black_dot_50dp, 0, 0, 0
                        )
                        // Hidden explicitly because a holder last bound to a VIP card would
                        // otherwise keep showing its bold label.
                        boldPackView.visible(false)
                        checkView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_free_pack_check, 0, 0, 0
                        )
                    }
                    14 -> {
                        root.background = if (pack.selected && isCheckBox)
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_express_service_pack_frame
                            ) else
                            ContextCompat.getDrawable(context, R.drawable.bg_express_service_pack)
                        // The string is formatted with days, here 30.
                        typePackView.text =
                            context.resources.getString(R.string.pack_type_express, days)
                        typePackView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_express_50dp, 0, 0, 0
                        )
                        colorPackView.text = context.resources.getString(R.string.pack_color_express)
                        colorPackView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_express_color_50dp, 0, 0, 0
                        )
                        boldPackView.visible(false)
                        checkView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_express_pack_check, 0, 0, 0
                        )
                    }
                    16 -> {
                        root.background = if (pack.selected && isCheckBox)
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_vip_service_pack_frame
                            ) else
                            ContextCompat.getDrawable(context, R.drawable.bg_vip_service_pack)
                        typePackView.text = context.resources.getString(R.string.pack_type_vip, days)
                        typePackView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_vip_50dp, 0, 0, 0
                        )
                        colorPackView.text = context.resources.getString(R.string.pack_color_vip)
                        colorPackView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_vip_color_50dp, 0, 0, 0
                        )
                        // Only the VIP case shows this view, so it also sets the view's text and
                        // icon here rather than relying on an earlier bind.
                        boldPackView.visible(true)
                        boldPackView.text = context.resources.getString(R.string.pack_bold_vip)
                        boldPackView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_vip_bold_50dp, 0, 0, 0
                        )
                        checkView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_vip_pack_check, 0, 0, 0
                        )
                    }
                }
            }
        }
    }
}
