/*
 * Carries a list of MediaData and a starting position across a Parcel. writeToParcel writes the
 * position, the item count and each item, and the creator reads them back in that order.
 */
package ru.rallevel.doska.entity

import android.os.Parcel
import android.os.Parcelable

data class PhotoViewerData(val position: Int, val urls: List<MediaData>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.position)
        out.writeInt(this.urls.size)
        this.urls.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PhotoViewerData> {
        override fun createFromParcel(parcel: Parcel): PhotoViewerData {
            val position = parcel.readInt()
            val size = parcel.readInt()
            val urls = mutableListOf<MediaData>()
            for (i in 0 until size) {
                // Each item is rebuilt through MediaData's companion, which reads the same two
                // strings and three flags that MediaData.writeToParcel wrote.
                urls.add(MediaData.createFromParcel(parcel))
            }
            return PhotoViewerData(position, urls)
        }

        override fun newArray(size: Int): Array<PhotoViewerData?> {
            return arrayOfNulls(size)
        }
    }
}
