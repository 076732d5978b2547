/*
 * Carries edited public-profile fields that Gson maps to JSON keys, and passes them between
 * Android components as a Parcelable. writeToParcel writes name and description, then each
 * nullable field as a 0/1 presence flag and, if present, its value. Creator.createFromParcel reads
 * in exactly that order, so both methods must change together.
 */
package ru.rallevel.doska.entity.public_profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.rallevel.doska.entity.post.UploadImage

data class EditPublicProfile(
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("description")
    var description: String? = null,
    @Expose
    @SerializedName("avatar")
    var avatar: UploadImage? = null,
    @Expose
    @SerializedName("headerImage")
    var headerImage: UploadImage? = null,
    @Expose
    @SerializedName("business")
    var isBusiness: Boolean? = null,
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here is the wire format: name, description, avatar, headerImage, isBusiness.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        // The presence flag lets the reader return null without reading an UploadImage;
        // UploadImage writes its own contents.
        with(avatar) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                writeToParcel(out, flags)
            }
        }
        with(headerImage) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                writeToParcel(out, flags)
            }
        }
        // The Boolean takes two ints: null gives 0, false gives 1,0, true gives 1,1.
        with(isBusiness) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (this) 1 else 0)
            }
        }
    }

    class Creator : Parcelable.Creator<EditPublicProfile> {
        /**
         * Each read consumes the parcel in order, so a flag read out of sequence shifts every
         * later field.
         */
        override fun createFromParcel(parcel: Parcel): EditPublicProfile =
            EditPublicProfile(
                name = parcel.readString(),
                description = parcel.readString(),
                avatar = if (parcel.readInt() == 0) {
                    null
                } else {
                    UploadImage.CREATOR.createFromParcel(parcel)
                },
                headerImage = if (parcel.readInt() == 0) {
                    null
                } else {
                    UploadImage.CREATOR.createFromParcel(parcel)
                },
                isBusiness = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any nonzero int reads as true.
                    parcel.readInt() != 0
                }
            )

        override fun newArray(size: Int): Array<EditPublicProfile?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds the creator through a static CREATOR field, which JvmField exposes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EditPublicProfile> = Creator()
    }
}
