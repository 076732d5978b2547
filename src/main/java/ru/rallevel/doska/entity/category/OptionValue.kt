/*
 * Holds one value of a category option, as Gson maps it from JSON, and makes it Parcelable.
 * writeToParcel writes the fields, then a sub-option count, then each sub-option in turn.
 * Creator.createFromParcel must read them back in exactly that order.
 */
package ru.rallevel.doska.entity.category

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OptionValue(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("activeCount") val count: Int,
    @SerializedName("isPriority") val priority: Boolean,
    @SerializedName("subOptions") val suboptions: List<Option>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(name)
            writeInt(count)
            // Written as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if (priority) 1 else 0)
            // This count tells the reader how many Option records follow.
            writeInt(suboptions.size)
            for (option in suboptions) {
                option.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionValue> = Creator()
    }

    class Creator : Parcelable.Creator<OptionValue> {

        override fun createFromParcel(source: Parcel): OptionValue {
            val id = source.readInt()
            // Throws if a null string is read at this position.
            val name = source.readString()!!
            val count = source.readInt()
            val priority = source.readInt() != 0

            val length = source.readInt()
            // Runs the lambda length times, and each run reads one Option from the parcel.
            val options = List(length) {
                Option.CREATOR.createFromParcel(source)
            }

            return OptionValue(id, name, count, priority, options)
        }

        override fun newArray(size: Int): Array<OptionValue?> {
            return arrayOfNulls(size)
        }
    }

}
