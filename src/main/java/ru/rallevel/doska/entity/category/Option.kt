package ru.rallevel.doska.entity.category

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A filter of a subcategory. type "select-year" marks a year range, and most options have no
 * type; a multiselect option takes several values.
 */
data class Option(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String?,
    @SerializedName("isMultiselect") val multiselect: Boolean,
    @SerializedName("isRequired") val required: Boolean,
    @SerializedName("values") val values: List<OptionValue>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written without a class name or length prefix, so readers call CREATOR directly; the order
     * here and in createFromParcel must match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(name)
            writeString(type)
            writeInt(if (multiselect) 1 else 0)
            writeInt(if (required) 1 else 0)
            writeInt(values.size)
            for (value in values) {
                value.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = Creator()
    }

    class Creator : Parcelable.Creator<Option> {

        override fun createFromParcel(source: Parcel): Option {
            val id = source.readInt()
            val name = source.readString()!!
            val type = source.readString()
            val multiselect = source.readInt() != 0
            val required = source.readInt() != 0

            val length = source.readInt()
            val values = List(length) {
                OptionValue.CREATOR.createFromParcel(source)
            }

            return Option(id, name, type, multiselect, required, values)
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }
}
