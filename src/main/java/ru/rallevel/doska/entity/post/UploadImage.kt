/*
 * Holds five relative URLs for an uploaded image (thumb, preview, normal, original, clean), mapped
 * by Gson from JSON. It is Parcelable so it can travel between Android components. The property
 * originalRelativelUrl reads the JSON key originalRelativeUrl.
 */
package ru.rallevel.doska.entity.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UploadImage(
        @SerializedName("thumbRelativeUrl") val thumbRelativeUrl: String,
        @SerializedName("previewRelativeUrl") val previewRelativeUrl: String,
        @SerializedName("normalRelativeUrl") val normalRelativeUrl: String,
        @SerializedName("originalRelativeUrl") val originalRelativelUrl: String,
        @SerializedName("cleanRelativeUrl") val cleanRelativeUrl: String
) : Parcelable {

    /**
     * All five fields are strings, so reading them out of writeToParcel's order would silently
     * swap URLs; each !! throws if a null string is read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    ) {
    }

    /**
     * Writes in the same order that the Parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbRelativeUrl)
        parcel.writeString(previewRelativeUrl)
        parcel.writeString(normalRelativeUrl)
        parcel.writeString(originalRelativelUrl)
        parcel.writeString(cleanRelativeUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadImage> {
        override fun createFromParcel(parcel: Parcel): UploadImage {
            return UploadImage(parcel)
        }

        override fun newArray(size: Int): Array<UploadImage?> {
            return arrayOfNulls(size)
        }
    }

}
