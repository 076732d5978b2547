/*
 * Describes a post sticker with full and compact text, a URL and a color string, filled by Gson
 * from the JSON keys text, textCompact, url and color. It is Parcelable: writeToParcel writes the
 * four strings, and CREATOR rebuilds an instance through the Parcel constructor in that same
 * order.
 */
package ru.rallevel.doska.entity.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostSticker(
        @SerializedName("text") val title: String,
        @SerializedName("textCompact") val titleCompact: String,
        @SerializedName("url") val url: String,
        @SerializedName("color") val color: String
) : Parcelable {

    /**
     * The read order must match writeToParcel, since all four fields are strings and a mismatch
     * would silently swap them; each !! throws if a null string is read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(titleCompact)
        parcel.writeString(url)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostSticker> {
        override fun createFromParcel(parcel: Parcel): PostSticker {
            return PostSticker(parcel)
        }

        override fun newArray(size: Int): Array<PostSticker?> {
            return arrayOfNulls(size)
        }
    }
}
