/*
 * Carries a video's URL, thumbnail, file id, file name and optional string metadata, mapped from
 * JSON by Gson and passed between Android components as a Parcelable. writeToParcel writes the
 * four strings and then a metadata block. The Parcel constructor reads them back in the same order
 * and delegates the block to readMetadata. CREATOR is what Android calls to rebuild instances and
 * arrays.
 */
package ru.rallevel.doska.entity.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostVideo constructor(
        @Expose @SerializedName("url") val url: String,
        @Expose @SerializedName("thumb") val thumb: String,
        @Expose @SerializedName("fileId") val fileId: String,
        @Expose @SerializedName("fileName") val fileName: String,
        @Expose @SerializedName("metadata") val metadata: HashMap<String, String>? = null
) : Parcelable {

    /**
     * The four strings are read in exactly the order writeToParcel writes them; each !! throws if
     * a null string is read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            readMetadata(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(thumb)
        parcel.writeString(fileId)
        parcel.writeString(fileName)
        // A leading 1 or 0 flag lets readMetadata tell a null map from an empty one; for example,
        // a two-entry map writes 1, then 2, then four strings, while a null map writes only 0.
        metadata?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            metadata.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostVideo> {
        override fun createFromParcel(parcel: Parcel): PostVideo {
            return PostVideo(parcel)
        }

        override fun newArray(size: Int): Array<PostVideo?> {
            return arrayOfNulls(size)
        }

        // Reads the presence flag, the entry count and then key/value pairs, as written by writeToParcel
        @Suppress("UNCHECKED_CAST")
        private fun readMetadata(parcel: Parcel): HashMap<String, String>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // The map uses nullable types because readString returns String?, and it is cast to
            // the non-null type on return; size is the entry count and also serves as the initial
            // capacity.
            val map = HashMap<String?, String?>(size)
            for (i in 0 until size) {
                // The key is read before the value because the indexed key is evaluated first,
                // which matches the key-then-value write order.
                map[parcel.readString()] = parcel.readString()
            }
            return map as HashMap<String, String>
        }
    }
}
