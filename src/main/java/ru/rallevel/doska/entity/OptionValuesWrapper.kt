/*
 * Bundles an id, a list of OptionValue items, a title and an optional list of selected ids so they
 * can be passed in a Parcel. writeToParcel writes the id, the value count, each value, the title,
 * then a 0/1 flag for selectedIds followed by its count and ids. createFromParcel reads them back
 * in that same order.
 */
package ru.rallevel.doska.entity

import android.os.Parcel
import android.os.Parcelable
import ru.rallevel.doska.entity.category.OptionValue

data class OptionValuesWrapper(
    val id: Int, val values: List<OptionValue>, val title: String,

    val selectedIds: List<Int>? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OptionValuesWrapper> {
        override fun createFromParcel(parcel: Parcel): OptionValuesWrapper {
            val entityId = parcel.readInt()
            val values = mutableListOf<OptionValue>()

            val size = parcel.readInt()
            for (i in 0 until size) {
                // Each value is rebuilt through OptionValue's creator right after the count,
                // matching the writeToParcel call made for each value.
                values.add(OptionValue.CREATOR.createFromParcel(parcel))
            }

            val title = parcel.readString()!!

            // A zero flag restores null, while an empty list stays empty rather than becoming
            // null: emptyList() is written as 1, then 0.
            val selectedIds = if (parcel.readInt() == 0) null
            else mutableListOf<Int>().also { ids ->
                val idsSize = parcel.readInt()
                for (i in 0 until idsSize) {
                    ids.add(parcel.readInt())
                }
            }

            return OptionValuesWrapper(entityId, values, title, selectedIds)
        }

        override fun newArray(size: Int): Array<OptionValuesWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(values.size)
        values.forEach { it.writeToParcel(out, flags) }
        out.writeString(title)
        if (selectedIds == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(selectedIds!!.size)
            selectedIds!!.forEach { out.writeInt(it) }
        }

    }
}
