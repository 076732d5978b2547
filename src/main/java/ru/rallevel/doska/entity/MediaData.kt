/*
 * Holds one media entry (two URL strings plus video, selection and local flags) so it can be
 * passed inside an Android Parcel. writeToParcel and createFromParcel must agree on field order:
 * two strings first, then three ints that stand for booleans.
 */
package ru.rallevel.doska.entity

import android.os.Parcel
import android.os.Parcelable

data class MediaData(
    val url: String,
    val url2: String,
    val isVideo: Boolean = false,
    var isSelected: Boolean = false,
    val isLocal: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaData> {
        override fun createFromParcel(parcel: Parcel): MediaData {
            // The !! holds because writeToParcel writes url and url2, which are both non-null.
            val url = parcel.readString()!!
            val url2 = parcel.readString()!!
            val isVideo = parcel.readInt() != 0
            val isSelected = parcel.readInt() != 0
            val isLocal = parcel.readInt() != 0

            return MediaData(url,url2,isVideo, isSelected, isLocal)
        }

        override fun newArray(size: Int): Array<MediaData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.url)
        out.writeString(this.url2)
        // Each boolean is written as 1 or 0, and createFromParcel reads any nonzero value as true.
        out.writeInt(if (this.isVideo) 1 else 0)
        out.writeInt(if (this.isSelected) 1 else 0)
        out.writeInt(if (this.isLocal) 1 else 0)
    }

}
